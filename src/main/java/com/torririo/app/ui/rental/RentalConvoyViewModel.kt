/*
 * Fetches a corporation id and convoy details, and submits new or edited convoy applications,
 * exposing each outcome through LiveData for the UI to observe. Each call awaits the API response
 * and hands it to parseResponseSuspend with a target class or type. Because of the safe calls, a
 * null parse leaves the field null, and any submit reports false.
 */
package com.torririo.app.ui.rental

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.ApplyConvoyInfoBean
import com.torririo.app.bean.CorpIdBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

class RentalConvoyViewModel : BaseViewModel() {

    val corpId = MutableLiveData<String>()

    /**
     * Shared by applyConvoy and editConvoy, so one observer receives the outcome of either call.
     */
    val submitResult = MutableLiveData<Boolean>()
    val convoyInfo = MutableLiveData<ApplyConvoyInfoBean>()

    fun loadCorpId() {
        // Set by hand here, while the other loaders pass true to launchCoroutine instead.
        loadingLiveData.value = true
        launch {
            corpId.value =
                (parseResponseSuspend(apiService.getCorpId().await(), CorpIdBean::class.java) as CorpIdBean?)?.data
            loadingLiveData.value = false
        }
    }


    fun loadConvoyInfo(corp_id: String) {
        launchCoroutine({
            // Only the data field of the parsed ApiResult wrapper is kept.
            convoyInfo.value = (parseResponseSuspend(apiService.post(
                "index.php/apiv3/designcorp/getsecure", mapOf(
                    "corp_id" to corp_id
                )
            ).await(), ConvoyInfoTypeToken().type, false) as ApiResult<*>?)?.data as ApplyConvoyInfoBean?
        }, true)
    }

    /**
     * 押管申请
     */
    fun applyConvoy(map: HashMap<String, Any?>) {
        launchCoroutine({

            // True only when the parsed status is exactly 0.
            submitResult.value =
                (parseResponseSuspend(apiService.post("index.php/apiv3/designcorp/apply", map).await(),
                    NoDataDefaultTypeToken().type) as NoDataDefaultBean?)
                    ?.status == 0
        }, true)
    }

    /**
     * 修改押管申请
     */
    fun editConvoy(map: HashMap<String, Any?>) {
        launchCoroutine({

            submitResult.value =
                (parseResponseSuspend(apiService.post("index.php/apiv3/designcorp/editsecure", map).await(),
                    EditNoDataTypeToken().type) as NoDataDefaultBean?)
                    ?.status == 0
        }, true)
    }

}
