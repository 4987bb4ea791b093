/*
 * Lists the dependencies the shops listing needs and keeps one shared locator for the process.
 * getInstance builds the default locator on its first call and returns that same object afterward;
 * setInstance replaces it for later calls.
 */
package app.shops.listing

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import app.api.ApiService
import java.util.concurrent.Executor

/**
 * Service locator for the shops listing, can be replaced for testing.
 */
interface ServiceLocator {
    val  listingProvider: ShopsListingProvider
    val networkExecutor: Executor
    val diskExecutor: Executor
    val homeGoodsApi: ApiService

    companion object Locator {
        private val lock = Any()
        private var instance: ServiceLocator? = null

        fun getInstance(context: Context): ServiceLocator {
            synchronized(lock) {
                if (instance == null) {
                    // Uses the application context, with the in-memory flag off.
                    instance = AppServiceLocator(context.applicationContext as Application, false)
                }
                return instance!!
            }
        }

        /**
         * Allows tests to replace the default implementations.
         */
        @VisibleForTesting
        fun setInstance(locator: ServiceLocator) {
            instance = locator
        }
    }
}
