/*
 * Loads first-level and second-level comment pages and runs like, unlike, delete and fan-count
 * requests through `service`, publishing each parsed result into one of the LiveData fields for
 * observers. Every method wraps its request in a `BaseViewModel` launch helper, awaits the call
 * and parses the body with `parseResponseBody`. The two comment loaders send failures to their own
 * error LiveData. The first-level loader also drops duplicates and inserts a reply-line marker
 * after each comment that has replies.
 */
package com.torririo.app.ui.circle_friends

import androidx.lifecycle.MutableLiveData
import api.await
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torririo.app.bean.CommentsFirstBean
import com.torririo.app.bean.CommentsLineBean
import com.torririo.app.bean.CommentsNewBean
import com.torririo.app.bean.CommentsSecondNewBean
import com.torririo.app.bean.FansAndFollowCountBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import state.LoadState

class CommentsListViewModel : BaseViewModel() {

    val paramsLiveData = MutableLiveData<HashMap<String, Any>>()

    val commentsLiveData = MutableLiveData<List<MultiItemEntity>>()

    val secondCommentsLiveData = MutableLiveData<List<MultiItemEntity>>()

    val commentsErrorLiveData = MutableLiveData<ServerException>()

    val secondCommentsErrorLiveData = MutableLiveData<ServerException>()

    val deletedCommentIdLiveData = MutableLiveData<String>()

    val deletedMomentIdLiveData = MutableLiveData<String>()

    val fansCountLiveData = MutableLiveData<FansAndFollowCountBean>()

    val commentCountLiveData = MutableLiveData<Int>()

    val eventLiveData = MutableLiveData<LoadState>()


    /**
     * `list` is the set of items already displayed. For example, if a page returns A(childcount
     * 2), B(0) and A again, and `list` already holds B, the emitted list is [A,
     * CommentsLineBean(A, 2)].
     */
    fun loadComments(map: HashMap<String, Any?>, page: Int, list: List<MultiItemEntity>?) {
        launchWithFailure({
            val responseBody = service.commentList(page.toString(), map).await()
            val commentsBean = parseResponseBody<ApiResult<CommentsNewBean>>(responseBody)?.data
            val commentsList = arrayListOf<MultiItemEntity>()
            // This is the server's total, posted before de-duplication, so it can differ from the
            // number of items emitted. It becomes null when the response has no data.
            commentCountLiveData.value = commentsBean?.count
            commentsBean?.list?.forEach {
                // Skip comments already on this page or already shown in the given list
                var isExist = commentsList.firstOrNull { bean ->
                    bean is CommentsFirstBean && bean.comment_id == it.comment_id
                }
                // A match in the displayed list only replaces `isExist` when one is found, so a
                // match within this page is never cleared.
                if (list != null) {
                    val outerBean = list.firstOrNull { bean ->
                        bean is CommentsFirstBean && bean.comment_id == it.comment_id
                    }
                    if (outerBean != null) {
                        isExist = outerBean
                    }
                }
                if (isExist == null) {
                    commentsList.add(it)
                    if (it.childcount > 0) {
                        // The marker goes directly after its parent comment, so its position ties
                        // it to that comment.
                        commentsList.add(CommentsLineBean(first_comment_id = it.comment_id, childcount = it.childcount))
                    }
                }
            }
            // Only the new items are posted, not the merged list. An empty or unparsable response
            // posts an empty list.
            commentsLiveData.value = commentsList
        }, false, failure = commentsErrorLiveData)
    }

    /**
     * Items are passed through unchanged, with no de-duplication against earlier pages.
     */
    fun loadSecondComments(map: HashMap<String, Any?>, page: Int) {
        launchWithFailure({
            val responseBody = service.secondCommentList(page.toString(), map).await()
            val commentsBean = parseResponseBody<ApiResult<CommentsSecondNewBean>>(responseBody)?.data
            val commentsList = arrayListOf<MultiItemEntity>()
            commentsBean?.list?.forEach {
                commentsList.add(it)
            }
            secondCommentsLiveData.value = commentsList
        }, false, failure = secondCommentsErrorLiveData)
    }

    fun likeMoment(momentId: String?) {
        launch({
            // The parsed result is discarded, and nothing is posted on success, as in
            // `unlikeMoment`.
            val responseBody = service.commentLike(momentId).await()
            parseResponseBody<NoDataDefaultBean>(responseBody)
        })
    }

    fun deleteComment(commentId: String) {
        launchWithProgress({
            val responseBody = service.unComment(commentId).await()
            // The id is posted only when parsing yields a non-null bean.
            parseResponseBody<NoDataDefaultBean>(responseBody)?.let {
                deletedCommentIdLiveData.value = commentId
            }
        })
    }

    fun loadFansCount(userId: String?) {
        launch({
            val responseBody = service.fansCount(userId).await()
            val fansCountBean = parseResponseBody<ApiResult<FansAndFollowCountBean>>(responseBody)?.data
            // A null `data` is posted as null.
            fansCountLiveData.value = fansCountBean
        })
    }

    fun unlikeMoment(momentId: String?) {
        launch({
            val responseBody = service.commentUnLike(momentId).await()
            parseResponseBody<NoDataDefaultBean>(responseBody)
        })
    }

    fun deleteMoment(momentsId: String?) {
        launchWithProgress({
            val responseBody = service.deleteMoments(momentsId).await()
            // The id is posted only after a non-null parse. A null `momentsId` would be posted as
            // null.
            parseResponseBody<NoDataDefaultBean>(responseBody)?.let {
                deletedMomentIdLiveData.value = momentsId
            }
        })
    }


}
