/*
 * Runs the refund screen's two server calls and reports their outcomes through LiveData.
 * applyRefund sends the account and order, then shows the server message and a success flag.
 * checkBindAccount asks whether an account of the given type is bound and publishes the bound
 * data, or null when there is none. Both calls raise loadingLiveData before the request and lower
 * it when it finishes. checkBindAccount also lowers it on failure.
 */
package com.torririo.app.ui.apply_refund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.await
import app.common.support.Logger
import com.google.gson.Gson
import com.torririo.app.R
import com.torririo.app.bean.BindAccountType
import com.torririo.app.bean.CheckBindBean
import com.torririo.app.bean.CheckBindBeanDataBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import kotlinx.coroutines.launch
import org.json.JSONObject

class ApplyRefundViewModel : BaseViewModel() {
    val checkBindLiveData = MutableLiveData<CheckBindBean?>()
    val refundSuccess = MutableLiveData<Boolean>()

    fun applyRefund(account: String, orderId: String) {
        loadingLiveData.value = true
        launch {
            val result =
                service.refundAlipay(orderId, account).await()
            toastLiveData.value = result.message
            // The success flag is true only when the status is 0. Any other status still shows the
            // server message as a toast.
            refundSuccess.value = (result.status == 0)
            loadingLiveData.value = false
        }
    }

    /**
     * 检查绑定
     */
    fun checkBindAccount(type: BindAccountType) {
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val result = service.checkBingAccountType(type.type).await()
                // The body is read into a string once, and that string feeds both the JSONObject
                // status check and the Gson parse.
                val resultStr = result.string()
                val reJson = JSONObject(resultStr)
                val status = reJson.getInt("status")
                if (status == 0) {
                    val resultBean =
                        Gson().fromJson(resultStr, CheckBindBeanDataBean::class.java)
                    checkBindLiveData.value = resultBean.data
                } else {
                    // A non-zero status publishes null, so observers treat the account as unbound,
                    // and the server message is only logged.
                    checkBindLiveData.value = null
                    Logger.e("marketInfo", reJson.getString("message"))
                    toastLiveData.value = "请绑定支付宝"
                }
                loadingLiveData.value = false
            } catch (e: Throwable) {
                if (e is ServerException) {
                    // A server error whose message starts with the notLoginStart text clears the
                    // stored token and login flag. It then republishes the login info so observers
                    // react, and sets the code to 1001 before the exception is posted.
                    if (e.msg.startsWith(Utils.getApp().getString(R.string.notLoginStart))) {
                        LoginInfoLiveData.getInstance().value?.let {
                            it.token = ""
                            it.isLogin = false
                            LoginInfoLiveData.getInstance().value = it
                            Logger.log("需要重新登录")
                        }
                        e.code = 1001
                    }
                    exceptionLiveData.value = e
                } else {
                    // Any other failure is wrapped in a ServerException with code 8888 that keeps
                    // the original message.
                    checkBindLiveData.value = null
                    exceptionLiveData.value = ServerException(8888, e.message)
                }
                loadingLiveData.value = false
            }
        }
    }
}
