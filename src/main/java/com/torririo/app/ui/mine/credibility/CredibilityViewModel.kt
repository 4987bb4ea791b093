/*
 * Fetches the credit list inside the base view model's launch block and publishes the unwrapped
 * result through creditLiveData, which the credibility screen observes.
 */
package com.torririo.app.ui.mine.credibility

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CreditListBean
import com.torririo.app.viewmodel.BaseViewModel

class CredibilityViewModel : BaseViewModel() {
    val creditLiveData = MutableLiveData<ArrayList<CreditListBean>>()
    fun loadCredits() {
        launch {
            val credit = service.credit()
            creditLiveData.value = credit.await().unwrapResult()
        }
    }
}
