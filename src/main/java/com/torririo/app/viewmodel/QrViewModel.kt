/*
 * Builds the QR-code URL for a user and loads the shop info for that user. The URL joins a base
 * address, which the shop.base.url system property can override, with the QR path and the encoded
 * user data. loadShopInfo follows the order-detail parsing, but a non-zero status is only logged
 * and posts no failure, and shopInfoLiveData then receives null.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.lib_common.bean.ApiResult
import org.json.JSONObject
import com.torririo.app.bean.BASE_URL
import com.torririo.app.bean.GET_QE_CODE
import com.torririo.app.bean.QR_CODE_START
import java.net.URLEncoder

class QrViewModel: BaseViewModel() {

    val shopInfoLiveData = MutableLiveData<ShopsInfoBean>()

    fun buildQrCodeUrl(userId: String): String {
        val name = QR_CODE_START + userId
        val codeUrl = (System.getProperty("shop.base.url") ?: BASE_URL) + GET_QE_CODE + "?data=" +
            URLEncoder.encode(name, "UTF-8")
        return codeUrl
    }

    fun loadShopInfo(userId: String) {
        // Plain launch is used here, unlike the launchWithFailure call in OrderDetailViewModel.
        launch {
            val responseBody = apiService.shopInfo(userId).await()
            val failureLiveData = exceptionLiveData
            // A status of 0 means success; otherwise the server message is only logged
            val result: ApiResult<ShopsInfoBean>? = try {
                val json = responseBody.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                val status = jsonObject.getInt("status")
                if (status == 0) {
                    Gson().fromJson<ApiResult<ShopsInfoBean>>(json, ShopInfoTypeToken().type)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Malformed JSON is only printed; other exceptions go to handleError with
                // exceptionLiveData.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failureLiveData)
                }
                null
            }
            shopInfoLiveData.value = result?.data
        }
    }
}
