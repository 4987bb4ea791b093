/*
 * Exercises the launch screen: the consent dialog a new user sees, its links, agreeing, refusing,
 * a rotation before agreeing, and the direct jump a seller takes. Before each test the
 * first-install flag is set to 0 and merchantType to true, the state the tests treat as a new
 * buyer. Agreeing must write 1 to the flag and then start MainActivity after a delay, which the
 * tests cover by advancing the paused looper four seconds. consent finds the dialog as the only
 * DialogFragment in the activity's fragment manager.
 */
package com.torririo.app.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.FIRST_INSTALLATION
import com.torririo.app.databinding.ActivityStartBinding
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.ui.user_agreement.PrivacyPolicyActivity
import helper.SpUtils
import org.junit.Assert.assertEquals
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
import java.time.Duration

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartActivityTest {
    /**
     * A getter, so each use fetches the current application instead of one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newBuyer() {
        // Read only for its side effect: the test server is set up before any activity asks it for
        // anything.
        TestShop.server
        SpUtils(app, FIRST_INSTALLATION).putInt("isFirstTime", 0)
        SpUtils(app, "merchantType").put("merchantType", true)
    }

    private fun consent(activity: StartActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()

    @Test
    fun newUserAgreesThenTheBuyerMainScreenOpens() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Confirms that the launcher entry is StartActivity, then starts it with that same intent.
        assertEquals(StartActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = consent(activity)!!
        val content = dialog.requireView().findViewById<TextView>(R.id.userAgreementWebView)!!
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Spans are read back in text order, so index 1 is the privacy link clicked next.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        links[1].onClick(content)
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        dialog.requireView().findViewById<View>(R.id.agreement_agree)!!.performClick()
        // idleFor advances the paused clock four seconds and runs delayed posts such as the jump
        // to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1, SpUtils(app, FIRST_INSTALLATION).getInt("isFirstTime", 0))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turnedBeforeAgreeingTheScreenKeepsOneConsentAndOpensTheMainScreenOnce() {
        // setup, an idle so the dialog is added, then recreate to mimic a rotation before the user
        // has answered.
        val turned = Robolectric.buildActivity(StartActivity::class.java).setup().also { shadowOf(Looper.getMainLooper()).idle() }.recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Nothing may start on a timer while consent is still pending.
        assertNull(shadowOf(app).nextStartedActivity)
        consent(turned)!!.requireView().findViewById<View>(R.id.agreement_agree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A second start of MainActivity would show up here; null proves the main screen was
        // opened only once.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        consent(activity)!!.requireView().findViewById<View>(R.id.agreement_disagree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSellerSkipsStraightToTheSellerMainScreen() {
        // Flag 1 with merchantType false skips consent and makes the jump view open the seller
        // screen.
        SpUtils(app, FIRST_INSTALLATION).putInt("isFirstTime", 1)
        SpUtils(app, "merchantType").put("merchantType", false)
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertNull(consent(activity))
        // The generated binding is recovered from the first child of the content view, since the
        // test has no other handle on it.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.findBinding<ActivityStartBinding>(root)!!.jumpView.performClick()
        assertEquals(SellerMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
