/*
 * Drives an account-binding and withdrawal screen. Each public method starts a coroutine via
 * launch, awaits one apiService call, and publishes the outcome through LiveData fields that the
 * UI observes. The bind, check and withdraw calls set loadingLiveData to true before launching and
 * back to false after posting their results. Bind and withdraw also forward the server message to
 * toastLiveData.
 */
package com.torririo.app.ui.mine.withdraw_money

import androidx.lifecycle.MutableLiveData
import api.await
import com.google.gson.Gson
import com.torririo.app.bean.BindAccountType
import com.torririo.app.bean.CheckBindBean
import com.torririo.app.bean.CheckBindBeanDataBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.SendSms
import com.torririo.app.bean.UserBean
import com.torririo.app.viewmodel.BaseViewModel
import org.json.JSONObject

class BindViewModel : BaseViewModel() {
    val checkBind = MutableLiveData<CheckBindBean?>()
    val bindSuccess = MutableLiveData<Boolean>()
    val withdrawSuccess = MutableLiveData<Boolean>()
    val user = MutableLiveData<UserBean>()
    val smsCode = MutableLiveData<String?>()
    fun sendSms(parameters: HashMap<String, Any>) {
        launch {
            val sendSms = parseResponseBody<SendSms>(apiService.sendSms(parameters).await())
            // A null parse result posts null, so observers must treat null as meaning no code was
            // received.
            smsCode.setValue(if (sendSms == null) null else sendSms!!.data)
        }
    }

    fun bindAccount(type: BindAccountType, name: String, card: String) {
        loadingLiveData.setValue(true)
        launch {
            val resultNormal: NoDataDefaultBean = apiService.bingAccount(type.type, name, card, "").await()
            toastLiveData.setValue(resultNormal.message)
            // Status 0 counts as success, and any other status posts false.
            bindSuccess.setValue(resultNormal.status == 0)
            loadingLiveData.setValue(false)
        }
    }

    fun checkBindAccount(type: BindAccountType) {
        loadingLiveData.setValue(true)
        launch {
            val body = apiService.checkBingAccountType(type.type).await()
            // The body is read into a string once so it can be parsed twice, first by JSONObject
            // for the status and then by Gson for the data.
            val string = body.string()
            if (JSONObject(string).getInt("status") == 0) {
                checkBind.setValue(
                    Gson().fromJson(
                        string,
                        CheckBindBeanDataBean::class.java
                    ).data
                )
            } else {
                // Null tells observers that no bound account was found, and a fixed toast message
                // is posted alongside it.
                checkBind.setValue(null)
                toastLiveData.setValue("请绑定支付宝")
            }
            loadingLiveData.setValue(false)
        }
    }

    fun withdraw(money: String) {
        loadingLiveData.setValue(true)
        launch {
            val resultNormal: NoDataDefaultBean = apiService.withdrawals(money).await()
            toastLiveData.setValue(resultNormal.message)
            withdrawSuccess.setValue(resultNormal.status == 0)
            loadingLiveData.setValue(false)
        }
    }
}
