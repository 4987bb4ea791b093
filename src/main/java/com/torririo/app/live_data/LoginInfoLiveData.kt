/*
 * Holds the shared login state as a lazily created LiveData<LoginInfo>. Creating it starts a
 * coroutine that reads token, save time, timeout and device id from the LoginInfo prefs store and
 * posts a logged-in or logged-out LoginInfo, so isLoggedIn returns false until that post lands.
 */
package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.torririo.app.bean.LoginInfo
import com.torririo.lib_common.utils.Utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.common.support.DeviceIdUtil
import app.common.support.PrefsStore

class LoginInfoLiveData : MutableLiveData<LoginInfo>() {

    companion object {
        @Volatile
        private var sInstance: LoginInfoLiveData? = null

        /** The same holder, for callers that read it as a property. */
        val instance: LoginInfoLiveData
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): LoginInfoLiveData {
            if (sInstance != null) {
                return sInstance!!
            }

            return synchronized(this) {
                if (sInstance != null) {
                    sInstance!!
                } else {
                    val page = LoginInfoLiveData()
                    sInstance = page
                    page

                }
            }

        }

        /**
         * A null value means nothing has been posted yet, so it counts as logged out.
         */
        fun isLoggedIn(): Boolean {
            if (getInstance().value != null) {
                return getInstance().value!!.isLogin
            } else {
                return false
            }
        }
    }

    init {
        GlobalScope.launch {
            val token = PrefsStore.instance("LoginInfo").getString("token")
            val saveTime = PrefsStore.instance("LoginInfo").getLong("saveTime")
            val timeOut = PrefsStore.instance("LoginInfo").getInt("timeOut")
            var deviceId = PrefsStore.instance("LoginInfo").getString("deviceId")
            // A device id is generated and stored only when none is saved, so later starts reuse
            // it.
            if (deviceId.isNullOrEmpty()) {
                deviceId = DeviceIdUtil.getDeviceId(Utils.getApp())
                PrefsStore.instance("LoginInfo").putString("deviceId",deviceId)
            }

            // The session holds while saveTime + timeOut has not passed; e.g. saveTime 1000 and
            // timeOut 500 stay logged in until currentTimeMillis exceeds 1500.
            if (!token.isNullOrEmpty() && saveTime >= 0 && (timeOut.toLong() + saveTime) >= System.currentTimeMillis()) {
                getInstance().postValue(LoginInfo(token, true, deviceId))
            } else {
                getInstance().postValue(LoginInfo("", false, deviceId))
            }

        }
    }
}
