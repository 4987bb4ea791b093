/*
 * Holds a per-screen LiveData of LoginInfo and exposes the app-wide LoginInfoLiveData singleton,
 * which getInstance() supplies on every read.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData

class UserInfoViewModel : ViewModel() {

    var loginInfoLiveData: MutableLiveData<LoginInfo> = MutableLiveData()
    val loginInfoStore: LoginInfoLiveData
        get() = LoginInfoLiveData.getInstance()
}
