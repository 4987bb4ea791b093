/*
 * Fetches invite data and shop info and uploads a shop background image, publishing each result to
 * its own LiveData. Every call runs in a coroutine from the base class's launch, and results are
 * assigned through value, so that coroutine must resume on the main thread. A failed invite or
 * shop-info load posts null, which clears earlier data. A failed upload leaves backgroundUri
 * unchanged.
 */
package com.torririo.app.ui.mine.myshop

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.IntDataBean
import com.torririo.app.bean.InviteDataBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.utils.Utils
import http.InputStreamRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ModifyViewModel : BaseViewModel() {
    val shopOpenStatus = MutableLiveData<Boolean>()

    val inviteData = MutableLiveData<InviteDataBean>()
    fun loadInviteList() {
        launch( ) {
            val data = service.inviteList().await()
            val parseResponseBody: ApiResult<InviteDataBean>? =
                parseResponseBody(data)
            // A parse failure still posts null here.
            inviteData.value = parseResponseBody?.data

        }
    }

    val backgroundUri = MutableLiveData<Uri>()
    fun uploadBackground(shopId: String?, uri: Uri) {
        launch( ) {
            // When shopId is null, no user_id field is built.
            val shopIdPart = if (shopId != null) MultipartBody.Part.createFormData("user_id", shopId) else null
            // If the resolver returns no stream for the uri, the upload stops and nothing is
            // posted.
            val inputStream = Utils.getApp().contentResolver.openInputStream(uri) ?: return@launch

            val body = InputStreamRequestBody.create("application/octet-stream".toMediaType(), inputStream)
            // The part's file name always ends in .png, whatever the selected image's real format
            // is.
            val timeStamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(Date()) + ".png"
            val part = MultipartBody.Part.createFormData("backimg", timeStamp, body)
            // This upload builds its own service instance instead of using the inherited service.
            val service = ApiClient.createService(ApiService::class.java, true)
            val responseBody = service.shopBackground(
                listOf(shopIdPart, part)
            ).await()
            val parseResponseBody: IntDataBean? = parseResponseBody(responseBody)
            // Only status 0 counts as success, and the local uri is posted rather than any server
            // address.
            if (parseResponseBody != null && parseResponseBody.status == 0) {
                backgroundUri.value = uri
            }
        }
    }

    val shopInfo = MutableLiveData<ShopsInfoBean>()
    fun loadShopInfo(userId: String) {
        launch( ) {
            val data = service.shopInfo(userId).await()
            val failureLiveData = exceptionLiveData
            // Only a response with status 0 is parsed; otherwise the server message is logged
            val parseResponseBody: ApiResult<ShopsInfoBean>? = try {
                val json = data.string()
                Logger.debug("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                // A missing or non-integer status throws JSONException, which falls through to
                // handleError below.
                if (jsonObject.getInt("status") == 0) {
                    Gson().fromJson<ApiResult<ShopsInfoBean>>(json, ShopInfoTypeToken().type)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Gson syntax errors are only printed. Any other failure goes to handleError with
                // the exception LiveData. Both paths yield null.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failureLiveData)
                }
                null
            }
            shopInfo.value = parseResponseBody?.data
        }
    }
}
