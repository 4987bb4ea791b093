/*
 * Fetches the sign list and sends today's sign-in through apiService, publishing each result as
 * LiveData that the calendar screen observes. signIn turns the loading flag on before the request
 * and off after the response, and posts the response message as a toast.
 */
package com.torririo.app.ui.calendar

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CalendarListBean
import com.torririo.app.bean.Message
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel

class CalendarViewModel : BaseViewModel() {
    val signMessage = MutableLiveData<Message>()
    val signSuccess = MutableLiveData<Boolean>()

    fun loadSignList() {
        launch {
            val result = apiService.signList().await<CalendarListBean>()
            signMessage.value = result.message
        }
    }

    fun signIn(todayData: String) {
        loadingLiveData.value = true
        launch {
            val result = apiService.signIn(todayData).await<NoDataDefaultBean>()
            result?.let {
                // A status of 0 counts as success, and the true value makes the activity reload
                // the sign list.
                signSuccess.value = (it.status == 0)
            }
            toastLiveData.value = result.message
            loadingLiveData.value = false
        }
    }
}
