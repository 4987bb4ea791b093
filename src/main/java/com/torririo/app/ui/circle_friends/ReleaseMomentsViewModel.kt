/*
 * Publishes a moment. The caller's text, tag and address are gathered into a map, then turned into
 * multipart parts off the main thread together with the chosen images. The parts are sent through
 * the API service inside launchWithProgress. The outcome is reported through releaseResult, which
 * is set to true on success and to false when the response does not parse.
 */
package com.torririo.app.ui.circle_friends

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.EmptyChecker
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import okhttp3.MultipartBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发布朋友圈ViewModel
 *
 * @Package: com.torririo.app.ui.circle_friends
 */
class ReleaseMomentsViewModel : BaseViewModel() {

    /**
     * 发布结果LiveData
     */
    val releaseResult = MutableLiveData<Boolean>()

    /**
     * 构建请求参数（文本字段与图片）
     */
    private fun buildMultipartParts(
        hashMap: HashMap<String, Any>,
        fileUri: List<Uri>
    ): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()

        // Each map value is sent as a text part using its toString, so the part order follows
        // HashMap iteration.
        for (key in hashMap.keys) {
            list.add(createStringPart(key, hashMap[key].toString()))
        }

        addUriParts(fileUri, list, "imgs[]")

        return list
    }

    /**
     * 发布朋友圈
     */
    fun releaseMoments(
        url: List<Uri>,
        contents: String,
        tagid: String?,
        address: String?
    ) {
        launchWithProgress {
            val hashMap = hashMapOf<String, Any>()

            // Blank or missing fields are left out of the request entirely rather than being sent
            // empty.
            if (!EmptyChecker.isEmpty(contents)) {
                hashMap["contents"] = contents
            }
            if (!EmptyChecker.isEmpty(tagid)) {
                hashMap["tagid"] = tagid!!
            }
            if (!EmptyChecker.isEmpty(address)) {
                hashMap["address"] = address!!
            }

            val apiService = ApiClient.createService(ApiService::class.java, true)
            val parts = withContext(Dispatchers.IO) {
                buildMultipartParts(hashMap, url)
            }

            val responseBody = apiService.releaseMoment(parts).await()
            // True only when parseResponseBody yields a NoDataDefaultBean; a null result posts
            // false.
            releaseResult.value = parseResponseBody<NoDataDefaultBean>(
                responseBody
            ) != null
        }
    }
}
