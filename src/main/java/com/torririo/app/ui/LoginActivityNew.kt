/*
 * Collects the phone number, asks LoginViewModel to send an SMS code, and opens
 * VerificationCodeActivity once a send id arrives. The number is stored in phone when the button
 * is pressed, so the observer forwards the number that was requested rather than whatever the
 * field holds later.
 */
package com.torririo.app.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityLoginNewBinding
import com.torririo.app.viewmodel.LoginViewModel
import keyboard.KeyboardUtils

/** Login by SMS code, first step: the phone number; the code is entered on VerificationCodeActivity. */
class LoginActivityNew : BaseActivity() {
    private lateinit var binding: ActivityLoginNewBinding
    private val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private var phone: String = ""

    override fun initViews(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_new)
        binding.click = ClickHandler()
        observeViewModel(loginViewModel)
        loginViewModel.smsLiveData.observe(this) { sendId ->
            if (!sendId.isNullOrEmpty()) {
                startActivity(Intent(this, VerificationCodeActivity::class.java).putExtra("phone", phone).putExtra("sendid", sendId))
            }
        }
    }

    inner class ClickHandler {
        fun onBackClick() = finish()

        fun onGetCodeClick() {
            phone = binding.loginPhoneEt.text?.toString()?.trim() ?: ""
            // Only the length is checked, after trimming. Anything other than exactly 11
            // characters shows a toast and sends no request.
            if (phone.length != 11) {
                ToastUtils.show(mContext, "请输入11位手机号")
                return
            }
            loginViewModel.sendSms(hashMapOf<String, Any>("scene" to 6, "type" to "mobile", "mobile" to phone))
        }

        /**
         * The three layout-area clicks below only hide the keyboard.
         */
        fun onLoginContainerClick() = KeyboardUtils.hideKeyboard(this@LoginActivityNew)

        fun onLoginFormLayoutClick() = KeyboardUtils.hideKeyboard(this@LoginActivityNew)

        fun onRootLayoutClick() = KeyboardUtils.hideKeyboard(this@LoginActivityNew)
    }
}
