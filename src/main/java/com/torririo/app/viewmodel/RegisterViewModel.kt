/*
 * Drives SMS code sending, registration and password reset, each in a coroutine. A status-0 result
 * goes to a dedicated LiveData, and the message of any other status goes to toastLiveData. SMS and
 * registration go through the injected RegisterRepository, whereas password reset calls apiService
 * directly.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.RegisterRepository
import api.await
import com.torririo.app.bean.NoDataDefaultBean

class RegisterViewModel(private val repository: RegisterRepository) : BaseViewModel() {

    val smsCodeLiveData = MutableLiveData<String>()
    val registerMessageLiveData = MutableLiveData<String>()
    val findPwdMessageLiveData = MutableLiveData<String>()
    val hintMessageLiveData = MutableLiveData<String>()
    val hintTextLiveData = MutableLiveData<String>()
    val stateTextLiveData = MutableLiveData<String>()
    val statusTextLiveData = MutableLiveData<String>()

    fun sendSmsCode(parameters: HashMap<String, Any>) {
        launch {
            val sendSms = repository.sendSmsCode(parameters)
            if (sendSms.status == 0) {
                // The SMS response carries its text in msg, while the register and reset responses
                // use message.
                smsCodeLiveData.value = sendSms.data
            } else toastLiveData.value = sendSms.msg
        }
    }

    fun register(hashMap: HashMap<String, Any?>) {
        launch {
            val response: NoDataDefaultBean = repository.register(hashMap)
            if (response.status == 0) {
                registerMessageLiveData.value = response.message
            } else {
                toastLiveData.value = response.message
            }
        }
    }

    fun resetPassword(hashMap: HashMap<String, Any?>) {
        launch {
            // Bypasses the repository, so any behaviour added to RegisterRepository does not apply
            // to password reset.
            val response: NoDataDefaultBean = apiService.findPwd(hashMap).await()
            if (response.status == 0) {
                findPwdMessageLiveData.value = response.message
            } else {
                toastLiveData.value = response.message
            }
        }
    }
}
