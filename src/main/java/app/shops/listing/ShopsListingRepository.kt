/*
 * Turns a shop-goods data source factory into a paged listing whose pages are fetched on the
 * network executor. getShopGoods builds the factory and the LiveData paged list, then derives load
 * and refresh states by following whichever data source the factory last emitted. Refresh
 * invalidates that source, which makes the paged list rebuild from a new one created by the
 * factory; retry is forwarded to it.
 */
package app.shops.listing

import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ApiService
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.shops.ShopsDataSourceFactory
import java.util.HashMap
import java.util.concurrent.Executor

class ShopsListingRepository(
    private val homeGoodsApi: ApiService,
    private val networkExecutor: Executor
) : ShopsListingProvider {

    /**
     * Applies the paging config to the factory; initialLoadKey and boundaryCallback stay null
     * unless given.
     */
    private fun <Key, Value> toLiveData(
        dataSourceFactory: DataSource.Factory<Key, Value>,
        pageSize: Int,
        initialLoadKey: Key? = null,
        boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
        fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()): LiveData<PagedList<Value>> {

        return LivePagedListBuilder(dataSourceFactory, createPagingConfig(pageSize))
            .setInitialLoadKey(initialLoadKey)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    /**
     * With pageSize 3 the defaults give prefetch distance 3, placeholders on and an initial load
     * hint of 6.
     */
    private fun createPagingConfig(
        pageSize: Int,
        prefetchDistance: Int = pageSize,
        enablePlaceholders: Boolean = true,
        initialLoadSizeHint: Int = pageSize * 2): PagedList.Config {
        return PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(enablePlaceholders)
            .setInitialLoadSizeHint(initialLoadSizeHint)
            .build()
    }

    @MainThread
    override fun getShopGoods(page: Int, parameters: HashMap<String, Any>): ShopsListing<HotGood> {
        // A fresh factory per call, so each listing tracks only its own sources.
        val sourceFactory = ShopsDataSourceFactory(homeGoodsApi, parameters, networkExecutor)

        // No initial key or boundary callback; loads run on the network executor instead of the
        // default IO pool.
        val livePagedList = toLiveData(
            dataSourceFactory = sourceFactory,
            pageSize = 3,
            fetchExecutor = networkExecutor)

        // switchMap re-subscribes each time sourceLiveData emits, so state follows the newest source only.
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.initialState
        }

        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.networkState
        }

        // Does nothing while sourceLiveData holds no value.
        val retry: () -> Unit = {
            sourceFactory.sourceLiveData.value?.retry()
        }

        // Like retry, does nothing until the factory has emitted a source.
        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }

        return ShopsListing(
            pagedList       = livePagedList,
            networkState    = networkState,
            refreshState    = refreshState,
            refresh         = refresh,
            retry           = retry
        )
    }
}
