/*
 * Runs the app's login flows (parameter login, WeChat login, one-click login and SMS sending) as
 * coroutines started through BaseViewModel, and publishes results through LiveData for the UI to
 * observe. Each request awaits a service call, parses the body with Gson using a TypeToken
 * subclass so generic types survive, and posts the data to tokenLiveData or smsLiveData. WeChat
 * login reads the raw status field instead, then either posts a token or hands the WeChat profile
 * back through wxLiveData.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.SendSms
import com.torririo.app.bean.TokenDataBean
import com.torririo.app.bean.WXBean
import com.torririo.app.bean.WXLoginBean
import com.torririo.app.db.ReleaseParameterDatabase
import com.torririo.lib_common.bean.ApiResult
import kotlinx.coroutines.delay
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {
    val smsLiveData = MutableLiveData<String>()
    /**
     * Nullable because the login methods post result?.data as is, so observers may receive null
     * when nothing is parsed.
     */
    val tokenLiveData = MutableLiveData<TokenDataBean?>()
    val wxLiveData = MutableLiveData<WXBean>()
    val resendEnabledLiveData = MutableLiveData<Boolean>()

    fun clearParameters(){
        launch {
                ReleaseParameterDatabase.getInstance().releaseParameterDao().clearParameters()
        }
    }
    fun enableResendAfterDelay() {
        launch {
            // Resend is re-enabled only after a one-second wait, and only from within this
            // coroutine.
            delay(1000)
            resendEnabledLiveData.value = true
        }
    }
    fun loginNew(parameters: HashMap<String,Any>) {
        launchRequest {
            val responseBody = service.loginNew(parameters).await()
            val result = handleResult(responseBody) {
                // A plain class literal would lose TokenDataBean to type erasure, so the TypeToken
                // subclass supplies the full ApiResult<TokenDataBean> type.
                Gson().fromJson<ApiResult<TokenDataBean>>(it, LoginResultType().type)
            }
            tokenLiveData.value = result?.data
        }
    }
    /**
     * 参数登录(获取token的 方法)
     */
    fun loginByParameters(parameters: HashMap<String, Any>) {
        launchRequest {
            val responseBody = service.loginNew(parameters).await()
            val result = handleResult(responseBody) {
                Gson().fromJson<ApiResult<TokenDataBean>>(it, LoginParamsResultType().type)
            }
            tokenLiveData.value = result?.data
        }
    }

    fun loginWithWeChat(responseInfo: String) {
        var gson = Gson()
        // Each profile field read here is copied into the request params, and the parsed bean is
        // kept for the status -1 branch.
        var wXBean = gson.fromJson(responseInfo, WXBean::class.java)
        val params = hashMapOf<String, Any>()
        params["oauth"] = "weixin"
        params["openid"] = wXBean.openid
        params["nickname"] = wXBean.nickname
        params["sex"] = wXBean.sex
        params["head_pic"] = wXBean.headimgurl
        params["unionid"] = wXBean.unionid
        launchRequest {
            val responseBody = service.loginWx(params).await()
            responseBody?.let {
                // The body is read once into result and reused for both the JSONObject check and
                // the Gson parse.
                val result = it.string()
                val jsonObject = JSONObject(result)
                val status = jsonObject.getInt("status")
                // Status -1 returns the WeChat profile, 0 parses the whole body as WXLoginBean and
                // posts its token, and any other status posts nothing.
                when (status) {
                    -1 -> {
                        wxLiveData.value = wXBean
                    }
                    0 -> {
                        val fromJson = gson.fromJson(result, WXLoginBean::class.java)
                        tokenLiveData.value = fromJson.data
                    }
                }
            }
        }
    }

    /**
     * 一键登录
     */
    fun oneClickLogin(token: String?) {
        launchRequest {
            val map = mutableMapOf<String, String?>()
            map["token"] = token
            // The map allows a null token, and it is sent as given.
            map["type"] = "android"
            val responseBody = service.oneClick(map).await()
            val result = handleResult(responseBody) {
                Gson().fromJson<ApiResult<TokenDataBean>>(it, OneClickResultType().type)
            }
            tokenLiveData.value = result?.data
        }
    }

    fun sendSms(parameters: HashMap<String, Any>) {
        launchRequest {
            val responseBody = service.sendSms(parameters).await()
            val result = handleResult(responseBody) {
                // SendSms is parsed directly rather than wrapped in ApiResult, and its data is
                // posted as a String.
                Gson().fromJson<SendSms>(it, SendSmsResultType().type)
            }
            smsLiveData.value = result?.data
        }
    }

    /**
     * These subclasses keep their generic supertype at runtime, and that is what TypeToken reads;
     * three of them describe the same ApiResult<TokenDataBean> type.
     */
    class LoginResultType : TypeToken<ApiResult<TokenDataBean>>()
    class LoginParamsResultType : TypeToken<ApiResult<TokenDataBean>>()

    class OneClickResultType : TypeToken<ApiResult<TokenDataBean>>()
    class SendSmsResultType : TypeToken<SendSms>()
}
