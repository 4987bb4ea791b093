/*
 * Signs up a phone number, or with the find-password extra sets a new password for it, through one
 * form whose buttons drive RegisterViewModel. Asking for a code sends the phone to sendSmsCode.
 * The returned send id is kept and starts a 60-second timer whose text the layout shows through
 * RegisterTimeViewModel. Submitting needs that id, so a code must have been requested on this
 * screen first. The form then goes to register or resetPassword, and either reply is shown as a
 * toast before the screen closes.
 */
package com.torririo.app.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.viewModelFactory
import com.torririo.app.databinding.ActivityRegisterBinding
import com.torririo.app.ui.user_agreement.UserAgreementActivity
import com.torririo.app.viewmodel.RegisterTimeViewModel
import com.torririo.app.viewmodel.RegisterViewModel

/**
 * Registering with phone number, SMS code and password; a registered user then logs in. Opened with
 * [FIND_PASSWORD], the same form sets a new password for a registered phone.
 */
class RegisterActivity : BaseActivity() {
    private lateinit var binding: ActivityRegisterBinding
    private val registerViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(RegisterViewModel::class.java) }
    private val timeViewModel by lazy { ViewModelProvider(this).get(RegisterTimeViewModel::class.java) }
    /**
     * Id the server returns for the last code sent; null until then, and sent as sendid with the
     * form.
     */
    private var sendId: String? = null
    private val findPassword by lazy { intent.getBooleanExtra(FIND_PASSWORD, false) }

    /**
     * Counts down 60 s in 1 s ticks, writing the remaining whole seconds into the text the code
     * button shows; at the end the text asks for a new code.
     */
    private val resendTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            timeViewModel.messageLiveData.value = "${millisUntilFinished / 1000}秒后重发"
        }

        override fun onFinish() {
            timeViewModel.messageLiveData.value = "重新获取"
        }
    }

    override fun initViews(savedInstance: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        binding.vm = registerViewModel
        binding.timeVm = timeViewModel
        binding.clickHandler = ClickHandler()
        // Without a lifecycle owner the layout would not follow the two view models' LiveData.
        binding.lifecycleOwner = this
        timeViewModel.messageLiveData.value = "获取验证码"
        registerViewModel.statusTextLiveData.value = getString(if (findPassword) R.string.forgotPassword else R.string.register)
        if (findPassword) binding.registerBtn.setText(R.string.resetPassword)
        observeViewModel(registerViewModel)
        registerViewModel.smsCodeLiveData.observe(this) {
            sendId = it
            resendTimer.start()
        }
        registerViewModel.registerMessageLiveData.observe(this) {
            ToastUtils.show(it)
            finish()
        }
        registerViewModel.findPwdMessageLiveData.observe(this) {
            ToastUtils.show(it)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks, which would otherwise keep writing to the view model after the screen
        // is gone.
        resendTimer.cancel()
    }

    private fun phone() = binding.phoneEt.text.toString().trim()

    inner class ClickHandler {
        fun back() = finish()

        fun getVerificationCode() {
            // Only the length of the trimmed text is checked, not that it is all digits.
            if (phone().length != 11) {
                ToastUtils.show(mContext, "请输入11位手机号")
                return
            }
            registerViewModel.sendSmsCode(hashMapOf("scene" to 1, "type" to "mobile", "mobile" to phone()))
        }

        fun register() {
            val code = binding.verificationEt.text.toString().trim()
            val password = binding.pwdEt.text.toString()
            when {
                phone().length != 11 -> ToastUtils.show(mContext, "请输入11位手机号")
                // The checks run in order and only the first failing one is shown. The password is
                // not trimmed, so spaces count toward it and a password of only spaces passes.
                sendId == null || code.isEmpty() -> ToastUtils.show(mContext, "请输入验证码")
                password.isEmpty() -> ToastUtils.show(mContext, "请输入密码")
                else -> hashMapOf<String, Any?>("mobile" to phone(), "code" to code, "sendid" to sendId, "password" to password).let {
                    if (findPassword) registerViewModel.resetPassword(it) else registerViewModel.register(it)
                }
            }
        }

        fun showUserAgreement() = startActivity(Intent(mContext, UserAgreementActivity::class.java))
    }

    companion object {
        const val FIND_PASSWORD = "findPassword"
    }
}
