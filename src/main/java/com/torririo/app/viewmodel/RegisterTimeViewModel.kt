/*
 * Fetches the current user's data, exposes it locally and copies it to the shared UserBeanLiveData
 * instance, toggling loadingLiveData around the request.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.UserBeanLiveData

class RegisterTimeViewModel: BaseViewModel() {

    val userBeanLiveData = MutableLiveData<UserBean?>()
    val messageLiveData = MutableLiveData<String?>()
    val loadingLiveData2 = MutableLiveData<Boolean?>()

    /** The same two values under the names the verification-code layout reads them by. */
    fun getCheckableLiveData() = loadingLiveData2

    fun getShowTextLiveData() = messageLiveData

    fun loadUserData() {
        loadingLiveData.value = true
        launch {
            userBeanLiveData.value = apiService.userData().await().unwrapResult()
            // Reads back the value just set, so both holders share the same UserBean instance.
            UserBeanLiveData.getInstance().value = userBeanLiveData.value
            // Reached only if the request and unwrapResult both return without throwing.
            loadingLiveData.value = false
        }
    }
}
