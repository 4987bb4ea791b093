/*
 * Hands the WeChat SDK result carried by this activity's intent to LoginViewModel. Two LiveData
 * observers, registered before the intent is handled, close the screen either at phone binding or,
 * after storing the token, at a home screen.
 */
package com.torririo.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.WX_ID
import com.torririo.app.bean.loginSuccess
import com.torririo.app.ui.BindPhoneActivity
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.viewmodel.LoginViewModel
import helper.SpUtils
import wechatsignin.WeChatSignIn

/**
 * WeChat's answer to the login that LoginActivity.loginWithWeChat asks for (the WeChat SDK delivers it to this
 * class name): the WeChat user logs in, or, when no phone is bound to that WeChat account yet, binds one first.
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun initViews(savedInstance: Bundle?) {
        observeViewModel(loginViewModel)
        loginViewModel.wxLiveData.observe(this) {
            BindPhoneActivity.start2(this, it)
            finish()
        }
        loginViewModel.tokenLiveData.observe(this) {
            // A reply without a token is ignored, and the screen stays open.
            val token = it?.token ?: return@observe
            ToastUtils.show("登录成功")
            setResult(Activity.RESULT_OK)
            loginSuccess(token, it.time_out, mContext)
            // The stored merchantType flag picks the home screen; if it was never saved, the
            // default true leads to MainActivity.
            val buyer = SpUtils(this, "merchantType").getBoolean("merchantType", true)
            startActivity(Intent(mContext, if (buyer) MainActivity::class.java else SellerMainActivity::class.java))
            finish()
        }
        // handleIntent dispatches to onReq or onResp, so the observers above must already exist at
        // this point.
        WXAPIFactory.createWXAPI(this, WX_ID, false).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // Only a SendAuth.Resp with ERR_OK yields a code; a cancel, a denial or any other response
        // type just closes the screen.
        val code = (resp as? SendAuth.Resp)?.takeIf { it.errCode == BaseResp.ErrCode.ERR_OK }?.code
        if (code == null) {
            finish()
            return
        }
        // The code goes through WeChatSignIn.userInfo to the view model, whose results reach the
        // observers in initViews.
        loginViewModel.loginWithWeChat(WeChatSignIn.userInfo(code))
    }
}
