/*
 * Shows a paged list of secondary-type evaluations. Each map pushed into queryParams makes the
 * repository build a new listing. The pagedList, networkState and refreshState LiveData follow
 * whichever listing is current through switchMap. submitQuery sets the value directly, so it must
 * be called on the main thread. Like and unlike requests run in launched coroutines and only log
 * the reply.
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

class EvaluationSecondListViewModel constructor(private val repository: ListingFactory) : BaseViewModel() {


    val queryParams = MutableLiveData<HashMap<String, Any>>()
    /**
     * This is recomputed only while listing has an active observer through one of the three
     * switchMap outputs. Until then its value is null, and retry and refresh do nothing.
     */
    private val listing: LiveData<EvaluateListing<EvaluationListBean>> = Transformations.map(queryParams) {
        repository.createListing(0, it, EvaluationType.SECONDARY_TYPE)
    }
    /**
     * switchMap drops the old listing's LiveData when a new query arrives, so observers never get
     * pages from an earlier query.
     */
    val pagedList = Transformations.switchMap(listing, PagedListMapper)
    val networkState = Transformations.switchMap(listing, NetworkStateMapper)
    val refreshState = Transformations.switchMap(listing, RefreshStateMapper)

    fun submitQuery(map: HashMap<String, Any>, pageSize: Int = 20) {
        // This writes into the caller's map, so a reused map keeps this page_size. With no
        // argument the value is 20.
        map["page_size"] = pageSize
        queryParams.value = map
        // When listing is observed, setting queryParams runs the map at once, so this refresh
        // reaches the newly built listing.
        refresh()
    }

    fun retry() {
        listing.value?.retry?.invoke()
    }

    fun refresh() {
        listing.value?.refresh?.invoke()
    }

    fun likeComment(commentId: String, userId: String) {
        launch {
            // no request for the current user's own comment
            if (userId != UserBeanLiveData.getInstance().value?.user_id) {
                val bean = service.like(commentId).awaitCall()
                Logger.log("LIKE", bean.message)
            }
        }

    }


    fun unlikeComment(commentId: String, userId: String) {
        launch {
            // no request for the current user's own comment
            if (userId != UserBeanLiveData.getInstance().value?.user_id) {
                val bean = service.unLike(commentId).awaitCall()
                Logger.log("UNLIKE", bean.message)
            }
        }
    }
}


object PagedListMapper : Function<EvaluateListing<EvaluationListBean>, LiveData<PagedList<EvaluationListBean>>> {
    override fun apply(listing: EvaluateListing<EvaluationListBean>) = listing.pagedList
}


object NetworkStateMapper : Function<EvaluateListing<EvaluationListBean>, LiveData<NetworkState>> {
    override fun apply(listing: EvaluateListing<EvaluationListBean>) = listing.networkState
}

object RefreshStateMapper : Function<EvaluateListing<EvaluationListBean>, LiveData<NetworkState>> {
    override fun apply(listing: EvaluateListing<EvaluationListBean>) = listing.refreshState
}
