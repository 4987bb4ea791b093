/*
 * Backs an evaluation list screen: each new params map builds a fresh listing from the repository,
 * and pagedList, networkState and refreshState switch to that listing's streams. loadEvaluations
 * separately fetches summary data into evaluationData, and like and unlike requests are skipped
 * when the comment's author is the logged-in user.
 */
package com.torririo.app.ui.evaluation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import api.await
import app.common.support.Logger
import app.evaluation.EvaluationType
import app.evaluation.ListingFactory
import app.home.paging.NetworkState
import com.torririo.app.bean.EvaluationBean
import com.torririo.app.bean.EvaluationData
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.net.ServerException

class EvaluationListViewModel(private val repository: ListingFactory) : BaseViewModel() {
    val params = MutableLiveData<HashMap<String, Any>>()
    val error = MutableLiveData<ServerException>()

    val evaluationData = MutableLiveData<EvaluationData>()

    /**
     * Every params emission creates a new listing, always at offset 0 with PRIMARY_TYPE.
     */
    private val listing = Transformations.map(params) {
        repository.createListing(0, it, EvaluationType.PRIMARY_TYPE)
    }

    val pagedList: LiveData<PagedList<EvaluationListBean>> = Transformations.switchMap(listing) { it.pagedList }

    val networkState: LiveData<NetworkState> = Transformations.switchMap(listing) { it.networkState }
    val refreshState: LiveData<NetworkState> = Transformations.switchMap(listing) { it.refreshState }


    /**
     * Writes page_size into the caller's own map before publishing it, so the caller sees that key
     * afterwards.
     */
    fun refresh(map: HashMap<String, Any>, page_size: Int = 20) {
        map["page_size"] = page_size
        params.value = map
        invalidateDataSource()
    }

    fun loadEvaluations(map: HashMap<String, Any>, page_size: Int = 20) {
        launch {
            map["page_size"] = page_size
            // If parsing yields null, evaluationData is set to null too.
            val resp = apiService.evaluationList(map, "0").await().parseResponseBody<EvaluationBean>(error)
            evaluationData.value = resp?.data
        }
    }


    fun retry() {
        // Before params has a value, listing has no value, so this does nothing.
        listing.value?.refresh?.invoke()
    }

    fun invalidateDataSource() {
        listing.value?.retry?.invoke()
    }

    fun likeComment(commentId: String, user_id: String) {
        launch {
            //当前登录用户
            val userPreference = UserBeanLiveData.instance.value
            //自己的评论不能点赞
            if (userPreference?.user_id != user_id) {
                val data: NoDataDefaultBean = apiService.like(commentId).await()
                Logger.d("LIKE", data.message)
            }
        }
    }

    fun unlikeComment(commentId: String, user_id: String) {
        launch {
            //当前登录用户
            val userPreference = UserBeanLiveData.instance.value
            //自己的评论不能取消点赞
            if (userPreference?.user_id != user_id) {
                val data: NoDataDefaultBean = apiService.unLike(commentId).await()
                Logger.d("UNLIKE", data.message)
            }
        }
    }

}
