/*
 * Screen for binding an Alipay account: it prefills name and account from the launching intent,
 * checks the form, and hands the bind request to BindPaymentAccountViewModel. Two view models
 * share the screen: registerTimeViewModel feeds the layout (user data and the send-code button's
 * label and state), while bindViewModel makes the SMS and bind network calls. Tapping send-code
 * starts a 60-second VerifyCodeTimer that rewrites that label each second. A successful bind
 * returns the entered name and account to the caller through setResult and closes the screen.
 */
package com.torririo.app.ui.payment_account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.BindAccountType
import com.torririo.app.databinding.ActivityBindPaymentAccountBinding
import com.torririo.app.viewmodel.RegisterTimeViewModel
import app.common.support.ToastUtils
import helper.observeLoading
import helper.observeToast
import helper.observeViewModel

class BindPaymentAccountActivity : BaseActivity() {

    /**
     * First access inflates the layout and installs it as the content view, so the first touch in
     * initViews is what puts the layout on screen.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityBindPaymentAccountBinding>(
            this, R.layout.activity_bind_payment_account
        )
    }

    /**
     * Runs 60 s in total and ticks every 1 s; it is built lazily on the first send-code tap, or in
     * onDestroy if never tapped.
     */
    private val countDownTimer by lazy { VerifyCodeTimer(60000, 1000) }
    private val bindViewModel by lazy { ViewModelProvider(this).get(BindPaymentAccountViewModel::class.java) }
    val registerTimeViewModel: RegisterTimeViewModel by lazy {
        ViewModelProvider(this).get(
            RegisterTimeViewModel::class.java
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.viewModel = registerTimeViewModel
        binding.click = ClickHandler()
        binding.lifecycleOwner = this
        //初始化发送验证码按钮
        registerTimeViewModel.loadingLiveData2.value = true
        // Seeds the button before any tick with loadingLiveData2 true and the initial label, the
        // same pair that VerifyCodeTimer.onFinish restores.
        registerTimeViewModel.messageLiveData.value = "获取验证码"
        registerTimeViewModel.observeViewModel(this, this)
        registerTimeViewModel.loadUserData()
        registerTimeViewModel.userBeanLiveData.observe(this) { userBean ->
            if (userBean != null) {
                binding.user = userBean
            }
        }

        // An absent extra reads as -1, and only 1 relabels the submit button; start3 never sets
        // this extra, so screens opened through it keep the layout's text.
        val bindingType = intent.getIntExtra(bindingTypeKey, -1)
        if (bindingType == 1) {
            binding.registerBtn.text = "确认绑定"
        }

        val realName = intent.getStringExtra(realNameKey)
        // A null or empty extra leaves the field as laid out.
        if (realName != null && realName.isNotEmpty()){
            binding.nameEt.setText(realName)
        }

        val alipayAccount = intent.getStringExtra(alipayAccountKey)
        if (alipayAccount != null && alipayAccount.isNotEmpty()){
            binding.zfbEt.setText(alipayAccount)
        }

        bindViewModel.bindSuccess.observe(this) {
            if (it) {
                // The result carries the fields as currently edited, under the same keys start3
                // uses for input, so the caller reads them back with realNameKey and
                // alipayAccountKey.
                val intent = Intent()
                intent.putExtra(realNameKey, binding.nameEt.text.toString())
                intent.putExtra(alipayAccountKey, binding.zfbEt.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        bindViewModel.observeToast(this)
        bindViewModel.observeLoading(this)
    }

    /**
     * 发送验证码
     */
    private fun sendSmsCode(phoneNub: String) {
        val request = HashMap<String, Any>()
        request["scene"] = 6// 短信场景
        request["type"] = "mobile"// 验证方式
        request["mobile"] = phoneNub// 手机号
        bindViewModel.sendSms(request)
    }

    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        fun onSendCodeClick() {
            val phoneNub = binding.phoneEt.text.toString()
            // Only short input is rejected: a 10-digit number fails, while 11 or more digits pass.
            if (phoneNub.isEmpty() || phoneNub.length < 11) {
                ToastUtils.show(context, "请输入11位手机号")
                return
            }
            // The countdown starts before the request is sent, so it runs whatever the send
            // outcome.
            countDownTimer.start()
            sendSmsCode(phoneNub)
        }

        fun onSubmitClick() {

            val nameEt = binding.nameEt.text.toString()
            if (nameEt.isEmpty()) {
                ToastUtils.show(context, "请输入姓名")
                return
            }

            val zfbEt = binding.zfbEt.text.toString()
            if (zfbEt.isEmpty()) {
                ToastUtils.show(context, "请输入支付宝账号")
                return
            }

            val phoneNub = binding.phoneEt.text.toString()
            if (phoneNub.isEmpty() || phoneNub.length < 11) {
                ToastUtils.show(context, "请输入11位手机号")
                return
            }

            val verificationCode = binding.verificationEt.text.toString()
            // This uses the same minimum-length rule: 3 characters fail, and 4 or more pass.
            if (verificationCode.isEmpty() || verificationCode.length < 4) {
                ToastUtils.show(context, "验证码必须为4位数")
                return
            }

            bindViewModel.bindAccount(
                BindAccountType.BIND_ACCOUNT_TYPE_ZFB,
                nameEt,
                zfbEt,
                verificationCode
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they no longer post to the view model after the screen is gone.
        countDownTimer.cancel()
    }

    inner class VerifyCodeTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // 计时完毕的方法
            registerTimeViewModel.messageLiveData.postValue("重新获取验证码")
            registerTimeViewModel.loadingLiveData2.postValue(true)
        }

        /**
         * Integer division truncates, so 45,300 ms remaining shows 45; posting false on every tick
         * holds the button in its countdown state until onFinish posts true.
         */
        override fun onTick(l: Long) {
            // 计时过程显示
            registerTimeViewModel.messageLiveData.postValue("${(l / 1000)}秒后重新获取")
            registerTimeViewModel.loadingLiveData2.postValue(false)
        }
    }

    companion object {
        const val bindingTypeKey = "binding_type"
        const val realNameKey = "realName"
        const val alipayAccountKey = "alipayAccount"

        /**
         * Launches for a result under bindRequestCode; a null name or account arrives as a null
         * extra and leaves that field as laid out.
         */
        fun start3(context: AppCompatActivity, name: String?, alipayCount: String?) {
            val intent = Intent(context, BindPaymentAccountActivity::class.java)
            intent.putExtra(realNameKey, name)
            intent.putExtra(alipayAccountKey, alipayCount)
            context.startActivityForResult(intent, bindRequestCode)
        }

        const val bindRequestCode = 1
    }
}
