/*
 * Base class for view models that runs request blocks in viewModelScope and reports results
 * through three shared holders: toast text, a ServerException and a loading flag. The launch
 * helpers wrap a block in try/catch and pass any throwable to handleError, which picks an error
 * code from the connection state and the exception type, may clear the login token, and switches
 * loading off. The parse helpers read the body text, compare its "status" field with a success
 * value, and on a match build the result with Gson from a TypeToken; otherwise they post the
 * server message. The multipart helpers build upload parts from URIs, downloading http images
 * through Glide first.
 */
package com.torririo.app.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.R
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import http.InputStreamRequestBody
import network.NetworkUtils
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.common.support.Logger
import org.json.JSONObject
import app.api.ApiClient
import app.api.ApiService
import com.bumptech.glide.Glide

abstract class BaseViewModel : ViewModel() {
    // 接口服务
    open val apiService: ApiService by lazy {
        // Built on first access; subclasses may override it, and service reads whatever this
        // resolves to.
        ApiClient.createService(ApiService::class.java)
    }
    // the name most subclasses use for it
    open val service: ApiService
        get() = apiService
    //全局toast持有者
    val toastLiveData = MutableLiveData<String>()
    //全局异常持有者
    val exceptionLiveData = MutableLiveData<ServerException>()
    //loading持有者
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * 解包接口返回结果
     */
    open fun <T> unwrapResult(source: ApiResult<T>?): T? {
        // Both failure branches return null, but a code-0 reply with null data also returns null,
        // so null alone does not mean failure. A null source gets code 8888 with the runtime class
        // name in the message.
        if (source == null) {
            exceptionLiveData.value = ServerException(8888, "${this::class.java.name}数据不能为空")
        } else {
            if (source.code == 0) {
                return source.data
            } else {
                exceptionLiveData.value = ServerException(source.code, source.message)
            }
        }
        return null
    }

    /** The same unwrapping, called on the result. */
    @JvmName("unwrapResultOf")
    fun <T> ApiResult<T>?.unwrapResult(): T? = unwrapResult(this)

    /**
     * 统一处理协程请求
     * @param block 协程代码块
     */
    open fun launch(block: suspend () -> Unit) {
        // Runs without touching the loading flag.
        launchCoroutine(block)
    }

    // the name some view models use for launch
    fun launchRequest(block: suspend () -> Unit) = launch(block)

    /**
     * Parses a reply with [parse] when its status is 0; any other status shows the server's
     * message as a toast and gives null.
     */
    inline fun <T> handleResult(responseBody: ResponseBody?, parse: (String) -> T): T? {
        // string() consumes the body, so it cannot be read again. Text that is not JSON makes
        // JSONObject throw, and nothing here catches it. A missing status reads as -1 and counts
        // as failure, and a missing message posts an empty toast.
        val json = responseBody?.string() ?: return null
        Logger.d("parseResponseBody", json)
        val jsonObject = JSONObject(json)
        if (jsonObject.optInt("status", -1) == 0) return parse(json)
        toastLiveData.value = jsonObject.optString("message")
        return null
    }

    open fun launchWithProgress(block: suspend () -> Unit) {
        // Sets loading true before the coroutine starts; launchCoroutine clears it when the block
        // ends or throws.
        launchCoroutine(block, true)
    }

    /**
     * loadingLiveData is set on the calling thread before launch, so this must be called where
     * setValue is allowed. If the block throws, loading goes false in the catch, again inside
     * handleError, and a third time below when isShowProcess is true.
     */
    open fun launchCoroutine(block: suspend () -> Unit, isShowProcess: Boolean = false) {
        if (isShowProcess) {
            loadingLiveData.value = true
        }
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                // A view model that switched loading on before launch gets it off when its block throws.
                loadingLiveData.value = false
                handleError(e, exceptionLiveData)
            }
            if (isShowProcess) {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * Errors go to the caller's failure holder instead of exceptionLiveData, while loading still
     * uses the shared flag.
     */
    open fun launchWithFailure(
        block: suspend () -> Unit,
        loadingNeeded: Boolean = false,
        failure: MutableLiveData<ServerException>
    ) {
        if (loadingNeeded) {
            loadingLiveData.value = true
        }
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                handleError(e, failure)
            }
            if (loadingNeeded) {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * 统一的异常处理方法
     */
    open fun handleError(e: Throwable?, failure: MutableLiveData<ServerException>) {
        e?.printStackTrace()
        // Checks run in this order: disconnected gives 9999; connected but unavailable gives 8888
        // "网络异常"; a ServerException passes through; any other throwable becomes 8888 with its
        // message, which may be null.
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isAvailable()) {
                if (e is com.torririo.lib_common.net.ServerException) {
                    if (e.msg.startsWith(Utils.getApp().getString(R.string.yourNotLoginStart))) {
                        // Clears token and isLogin on the current user object in place. The object
                        // is posted back only while the holder still reports a login, so observers
                        // are not notified twice after a logout.
                        val userInfo = LoginInfoLiveData.getInstance().value
                        if (userInfo != null) {
                            userInfo.token = ""
                            userInfo.isLogin = false
                            if (LoginInfoLiveData.getInstance().value != null && LoginInfoLiveData.isLoggedIn()) {
                                LoginInfoLiveData.getInstance().value = userInfo
                                Logger.log("需要重新登录")
                            }
                        }
                        // Set after the login handling, so observers of failure see 1001 for every
                        // message starting with the not-logged-in text.
                        e.code = 1001
                    }
                    failure.value = e
                } else failure.value =
                    ServerException(8888, e?.message)
            } else failure.value = ServerException(8888, "网络异常")
        } else {
            failure.value = ServerException(9999, "网络已断开")
        }
        // Runs on every branch, so a failed request never leaves the loading indicator on.
        loadingLiveData.value = false
    }

    /**
     * 解析 JSON 字符串数据
     * 通过 reified 泛型获取类型，无需手动构建 Type
     *
     * @param json 要解析的 JSON 字符串
     * @param showToast 是否显示错误时的 Toast
     * @param successStatus 默认当返回状态为0为成功
     * @return 解析后的对象，失败返回 null
     *
     * 使用方式：
     * val apiResult = parseJson<ApiResult<String>>(json)
     */
    inline fun <reified T> parseJson(
        json: String, showToast: Boolean = true, successStatus: Int = 0
    ): T? {
        // getInt and getString throw JSONException when "status" or "message" is missing, and the
        // catch sends that to exceptionLiveData through handleError. A non-success status with a
        // message present only toasts and logs, then returns null.
        try {
            // 记录完整响应内容
            Logger.d("parseResponseBody", json)
            val jsonObject = JSONObject(json)
            val status = jsonObject.getInt("status")
            if (status == successStatus) {
                val gson = Gson()
                // The anonymous TypeToken captures the reified T with its type arguments, so
                // ApiResult<String> keeps String for Gson.
                return gson.fromJson(json, object : TypeToken<T>() {}.type)
            } else {
                if (showToast) {
                    toastLiveData.value = jsonObject.getString("message")
                }
            }
            Logger.e("parseResponseBody", jsonObject.getString("message"))
        } catch (e: Exception) {
            // A Gson shape mismatch is only printed; the caller gets null and no holder is
            // updated.
            if (e is com.google.gson.JsonSyntaxException) {
                e.printStackTrace()
            } else {
                handleError(e, exceptionLiveData)
            }
        }
        return null
    }

    /**
     * 解析 ResponseBody 数据
     * 通过 reified 泛型获取类型，无需手动构建 Type
     *
     * @param responseBody 要解析的 ResponseBody 对象
     * @param showToast 是否显示错误时的 Toast
     * @param successStatus 默认当返回状态为0为成功
     * @param failureLiveData 错误信息持有者
     * @return 解析后的对象，失败返回 null
     *
     * 使用方式：
     * val apiResult = parseResponseBody<ApiResult<String>>(responseBody)
     */
    inline fun <reified T> parseResponseBody(
        responseBody: ResponseBody,
        showToast: Boolean = true,
        successStatus: Int = 0,
        failureLiveData: MutableLiveData<ServerException> = exceptionLiveData
    ): T? {
        try {
            // Consumes the body; calling any parse helper twice on one ResponseBody gives empty or
            // failing input.
            val responseString = responseBody.string()
            // 记录完整响应内容
            Logger.d("parseResponseBody", responseString)
            val jsonObject = JSONObject(responseString)
            val status = jsonObject.getInt("status")
            if (status == successStatus) {
                val gson = Gson()
                return gson.fromJson(responseString, object : TypeToken<T>() {}.type)
            } else {
                if (showToast) {
                    // Unlike parseJson, a non-success status is reported as ServerException 8888
                    // with the server's message on failureLiveData, not as a toast.
                    failureLiveData.value = ServerException(8888, jsonObject.getString("message"))
                }
            }
            Logger.e("parseResponseBody", jsonObject.getString("message"))
        } catch (e: Exception) {
            if (e is com.google.gson.JsonSyntaxException) {
                e.printStackTrace()
            } else {
                handleError(e, failureLiveData)
            }
        }
        return null
    }

    // the forms some view models call: (body, failureLiveData) and body.parseResponseBody(...)
    inline fun <reified T> parseResponseBody(
        responseBody: ResponseBody, failureLiveData: MutableLiveData<ServerException>
    ): T? = parseResponseBody(responseBody, true, 0, failureLiveData)

    /**
     * showToast is filled from reportFailure, so passing false suppresses the failure post but
     * still logs the message.
     */
    inline fun <reified T> ResponseBody.parseResponseBody(
        failureLiveData: MutableLiveData<ServerException> = exceptionLiveData, successStatus: Int = 0,
        reportFailure: Boolean = true
    ): T? = parseResponseBody(this, reportFailure, successStatus, failureLiveData)

    /**
     * 获取泛型 Type 的工具函数
     */
    inline fun <reified T> getResultType(): Type {
        // For non-inline callers such as parseResponseSuspend, which cannot reify T and so need a
        // Type passed in.
        return object : TypeToken<T>() {}.type
    }

    /**
     * 解析 ResponseBody 数据（挂起版本）
     * 用于在协程中直接解析响应数据，状态为0时视为成功
     *
     * @param responseBody 要解析的 ResponseBody 对象
     * @param classOfT 期望返回的类型
     * @param showToast 是否显示错误时的 Toast
     * @return 解析后的对象，失败返回 null
     *
     * 使用方式：
     * val result = parseResponseSuspend<ApiResult<String>>(
     *     responseBody = response.body()!!,
     *     classOfT = getResultType<ApiResult<String>>()
     * )
     */
    open suspend fun <T> parseResponseSuspend(
        responseBody: ResponseBody,
        classOfT: Type,
        showToast: Boolean = true
    ): T? {
        try {
            val responseString = responseBody.string()
            // 记录完整响应内容
            Logger.d("parseResponseBody", responseString)
            val jsonObject = JSONObject(responseString)
            val status = jsonObject.getInt("status")
            // Success is fixed at status 0 here. Nothing in the body suspends, so it runs where it
            // is called, and the toast setter needs the main thread.
            if (status == 0) {
                val gson = Gson()
                return gson.fromJson(responseString, classOfT)
            } else {
                if (showToast) {
                    toastLiveData.value = jsonObject.getString("message")
                }
            }
            Logger.e("parseResponseBody", jsonObject.getString("message"))
        } catch (e: Exception) {
            if (e is com.google.gson.JsonSyntaxException) {
                e.printStackTrace()
            } else {
                handleError(e, exceptionLiveData)
            }
        }
        return null
    }

    /**
     * 批量添加uri列表的图片到Parts
     * @param  fileUri 图片Uri列表
     * @param parts 待填充的Parts列表
     * @param name 文件的标识，决定后台能不能接收到这个文件
     * @param isDownloadUrl 即使是网络图片也要先下载再添加
     */
    fun addUriParts(
        fileUri: List<Uri>,
        parts: MutableList<MultipartBody.Part>,
        name: String,
        isDownloadUrl: Boolean = true
    ) {
        // Each URI is handled on its own. A FileNotFoundException skips only that one, but any
        // other exception leaves the loop, keeping the parts already added.
        for (i in fileUri.indices) {
            try {
                val path: String = fileUri[i].toString()
                // Any string starting with "http", https included, counts as a network image;
                // content and file URIs go the local route.
                if (!path.startsWith("http")) {
                    //本地图片，直接添加
                    Logger.d("addUriParts", "本地图片不需要下载")
                    // A null stream adds no part. The name is the time to the second plus ".png",
                    // so two images added in the same second get the same file name.
                    Utils.getApp().contentResolver.openInputStream(fileUri[i])?.also { inputStream ->
                        val requestFile: RequestBody = InputStreamRequestBody.create(
                            mediaType = "multipart/form-data".toMediaType(), inputStream
                        )
                        // MultipartBody.Part is used to send also the actual file name
                        val fileName = SimpleDateFormat(
                            "yyyyMMdd-HHmmss", Locale.CHINA
                        ).format(Date()) + ".png"
                        val body = MultipartBody.Part.createFormData(name, fileName, requestFile)
                        parts.add(body)
                    }
                } else {
                    //网络图片
                    if (isDownloadUrl) {
                        //如果网络图片需要先下载
                        Logger.d("addUriParts", "网络图片需要先下载")
                        // get() blocks the calling thread until Glide finishes downloading, so
                        // this path belongs off the main thread. When isDownloadUrl is false,
                        // network URIs add no part.
                        val mImageTarget = Glide.with(Utils.getApp()).download(path).submit()
                        //阻塞等待下载完成，获取本地文件
                        val dirImagePath: File = mImageTarget.get()
                        // Uri.fromFile gives a file URI, which contentResolver can open as well.
                        Utils.getApp().contentResolver.openInputStream(Uri.fromFile(dirImagePath))
                            ?.also { inputStream ->
                                val requestFile: RequestBody = InputStreamRequestBody.create(
                                    mediaType = "multipart/form-data".toMediaTypeOrNull(), inputStream
                                )
                                // MultipartBody.Part is used to send also the actual file name
                                val fileName = SimpleDateFormat(
                                    "yyyyMMdd-HHmmss", Locale.CHINA
                                ).format(Date()) + ".png"
                                val body = MultipartBody.Part.createFormData(name, fileName, requestFile)
                                parts.add(body)
                            }
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 字符串参数包装体
     * @param keyStr key字段
     * @param value 值
     * @return 包装体
     */
    fun createStringPart(keyStr: String, value: String): MultipartBody.Part {
        // Creates a plain form field with no file name, sent alongside the image parts in the same
        // multipart request.
        return MultipartBody.Part.createFormData(keyStr, value)
    }
}
