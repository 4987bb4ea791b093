/*
 * Builds a paged search listing for the given parameters. Each call makes its own data source
 * factory, pages through it with LivePagedListBuilder on the network executor, and derives the
 * refresh, load and header streams from whichever source the factory's sourceLiveData holds.
 * Transformations.switchMap subscribes again each time sourceLiveData emits a source, so the three
 * streams follow the current source. The refresh and retry lambdas act on that same current
 * source.
 */
package app.search.paging

import androidx.annotation.MainThread
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ApiService
import app.home.paging.ListingHeader
import app.home.paging.NetworkState
import com.torririo.app.bean.Ad
import com.torririo.app.bean.SearchNewItemBean
import com.torririo.app.paging.search.SearchGoodsDataSource
import com.torririo.app.paging.search.SearchGoodsDataSourceFactory
import java.util.concurrent.Executor

/**
 * Builds the search listing the way HomeGoodsRepositoryImpl.loadHomeGoods builds the goods one,
 * over [SearchGoodsDataSource].
 */
class SearchRepositoryImpl(
    private val searchApi: ApiService,
    private val networkExecutor: Executor,
) : SearchRepository {

    @MainThread
    override fun search(page: Int, parameters: HashMap<String, Any>): ListingHeader<SearchNewItemBean> {
        // A new factory on every call, so each listing has its own sources and states.
        val sourceFactory = SearchGoodsDataSourceFactory(searchApi, parameters, networkExecutor)
        // Placeholders are on, the first load asks for 6 items (two pages of 3), and a further
        // page is requested once the list is read to within 3 items of its loaded end.
        val config = PagedList.Config.Builder()
            .setPageSize(3)
            .setPrefetchDistance(3)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(6)
            .build()
        // Page loads run on networkExecutor instead of the paging library's default fetch
        // executor.
        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setFetchExecutor(networkExecutor)
            .build()

        // 首次刷新的状态加载情况
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData, RefreshStateMapper)
        // 普通网络的状态加载情况
        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData, NetworkStateMapper)
        // 头部数据
        val headerData = Transformations.switchMap(sourceFactory.sourceLiveData, HeaderMapper)

        // refresh and retry read sourceLiveData.value when they are invoked; if no source has been
        // emitted yet, the safe call makes them do nothing.
        return ListingHeader(
            pagedList = livePagedList,
            networkState = networkState,
            refreshState = refreshState,
            // 刷新数据：使之前加载过的数据失效，然后重新加载
            refresh = { sourceFactory.sourceLiveData.value?.invalidate() },
            retry = { sourceFactory.sourceLiveData.value?.retry() },
            headerData = headerData
        )
    }

    /**
     * The mappers are stateless singletons, so one instance serves every listing this repository
     * builds.
     */
    private object RefreshStateMapper : Function<SearchGoodsDataSource, LiveData<NetworkState>> {
        override fun apply(input: SearchGoodsDataSource): LiveData<NetworkState> = input.initialState
    }

    private object NetworkStateMapper : Function<SearchGoodsDataSource, LiveData<NetworkState>> {
        override fun apply(input: SearchGoodsDataSource): LiveData<NetworkState> = input.afterState
    }

    /**
     * The header stream can carry null as well as a list of ads.
     */
    private object HeaderMapper : Function<SearchGoodsDataSource, LiveData<List<Ad>?>> {
        override fun apply(input: SearchGoodsDataSource): LiveData<List<Ad>?> = input.ads
    }
}
