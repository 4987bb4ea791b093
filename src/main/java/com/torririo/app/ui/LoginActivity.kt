/*
 * Offers the login routes and closes once a token arrives. For quick login, the carrier SDK
 * supplies a token that LoginViewModel exchanges; tokenLiveData then drives the observer that
 * saves the login and opens the buyer or seller main screen. The password and register routes open
 * their own screens, and the WeChat route hands off to the WeChat app.
 */
package com.torririo.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.torririo.app.bean.WX_ID
import com.torririo.app.bean.loginSuccess
import com.torririo.app.databinding.ActivityLoginBinding
import com.torririo.app.ui.login.LoginByPasswordActivity
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.viewmodel.LoginViewModel
import helper.SpUtils

/**
 * The login choices: by SMS code (the quick login), by password, registering, or WeChat.
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun initViews(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.loginClickHandler = ClickHandler()
        observeViewModel(loginViewModel)
        loginViewModel.tokenLiveData.observe(this) {
            // An answer without a token is ignored, and the screen stays open.
            val token = it?.token ?: return@observe
            loginSuccess(token, it.time_out, mContext)
            // The stored merchantType flag defaults to true, so the buyer MainActivity opens
            // unless false was saved, in which case SellerMainActivity opens.
            val buyer = SpUtils(this, "merchantType").getBoolean("merchantType", true)
            startActivity(Intent(mContext, if (buyer) MainActivity::class.java else SellerMainActivity::class.java))
            // Finishing removes the login screen, so Back from the main screen does not return
            // here.
            finish()
        }
    }

    inner class ClickHandler {
        fun onBackClick() = finish()

        /** The carrier's one-click login; where it is unavailable, the SMS code. */
        fun onQuickLoginClick() = PhoneNumberAuthHelper.getInstance(mContext, object : TokenResultListener {
            // The SDK's string goes to oneClickLogin, whose result reaches tokenLiveData.
            override fun onTokenSuccess(ret: String) = loginViewModel.oneClickLogin(ret)

            override fun onTokenFailed(ret: String) = startActivity(Intent(this@LoginActivity, LoginActivityNew::class.java))
        }).getLoginToken(mContext, 5000)

        fun onPasswordLoginClick() = startActivity(Intent(this@LoginActivity, LoginByPasswordActivity::class.java))

        fun onRegisterClick() = startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))

        fun onWeixinLoginClick() = loginWithWeChat(this@LoginActivity)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // NEW_TASK lets callers that hold a non-activity context start this screen.
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Asks the WeChat app for a login; WXEntryActivity gets its answer. */
        fun loginWithWeChat(context: Context) {
            val api = WXAPIFactory.createWXAPI(context, WX_ID, true)
            // Without the WeChat app, nothing is sent and the user only sees a toast.
            if (!api.isWXAppInstalled) {
                ToastUtils.show(context, "您还未安装微信客户端")
                return
            }
            api.registerApp(WX_ID)
            // The app id is registered before sending. snsapi_userinfo asks for the user's
            // profile, and the state "login" is returned with the answer.
            api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "login" })
        }
    }
}
