/*
 * Holds the wallet screen's data as LiveData filled by requests run inside launch. loadUserData
 * also publishes the loaded user to the shared UserBeanLiveData instance, so observers outside
 * this screen see the same update.
 */
package com.torririo.app.ui.mine.wallet

import androidx.lifecycle.MutableLiveData
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.BaseViewModel
import api.await

class WalletViewModel : BaseViewModel() {

    val userData = MutableLiveData<UserBean>()
    val currentCreditCode = MutableLiveData<Int>()

    //获取用户数据
    fun loadUserData() {
        launch {
            val resultCall = await(service.userData())
            userData.value = unwrapResult(resultCall)
            // 发送更新的一个live data
            UserBeanLiveData.getInstance().value = userData.value
        }
    }

    // 加载信用评分
    fun loadCredit(){
        launch {
            val response = await(service.currentCredit())
            // Status 0 sets the credit code; any other status sends the message to toastLiveData
            // and keeps the previous code.
            if (response.status==0){
                currentCreditCode.value = response.data
            } else {
                toastLiveData.value = response.message
            }
        }
    }
}
