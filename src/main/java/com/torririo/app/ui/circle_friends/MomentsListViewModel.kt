/*
 * Drives a moments feed with two loading paths: a paged stream that the repository builds from
 * query parameters, and a direct page fetch flattened into adapter entries. Each new queryParams
 * value yields a fresh Listing. Its paged list and its network and refresh states are exposed
 * through switchMap, so observers follow the latest query. Like, delete and count calls report
 * results through the LiveData fields.
 */
package com.torririo.app.ui.circle_friends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import api.await
import app.home.paging.Listing
import app.home.paging.NetworkState
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torririo.app.bean.FansAndFollowCountBean
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsLineBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import app.moments.repo.MomentsRepository
import java.util.ArrayList

class MomentsListViewModel(
    private val repository: MomentsRepository,
) : BaseViewModel() {


    val queryParams = MutableLiveData<HashMap<String, Any>>()

    val momentsList = MutableLiveData<List<MultiItemEntity>>()

    val error = MutableLiveData<ServerException>()

    val deletedCommentId = MutableLiveData<String>()

    val deletedMomentId = MutableLiveData<String>()

    val fansAndFollowCount = MutableLiveData<FansAndFollowCountBean>()

    /**
     * Runs once per query value and always passes 0 as the first argument. retry() and refresh()
     * call the lambdas of the latest Listing.
     */
    private val listing: LiveData<Listing<MomentsBean>> = Transformations.map(queryParams) {

        repository.loadMoments(0, it)

    }
    val pagedList: LiveData<PagedList<MomentsBean>> = Transformations.switchMap(listing) { it.pagedList }

    val networkState: LiveData<NetworkState> = Transformations.switchMap(listing, { it.networkState })

    val refreshState: LiveData<NetworkState> = Transformations.switchMap(listing, { it.refreshState })

    fun submitQuery(map: HashMap<String, Any>) {
        // This writes into the caller's own map, which keeps page_size 10 afterward.
        map["page_size"] = 10
        queryParams.value = map
        // Uses the current Listing and does nothing while listing has no value.
        refresh()
    }

    fun retry() {
        listing.value?.retry?.invoke()
    }

    fun refresh() {
        listing.value?.refresh?.invoke()
    }

    fun loadMomentsPage(map: HashMap<String, Any>, page: Int) {
        launchWithFailure({
            // Logged-out requests without a userid use the index feed, and all others use the
            // regular list.
            val request =
                if (!LoginInfoLiveData.isLoggedIn() && map["userid"] == null) {
                    service.getIndexMomentList(page.toString(), map)
                } else {
                    service.getMomentList(page.toString(), map)
                }

            val momentsPageResult=request.await().parseResponseBody<ApiResult<ArrayList<MomentsBean>>>()
            val dataList = mutableListOf<MultiItemEntity>()
            momentsPageResult?.let { data0->
                data0.data?.let {
                    // Each moment is followed by a MomentsLineBean with its id, so 3 moments
                    // become 6 entries. Null data posts an empty list.
                    it.forEach { item ->
                        item.type = 0
                        dataList.add(item)
                        dataList.add(MomentsLineBean(item.moments_id))
                    }
                }
            }

            momentsList.value = dataList
        }, false, error)
    }


    fun likeMoment(momentId: String?) {
        launch({
            service.momentsLike(momentId).await().parseResponseBody<NoDataDefaultBean>()
        })
    }

    fun unlikeMoment(momentId: String?) {
        launch({
            service.momentsUnLike(momentId).await().parseResponseBody<NoDataDefaultBean>()
        })
    }

    fun deleteComment(commentId: String) {
        launchWithProgress({
            // Posts the id only when the body parses non-null.
            service.unComment(commentId).await().parseResponseBody<NoDataDefaultBean>()?.let {
                deletedCommentId.value = commentId
            }
        })
    }

    fun loadFansCount(userId: String?) {
        launch({
            // Null data is posted as null, so observers must handle it.
            fansAndFollowCount.value=service.fansCount(userId).await().parseResponseBody<ApiResult<FansAndFollowCountBean>>()?.data
        })
    }

    fun deleteMoment(momentsId: String?) {
        launchWithProgress({
            service.deleteMoments(momentsId).await().parseResponseBody<NoDataDefaultBean>()?.let {
                deletedMomentId.value = momentsId
            }
        })
    }
}
