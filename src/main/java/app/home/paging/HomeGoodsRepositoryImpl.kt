/*
 * Builds paged home lists of shops and goods from the API. Each load call creates a data source
 * factory and turns it into LiveData of PagedList, using a three-item page config and fetching on
 * networkExecutor. It then applies switchMap over the factory's sourceLiveData to expose the
 * current data source's state and header LiveData. The retry and refresh closures act on whichever
 * source that LiveData holds when they are invoked, and everything is bundled into a listing
 * object for the caller.
 */
package app.home.paging

import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.ApiService
import com.torririo.app.bean.Ad
import com.torririo.app.bean.HomeBean
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HotGood
import com.torririo.app.paging.HomeGoodsDataSource
import com.torririo.app.paging.HomeGoodsDataSourceFactory
import com.torririo.app.paging.HomeShopsDataSource
import com.torririo.app.paging.HomeShopsDataSourceFactory
import java.util.concurrent.Executor

/**
 * homeGoodsApi and networkExecutor are handed to every data source factory, and networkExecutor
 * also serves as the PagedList fetch executor, so page loads run on it instead of the default IO
 * pool.
 */
class HomeGoodsRepositoryImpl(
    private val homeGoodsApi: ApiService,
    private val networkExecutor: Executor,
) : HomeGoodsRepository {
    /**
     * 基于 [DataSource.Factory] 创建一个分页构建对象，获取一个分页数据集的
     */
    private fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
        // PagedList 数据集中的一次加载的数量
        pageSize: Int,
        // 是否在初始化加载时的指定 key，一般为 null
        initialLoadKey: Key? = null,
        // 指定一些边界策略监听，以实现更灵活的分页操作
        boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
        // 指定 PagedList 加载的线程池设置，默认使用 IO 线程池
        fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor(),
    ) = LivePagedListBuilder(this, createConfigDefaults(pageSize))
        .setInitialLoadKey(initialLoadKey)
        .setBoundaryCallback(boundaryCallback)
        .setFetchExecutor(fetchExecutor)
        .build()

    /**
     * 创建 PagedList 数据分页的配置默认值。
     */
    private fun createConfigDefaults(
        pageSize: Int,
        prefetchDistance: Int = pageSize,
        enablePlaceholders: Boolean = true,
        initialLoadSizeHint: Int = pageSize * 2,
    ) = PagedList.Config.Builder()
        // PagedList 数据集中的一次加载的数量
        .setPageSize(pageSize)
        // 设置终点预取的距离，一般和 pageSize 设置一致即可
        .setPrefetchDistance(prefetchDistance)
        // 可以设置是否启用占位符，启用后进行数据数组时将使用 null 进行站位
        .setEnablePlaceholders(enablePlaceholders)
        // 第一次初始化加载时加载的数量，一般设置的比 pageSize 大一些即可
        .setInitialLoadSizeHint(initialLoadSizeHint)
        .build()


    // 加载店铺首页数据
    @MainThread
    override fun loadHomeShops(
        page: Int,
        type: HomeListType,
        parameters: HashMap<String, Any>
    ): ListingHome<HomeGoodsNewItem> {
        // A new factory per call gives each returned listing its own sources, so calling this
        // twice yields two independent lists. With pageSize 3, createConfigDefaults sets
        // prefetchDistance 3, placeholders on and an initial load hint of 6. The first load
        // therefore asks for 6 items, and the next page is requested once access comes within 3
        // items of the loaded edge.
        val sourceFactory =
            HomeShopsDataSourceFactory(homeGoodsApi, type, parameters, networkExecutor)
        // 每页固定加载 3 条
        val livePagedList = sourceFactory.toLiveData(
            pageSize = 3,
            fetchExecutor = networkExecutor
        )

        // 首次刷新的状态加载情况
        val refreshState = Transformations.switchMap(
            sourceFactory.sourceLiveData, HomeShopsRefreshStateMapper
        )

        // 普通网络的状态加载情况
        val networkState = Transformations.switchMap(
            sourceFactory.sourceLiveData, HomeShopsNetworkStateMapper
        )
        // 重试方法
        val retry: () -> Unit = {
            sourceFactory.sourceLiveData.value?.retry()
        }

        // 刷新数据的方法，它会使之前加载过的数据失效，然后重新刷新一次列表
        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }

        // 头部数据
        val headerData = Transformations.switchMap(
            sourceFactory.sourceLiveData, HomeShopsHeaderMapper
        )

        // refresh and retry read sourceLiveData.value only when invoked, so they do nothing while
        // no source has been published. The switchMap results only follow their source once an
        // observer is attached.
        return ListingHome(
            pagedList = livePagedList,
            networkState = networkState,
            refreshState = refreshState,
            refresh = refresh,
            retry = retry,
            headerData = headerData
        )
    }

    /**
     * Same assembly as loadHomeShops but for goods, with header data typed as a list of ads.
     */
    override fun loadHomeGoods(
        page: Int,
        type: HomeListType,
        parameters: HashMap<String, Any>
    ): ListingHeader<HotGood> {
        val sourceFactory =
            HomeGoodsDataSourceFactory(homeGoodsApi, type, parameters, networkExecutor)
        // 每页固定加载 3 条
        val livePagedList = sourceFactory.toLiveData(
            pageSize = 3,
            fetchExecutor = networkExecutor
        )

        // 首次刷新的状态加载情况
        val refreshState = Transformations.switchMap(
            sourceFactory.sourceLiveData, HomeGoodsRefreshStateMapper
        )

        // 普通网络的状态加载情况
        val networkState = Transformations.switchMap(
            sourceFactory.sourceLiveData, HomeGoodsNetworkStateMapper
        )
        // 重试方法
        val retry: () -> Unit = {
            sourceFactory.sourceLiveData.value?.retry()
        }

        // 刷新数据的方法，它会使之前加载过的数据失效，然后重新刷新一次列表
        val refresh: () -> Unit = {
            sourceFactory.sourceLiveData.value?.invalidate()
        }

        // 头部数据
        val headerData = Transformations.switchMap(
            sourceFactory.sourceLiveData, HomeGoodsHeaderMapper
        )

        return ListingHeader(
            pagedList = livePagedList,
            networkState = networkState,
            refreshState = refreshState,
            refresh = refresh,
            retry = retry,
            headerData = headerData
        )
    }

    /**
     * Mappers are stateless singletons, so one instance serves every listing. switchMap calls
     * apply each time sourceLiveData emits a new data source, then rebinds to the returned
     * LiveData and stops following the previous source's stream.
     */
    private object HomeShopsRefreshStateMapper :
        Function<HomeShopsDataSource, LiveData<NetworkState>> {
        override fun apply(input: HomeShopsDataSource) = input.refreshStateLiveData
    }

    private object HomeShopsNetworkStateMapper :
        Function<HomeShopsDataSource, LiveData<NetworkState>> {
        override fun apply(input: HomeShopsDataSource) = input.loadStateLiveData
    }

    /**
     * Shop header data is the current source's HomeBean LiveData, whose value may be null.
     */
    private object HomeShopsHeaderMapper : Function<HomeShopsDataSource, LiveData<HomeBean?>> {
        override fun apply(input: HomeShopsDataSource) = input.homeBeanLiveData
    }

    /**
     * For goods, refreshState is fed by the source's getFooterState(), while networkState comes
     * from getLoadState().
     */
    private object HomeGoodsRefreshStateMapper :
        Function<HomeGoodsDataSource, LiveData<NetworkState>> {
        override fun apply(input: HomeGoodsDataSource) = input.getFooterState()
    }

    private object HomeGoodsNetworkStateMapper :
        Function<HomeGoodsDataSource, LiveData<NetworkState>> {
        override fun apply(input: HomeGoodsDataSource) = input.getLoadState()
    }

    /**
     * Goods header data is the current source's ads LiveData, whose value may be null rather than
     * an empty list.
     */
    private object HomeGoodsHeaderMapper : Function<HomeGoodsDataSource, LiveData<List<Ad>?>> {
        override fun apply(input: HomeGoodsDataSource) = input.getAds()
    }
}
