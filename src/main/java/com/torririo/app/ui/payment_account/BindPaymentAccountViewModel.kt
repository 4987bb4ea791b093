/*
 * Runs the two network calls behind the bind screen and reports their outcomes through LiveData.
 * sendSms reads the raw response body, checks its status field and only then maps it to SendSms,
 * routing server errors and failures into exceptionLiveData. bindAccount sets loading around the
 * bind request and publishes the result as bindSuccess, which the activity watches in order to
 * finish.
 */
package com.torririo.app.ui.payment_account

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.BindAccountType
import com.torririo.app.bean.SendSms
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.net.ServerException
import api.await
import app.common.support.Logger
import org.json.JSONObject

class BindPaymentAccountViewModel : BaseViewModel() {

    val buttonText = MutableLiveData<String>()

    val bindSuccess = MutableLiveData<Boolean>()

    fun sendSms(parameters: HashMap<String, Any>) {
        launch {
            val responseBody = apiService.sendSms(parameters).await()
            var sendSms: SendSms? = null
            try {
                val responseData = responseBody.string()
                Logger.d("parseResponseBody", responseData)

                val jsonObject = JSONObject(responseData)
                // A missing status or message field throws JSONException, which goes to
                // handleError rather than the JsonSyntaxException branch.
                val errorCode = jsonObject.getInt("status")
                if (errorCode == 0) {
                    sendSms = Gson().fromJson(responseData, object :
                        TypeToken<SendSms>() {}.type)
                } else {
                    val errorMessage = jsonObject.getString("message")
                    // A non-zero status becomes a ServerException with the fixed code 8888 and the
                    // server's message.
                    exceptionLiveData.value = ServerException(8888, errorMessage)
                    Logger.e("parseResponseBody", errorMessage)
                }
            } catch (e: Exception) {
                //如果服务端返回类型错误的话
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
            }
            //解析发生错误时这里为null
            buttonText.value = sendSms?.data
            toastLiveData.value = sendSms?.msg
        }
    }

    fun bindAccount(type: BindAccountType, name: String, card: String, verificationCode: String) {
        loadingLiveData.value = true
        launch {
            val result = apiService.bingAccount(
                type.type,
                name,
                card,
                verificationCode
            ).await()
            // The server message is toasted whether or not the bind worked; only status 0 counts
            // as success.
            toastLiveData.value = result.message
            bindSuccess.value = (result.status == 0)
            loadingLiveData.value = false
        }
    }
}
