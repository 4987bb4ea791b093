/*
 * Loads the notices for one category by posting its type to the message endpoint inside
 * launchWithProgress. It then parses the body as ApiResult<NoticeBean> and publishes the data to
 * the observed LiveData.
 */
package com.torririo.app.ui.notice

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.NoticeBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

class NoticeItemViewModel : BaseViewModel() {
    private val noticeLiveData = MutableLiveData<NoticeBean>()

    fun getNoticeLiveData() = noticeLiveData

    fun loadNotices(type: Int) {
        launchWithProgress {
            val responseBody = service.post(
                "index.php/api/user/message_notice/",
                mapOf("type" to type)
            ).await()
            // If parsing gives null, null is published and the fragment hands a null list to its
            // adapter.
            noticeLiveData.value =
                parseResponseBody<ApiResult<NoticeBean>>(responseBody, exceptionLiveData)
                    ?.data
        }
    }
}
