/*
 * Loads the coupon list and claims a single coupon through two POST requests, each run inside
 * launchWithProgress. Both responses pass through parseResponseBody, which reports failures on
 * exceptionLiveData. Results are published on LiveData fields for the screen to observe.
 */
package com.torririo.app.ui.counpon

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CouponListBean
import com.torririo.app.bean.StringDataBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult

class GetCouponViewModel : BaseViewModel() {
    val couponList = MutableLiveData<List<CouponListBean>>()
    val couponIdResult = MutableLiveData<String>()

    fun loadCouponList() {
        launchWithProgress {
            val body = apiService.post(
                "index.php/api/activity/coupon_list",
                mapOf("atype" to 1)
            ).await()
            val result = parseResponseBody<ApiResult<List<CouponListBean>>>(body, exceptionLiveData)
            // If parsing fails, the result is null and null is posted, so observers must handle a
            // null list.
            couponList.value = result?.data
        }
    }

    fun receiveCoupon(couponId: String) {
        launchWithProgress {
            val body = apiService.post(
                "index.php/api/Activity/get_coupon",
                mapOf("coupon_id" to couponId)
            ).await()
            val result = parseResponseBody<StringDataBean>(body, exceptionLiveData)
            // Only a parsed response shows the server's message and echoes the claimed id back; on
            // failure neither toastLiveData nor couponIdResult changes.
            if (result != null) {
                toastLiveData.value = result.data
                couponIdResult.value = couponId
            }
        }
    }
}
