/*
 * Requests an SMS code and runs the loginWx request, publishing results through LiveData. Each
 * call runs in launch, awaits the service, reads the JSON status, and either parses the body with
 * Gson or reports the server message. sendSms reports failures to exceptionLiveData, while loginWx
 * shows them as a toast.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torririo.app.bean.SendSms
import com.torririo.app.bean.TokenDataBean
import com.torririo.app.bean.WXLoginBean
import com.torririo.lib_common.net.ServerException
import org.json.JSONObject

class BindPhoneViewModel : BaseViewModel() {

    val smsCode = MutableLiveData<String?>()
    val tokenData = MutableLiveData<TokenDataBean>()

    /**
     * 获取验证码
     */
    fun sendSms(parameters: HashMap<String, Any>) {
        launch {
            val responseBody = service.sendSms(parameters).await()
            val failure = exceptionLiveData
            var data: SendSms? = null
            try {
                // The body is read once into resultText, which is reused for both the status check
                // and the Gson parse.
                val resultText = responseBody.string()
                Logger.debug("parseResponseBody", resultText)

                val jsonObject = JSONObject(resultText)
                val code = jsonObject.getInt("status")

                if (code == 0) {
                    data = Gson().fromJson(resultText, SendSmsTypeToken().type)
                } else {
                    // Any nonzero status yields a ServerException with code 8888 and the server
                    // message, and data stays null. For example, status 1 with message "busy"
                    // gives ServerException(8888, "busy").
                    failure.value = ServerException(
                        8888, jsonObject.getString("message")
                    )
                    Logger.e(
                        "parseResponseBody", jsonObject.getString("message")
                    )
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failure)
                }
            }
            // This runs on every path, so smsCode becomes null whenever the status was nonzero or
            // parsing failed.
            smsCode.value = data?.data
        }
    }

    /**
     * 微信登录
     */
    fun loginWx(map: HashMap<String, Any>) {
        launch {
            // A null awaited body skips the whole block, so neither toastLiveData nor tokenData
            // changes.
            service.loginWx(map).await()?.let {
                val jsonString = it.string()
                val item = JSONObject(jsonString)
                val ret = item.getInt("status")
                val msg = item.getString("message")
                // Only statuses -1 and 0 are handled; any other status changes neither LiveData.
                if(ret == -1){
                    // 验证失败
                    toastLiveData.value = "验证失败：" + msg
                }else if(ret == 0){
                    tokenData.value = Gson().fromJson(jsonString,WXLoginBean::class.java).data
                }
            }
        }
    }
}
