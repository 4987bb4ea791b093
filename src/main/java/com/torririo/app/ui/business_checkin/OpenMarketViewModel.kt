/*
 * Submits an open-market application map and reports progress, success (status 0) and a toast
 * message through LiveData.
 */
package com.torririo.app.ui.business_checkin

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.viewmodel.BaseViewModel

class OpenMarketViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Boolean>()

    fun submitOpenMarket(map: HashMap<String, Any>) {
        loadingLiveData.value = true
        launch {
            val defaultBean = apiService.openMarket(map).await()
            resultLiveData.value = defaultBean.status == 0
            // The server's "apply success" message is replaced by local text; any other message is
            // shown unchanged.
            toastLiveData.value = if (defaultBean.message == "apply success") "提交成功" else defaultBean.message
            loadingLiveData.value = false
        }
    }
}
