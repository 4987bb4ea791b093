/*
 * Loads and cancels orders, publishing outcomes to LiveData that a screen observes.
 * loadOrderDetail reads the raw response text and checks its status with JSONObject. It
 * deserializes through LoadOrderDetailTypeToken only when that status is 0, and every failed path
 * posts null details. cancelOrder publishes the order id once the cancellation is accepted and
 * forwards the server message either way.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.OrderDetailsBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import org.json.JSONObject

class OrderDetailViewModel : BaseViewModel() {

    val errorLiveData = MutableLiveData<ServerException>()
    val orderDetailLiveData = MutableLiveData<OrderDetailsBean>()
    val cancelledOrderIdLiveData = MutableLiveData<String>()

    fun loadOrderDetail(orderId: String?, orderSn: String?) {
        launchWithFailure({
            val responseBody = apiService.orderDetail(orderId, orderSn).await()
            // Rejections and parse errors are posted to the inherited exceptionLiveData, while
            // errorLiveData is the one handed to launchWithFailure.
            val failureLiveData = exceptionLiveData
            // A status of 0 means success; otherwise the server message is reported as a failure
            val result: ApiResult<OrderDetailsBean>? = try {
                val json = responseBody.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                val status = jsonObject.getInt("status")
                if (status == 0) {
                    // The text is parsed a second time here; the JSONObject above serves only to
                    // read status and message.
                    Gson().fromJson<ApiResult<OrderDetailsBean>>(json, LoadOrderDetailTypeToken().type)
                } else {
                    failureLiveData.value = ServerException(8888, jsonObject.getString("message"))
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Malformed JSON is only printed; other exceptions, including a missing status
                // key, go to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failureLiveData)
                }
                null
            }
            // Every path that yields null, such as a non-zero status, posts null here, so
            // observers receive null rather than no update.
            orderDetailLiveData.value = result?.data
        }, true, errorLiveData)
    }

    fun cancelOrder(orderId: String?) {
        launchWithProgress {
            val result = apiService.cancelOrder(orderId).await()
            // An order the server already reports as cancelled, identified by this exact message
            // text, is handled the same as a successful cancellation.
            if (result.status == 0 || result.message == "该订单已取消") {
                cancelledOrderIdLiveData.value = orderId
            }
            toastLiveData.value = result.message
        }
    }

}
