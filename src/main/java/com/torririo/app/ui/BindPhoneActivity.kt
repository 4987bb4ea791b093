/*
 * Links a weixin OAuth account to a phone number. start2 opens the screen for a result with the
 * WXBean extra. The user requests an SMS code, then submits phone and code, and
 * BindPhoneViewModel's tokenData reply completes the login. A 60-second CountDownTimer writes a
 * countdown label and a flag into RegisterTimeViewModel, which the layout reads through timeVm.
 * The smsCode value is sent as sendid, and toasts and exceptions come back through observers
 * registered in initViews.
 */
package com.torririo.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.WXBean
import com.torririo.app.bean.loginSuccess
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import com.torririo.app.databinding.ActivityBindPhoneBinding
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.viewmodel.BindPhoneViewModel
import com.torririo.app.viewmodel.RegisterTimeViewModel
import helper.SpUtils
import com.gyf.immersionbar.ImmersionBar

class BindPhoneActivity : BaseActivity() {


    /**
     * setContentView runs on first access, which happens in initViews, so the layout is inflated
     * there.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityBindPhoneBinding>(this,
            R.layout.activity_bind_phone)
    }

    val registerTimeViewModel by  lazy {  ViewModelProvider(this).get(RegisterTimeViewModel::class.java)}

    val bindPhoneViewModel by  lazy {  ViewModelProvider(this).get(BindPhoneViewModel::class.java)}

    var wxBean : WXBean?= null

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.bindPhoneCl)
            .init()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        binding.let {
            it.click = ClickHandler()
            it.timeVm = registerTimeViewModel
            it.lifecycleOwner = this
        }

        bindPhoneViewModel.exceptionLiveData.observe(this,this)
        // Sets the same flag and label state that onFinish restores, before any countdown has run.
        registerTimeViewModel.loadingLiveData2.value = true
        registerTimeViewModel.messageLiveData.value = "获取验证码"

        // Null when the activity is started without start2's extra; in that case onSubmitClick
        // sends nothing and shows no message.
        wxBean = intent.getParcelableExtra(EXTRA_WX_BEAN)

        bindPhoneViewModel.tokenData.observe(this, Observer {
            Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show()
            // Only a non-null token completes the login. The merchantType preference (default
            // true) picks MainActivity or SellerMainActivity, and RESULT_OK reaches the caller of
            // start2 under REQUEST_CODE.
            it.token?.let { token ->
                loginSuccess(token,it.time_out,mContext)
                val isUser = SpUtils(this,"merchantType",).getBoolean("merchantType",true)
                if  (isUser){
                    startActivity(Intent(mContext, MainActivity::class.java))
                }else{
                    startActivity(Intent(mContext, SellerMainActivity::class.java))
                }

                setResult(Activity.RESULT_OK)

                finish()
            }

        })

        bindPhoneViewModel.toastLiveData.observe(this, Observer {
            it?.let {
                ToastUtils.show(mContext,it)
            }
        })
    }


    inner class ClickHandler{

        fun onBackClick(){
            finish()
        }

        fun onSendCodeClick(){

            val phone = binding.bingPhoneNubEt.text.toString()
            // Only a length below 11 is rejected; longer input is accepted as is.
            if (phone.length < 11){
                ToastUtils.show(mContext,"请输入11位手机号")
            }else{
                // The countdown starts before the request is made, and nothing shown here stops it
                // early except onDestroy.
                countDownTimer.start()
                requestSmsCode(phone)
            }
        }


        private fun requestSmsCode(phoneNum: String?) {
            phoneNum?.let {
                val hashMap = HashMap<String,Any>()
                hashMap["scene"] = 6
                hashMap["type"] = "mobile"
                hashMap["mobile"] = phoneNum
                bindPhoneViewModel.sendSms(hashMap)
            }
        }

        fun onSubmitClick(){
            val phone = binding.bingPhoneNubEt.text.toString()
            val code = binding.bingPhoneVerificationCodeEt.text.toString()
            if (phone.isEmpty() || phone.length < 11){
                ToastUtils.show(mContext,"请输入11位手机号")
            }else if(code.isEmpty() || code.length < 4){
                ToastUtils.show(mContext,"验证码必须为4位数")
            }else{
                wxBean?.let {

                    val sendId = bindPhoneViewModel.smsCode.value
                    // An empty smsCode value stops the submit with a toast; this return leaves
                    // onSubmitClick itself because let is inline.
                    if (EmptyChecker.isEmptyText(sendId)){
                        ToastUtils.showGlobal("验证码校验失败，请重新获取")
                        return
                    }
                    sendId?.let {sandId->
                        val hashMap = HashMap<String,Any>()
                        hashMap["oauth"] = "weixin"
                        hashMap["openid"] = it.openid
                        hashMap["nickname"] = it.nickname
                        hashMap["sex"] =   it.sex
                        hashMap["head_pic"] = it.headimgurl
                        hashMap["unionid"] = it.unionid
                        hashMap["mobile"] = phone
                        hashMap["code"] = code
                        hashMap["sendid"] = sandId
                        bindPhoneViewModel.loginWx(hashMap)
                    }

                }



            }
        }
    }


    /**
     * Lazy, so the timer is created on the first send-code press: 60 000 ms in total with a tick
     * every 1 000 ms.
     */
    private val countDownTimer by lazy { CodeCountDownTimer(60 * 1000, 1000) }

    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            //倒计时完成
            registerTimeViewModel.messageLiveData.postValue( "重新获取验证码")
            registerTimeViewModel.loadingLiveData2.postValue( true)
        }

        /**
         * Seconds left come from integer division; for example, 45 300 ms left shows 45. postValue
         * delivers the update to observers asynchronously on the main thread.
         */
        override fun onTick(millisUntilFinished: Long) {
            //每一秒做什么
            registerTimeViewModel.messageLiveData.postValue( "${millisUntilFinished / 1000}秒后重新获取")
            registerTimeViewModel.loadingLiveData2.postValue( false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Keeps ticks from posting to the view model after the screen is gone; if no code was ever
        // requested, this access creates the timer only to cancel it.
        countDownTimer.cancel()
    }


    companion object {
        const val REQUEST_CODE = 1
        const val EXTRA_WX_BEAN = "wxBean"

        fun start2(context: Activity,wxBean: WXBean) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(EXTRA_WX_BEAN,wxBean)
            context.startActivityForResult(intent,REQUEST_CODE)
        }
    }
}
