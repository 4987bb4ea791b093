/*
 * Publishes goods in two network calls, gated by the user's credit. submitRelease first fetches
 * the current credit. If the status is zero and the credit is at least 100, it builds the request
 * parts on the IO dispatcher, posts them, and parses the raw response body by hand. Results reach
 * the UI only through the view model's LiveData: canPublish, goodsResult, toastLiveData and
 * exceptionLiveData. SubmitReleaseLambda holds the same arguments so the call can be run later.
 */
package com.torririo.app.ui.release

import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Sets LiveData values directly, so it must be called on the main thread; only the part building
 * is moved to Dispatchers.IO.
 */
suspend fun ReleaseViewModel.submitRelease(hashMap: HashMap<String, Any>, fileUri: java.util.ArrayList<android.net.Uri>, modifyImg: Boolean, selectedPhotos: java.util.ArrayList<android.net.Uri>) {
    val service = ApiClient.createService(ApiService::class.java,true)
    val currentCredit = service.currentCredit().await()
    if (currentCredit.status == 0) {
        val data = currentCredit.data
        // Inclusive threshold: a credit of 100 publishes, while 99 only sets canPublish to false
        // and sends nothing.
        if (data >= 100) {
            canPublish.value = true
            val releaseGoods: ResponseBody =
                service.releaseGoods(
                    withContext(Dispatchers.IO) {
                        buildPartsWithMasterUris(
                            hashMap,
                            fileUri,
                            modifyImg,
                            selectedPhotos
                        )
                    }
                ).await()
            // goods is null after a non-zero status, a parse failure or any other exception, and
            // that null is still posted to goodsResult.
            val goods = try {
                val responseBody: ResponseBody = releaseGoods
                val string = responseBody.string()
                Logger.d("parseResponseBody", string)
                // The status is read with JSONObject before any mapping to HotGood. Status 3, for
                // example, posts a ServerException with code 8888 and the server's message.
                val jsonObject = JSONObject(string)
                val status = jsonObject.getInt("status")
                if (status == 0) {
                    val result = Gson().fromJson<ApiResult<HotGood>>(
                        string,
                        object : TypeToken<ApiResult<HotGood>>() {}.type
                    )
                    result
                } else {
                    exceptionLiveData.value = ServerException(8888, jsonObject.getString("message"))
                    Logger.e("parseResponseBody",jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Malformed JSON from Gson is only printed. Other errors, including a
                // JSONException from reading status, go to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                null
            }
            goodsResult.value = goods
        } else {
            canPublish.value = false
        }
    } else {
        // A non-zero credit status shows the server's message as a toast and skips publishing.
        toastLiveData.value = currentCredit.message
    }


}

/**
 * The publish job as an object: holds the view model and the arguments of [submitRelease], which
 * invoke() runs. [ReleaseSelectedPhotosLambda] reads these fields.
 */
internal class SubmitReleaseLambda(
    val model: ReleaseViewModel,
    val hashMap: HashMap<String, Any>,
    val fileUri: java.util.ArrayList<android.net.Uri>,
    val modifyImg: Boolean,
    val selectedPhotos: java.util.ArrayList<android.net.Uri>
) {
    /**
     * Runs submitRelease on the stored view model with the stored arguments, unchanged.
     */
    suspend operator fun invoke() = model.submitRelease(hashMap, fileUri, modifyImg, selectedPhotos)
}
