/*
 * Publishes a goods item only after a credit check passes, and reports every outcome through the
 * view model's LiveData. invoke first awaits currentCredit: a non-zero status shows its message as
 * a toast, and a credit below 100 sets canPublish to false. Both cases clear loading and return
 * before any upload. Otherwise the parts are built on Dispatchers.IO and sent with releaseGoods.
 * The raw JSON envelope is parsed into goodResult, and loading is cleared last.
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
 * 商品发布：
 *  1. 调 [ApiService.currentCredit] 查询当前额度，status != 0 时提示 message 并结束加载
 *  2. 额度 < 100 则 canPublish 置为 false 并结束加载
 *  3. 否则 IO 线程组装提交参数并调 [ApiService.releaseGoods]
 *  4. 解析结果写入 goodResult，业务错误写入 exception LiveData
 */
internal class ReleaseGoodsTask(
    private val model: ReleaseViewModel,
    private val hashMap: HashMap<String, Any>,
    private val fileUri: List<android.net.Uri>,
    private val modifyImg: Boolean
) {

    @Suppress("unused")
    suspend operator fun invoke() {
        val service = ApiClient.createService(ApiService::class.java, true)
        val creditBean = service.currentCredit().await()
        if (creditBean.status != 0) {
            // canPublish is left untouched here, so observers keep any earlier value.
            model.toastLiveData.value = creditBean.message
            model.loadingLiveData.value = false
            return
        }
        // The threshold is inclusive: a credit of 100 may publish, 99 may not.
        val canPublish = creditBean.data >= 100
        if (!canPublish) {
            model.canPublish.value = false
            model.loadingLiveData.value = false
            return
        }
        // Set before the upload, so it stays true even if the later request or parse fails.
        model.canPublish.value = true
        val parts = withContext(Dispatchers.IO) {
            model.buildPartsFromUris(hashMap, fileUri, modifyImg)
        }
        val requestBody = service.releaseGoods(parts)

        val resultBean = requestBody.await().let { responseBody ->
            try {
                // The string is read once and used twice: JSONObject checks status, then Gson
                // parses the same text into GoodsResultType.
                val json = responseBody.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                val status = jsonObject.getInt("status")
                when (status) {
                    0 -> {
                        Gson().fromJson(json, GoodsResultType().type) as ApiResult<HotGood>?
                    }
                    else -> {
                        // A non-zero status is reported here rather than through the toast, so
                        // goodResult receives null for it.
                        model.exceptionLiveData.value = ServerException(8888, jsonObject.getString("message"))
                        Logger.e("parseResponseBody", jsonObject.getString("message"))
                        null
                    }
                }
            } catch (throwable: Exception) {
                // JsonSyntaxException is only printed and gives null silently; any other
                // exception, such as JSONException from a missing status, goes to handleError.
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

        // Observers must handle null, which covers business errors, parse failures and other
        // caught exceptions alike.
        model.goodResult.value = resultBean
        model.loadingLiveData.value = false
    }
}
