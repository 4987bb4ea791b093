/*
 * Runs the SMS login step: it shows the number the code went to, runs a 60-second resend
 * countdown, and sends a login request once every code cell is filled. The inner timer sets the
 * resend button's label and a boolean in RegisterTimeViewModel, and recolours the button directly.
 * LoginViewModel carries both flows. A resend posts a new send id to smsLiveData, which replaces
 * sendId and restarts the countdown. A token in tokenLiveData saves the login and opens a home
 * screen chosen by a stored merchant flag. phone and sendId come from the launching Intent and
 * must both be non-null before a login request is sent.
 */
package com.torririo.app.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.loginSuccess
import com.torririo.app.databinding.ActivityVerificationCodeBinding
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.viewmodel.LoginViewModel
import com.torririo.app.viewmodel.RegisterTimeViewModel
import com.wynsbin.vciv.VerificationCodeInputView
import helper.SpUtils
import keyboard.KeyboardUtils
import listener.CouponActionListener
import app.common.support.EmptyChecker
import app.common.support.ToastUtils

class VerificationCodeActivity : BaseActivity() {
    private val registerTimeViewModel by lazy { ViewModelProvider(this)[RegisterTimeViewModel::class.java] }
    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    /**
     * 60 000 ms in total with one tick per second; the label shows whole seconds left, so 45 999
     * ms remaining shows 45.
     */
    private val resendTimer by lazy { ResendCountDownTimer(60 * 1000, 1000) }
    var sendId: String? = null
    var phone: String? = null
    private lateinit var binding: ActivityVerificationCodeBinding

    /**
     * Inner so it can reach binding and registerTimeViewModel; binding must be assigned before
     * start(), which initViews does by setting it ahead of resendTimer.start().
     */
    inner class ResendCountDownTimer constructor(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // On finish the boolean goes true and the primary colours come back, while every tick
            // posts false with grey colours, so the two states always alternate in these pairs.
            registerTimeViewModel.messageLiveData.postValue("重新获取")
            registerTimeViewModel.loadingLiveData2.postValue(true)
            binding.sendCodeButton.setBgData(ColorStateList.valueOf(ContextCompat.getColor(this@VerificationCodeActivity, R.color.colorPrimary)))
            binding.sendCodeButton.setTextColor(ContextCompat.getColor(this@VerificationCodeActivity, R.color.white))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Long division floors the remaining milliseconds to whole seconds.
            registerTimeViewModel.messageLiveData.postValue("${millisUntilFinished / 1000}秒后重发")
            registerTimeViewModel.loadingLiveData2.postValue(false)
            binding.sendCodeButton.setBgData(ColorStateList.valueOf(ContextCompat.getColor(this@VerificationCodeActivity, R.color.color_EEEEEE)))
            binding.sendCodeButton.setTextColor(ContextCompat.getColor(this@VerificationCodeActivity, R.color.color_999999))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView<ActivityVerificationCodeBinding>(this, R.layout.activity_verification_code)
        // Stores the moment this screen opened under "time" in the "codeTime" preferences.
        SpUtils(mContext,"codeTime").put("time",System.currentTimeMillis())
        binding.viewModel = registerTimeViewModel
        binding.lifecycleOwner = this
        binding.click = VerificationCodeClickHandler()
        observeViewModel(registerTimeViewModel)
        observeViewModel(loginViewModel)
        resendTimer.start()
        // Focus the first input cell and bring up the keyboard once the layout is ready
        binding.descriptionText.postDelayed({
            binding.codeInput.run {
                // Walks the input view's children and gives the keyboard only to the first
                // EditText; break skips the later cells.
                for (index in 0 until childCount) {
                    if (getChildAt(index) is EditText) {
                        KeyboardUtils.showSoftInput(this@VerificationCodeActivity, getChildAt(index) as EditText)
                        break
                    }
                }
            }
        }, 500)
        // Keys are "phone" and "sendid"; if either is missing, onComplete sends nothing.
        phone = intent.getStringExtra("phone")
        sendId = intent.getStringExtra("sendid")
        binding.descriptionText.text = getString(R.string.VerificationCodeSendTo, phone)
        binding.codeInput.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                code?.let {
                    if (phone != null && sendId != null) {
                        val param = hashMapOf<String, Any>()
                        // Login type 1 pairs the typed code with the mobile number and the send id
                        // of the SMS that delivered it.
                        param["login_type"] = 1
                        param["mobile"] = phone!!
                        param["code"] = it
                        param["sendid"] = sendId!!
                        loginViewModel.loginByParameters(param)
                    }
                }
            }

            override fun onInput() {
            }

        })
        // Empty values are ignored; a non-empty id replaces sendId so the next login matches the
        // latest SMS, and the countdown runs again.
        loginViewModel.smsLiveData.observe(this, Observer {
            if (!EmptyChecker.isEmpty(it)) {
                sendId = it
                resendTimer.start()
            }
        })
        loginViewModel.tokenLiveData.observe(this, Observer {
            // The toast shows for any emission, but navigation happens only when a token is
            // present.
            ToastUtils.show("登录成功")
            it?.token?.let { token ->
                setResult(Activity.RESULT_OK)
                loginSuccess(token, it!!.time_out, mContext)
                // The stored merchant type decides which home screen is opened
                if (SpUtils(this,"merchantType").getBoolean("merchantType", true)) {
                    startActivity(Intent(mContext, MainActivity::class.java))
                } else {
                    startActivity(Intent(mContext, SellerMainActivity::class.java))
                }
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks, which would otherwise touch binding after the screen is
        // gone.
        resendTimer.cancel()
    }

    /**
     * A null number sends nothing; the new send id comes back through smsLiveData, handled in
     * initViews.
     */
    private fun sendSms(phoneNum: String?) {
        phoneNum?.let {
            val params = hashMapOf<String, Any>()
            params["scene"] = 6
            params["type"] = "mobile"
            params["mobile"] = it
            loginViewModel.sendSms(params)
        }
    }

    inner class VerificationCodeClickHandler : CouponActionListener {
        override fun onBackClick() {
            finish()
        }

        /** The binding's back button calls this. */
        fun sendCode() = onBackClick()


        fun resendCode() {
            sendSms(phone)
        }
    }
}
