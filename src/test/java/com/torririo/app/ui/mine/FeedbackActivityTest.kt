/*
 * Robolectric test of sending feedback from the mine tab. The seeded user is logged in through
 * `loginSuccess` with a fresh token, and the feedback screen is opened via the mine fragment's
 * binding click handler. A blank text must only toast, with no request. A real text must be
 * posted, close the screen and be stored with the user's id. Requests are counted from the
 * server's `received` list, and the @After step empties the saved token and the login LiveData.
 */
package com.torririo.app.ui.mine

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.support.PrefsStore
import com.torririo.app.TestShop
import com.torririo.app.bean.loginSuccess
import com.torririo.app.databinding.ActivityFeedbackBinding
import com.torririo.app.databinding.MineFragmentBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import org.junit.After
import shopserver.ShopStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class FeedbackActivityTest {
    private val store = TestShop.server.store

    /**
     * Emptying the saved token keeps a later test from starting with this login.
     */
    @After
    fun logOut() {
        PrefsStore.instance("LoginInfo").putString("token", "")
        LoginInfoLiveData.getInstance().value = null
    }

    /**
     * Up to 200 rounds of 50 ms each, about 10 s in all, for the post and the finish to complete.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun feedbackFromTheMineTabIsStoredOnTheServerAndAnEmptyOneIsNotSent() {
        val user = store.userByMobile("13800000001")!!
        // Logs in through the app's login-success path, with a new token and the store's session
        // length.
        loginSuccess(store.newToken(user), ShopStore.SESSION_MILLIS, RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        // The handler is called directly, with no view click.
        DataBindingUtil.getBinding<MineFragmentBinding>(mine.requireView())!!.clickHandler!!.openFeedback()
        // The feedback intent is read from the application's record of started activities.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        // The binding is found on the first child of the content frame, the root of the activity's
        // layout.
        val binding = DataBindingUtil.findBinding<ActivityFeedbackBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Counts the requests so far whose path ends with `addappfeedback`; it is compared before
        // and after.
        fun sent() = TestShop.server.received.count { it.path.endsWith("addappfeedback") }
        val before = sent()

        // Spaces only must count as empty: a toast, no request, and the screen stays open.
        binding.contentEt.setText("   ")
        binding.commitBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(before, sent())
        assertFalse(activity.isFinishing)

        // A tap right after another is taken as a double tap; the user writes first.
        Thread.sleep(600)
        binding.contentEt.setText("希望增加多肉植物的分类")
        binding.commitBtn.performClick()
        await { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The newest row of `feedbacks` is the one this submission wrote.
        val row = store.table("feedbacks").last()
        assertEquals("希望增加多肉植物的分类", row.get("content").asString)
        assertEquals(user.get("user_id").asString, row.get("user_id").asString)
    }
}
