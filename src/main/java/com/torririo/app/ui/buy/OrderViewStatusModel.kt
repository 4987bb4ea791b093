/*
 * Runs the network calls behind order checkout and publishes each result through its own
 * MutableLiveData field for the screen to observe. Calls cover shop info, delivery types, shipping
 * times, fees, discounts, order submission and payment. Each public method starts a coroutine with
 * launch or launchWithProgress and awaits a service call. It passes the body through
 * parseResponseBody and assigns the extracted part to its field, or null when the parse yields
 * null. loadMarketShopInfo instead checks the status and deserializes the JSON itself. The two
 * discount methods write the same field, so whichever response arrives last is what observers see.
 */
package com.torririo.app.ui.buy

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.EmptyChecker
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.torririo.app.bean.DiscountBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.MarketShopInfoDataBean
import com.torririo.app.bean.MultiDiscountPostItem
import com.torririo.app.bean.MultiShopInfoBean
import com.torririo.app.bean.MultipelFeePost
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.OrderBean
import com.torririo.app.bean.OrderResult
import com.torririo.app.bean.ShippingTimeBean
import com.torririo.app.bean.ShippingTypeBean
import com.torririo.app.bean.ShoppingFee
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.bean.SpecialServiceBean
import com.torririo.app.bean.WxPayResultBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import org.json.JSONObject
import payment.PaymentType
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class OrderViewStatusModel : BaseViewModel() {
    val loadState = MutableLiveData<PaymentType>()
    val toastMessage = MutableLiveData<String>()
    val orderResult = MutableLiveData<OrderResult>()
    val shippingTimes = MutableLiveData<ArrayList<ShippingTimeBean>>()
    val wxPayResult = MutableLiveData<WxPayResultBean>()
    val payMessage = MutableLiveData<String>()
    val companyPaySuccess = MutableLiveData<Boolean>()
    val deliveryFee = MutableLiveData<ShoppingFee>()
    val multiDeliveryFees = MutableLiveData<LinkedTreeMap<String, ShoppingFee>>()
    val submitFlag = MutableLiveData<Boolean>()
    val marketShopInfo = MutableLiveData<MarketShopInfoBean>()
    val shopInfo = MutableLiveData<ShopsInfoBean>()
    val multiShopInfo = MutableLiveData<LinkedTreeMap<String, ShopsInfoBean>>()
    /**
     * Shared by calculateDiscount and calculateMultiDiscount; a later response overwrites an
     * earlier one regardless of which call started first.
     */
    val discountMap = MutableLiveData<LinkedHashMap<String, String>>()
    val shippingTypes = MutableLiveData<List<ShippingTypeBean>>()
    val specialServices = MutableLiveData<List<SpecialServiceBean>>()

    fun loadShopInfo(userId: String) {
        launchWithProgress {
            // a non-zero status is only logged here, not reported as a failure
            shopInfo.value = parseResponseBody<ApiResult<ShopsInfoBean>>(
                service.shopInfo(userId).await(),
                showToast = false
            )?.data
        }
    }

    fun loadMultiShopInfo(user_id: List<Int>) {
        launchWithProgress {
            // a non-zero status is only logged here, not reported as a failure
            multiShopInfo.value = parseResponseBody<ApiResult<LinkedTreeMap<String, ShopsInfoBean>>>(
                service.multiShopInfo(MultiShopInfoBean(user_id)).await(),
                showToast = false
            )?.data
        }
    }

    fun loadMarketShopInfo(userId: String) {
        launch {
            val responseBody = service.getMarketShopInfo(userId).await()
            val json = responseBody.string()
            // The status is read with org.json before Gson runs; getInt and getString throw if
            // "status" or "message" is missing or of the wrong type.
            val jsonObject = JSONObject(json)
            val status = jsonObject.getInt("status")
            if (status == 0) {
                marketShopInfo.value = Gson().fromJson(json, MarketShopInfoDataBean::class.java).data
            } else {
                // Cleared to null on a non-zero status, so observers get a reset instead of the
                // previous shop's data.
                marketShopInfo.value = null
                Logger.e("marketInfo", jsonObject.getString("message"))
            }
        }
    }

    fun loadSpecialServices() {
        launchWithProgress {
            specialServices.value = parseResponseBody<ApiResult<List<SpecialServiceBean>>>(
                service.specservice().await()
            )?.data
        }
    }

    fun loadShipTimes(deliveryType: String?) {
        launchWithProgress {
            // deliveryType may be null and is handed to the service unchanged.
            shippingTimes.value = parseResponseBody<ApiResult<ArrayList<ShippingTimeBean>>>(
                service.shiptime(
                    deliveryType
                ).await()
            )?.data
        }
    }

    fun commitOrders(map: HashMap<String, Any>) {
        launchWithProgress {
            // Order submission publishes OrderBean.result, not a data field like the other
            // loaders.
            orderResult.value = parseResponseBody<OrderBean>(
                service.commitOrdersApiv3(map).await()
            )?.result
        }
    }

    fun payWithWechat(map: HashMap<String, Any>) {
        launch {
            val result = parseResponseBody<ApiResult<WxPayResultBean>>(service.wxPay(map).await())
            wxPayResult.value = result?.data
        }
    }

    fun payWithAlipay(map: HashMap<String, Any>) {
        launch {
            val result = parseResponseBody<NoDataDefaultBean>(service.zfbPay(map).await())
            // Only the response message is forwarded; no payload is read from the Alipay response.
            payMessage.value = result?.message
        }
    }

    fun checkCompanyPay(orderId: String?) {
        launchWithProgress {
            // Success means only that parseResponseBody returned a non-null body; the body's
            // content is not inspected.
            companyPaySuccess.value = parseResponseBody<NoDataDefaultBean>(
                service.companyPay(orderId, "epay").await()
            ) != null
        }
    }

    fun loadDeliveryFee(map: HashMap<String, Any>) {
        launchWithProgress {
            val result = parseResponseBody<ApiResult<ShoppingFee>>(service.deliveryFee(map).await())
            // Copies the request's "type" onto the returned fee so observers know which delivery
            // type it was priced for. For example, a map with type 2 gives deliveryFee.value.type
            // == 2. When data is present, the map must hold an Int under "type", or the cast
            // throws.
            result?.data?.type = map["type"] as Int
            deliveryFee.value = result?.data
        }
    }

    fun loadMultiDeliveryFee(seller: List<String>, type: Int, longitude: String, latitude: String) {
        launchWithProgress {
            val postParams = JsonObject()
            postParams.addProperty("type", type)
            postParams.addProperty("longitude", longitude)
            postParams.addProperty("latitude", latitude)
            // The type is sent as text through string templating, so type 3 becomes "3"; sellers
            // are passed as given.
            multiDeliveryFees.value = parseResponseBody<ApiResult<LinkedTreeMap<String, ShoppingFee>>>(
                service.multiDeliveryFee(
                    MultipelFeePost(longitude, latitude, "$type", seller)
                ).await()
            )?.data
        }

    }

    fun calculateDiscount(substring: String?) {
        launchWithProgress {
            discountMap.value = parseResponseBody<DiscountBean>(
                service.calculateDiscount(substring).await()
            )?.data
        }
    }

    fun calculateMultiDiscount(item: ArrayList<MultiDiscountPostItem>) {
        launchWithProgress {
            discountMap.value = parseResponseBody<DiscountBean>(
                service.calculateMultiDiscount(item).await()
            )?.data
        }
    }

    fun loadDeliveryTypes(userId: String?) {
        launchWithProgress {
            val map = hashMapOf<String, Any?>().apply {
                // user_id is added only when EmptyChecker finds text; otherwise an empty map is
                // sent.
                if (!EmptyChecker.isEmptyText(userId)) {
                    this["user_id"] = userId!!
                }
            }
            val result = parseResponseBody<ApiResult<LinkedTreeMap<String, ShippingTypeBean>>>(
                service.deliveryType(map).await()
            )
            val data = result?.data
            // The keyed map is flattened into a list of its values in iteration order, dropping
            // the keys. For example, {"a": A, "b": B} becomes [A, B].
            val list = ArrayList<ShippingTypeBean>()
            data?.values?.forEach {
                list.add(it)
            }
            // Unlike the other loaders, a null result publishes an empty list rather than null.
            shippingTypes.value = list
        }

    }
}
