/*
 * Walks the login routes against the test server: SMS code login from the login screen,
 * registering, resetting a forgotten password, and WeChat login that binds a phone on first use.
 * Robolectric starts no screen on its own, so each route is built one screen at a time: the intent
 * a screen queues is taken with nextStarted and used to build the next one. Codes are read from
 * the server's store with smsCode, so the tests can type both the right code and a wrong one. Each
 * test starts and ends logged out, and toasts are reset before any step whose toast must be a new
 * one.
 */
package com.torririo.app.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.databinding.ActivityBindPhoneBinding
import com.torririo.app.databinding.ActivityLoginBinding
import com.torririo.app.databinding.ActivityLoginByPasswordBinding
import com.torririo.app.databinding.ActivityLoginNewBinding
import com.torririo.app.databinding.ActivityRegisterBinding
import com.torririo.app.databinding.ActivityVerificationCodeBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.BindPhoneActivity
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.LoginActivityNew
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.RegisterActivity
import com.torririo.app.ui.VerificationCodeActivity
import com.torririo.app.wxapi.WXEntryActivity
import helper.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The login jobs from the login screen on: SMS code, register, find password, WeChat with bind phone. */
@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginJobsTest {
    /**
     * These are getters, so each read reaches the current application and the current server
     * store.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestShop.server.store

    @Before
    fun buyer() {
        // Reads the server first so it is evaluated before any request. It then stores the
        // merchantType flag and logs out, so every test starts from the same state.
        TestShop.server
        SpUtils(app, "merchantType").put("merchantType", true)
        logOut()
    }

    /** Logged out as the app's own holder says it: no token. */
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = LoginInfo("", false)
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun nextStarted(): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next the
        // first time it appears; polling again would lose it. The result is null after the
        // timeout.
        await { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * With no intent given, an explicit intent for type on the application is used.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    private fun <B : ViewDataBinding> binding(activity: Activity): B =
        DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun toast(): String? {
        // Returns the latest toast, which may come from an earlier step unless ShadowToast was
        // reset first.
        await { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    @Test
    fun smsCodeLoginFromTheLoginScreenOpensTheBuyerMainScreen() {
        val login = open(LoginActivity::class.java)
        // One-click login is unavailable here: the SMS code is the fallback.
        binding<ActivityLoginBinding>(login).quickLoginLayout.performClick()
        val phoneStep = open(LoginActivityNew::class.java, nextStarted()!!.also {
            assertEquals(LoginActivityNew::class.java.name, it.component!!.className)
        })
        val phoneBinding = binding<ActivityLoginNewBinding>(phoneStep)
        // With the phone field empty, the code request is refused on the client: a toast appears
        // and no next screen is queued.
        phoneBinding.loginPhoneGetCodeBtn.performClick()
        assertEquals("请输入11位手机号", toast())
        assertNull(shadowOf(app).nextStartedActivity)

        phoneBinding.loginPhoneEt.setText("13800000001")
        Thread.sleep(600) // a second tap within half a second is dropped as a repeat
        phoneBinding.loginPhoneGetCodeBtn.performClick()
        val codeIntent = nextStarted()!!
        assertEquals(VerificationCodeActivity::class.java.name, codeIntent.component!!.className)
        val codeStep = open(VerificationCodeActivity::class.java, codeIntent)
        // codeInput holds one EditText per digit, and the code is written one character per box.
        val boxes = binding<ActivityVerificationCodeBinding>(codeStep).codeInput
        val code = store.smsCode("13800000001")!!
        // Cleared so that toast() waits for the toast about the wrong code rather than returning
        // the earlier one about the phone.
        ShadowToast.reset()
        // No button is pressed: filling the boxes is all the test does to submit the code, and the
        // wrong code leaves the user logged out.
        wrong(code).forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
        assertEquals("验证码错误", toast())
        assertFalse(LoginInfoLiveData.isLoggedIn())

        // Typing the right code over the wrong one finishes the screen and logs in.
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
        await { codeStep.isFinishing }
        assertTrue(LoginInfoLiveData.isLoggedIn())
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** A code of the same length that is not [code]. */
    private fun wrong(code: String) = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

    /** Fills the form with the code that the phone got (or a wrong one), submits it, and returns the right code. */
    private fun fillRegisterForm(screen: RegisterActivity, phone: String, password: String, rightCode: Boolean = true): String {
        val form = binding<ActivityRegisterBinding>(screen)
        form.phoneEt.setText(phone)
        form.verificationGet.performClick()
        await { form.verificationGet.text.contains("秒") } // the resend countdown runs once the code is sent
        // This is the code the server issued for this phone; the !! fails the test if none was
        // issued.
        val code = store.smsCode(phone)!!
        form.verificationEt.setText(if (rightCode) code else wrong(code))
        form.pwdEt.setText(password)
        form.registerBtn.performClick()
        // The right code is returned even when a wrong one was typed, so the caller can retry with
        // it.
        return code
    }

    private fun loginByPassword(phone: String, password: String): Boolean {
        // Reset so that the await below does not end on an older toast.
        ShadowToast.reset()
        val screen = open(LoginByPasswordActivity::class.java)
        val form = binding<ActivityLoginByPasswordBinding>(screen)
        form.phoneEditText.setText(phone)
        form.pwdEditText.setText(password)
        Thread.sleep(600) // the last login tap may be under half a second ago
        form.loginButton.performClick()
        // The wait ends on either outcome: a finished screen after a login, or a toast after a
        // refusal.
        await { screen.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        // This reports the shared login state, so a login left over from earlier in the same test
        // would also read true.
        return LoginInfoLiveData.isLoggedIn()
    }

    @Test
    fun aRegisteredUserLogsInByPasswordAndAPhoneRegistersOnlyOnce() {
        val screen = open(RegisterActivity::class.java)
        fillRegisterForm(screen, "13900000021", "flower21")
        await { screen.isFinishing }
        assertEquals("注册成功", toast())
        // The store keeps the password exactly as it was typed.
        assertEquals("flower21", store.userByMobile("13900000021")!!.get("password").asString)
        assertTrue(loginByPassword("13900000021", "flower21"))

        // Registering the same phone a second time is refused with a toast, and the screen stays
        // open.
        ShadowToast.reset()
        val again = open(RegisterActivity::class.java)
        fillRegisterForm(again, "13900000021", "other")
        assertEquals("该手机号已注册", toast())
        assertFalse(again.isFinishing)
    }

    @Test
    fun findPasswordSetsANewPasswordThatLogsIn() {
        // Adds the user only if the mobile is not in the store yet, so no second row for it is
        // made.
        store.userByMobile("13900000031") ?: store.addUser("13900000031", "old31")
        val login = open(LoginByPasswordActivity::class.java)
        binding<ActivityLoginByPasswordBinding>(login).findPasswordText.performClick()
        val intent = nextStarted()!!
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val screen = open(RegisterActivity::class.java, intent)
        // The same RegisterActivity serves the reset, and its title shows which job the intent
        // asked for.
        assertEquals("忘记密码", binding<ActivityRegisterBinding>(screen).titleTv.text.toString())

        // A wrong code goes first, so the reset is refused; the right code is returned for the
        // retry.
        val code = fillRegisterForm(screen, "13900000031", "new31", rightCode = false)
        assertEquals("验证码错误", toast())
        ShadowToast.reset()
        binding<ActivityRegisterBinding>(screen).verificationEt.setText(code)
        // Sleeps because the register button was tapped less than half a second ago.
        Thread.sleep(600)
        binding<ActivityRegisterBinding>(screen).registerBtn.performClick()
        await { screen.isFinishing }
        assertEquals("密码已重置", toast())
        // After the reset, the old password no longer logs in and the new one does.
        assertFalse(loginByPassword("13900000031", "old31"))
        assertTrue(loginByPassword("13900000031", "new31"))
    }

    @Test
    fun aNewWeChatUserBindsAPhoneThenLogsInStraightAway() {
        // An ERR_OK answer carrying an auth code, in the shape the WeChat SDK delivers it. onResp
        // is called directly on the entry screen.
        val answer = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "code4711" }
        open(WXEntryActivity::class.java).onResp(answer)
        // A WeChat account with no phone yet is sent to bind one.
        val bindIntent = nextStarted()!!
        assertEquals(BindPhoneActivity::class.java.name, bindIntent.component!!.className)
        val bind = open(BindPhoneActivity::class.java, bindIntent)
        val form = binding<ActivityBindPhoneBinding>(bind)
        form.bingPhoneNubEt.setText("13900000041")
        form.bingPhoneVerificationCodeSend.performClick()
        // Waits until the code is in the store and has also reached the screen's view model before
        // the form is submitted.
        await { store.smsCode("13900000041") != null && bind.bindPhoneViewModel.smsCode.value != null }
        form.bingPhoneVerificationCodeEt.setText(store.smsCode("13900000041"))
        form.bingPhoneBtn.performClick()
        await { bind.isFinishing }
        assertTrue(LoginInfoLiveData.isLoggedIn())
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // The phone's user row now carries the openid made from this auth code.
        assertEquals("wx_code4711", store.userByMobile("13900000041")!!.get("openid").asString)

        // After logging out, the same answer is given again. The account now has a phone, so the
        // entry screen finishes and opens MainActivity with no bind step.
        logOut()
        val again = open(WXEntryActivity::class.java)
        again.onResp(answer)
        await { again.isFinishing }
        assertTrue(LoginInfoLiveData.isLoggedIn())
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aCancelledWeChatLoginLogsNobodyIn() {
        val entry = open(WXEntryActivity::class.java)
        // A cancel is handled at once: the screen is already finishing with no await, and nothing
        // is queued.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(entry.isFinishing)
        assertFalse(LoginInfoLiveData.isLoggedIn())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
