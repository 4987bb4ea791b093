/*
 * Builds paged moments listings with the Android Paging library. loadMoments wraps the API, the
 * caller's parameters and the network executor in a data source factory, turns it into LiveData of
 * PagedList, and exposes the current source's states through switchMap. buildLiveData and
 * buildPagingConfig only assemble the library builders.
 */
package app.moments.repo

import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ApiService
import app.home.paging.Listing
import com.torririo.app.bean.MomentsBean
import com.torririo.app.ui.circle_friends.MomentsDataSourceFactory
import java.util.HashMap
import java.util.concurrent.Executor

class MomentsPager(
    private val homeGoodsApi: ApiService,
    private val networkExecutor: Executor
) : MomentsRepository {

    /**
     * 与页面通信  生成 listing
     */
    @MainThread
    override fun loadMoments(
        page: Int,
        parameters: HashMap<String, Any>
    ): Listing<MomentsBean> {

        val sourceFactory = MomentsDataSourceFactory(
            homeGoodsApi, parameters, networkExecutor
        )

        // With page size 3, buildPagingConfig's defaults give prefetch distance 3 and an initial
        // load hint of 6; pages are fetched on the network pool.
        val livePagedList = buildLiveData(
            sourceFactory,
            3,
            fetchExecutor = networkExecutor
        )

        // switchMap resubscribes whenever the factory publishes a new data source, so the state
        // follows the latest source rather than the first.
        val refreshState = Transformations.switchMap(sourceFactory.dataSourceLiveData) {
            it.initialState
        }

        val data = Transformations.switchMap(sourceFactory.dataSourceLiveData) {
            it.networkState
        }

        // refresh invalidates the current source, so the paging library builds a new one from the
        // factory and both switchMaps move to it; retry calls retryLast on the current source;
        // each does nothing while no source has been published.
        return Listing(
            pagedList = livePagedList,
            networkState = data,
            refreshState = refreshState,
            refresh = {
                sourceFactory.dataSourceLiveData.value?.invalidate()
            },
            retry = {
                sourceFactory.dataSourceLiveData.value?.retryLast()
            }
        )
    }

    private fun <Key, Value> buildLiveData(
        dataSource: DataSource.Factory<Key, Value>,
        pageSize: Int,
        initialLoadKey: Key? = null,
        boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
        fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
    ): LiveData<PagedList<Value>> {
        return LivePagedListBuilder(dataSource, buildPagingConfig(pageSize))
            .setInitialLoadKey(initialLoadKey)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    /**
     * Defaults tie prefetch distance to the page size and the initial load to twice the page size.
     */
    private fun buildPagingConfig(
        pageSize: Int,
        prefetchDistance: Int = pageSize,
        enablePlaceholders: Boolean = true,
        initialLoadSizeHint: Int = pageSize * 2
    ): PagedList.Config {
        return PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(enablePlaceholders)
            .setInitialLoadSizeHint(initialLoadSizeHint)
            .build()
    }
}
