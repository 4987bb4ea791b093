/*
 * Runs the same query-to-listing pipeline for primary-type shop evaluations built through
 * createShopListing. It uses its own Shop-prefixed mapper objects. A new queryParams value
 * replaces the listing, and the three exposed LiveData switch to it. Retry and refresh act on
 * whichever listing is current.
 */
package com.torririo.app.ui.evaluation

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import api.awaitCall
import app.common.support.Logger
import app.evaluation.EvaluateListing
import app.evaluation.EvaluationType
import app.evaluation.ListingFactory
import app.home.paging.NetworkState
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.BaseViewModel

/**
 *商品
 * 用于处理 评价列表的数据请求
 */

class EvaluationShopListViewModel constructor(private val repository: ListingFactory) : BaseViewModel() {

    val queryParams = MutableLiveData<HashMap<String, Any>>()
    /**
     * The leading 0 and PRIMARY_TYPE are fixed, so only the query map differs between listings.
     */
    private val listing: LiveData<EvaluateListing<EvaluationListBean>> = Transformations.map(queryParams) {
        repository.createShopListing(0, it, EvaluationType.PRIMARY_TYPE)
    }
    val pagedList = Transformations.switchMap(listing, ShopPagedListMapper)
    val networkState = Transformations.switchMap(listing, ShopNetworkStateMapper)
    val refreshState = Transformations.switchMap(listing, ShopRefreshStateMapper)

    fun submitQuery(map: HashMap<String, Any>, pageSize: Int = 20) {
        // The caller's map is changed before it is published. Passing the same map twice gives two
        // distinct queryParams values pointing at one object.
        map["page_size"] = pageSize
        queryParams.value = map
        // This has an effect only if listing is being observed; otherwise listing.value is still
        // null.
        refresh()
    }

    fun retry() {
        // Nothing happens before the first query, or while nothing observes pagedList,
        // networkState or refreshState.
        listing.value?.retry?.invoke()
    }

    fun refresh() {
        listing.value?.refresh?.invoke()
    }

    fun likeComment(commentId: String, user_id: String) {
        launch {
            // no request for the current user's own comment
            if (user_id != UserBeanLiveData.getInstance().value?.user_id) {
                val bean = service.like(commentId).awaitCall()
                Logger.log("LIKE", bean.message)
            }
        }

    }


    fun unlikeComment(commentId: String, user_id: String) {
        launch {
            // no request for the current user's own comment
            if (user_id != UserBeanLiveData.getInstance().value?.user_id) {
                val bean = service.unLike(commentId).awaitCall()
                // Only the server message is logged. No list item or LiveData is updated here.
                Logger.log("UNLIKE", bean.message)
            }
        }
    }
}


/**
 * These mappers hold no state, so one instance can serve every ViewModel's switchMap.
 */
object ShopPagedListMapper : Function<EvaluateListing<EvaluationListBean>, LiveData<PagedList<EvaluationListBean>>> {
    override fun apply(listing: EvaluateListing<EvaluationListBean>) = listing.pagedList
}


object ShopNetworkStateMapper : Function<EvaluateListing<EvaluationListBean>, LiveData<NetworkState>> {
    override fun apply(listing: EvaluateListing<EvaluationListBean>) = listing.networkState
}

object ShopRefreshStateMapper : Function<EvaluateListing<EvaluationListBean>, LiveData<NetworkState>> {
    override fun apply(listing: EvaluateListing<EvaluationListBean>) = listing.refreshState
}
