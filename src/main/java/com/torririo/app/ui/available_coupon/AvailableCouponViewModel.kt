/*
 * Loads coupon lists from two endpoints and redeems a coupon code, all through the base class's
 * progress-wrapped launcher. Both fetch methods write the same couponListLiveData, so whichever
 * request finishes last decides what observers see. Parse failures go to exceptionLiveData, and
 * the null result then reaches the LiveData.
 */
package com.torririo.app.ui.available_coupon

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CouponListBean
import com.torririo.app.bean.MyCouponListBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.bean.ApiResult1

class AvailableCouponViewModel : BaseViewModel() {
    val couponListLiveData = MutableLiveData<ArrayList<CouponListBean>>()
    val couponInfoLiveData = MutableLiveData<MyCouponListBean>()
    fun fetchStoreCoupons(goods_ids: String?,goods_category_ids: String?,type: Int) {
        launchWithProgress {
            val data =
                apiService.post(
                    "index.php/apiv3/cart/getStoreCoupon", mapOf(
                        "goods_ids" to goods_ids,
                        "goods_category_ids" to goods_category_ids,
                        "type" to type
                    )
                ).await()
                    // this endpoint reports success with status 1
                    .parseResponseBody<ApiResult1<ArrayList<CouponListBean>>>(exceptionLiveData, 1)
            // This wrapper carries its list in result rather than data. A failed parse posts null.
            couponListLiveData.value = data?.result
        }
    }

    /**
     * The type value is sent to the server and also copied onto every returned coupon.
     */
    fun fetchCoupons(type: String) {
        launchWithProgress {
            val data =
                apiService.post(
                    "index.php/api/user/coupon", mapOf(
                        "type" to type
                    )
                ).await()
                    .parseResponseBody<ApiResult<ArrayList<CouponListBean>>>(exceptionLiveData)
            // Each coupon is stamped with the type that fetched it. This happens before the list
            // is published, so observers already see requestType set.
            data?.data?.let {
                it.forEach {
                    it.requestType = type
                }
            }
            couponListLiveData.value = data?.data
        }
    }

    /**
     * True only when the exchange response parsed successfully. Any parse failure yields null and
     * so posts false.
     */
    val exchangeSuccessLiveData = MutableLiveData<Boolean>()
    fun exchangeCoupon(coupon_code: String) {
        launchWithProgress {
            val data = apiService.post(
                "index.php/api/cart/couponexchange",
                mapOf("coupon_code" to coupon_code)
            )
                .await()
                .parseResponseBody<NoDataDefaultBean>(exceptionLiveData)
            // The server's message is shown on success. On failure a null is posted.
            toastLiveData.value = data?.message
            exchangeSuccessLiveData.value = data != null
        }
    }
}
