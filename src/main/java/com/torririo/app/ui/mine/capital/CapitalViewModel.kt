/*
 * Holds the capital list for the detail screen. loadCapitalList fetches records of one type inside
 * launch, then publishes the unwrapped result in capitalList.
 */
package com.torririo.app.ui.mine.capital

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CapitalListBean
import com.torririo.app.bean.CapitalType
import com.torririo.app.viewmodel.BaseViewModel

class CapitalViewModel : BaseViewModel() {

    val capitalList = MutableLiveData<ArrayList<CapitalListBean>>()

    fun loadCapitalList(capitalType: CapitalType) {
        launch {
            val await = service.capitalList(capitalType.type).await()
            capitalList.value = await.unwrapResult()
        }
    }
}
