/*
 * Wraps the shops locator as one process-wide instance. It lazily builds a home-goods repository
 * and a search repository from that locator's homeGoodsApi and networkExecutor.
 */
package app.home.paging

import android.content.Context
import app.search.paging.SearchRepository
import app.search.paging.SearchRepositoryImpl

/** Hands out the home feed's repository, built once over the ApiService and executor of the shops locator. */
class ServiceLocator private constructor(locator: app.shops.listing.ServiceLocator) {
    /**
     * Built on first access. component, getRepository and getHomeGoodsRepository all return this
     * same object.
     */
    private val homeGoods: HomeGoodsRepository by lazy {
        HomeGoodsRepositoryImpl(locator.homeGoodsApi, locator.networkExecutor)
    }

    val component: HomeGoodsRepository get() = homeGoods

    fun getRepository(): HomeGoodsRepository = homeGoods

    fun getHomeGoodsRepository(): HomeGoodsRepository = homeGoods

    private val search: SearchRepository by lazy {
        SearchRepositoryImpl(locator.homeGoodsApi, locator.networkExecutor)
    }

    fun getSearchRepository(): SearchRepository = search

    companion object {
        @Volatile
        private var instance: ServiceLocator? = null

        fun getInstance(context: Context): ServiceLocator = instance ?: synchronized(this) {
            instance ?: ServiceLocator(app.shops.listing.ServiceLocator.getInstance(context)).also { instance = it }
        }

        fun getAppComponent(context: Context) = getInstance(context)

        fun getComponent(context: Context) = getInstance(context)
    }
}
