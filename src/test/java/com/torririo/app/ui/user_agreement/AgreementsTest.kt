/*
 * Robolectric tests that follow clicks from the settings screen to the about-us page, the user
 * agreement and the privacy policy, and from the rental form to the promotion agreement. A click
 * only records an intent here, so next() builds the activity that intent names and then idles the
 * paused main looper. shownText checks the agreement pages by reading the asset file their WebView
 * last loaded. The promotion test polls until the picture view holds an image.
 */
package com.torririo.app.ui.user_agreement

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityAboutUsBinding
import com.torririo.app.databinding.ActivityRentalApply4Binding
import com.torririo.app.databinding.ActivitySettingBinding
import com.torririo.app.ui.mine.AboutUsActivity
import com.torririo.app.ui.mine.SettingActivity
import com.torririo.app.ui.rental_apply.PromotionAgreementActivity
import com.torririo.app.ui.rental_apply.RentalApply4Activity
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AgreementsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun next(): Activity {
        // Takes one recorded started intent off the shadow's list, so each is read only once; when
        // nothing was started the value is null and the assignment to the non-null Intent fails
        // right here.
        val intent: Intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Depth-first search of the view tree that returns the first WebView met, or null when the
     * tree holds none.
     */
    private fun webView(root: View): WebView? = when (root) {
        is WebView -> root
        is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { webView(root.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The page the screen's web view shows, read from the app's assets. */
    private fun shownText(activity: Activity): String {
        val url = shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl
        assertTrue(url, url.startsWith("file:///android_asset/"))
        return activity.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
    }

    @Test
    fun aboutUsTheUserAgreementAndThePrivacyPolicyShowTheirTexts() {
        // The value is discarded; the property is read only so that TestShop is set up before the
        // settings screen is built.
        TestShop.server
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<ActivitySettingBinding>(settings.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

        binding.aboutUsText.performClick()
        val about = next() as AboutUsActivity
        val aboutBinding = DataBindingUtil.findBinding<ActivityAboutUsBinding>(about.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        assertEquals("1.0.0", aboutBinding.appCode.text.toString())
        aboutBinding.useText.performClick()
        val agreement = next() as UserAgreementActivity
        assertEquals("用户协议", agreement.findViewById<TextView>(R.id.userAgreement_title_tv)!!.text.toString())
        assertTrue(shownText(agreement).contains("使用本应用即表示您同意遵守本协议"))

        // The settings activity is still alive, so its binding can be clicked again; this row
        // opens the user agreement straight away, checked here only by type.
        binding.agreementText.performClick()
        assertTrue(next() is UserAgreementActivity)
        // The row after the user agreement opens the privacy policy.
        (binding.agreementText.parent as ViewGroup).let { rows -> rows.getChildAt(rows.indexOfChild(binding.agreementText) + 1) }.performClick()
        val privacy = next() as PrivacyPolicyActivity
        assertEquals("隐私政策", privacy.findViewById<TextView>(R.id.userAgreement_title_tv)!!.text.toString())
        assertTrue(shownText(privacy).contains("不会向第三方出售您的个人信息"))
    }

    @Test
    fun thePromotionAgreementShowsItsPictureFromTheServer() {
        val server = TestShop.server
        val form = Robolectric.buildActivity(RentalApply4Activity::class.java).setup().get()
        DataBindingUtil.findBinding<ActivityRentalApply4Binding>(form.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
            .click!!.openPromotionAgreement()
        val agreement = next() as PromotionAgreementActivity
        val picture = agreement.findViewById<SubsamplingScaleImageView>(R.id.picture_iv)!!
        // Up to 200 rounds of idling the main looper with 50 ms sleeps, about 10 seconds;
        // return@repeat ends only the current round, so once the image is there the later rounds
        // still idle but skip the sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (picture.hasImage()) return@repeat
            Thread.sleep(50)
        }
        assertTrue(picture.hasImage())
        assertTrue(server.received.any { it.path == "uploads/applyad.jpeg" })
    }
}
