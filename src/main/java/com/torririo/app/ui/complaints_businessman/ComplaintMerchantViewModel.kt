/*
 * Submits a complaint and reports the outcome through LiveData that the activity observes. Loading
 * is set before the call, and after the awaited response its message goes to toastLiveData,
 * success is posted and loading is cleared.
 */
package com.torririo.app.ui.complaints_businessman

import androidx.lifecycle.MutableLiveData
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import api.await

class ComplaintMerchantViewModel : BaseViewModel() {
    /**
     * 提交投诉成功事件的 LiveData
     */
    val complaintSuccess = MutableLiveData<Boolean>()

    /**
     * 提交投诉
     */
    fun submitComplaint(reason: String, sellerId: String, orderId: String) {
        // 显示加载状态
        loadingLiveData.value = true
        // 启动协程，调用提交投诉接口
        launch {
            val response: NoDataDefaultBean = service.complaint(orderId, sellerId, reason).await()

            // 处理接口返回的结果
            toastLiveData.value = response.message
            // Status 0 counts as success, and any other status posts false.
            complaintSuccess.value = response.status == 0
            // 隐藏加载状态
            loadingLiveData.value = false
        }
    }
}
