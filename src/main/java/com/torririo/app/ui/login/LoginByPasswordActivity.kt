/*
 * Signs a user in with an 11-digit phone number and a password. The click handler checks the two
 * fields and hands a parameter map to LoginViewModel. The view model's token LiveData drives the
 * rest: on a token the screen shows a toast, sets RESULT_OK, passes token and timeout to
 * loginSuccess, opens one of two home screens and finishes. The other handlers only open nearby
 * screens (SMS login, registration, password recovery, the agreement) or start the WeChat login.
 */
package com.torririo.app.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.loginSuccess
import com.torririo.app.databinding.ActivityLoginByPasswordBinding
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.LoginActivityNew
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.RegisterActivity
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.ui.user_agreement.UserAgreementActivity
import com.torririo.app.viewmodel.LoginViewModel
import helper.SpUtils

/** Login with phone number and password. */
class LoginByPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginByPasswordBinding
    /**
     * Created on first use and scoped to this activity by ViewModelProvider, so initViews and the
     * click handler share one instance.
     */
    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun initViews(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_by_password)
        binding.passwordLoginClickHandler = ClickHandler()
        observeViewModel(loginViewModel)
        loginViewModel.tokenLiveData.observe(this) {
            // A null emission, or one without a token, returns early and leaves the user on this
            // screen.
            val token = it?.token ?: return@observe
            ToastUtils.show("登录成功")
            setResult(Activity.RESULT_OK)
            loginSuccess(token, it.time_out, mContext)
            // The stored merchant type decides which home screen is opened
            if (SpUtils(this, "merchantType").getBoolean("merchantType", true)) {
                // With no stored value the default true applies, so MainActivity opens.
                startActivity(Intent(mContext, MainActivity::class.java))
            } else {
                startActivity(Intent(mContext, SellerMainActivity::class.java))
            }
            finish()
        }
    }

    inner class ClickHandler {
        fun onLoginClick() {
            val phone = binding.phoneEditText.text.toString().trim()
            val password = binding.pwdEditText.text.toString()
            // The phone is trimmed but the password is not. Checks run in order and only the first
            // failure shows a toast, e.g. a 10-digit phone reports the phone error even when the
            // password is also empty.
            when {
                phone.length != 11 -> ToastUtils.show(mContext, "请输入11位手机号")
                password.isEmpty() -> ToastUtils.show(mContext, "请输入密码")
                else -> loginViewModel.loginByParameters(hashMapOf<String, Any>("login_type" to 2, "mobile" to phone, "password" to password))
            }
        }

        fun onFindPasswordClick() = startActivity(Intent(mContext, RegisterActivity::class.java).putExtra(RegisterActivity.FIND_PASSWORD, true))

        fun onQuickRegisterClick() = startActivity(Intent(mContext, RegisterActivity::class.java))

        /** The title bar's other way in: login by SMS code. */
        fun onRightTextClick() = startActivity(Intent(mContext, LoginActivityNew::class.java))

        fun onUserAgreementClick() = startActivity(Intent(mContext, UserAgreementActivity::class.java))

        fun onWechatClick() = LoginActivity.loginWithWeChat(this@LoginByPasswordActivity)
    }
}
