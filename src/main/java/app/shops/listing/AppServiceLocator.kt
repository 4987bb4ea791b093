/*
 * Supplies the shops-listing dependencies: two executors created once per locator, an API service
 * built on first use, and a listing provider assembled from them.
 */
package app.shops.listing

import android.app.Application
import app.api.ApiClient
import app.api.ApiService
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class AppServiceLocator(
    val application: Application,
    val useInMemoryDb: Boolean
) : ServiceLocator {
    override val diskExecutor: Executor = Executors.newSingleThreadExecutor()

    override val networkExecutor: Executor = Executors.newFixedThreadPool(5)

    private val homeGoodsApi1 : Unit by lazy {

    }

    /**
     * Built on first read and reused for every later read of homeGoodsApi.
     */
    private val homeGoodsApi4 : ApiService by lazy {
        ApiClient.createService(ApiService::class.java)
    }

    override val homeGoodsApi: ApiService
        get() {
            return homeGoodsApi4
        }

    override val listingProvider: ShopsListingProvider
        get() {
            // Each read builds a new repository.
            return ShopsListingRepository(homeGoodsApi, networkExecutor)
        }
}
