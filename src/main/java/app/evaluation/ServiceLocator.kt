/*
 * Exposes the repository, executors and API through one process-wide locator, which is created
 * lazily on the first lookup under a lock.
 */
package app.evaluation

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import app.api.ApiService
import java.util.concurrent.Executor

interface ServiceLocator {
    fun getEvaluationRepository(): ListingFactory

    fun getNetworkExecutor(): Executor

    fun getDiskExecutor(): Executor

    fun getApi(): ApiService

    companion object {
        private val lock: Any = Any()

        private var locator: ServiceLocator? = null

        fun locate(context: Context): ServiceLocator {
            synchronized(lock) {
                // The first caller's application context builds the single default locator, and
                // later contexts are ignored.
                if (locator == null) {
                    locator = DefaultServiceLocator(
                        application = context.applicationContext as Application,
                        useInMemoryDb = false
                    )
                }
                return locator!!
            }
        }

        @VisibleForTesting
        fun setLocator(locator: ServiceLocator) {
            this.locator = locator
        }
    }
}
