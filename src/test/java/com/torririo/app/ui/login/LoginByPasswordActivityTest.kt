/*
 * Checks the password login screen against the test server. The right password logs in, finishes
 * the screen and starts MainActivity; a wrong one shows the server's message as a toast and starts
 * nothing. Each test fills the form through the screen's data binding and polls the paused main
 * looper until the reply has been handled.
 */
package com.torririo.app.ui.login

import android.os.Looper
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityLoginByPasswordBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import helper.SpUtils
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

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginByPasswordActivityTest {
    @Before
    fun server() {
        TestShop.server
        // Stores true under merchantType in the preferences of that name before each test, so both
        // tests start from the same stored value.
        SpUtils(RuntimeEnvironment.getApplication(), "merchantType").put("merchantType", true)
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Calls onLoginClick on the binding's handler instead of tapping the button. The binding is
     * found on the first child of android.R.id.content, which is the root of the inflated layout.
     */
    private fun login(phone: String, password: String): LoginByPasswordActivity {
        val activity = Robolectric.buildActivity(LoginByPasswordActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityLoginByPasswordBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        )!!
        binding.phoneEditText.setText(phone)
        binding.pwdEditText.setText(password)
        binding.passwordLoginClickHandler!!.onLoginClick()
        return activity
    }

    @Test
    fun theRightPasswordLogsInAndOpensTheBuyerMainScreen() {
        val activity = login("13800000001", "123456")
        // The screen finishing marks a handled login. The started activity is then read from the
        // application's queue, not the activity's.
        await { activity.isFinishing }
        assertTrue(LoginInfoLiveData.isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        val activity = login("13800000001", "wrong")
        // The wait is needed because the message arrives only with the server's reply.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
