/*
 * Sends a comment on a moment in a coroutine and publishes the parsed comment bean through a
 * LiveData for the screen to observe.
 */
package com.torririo.app.ui.circle_friends.common

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.MomentsCommentBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

class CommentMomentsViewModel : BaseViewModel() {

    val commentsLiveData = MutableLiveData<MomentsCommentBean>()

    fun postComment(map: HashMap<String, Any>) {
        launch {
            val responseBody =
                service.commentMoments(map).await()
            val result = parseResponseBody<ApiResult<MomentsCommentBean>>(
                responseBody,
                exceptionLiveData
            )
            // A null parse result or missing data posts null, so observers must handle it.
            commentsLiveData.value = result?.data
        }
    }
}
