/*
 * Records a successful login by clearing the wxInfo store, saving token, timeout and save time
 * under LoginInfo, then publishing the logged-in state.
 */
package com.torririo.app.bean

import android.content.Context

import com.torririo.app.live_data.LoginInfoLiveData

import app.common.support.PrefsStore

fun loginSuccess(
    tokenStr: String,
    time: Int,
    context: Context?
) {
    PrefsStore.instance("wxInfo").clear()
    // saveTime is epoch milliseconds; apply writes in the background without waiting.
    PrefsStore.instance("LoginInfo").edit()
        .putString("token", tokenStr)
        .putInt("timeOut", time)
        .putLong("saveTime", System.currentTimeMillis())
        .apply()

    // With a null context the LiveData is not updated, but the preferences are still written.
    context?.let {
        LoginInfoLiveData.getInstance().setValue(LoginInfo(tokenStr, true))
    }
}
