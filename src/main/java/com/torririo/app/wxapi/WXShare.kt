/*
 * Keeps one IWXAPI and one broadcast receiver per instance. register creates the API and adds the
 * receiver once, unregister undoes both, and send calls register itself when no API is held. Each
 * share builds a WXMediaMessage and sends it. A missing WeChat app or a false send is reported at
 * once; the real result only arrives later through the receiver.
 */
package com.torririo.app.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import callback.ShareCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torririo.app.bean.WX_ID
import java.io.ByteArrayOutputStream

/**
 * Sharing to WeChat through the WeChat SDK: web pages to a chat or the moments timeline, images,
 * and the shop's mini program pages. WeChat answers to the WXEntryActivity, which hands the
 * errCode on in a broadcast ACTION_SHARE_RESULT that the receiver registered by register() turns
 * into the listener's callback.
 */
class WXShare(private val context: Context) {
    private var api: IWXAPI? = null
    private var listener: ShareCallback? = null
    /**
     * Guards the receiver so that repeated register calls add it only once. unregister only
     * removes it when it was added, since removing an unregistered receiver throws
     * IllegalArgumentException.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing errCode extra counts as ERR_COMM and lands in onFailure,
            // with the fallback text when errStr is absent.
            when (intent?.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM) ?: BaseResp.ErrCode.ERR_COMM) {
                BaseResp.ErrCode.ERR_OK -> listener?.onSuccess()
                BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.onCancel()
                else -> listener?.onFailure(intent?.getStringExtra(EXTRA_ERR_STR) ?: "分享失败")
            }
        }
    }

    fun setListener(listener: ShareCallback?) {
        this.listener = listener
    }

    fun register() {
        // A new API object is made on every call, even when the receiver is already registered.
        api = WXAPIFactory.createWXAPI(context, WX_ID, true)
        api?.registerApp(WX_ID)
        if (!registered) {
            context.registerReceiver(receiver, IntentFilter(ACTION_SHARE_RESULT))
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
        // Clearing api makes the next send register again, while the listener is kept.
        api?.detach()
        api = null
    }

    /** A web page to a WeChat chat. */
    fun shareWebpage(url: String, title: String?, description: String?) =
        send(webpageMessage(url, title, description), SendMessageToWX.Req.WXSceneSession)

    /** A web page to the moments timeline. */
    fun shareWebpageToTimeline(url: String, title: String?, description: String?) =
        send(webpageMessage(url, title, description), SendMessageToWX.Req.WXSceneTimeline)

    /** An image to the given scene (SendMessageToWX.Req.WXSceneSession or WXSceneTimeline). */
    fun shareImage(bitmap: Bitmap, scene: Int) {
        val message = WXMediaMessage(WXImageObject(bitmap))
        // The thumbnail is squeezed to 150 by 150 regardless of the bitmap's aspect ratio.
        message.thumbData = thumb(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true))
        send(message, scene)
    }

    /** A page of the mini program (path such as "pages/...?...") to a chat; imagePath is its cover. */
    fun shareMiniProgram(title: String?, description: String?, imagePath: String?, path: String) {
        val program = WXMiniProgramObject()
        program.webpageUrl = WEBPAGE_URL
        program.userName = MINI_PROGRAM_ID
        program.path = path
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        val message = WXMediaMessage(program)
        message.title = title
        message.description = description
        // When imagePath is null or decodeFile cannot read it, the message is sent without a
        // thumbnail.
        imagePath?.let { BitmapFactory.decodeFile(it) }?.let { message.thumbData = thumb(it) }
        send(message, SendMessageToWX.Req.WXSceneSession)
    }

    private fun webpageMessage(url: String, title: String?, description: String?): WXMediaMessage {
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = description
        return message
    }

    private fun thumb(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        // The SDK takes the thumbnail as JPEG bytes at quality 85, not as a bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        return out.toByteArray()
    }

    private fun send(message: WXMediaMessage, scene: Int) {
        if (api == null) {
            register()
        }
        val wxApi = api!!
        if (!wxApi.isWXAppInstalled) {
            listener?.onFailure("微信未安装")
            return
        }
        val req = SendMessageToWX.Req()
        // The transaction tag comes from the current time, so sends at least a millisecond apart
        // get distinct tags.
        req.transaction = "share" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        // A true return only means the request reached WeChat; success or cancel still comes
        // through the receiver.
        if (!wxApi.sendReq(req)) {
            listener?.onFailure("微信分享调起失败")
        }
    }

    companion object {
        /**
         * These constants are public so the entry activity can address the broadcast and fill its
         * extras with these keys.
         */
        const val ACTION_SHARE_RESULT = "com.torririo.app.WX_SHARE_RESULT"
        const val EXTRA_ERR_CODE = "errCode"
        const val EXTRA_ERR_STR = "errStr"
        private const val THUMB_SIZE = 150
        private const val MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID"
        private const val WEBPAGE_URL = "https://www.shop.example/"
    }
}
