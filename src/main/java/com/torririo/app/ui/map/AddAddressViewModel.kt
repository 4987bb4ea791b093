/*
 * Holds the map-picked address shared with AddAddressActivity and sends create or update requests
 * through the service. Each request sets loadingLiveData to true and awaits the response inside
 * launch. On a non-null response it clears loading, then signals saveSuccess when status is 0 or
 * forwards the server message to toastLiveData.
 */
package com.torririo.app.ui.map

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.AddressListBean
import com.torririo.app.viewmodel.BaseViewModel

class AddAddressViewModel : BaseViewModel() {
    val selectedAddress = MutableLiveData<AddressListBean?>()
    val saveSuccess = MutableLiveData<Boolean>()

    fun saveAddress(map: Map<String, Any>) {
        loadingLiveData.value = true
        launch {
            val deferred = service.saveAddress(map)
            await(deferred)?.apply {
                loadingLiveData.value = false
                if (status == 0) {
                    saveSuccess.value = true
                    toastLiveData.value = "添加地址成功"
                } else {
                    toastLiveData.value = message
                }
            }
        }
    }

    fun updateAddress(map: Map<String, Any>) {
        loadingLiveData.value = true
        launch {
            // Uses the same service call as saveAddress; only the success message differs.
            val deferred = service.saveAddress(map)
            await(deferred)?.apply {
                loadingLiveData.value = false
                if (status == 0) {
                    saveSuccess.value = true
                    toastLiveData.value = "修改地址成功"
                } else {
                    toastLiveData.value = message
                }
            }
        }
    }
}
