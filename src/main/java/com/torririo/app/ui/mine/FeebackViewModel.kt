/*
 * Sends feedback text to the service on a coroutine, then reports the server's message through
 * toastLiveData and success through submitSuccess.
 */
package com.torririo.app.ui.mine

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.viewmodel.BaseViewModel

class FeebackViewModel : BaseViewModel() {
    val submitSuccess = MutableLiveData<Boolean>()

    fun submitFeedback(content: String) {
        loadingLiveData.value = true
        launch {
            val result = service.feedback(
                content
            ).await()
            toastLiveData.value = result.message
            // Only a status of 0 counts as success; any other status posts false.
            submitSuccess.value = (result?.status == 0)
        }
    }
}
