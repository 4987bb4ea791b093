/*
 * Follows the same lifecycle as WXShare: register builds the API and adds the receiver once, pay
 * registers on demand, and unregister drops the API, the receiver and the callback. A missing
 * WeChat app or a failed start is reported at once; the payment result comes later through
 * handleResult.
 */
package com.torririo.app.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import callback.PayCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torririo.app.bean.WX_ID
import com.torririo.app.bean.WxPayResultBean

/**
 * WeChat pay through the WeChat SDK: pay() sends the PayReq the server prepared; the answer comes
 * back to the WXPayEntryActivity, which hands its errCode on in a broadcast ACTION_PAY_RESULT that
 * the receiver registered by register() turns into the callback.
 */
class WxPay(private val context: Context) {
    private var api: IWXAPI? = null
    private var payCallback: PayCallback? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Missing extras count as ERR_COMM, so handleResult reports an error with its fallback
            // text.
            handleResult(intent?.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM) ?: BaseResp.ErrCode.ERR_COMM,
                intent?.getStringExtra(EXTRA_ERR_STR))
        }
    }

    fun register() {
        api = WXAPIFactory.createWXAPI(context, WX_ID, true)
        api?.registerApp(WX_ID)
        if (!registered) {
            context.registerReceiver(receiver, IntentFilter(ACTION_PAY_RESULT))
            registered = true
        }
    }

    fun setPayCallback(callback: PayCallback?) {
        payCallback = callback
    }

    fun pay(bean: WxPayResultBean) {
        if (api == null) {
            register()
        }
        val wxApi = api!!
        if (!wxApi.isWXAppInstalled) {
            payCallback?.onError("微信未安装")
            return
        }
        val req = PayReq()
        // The app id falls back to WX_ID, and the package falls back to the fixed value below,
        // when the server sends none. The other fields pass through as given.
        req.appId = bean.appid ?: WX_ID
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.packageValue = bean.packageValue ?: "Sign=WXPay"
        req.nonceStr = bean.noncestr
        req.timeStamp = bean.timestamp
        req.sign = bean.sign
        // A true return only means WeChat was opened; the payment result arrives later by
        // broadcast.
        if (!wxApi.sendReq(req)) {
            payCallback?.onError("微信支付调起失败")
        }
    }

    private fun handleResult(errCode: Int, errStr: String?) {
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> payCallback?.onSuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> payCallback?.onCancel()
            else -> payCallback?.onError(errStr ?: "支付失败")
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
        api?.detach()
        api = null
        // The callback is dropped too, so a later pay reports nothing until setPayCallback is
        // called again.
        payCallback = null
    }

    companion object {
        const val ACTION_PAY_RESULT = "com.torririo.app.WX_PAY_RESULT"
        const val EXTRA_ERR_CODE = "errCode"
        const val EXTRA_ERR_STR = "errStr"
    }
}
