/*
 * Builds paged order listings backed by network data sources. createListing creates an
 * OrderDataSourceFactory from the API, parameters and type, and turns it into LiveData of
 * PagedList. It derives refresh and network state by following whichever data source the factory
 * currently publishes. Page fetches run on the network executor shared through the locator.
 */
package app.order3

import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ApiService
import com.torririo.app.bean.OrderListBean
import com.torririo.app.ui.mine.order.datasource.OrderDataSourceFactory
import java.util.concurrent.Executor

class OrderListRepository(
    private val homeGoodsApi: ApiService,
    private val networkExecutor: Executor,
) : OrderListingSource {

    /**
     * A null initial key and boundary callback keep the builder's defaults; the fetch executor
     * falls back to the arch IO pool unless a caller passes one, as createListing does.
     */
    private fun <Key : Any, Value : Any> buildPagedLiveData(
        factory: DataSource.Factory<Key, Value>,
        pageSize: Int,
        initialLoadKey: Key? = null,
        boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
        fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor(),
    ): LiveData<PagedList<Value>> {
        val config = buildPagedConfig(pageSize)
        return LivePagedListBuilder(factory, config)
            .setInitialLoadKey(initialLoadKey)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    /**
     * Every default derives from pageSize: with 3, the prefetch distance is 3 items and the first
     * load asks for 6, with placeholders enabled.
     */
    private fun buildPagedConfig(
        pageSize: Int,
        prefetchDistance: Int = pageSize,
        enablePlaceholders: Boolean = true,
        initialLoadSizeHint: Int = pageSize * 2,
    ): PagedList.Config =
        PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(enablePlaceholders)
            .setInitialLoadSizeHint(initialLoadSizeHint)
            .build()

    @MainThread
    override fun createListing(
        page: Int,
        parameters: HashMap<String, Any>,
        type: OrderType2,
    ): OrderListing<OrderListBean> {
        val sourceFactory = OrderDataSourceFactory(
            homeGoodsApi = homeGoodsApi,
            parameters = parameters,
            networkExecutor = networkExecutor,
            type = type
        )
        // String keys must match the key type of the factory's data sources; pageSize 3 yields the
        // config traced in buildPagedConfig.
        val livePagedList = buildPagedLiveData<String, OrderListBean>(
            factory = sourceFactory,
            pageSize = 3,
            fetchExecutor = networkExecutor
        )
        // switchMap re-subscribes whenever the factory publishes a new data source, for example
        // after refresh invalidates the old one, so observers track the current source's
        // initial-load state.
        val refreshState = Transformations.switchMap(sourceFactory.getDataSourceLiveData()) {
            it.initialState
        }
        // Same pattern, exposing the current source's per-page load state instead.
        val networkState = Transformations.switchMap(sourceFactory.getDataSourceLiveData()) {
            it.networkState
        }
        return OrderListing(
            pagedList = livePagedList,
            networkState = networkState,
            refreshState = refreshState,
            // refresh invalidates the current data source; retry asks it to repeat failed loads
            refresh = { sourceFactory.getDataSourceLiveData().value?.invalidate() },
            retry = { sourceFactory.getDataSourceLiveData().value?.retry() }
        )
    }
}
