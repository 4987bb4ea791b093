/*
 * Posts a read mark for one message, identified by type and msg_id, to the user setMessageForRead
 * endpoint inside launchWithProgress. The body is parsed as NoDataDefaultBean, with
 * exceptionLiveData handed to the parser.
 */
package com.torririo.app.ui.notice

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel

class NoticeDetailViewModel : BaseViewModel() {
    val markReadLiveData = MutableLiveData<Boolean>()
    fun markMessageRead(type: String, msg_id: String) {
        launchWithProgress{
            val call = apiService.post(
                "index.php/api/user/setMessageForRead/",
                mapOf(
                    "type" to type,
                    "msg_id" to msg_id
                )
            )
            val responseBody = call.await()
            val noDataDefaultBean =  parseResponseBody<NoDataDefaultBean>(
                responseBody, exceptionLiveData
            )
            noDataDefaultBean?.also {
                // Only true is ever published. When parsing yields null, the LiveData is left
                // unchanged and observers are not notified.
                markReadLiveData.value = true
            }
        }
    }
}
