/*
 * Submits an order evaluation, either as a plain map or as a multipart form with photos, and
 * reports the outcome through LiveData. addEvaluationWithImages has buildParts turn the map and
 * photo URIs into multipart parts on the IO dispatcher, then posts them and parses the raw
 * response. addEvaluation sends the map directly and reads a typed bean. Both report success
 * through successLiveData and messages through the base toast LiveData.
 */
package com.torririo.app.ui.evaluation

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.Logger
import com.bumptech.glide.Glide
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.utils.Utils
import http.InputStreamRequestBody as RequestBodies
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EvaluationViewModel : BaseViewModel(){
    /**
     * Created on first access, so the client is built only when a request is first sent.
     */
    override val service by lazy {
        ApiClient.createService(
            ApiService::class.java,true
        )
    }

    //是否评价成功
    private val successLiveData = MutableLiveData<Boolean>()
    fun getSuccessLiveData(): MutableLiveData<Boolean> = successLiveData

    fun addEvaluationWithImages(map: HashMap<String, Any?>, selectedPhotos: ArrayList<Uri>) {
        launchWithProgress {
            val response: ResponseBody =
                service.addOrderComment(withContext(Dispatchers.IO) { buildParts(map, selectedPhotos, true) }).await()
            val bean: NoDataDefaultBean? = parseResponseBody(response, exceptionLiveData)
            // Only a non-null bean with status 0 posts true; any other result leaves
            // successLiveData untouched.
            if (bean != null && bean.status == 0) {
                getSuccessLiveData().value = true
                toastLiveData.value = "评论成功"
            }
        }
    }



    fun addEvaluation(map: HashMap<String, Any?>) {
        // The loading flag is set before the coroutine starts and cleared after the result and
        // message are posted.
        loadingLiveData.value =true
        launch {
            val bean:NoDataDefaultBean = service.addOrderCommentV2(map).await()
            // Any status other than 0 posts false, and the server message is shown whether or not
            // the request succeeded.
            getSuccessLiveData().value =bean.status ==0
            toastLiveData.value =bean.message
            loadingLiveData.value =false
        }
    }

    /**
     * 构造多数据和多文件混合参数
     */
    private fun buildParts(
        hashMap: HashMap<String, Any?>,
        fileUri: List<Uri>,
        modifyImg: Boolean
    ): List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        hashMap.keys.asSequence().forEach {
            // A null map value becomes the string "null" through toString.
            parts.add(createStringPart(it, hashMap[it].toString()))
        }
        // When this is false, no photo parts are added and only the string fields are sent.
        if (modifyImg) {
            //文件参数，拼接自定义参数名
            (0 until fileUri.size).forEach {  i->
                // 处理本地或网络图片文件的 MultipartBody.Part
                try{
                    val uriString = fileUri[i].toString()

                    // Any URI whose string starts with "http", including https, is treated as
                    // remote and downloaded first.
                    if (uriString.startsWith("http")) {
                        Logger.i("EvaluationViewModel","网络图片需要先下载")

                        // 使用 Glide 加载网络图片并转为 File
                        val futureTarget = Glide.with(Utils.getApp())
                            .download(uriString)
                            .submit() // 这里因为需同步提交才能获取文件，实际应用中建议在异步线程中执行

                        // get() blocks the calling thread until the download finishes.
                        val imageFile: File = futureTarget.get() // 阻塞方式，确保获取到文件后继续执行

                        // 现在生成 MultipartBody.Part
                        val fileUri = Uri.fromFile(imageFile)
                        // If openInputStream returns null, this photo is skipped without any
                        // error.
                        Utils.getApp().contentResolver.openInputStream(fileUri)?.let {
                            val requestBody =
                                RequestBodies.create("multipart/form-data".toMediaTypeOrNull(), it)
                            val photoFormatter = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA)
                            // The name uses the current time to the second, so two photos handled
                            // within the same second get the same file name.
                            val fileName = "${photoFormatter.format(Date())}.png"
                            val multipartBody =
                                MultipartBody.Part.createFormData("img[]", fileName, requestBody)
                            parts.add(multipartBody)
                        }
                    } else {
                        Logger.i("EvaluationViewModel","本地图片不需要下载")
                        // 处理本地文件
                        Utils.getApp().contentResolver.openInputStream(fileUri[i])?.let {
                            val requestBody =
                                RequestBodies.create("multipart/form-data".toMediaTypeOrNull(), it)
                            val photoFormatter = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA)
                            val fileName = "${photoFormatter.format(Date())}.png"
                            val multipartBody =
                                MultipartBody.Part.createFormData("img[]", fileName, requestBody)
                            parts.add(multipartBody)
                        }
                    }

                }catch (e: FileNotFoundException){
                    // Only a missing file is caught; that photo is dropped and the loop continues
                    // with the next one.
                    e.printStackTrace()
                }
            }
        }
        // String fields come first, followed by the photos in their list order, all under the same
        // "img[]" field.
        return parts
    }
}
