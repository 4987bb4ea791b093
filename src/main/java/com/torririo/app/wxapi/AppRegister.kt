/*
 * On each received broadcast, registers the app with the WeChat SDK using the "deviceId" string
 * from the "LoginInfo" preferences as app id, skipping registration when that value is null.
 */
package com.torririo.app.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.support.PrefsStore
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AppRegister : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val api = WXAPIFactory.createWXAPI(context, null)

        // 将该app注册到微信
        val appId = PrefsStore.instance("LoginInfo").getString("deviceId")
        appId?.let { api.registerApp(appId) }
    }
}
