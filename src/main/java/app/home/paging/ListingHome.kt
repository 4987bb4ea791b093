package app.home.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.torririo.app.bean.HomeBean

/**
 * 数据加载中的相关状态数据实体。
 */
data class ListingHome<T>(
    val pagedList: LiveData<PagedList<T>>,
    // 普通网络的状态加载情况
    val networkState: LiveData<NetworkState>,
    // 首次刷新的状态加载情况
    val refreshState: LiveData<NetworkState>,
    // 刷新数据的函数
    val refresh: () -> Unit,
    // 重试函数
    val retry: () -> Unit,
    val headerData: LiveData<HomeBean?>
)
