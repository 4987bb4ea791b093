/*
 * Turns query parameters into paged evaluation listings: a data source factory feeds a
 * LivePagedListBuilder that fetches on the network executor, while switchMap over the factory's
 * current data source exposes its load states. Refresh invalidates the current source so the
 * factory makes a new one, and retry is passed on to that source. Shop and general listings differ
 * only in the factory class.
 */
package app.evaluation

import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ApiService
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.ui.evaluation.datasource.EvaluateDataSourceFactory
import com.torririo.app.ui.evaluation.datasource.EvaluateShopDataSourceFactory
import java.util.HashMap
import java.util.concurrent.Executor

class EvaluationListingRepository(
    private val homeGoodsApi: ApiService,
    private val networkExecutor: Executor
) : ListingFactory {

    private fun <Key, Value> buildPagedLiveData(
        dataSourceFactory: DataSource.Factory<Key, Value>,
        pageSize: Int,
        initialLoadKey: Key? = null,
        boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
        fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
    ): LiveData<PagedList<Value>> {
        // The defaults let callers pass only a factory and a page size; without a fetch executor,
        // loads run on the shared IO thread executor.
        return LivePagedListBuilder(dataSourceFactory, buildConfig(pageSize))
            .setInitialLoadKey(initialLoadKey)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    /**
     * With a page size of 3, this gives a prefetch distance of 3 and a first load hint of 6 items,
     * with placeholders on.
     */
    private fun buildConfig(
        pageSize: Int,
        prefetchDistance: Int = pageSize,
        enablePlaceholders: Boolean = true,
        initialLoadSizeHint: Int = pageSize * 2
    ): PagedList.Config {
        return PagedList.Config.Builder().setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance).setEnablePlaceholders(enablePlaceholders)
            .setInitialLoadSizeHint(initialLoadSizeHint).build()
    }

    @MainThread
    override fun createListing(
        page: Int,
        parameters: HashMap<String, Any>,
        type: EvaluationType
    ): EvaluateListing<EvaluationListBean> {
        val sourceFactory = EvaluateDataSourceFactory(homeGoodsApi, parameters, networkExecutor, type)
        // Pages hold 3 items and are fetched on the network pool rather than on the default IO
        // executor.
        val toLiveData = buildPagedLiveData(sourceFactory, 3, fetchExecutor = networkExecutor)
        // switchMap follows whichever data source is current, so after a refresh both states come
        // from the new source.
        val refreshState = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.initialState }
        val data = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.networkState }
        return EvaluateListing<EvaluationListBean>(
            pagedList = toLiveData,
            networkState = data,
            refreshState = refreshState,
            refresh = { sourceFactory.dataSourceLiveData.value?.invalidate() },
            retry = { sourceFactory.dataSourceLiveData.value?.retry() }
        )
    }

    override fun createShopListing(
        page: Int,
        parameters: HashMap<String, Any>,
        type: EvaluationType
    ): EvaluateListing<EvaluationListBean> {
        val sourceFactory = EvaluateShopDataSourceFactory(homeGoodsApi, parameters, networkExecutor, type)
        val toLiveData = buildPagedLiveData(sourceFactory, 3, fetchExecutor = networkExecutor)
        val refreshState = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.initialState }
        val data = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.networkState }
        return EvaluateListing<EvaluationListBean>(
            pagedList = toLiveData,
            networkState = data,
            refreshState = refreshState,
            refresh = { sourceFactory.dataSourceLiveData.value?.invalidate() },
            retry = { sourceFactory.dataSourceLiveData.value?.retry() }
        )
    }
}
