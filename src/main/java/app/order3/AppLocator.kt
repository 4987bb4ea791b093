/*
 * Defines a process-wide locator that hands out the order listing source, the network and disk
 * executors, and the API service. The companion builds one DefaultAppLocator under a lock on first
 * use. Tests can install a replacement through setLocator before anything calls locate.
 */
package app.order3

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import app.api.ApiService
import java.util.concurrent.Executor

interface AppLocator {

    companion object LocatorHolder {
        private val lock = Any()

        private var locator: AppLocator? = null

        fun locate(context: Context): AppLocator {
            synchronized (lock) {
                if (locator == null) {
                    // The application context is stored so the shared instance never holds an
                    // Activity; false is passed as useInMemoryDb.
                    locator = DefaultAppLocator(
                        context.applicationContext as Application,
                        false
                    )
                }
                return locator!!
            }
        }

        @VisibleForTesting
        fun setLocator(locator: AppLocator) {
            this.locator = locator
        }
    }

    fun createListingSource(): OrderListingSource

    fun networkExecutor(): Executor

    fun diskExecutor(): Executor

    fun goodsApi(): ApiService
}
