/*
 * Drives the community moments screens end to end under Robolectric, with the in-process test
 * server answering requests. Each test logs in through Screen.logIn, opens MainActivity on its
 * community tab with community, and taps a row in the feed. It then builds the activity that tap
 * started with next and reads both the texts on screen and the server's store tables. That way
 * what the UI shows is checked against what the server wrote or removed. Because the main looper
 * is paused, every wait pumps it while answers arrive on network threads.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.circle_friends.Screen.await
import com.torririo.app.ui.circle_friends.Screen.rowWith
import com.torririo.app.ui.circle_friends.Screen.store
import com.torririo.app.ui.circle_friends.Screen.texts
import com.torririo.app.ui.circle_friends.common.CommentMomentsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MomentCommentsActivityTest {
    /**
     * Runs after every test, passing or failing, so the logged-in buyer does not carry over into
     * whatever test the runner starts next.
     */
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    /** The community tab of a logged-in buyer (the mine tab never opened), once its list shows [text] and the main screen has the user. */
    private fun community(text: String): Pair<MainActivity, RecyclerView> {
        Screen.logIn("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking this view switches MainActivity to the tab that holds moments_rv; the !! fails
        // the test at once if either view is missing.
        main.findViewById<View>(R.id.activity_main_v4)!!.performClick()
        val list = main.findViewById<RecyclerView>(R.id.moments_rv)!!
        // Both conditions are polled together by Screen.await, up to 100 rounds of idling the
        // looper and sleeping 50 ms. Its false result is ignored here, so a timeout shows up later
        // as a null row or a failed assertion.
        await { text in texts(list) && UserBeanLiveData.getInstance().value != null }
        return main to list
    }

    /**
     * Takes the Intent that main last started, which Robolectric records rather than launching. It
     * checks that the Intent targets type, then builds that activity with the same Intent through
     * setup, so it is created and resumed with the same extras.
     */
    private fun <T : Activity> next(main: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun anAuthorsPageShowsTheirFansAndOnlyTheirMoments() {
        val (main, list) = community("多肉换盆小技巧：盆底一定要铺颗粒土")
        // The moments_iv view of the tulip row is clicked; the test expects that to start
        // MomentsDetailActivity for the moment's author.
        rowWith(list, "今天到了一批荷兰郁金香，欢迎来店里看看")!!.findViewById<View>(R.id.moments_iv)!!.performClick()
        val page = next(main, MomentsDetailActivity::class.java)
        val moments = page.findViewById<RecyclerView>(R.id.moments_list_rv)!!
        // The moment list and the fans count load through separate answers, so the wait needs both
        // before anything is asserted.
        await { "周末花市有团购活动" in texts(moments) && page.findViewById<TextView>(R.id.moments_detail_fans_tv)!!.text.isNotEmpty() }
        // The expected count is computed from the store rather than fixed: if, say, 3 shop_collect
        // rows have shop_id 2001, the view must read 粉丝 3.
        val fans = store.table("shop_collect").count { it.get("shop_id").asString == "2001" }
        assertEquals("粉丝 $fans", page.findViewById<TextView>(R.id.moments_detail_fans_tv)!!.text.toString())
        assertEquals("花语鲜花店", page.findViewById<TextView>(R.id.moments_detail_name_tv)!!.text.toString())
        val shown = texts(moments)
        assertTrue(shown.toString(), shown.contains("今天到了一批荷兰郁金香，欢迎来店里看看"))
        // Moments by other authors, present in the community feed, must not appear on this
        // author's page.
        assertFalse(shown.toString(), shown.contains("阳台的绣球开花了") || shown.contains("多肉换盆小技巧：盆底一定要铺颗粒土"))
    }

    @Test
    fun aCommentWrittenShowsUnderTheMomentAndAnEmptyOneIsNotSent() {
        val (main, list) = community("今天到了一批荷兰郁金香，欢迎来店里看看")
        rowWith(list, "今天到了一批荷兰郁金香，欢迎来店里看看")!!.findViewById<View>(R.id.moments_comment_container)!!.performClick()
        val page = next(main, MomentCommentsActivity::class.java)
        val comments = page.findViewById<RecyclerView>(R.id.moments_list_rv)!!
        await { "郁金香多少钱一枝？" in texts(comments) }
        // A lambda rather than a value, so each call re-reads moment_comments after the server has
        // changed it; only rows of moment 1 are counted.
        val ofMoment = { store.table("moment_comments").filter { it.get("moments_id").asString == "1" } }
        val before = ofMoment().size

        // An empty comment is not sent.
        page.findViewById<View>(R.id.moments_comment_tv)!!.performClick()
        // The comment box is a fragment added under this tag after the tap and may only be
        // attached once the looper runs, hence the wait before the lookup.
        await { (page as FragmentActivity).supportFragmentManager.findFragmentByTag("CommentMomentsFragment") != null }
        val box = page.supportFragmentManager.findFragmentByTag("CommentMomentsFragment") as CommentMomentsFragment
        box.requireView().findViewById<View>(R.id.moments_send)!!.performClick()
        // settle gives a request time to reach the server, so an unchanged count below means
        // nothing was sent rather than not yet arrived.
        Screen.settle()
        assertEquals(before, ofMoment().size)

        box.requireView().findViewById<EditText>(R.id.moments_comment_et)!!.setText("明天去店里买")
        Thread.sleep(510) // a second tap on send within half a second is dropped as a repeat
        box.requireView().findViewById<View>(R.id.moments_send)!!.performClick()
        await { "明天去店里买" in texts(comments) }
        assertTrue(texts(comments).toString(), texts(comments).contains("明天去店里买"))
        // last() relies on the server appending new comments at the end of the table.
        val written = ofMoment().last()
        assertEquals("明天去店里买", written.get("comment_content").asString)
        // 1001 is the user_id of the buyer logged in by community, the same id the delete test
        // uses for a comment of one's own.
        assertEquals("1001", written.get("user_id").asString)
    }

    @Test
    fun aLongPressOnOnesOwnCommentDeletesItOnTheServer() {
        // The comment is seeded straight into the store before the screen opens, so the list
        // fetched later includes it. nextId gives a comment_id that no other row holds, and
        // user_id 1001 makes it the logged-in buyer's own.
        val comments = store.table("moment_comments")
        val id = store.nextId("moment_comments", "comment_id")
        comments.add(JsonObject().apply {
            listOf("comment_id" to id, "moments_id" to "3", "user_id" to "1001", "pid" to "", "comment_content" to "铺多厚合适？", "add_time" to "1700130000")
                .forEach { (key, value) -> addProperty(key, value) }
        })
        val (main, list) = community("多肉换盆小技巧：盆底一定要铺颗粒土")
        rowWith(list, "多肉换盆小技巧：盆底一定要铺颗粒土")!!.findViewById<View>(R.id.moments_comment_container)!!.performClick()
        val rows = next(main, MomentCommentsActivity::class.java).findViewById<RecyclerView>(R.id.moments_list_rv)!!
        await { "铺多厚合适？" in texts(rows) }
        // The long press goes to the moments_first_comment_cl view inside the row, not to the row
        // itself.
        rowWith(rows, "铺多厚合适？")!!.findViewById<View>(R.id.moments_first_comment_cl)!!.performLongClick()
        // getLatestDialog returns the dialog shown most recently; the cast fails the test if the
        // prompt is not an androidx AlertDialog.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(ask.window!!.decorView).contains("是否删除评论"))
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both effects: the row removed from the server's table, and the comment dropped
        // from the list once the reply comes back.
        await { comments.none { it.get("comment_id").asString == id } && "铺多厚合适？" !in texts(rows) }
        assertTrue(comments.none { it.get("comment_id").asString == id })
        assertFalse(texts(rows).contains("铺多厚合适？"))
    }
}
