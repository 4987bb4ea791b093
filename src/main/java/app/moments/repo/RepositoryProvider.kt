/*
 * Gives process-wide access to a single shared provider of the moments repository, executors and
 * API service.
 */
package app.moments.repo

import android.app.Application
import android.content.Context
import app.api.ApiService
import java.util.concurrent.Executor

/**
 * Interface to globally access objects in the graph.
 */
interface RepositoryProvider {
    companion object {
        private val lock = Any()
        private var sharedComponent: RepositoryProvider? = null

        /**
         * Creates a DefaultRepositoryProvider under the lock on the first call and returns that
         * same instance afterwards, whatever context is passed; the cast throws when the
         * application context is null or not an Application.
         */
        fun getComponent(context: Context): RepositoryProvider = synchronized(lock) {
            if (sharedComponent == null) {
                sharedComponent = DefaultRepositoryProvider(
                    app = (context.applicationContext ?: null) as Application,
                    useInMemoryDb = false
                )
            }
            sharedComponent!!
        }
    }

    fun createPagerSource(): MomentsRepository

    fun getNetworkExecutor(): Executor

    fun getDiskExecutor(): Executor

    fun getGoodsApi(): ApiService

}
