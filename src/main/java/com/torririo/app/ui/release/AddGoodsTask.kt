/*
 * Sends one goods item to addGoodsItem and, on success, passes the returned item to
 * markGoodUpdated with the caller's dbId. invoke builds the parts on Dispatchers.IO, sends them,
 * and reads the raw body. Status 0 is parsed into ApiResult<HotGood>. Any other status posts the
 * server message to exceptionLiveData. Every failure gives null, which skips the final update.
 */
package com.torririo.app.ui.release

import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 追加商品请求：
 *  - 在 IO 线程组装提交参数后调 [ApiService.addGoodsItem]
 *  - 解析原始 JSON 为 [HotGood]（要把 status != 0 的业务错误塞进 exception LiveData）
 *  - 成功后给商品打上 dbId 以及“禁编辑”标记
 */
internal class AddGoodsTask(
    private val model: ReleaseViewModel,
    private val hashMap: HashMap<String, Any>,
    private val fileUri: List<android.net.Uri>,
    private val modifyImg: Boolean,
    private val dbId: Int
) {

    @Suppress("unused")
    suspend operator fun invoke() {
        val service = ApiClient.createService(ApiService::class.java, true)
        // Only part building leaves the caller's dispatcher; the exceptionLiveData.value
        // assignments below use LiveData.setValue, which requires the main thread.
        val parts = withContext(Dispatchers.IO) {
            model.buildPartsFromUris(hashMap, fileUri, modifyImg)
        }
        val requestBody = service.addGoodsItem(parts)

        val resultBean = requestBody.await().let { responseBody ->
            try {
                // The body is read once into a string so it can be checked with JSONObject and
                // then given whole to Gson.
                val json = responseBody.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                // A missing or non-numeric status makes getInt throw JSONException, which goes to
                // the generic catch branch and handleError.
                val status = jsonObject.getInt("status")
                when (status) {
                    0 -> {
                        Gson().fromJson(json, HotGoodResultType().type) as ApiResult<HotGood>?
                    }
                    else -> {
                        // For example, status 3 with message "x" posts ServerException(8888, "x")
                        // and yields null.
                        model.exceptionLiveData.value = ServerException(8888, jsonObject.getString("message"))
                        Logger.e("parseResponseBody", jsonObject.getString("message"))
                        null
                    }
                }
            } catch (throwable: Exception) {
                // Only Gson's JsonSyntaxException is just printed; every other exception,
                // including org.json's JSONException, is reported through handleError.
                when (throwable) {
                    is JsonSyntaxException -> {
                        throwable.printStackTrace()
                        null
                    }
                    else -> {
                        model.handleError(throwable, model.exceptionLiveData)
                        null
                    }
                }
            }
        }

        // Runs only when both the result and its data are non-null; the server id is replaced by
        // dbId and the item is locked against editing.
        resultBean?.data?.apply {
            id = dbId
            edited = false
            notEditable = true
        }?.let {
            model.markGoodUpdated(it)
        }
    }
}
