/*
 * Robolectric tests that drive the review list, its replies page and the interactions screen
 * against the test shop server, checking both the server's stored rows and what each screen shows.
 * Each test logs a user in with a fresh token from the store and builds MainActivity first, so the
 * user is loaded. It then builds each later screen from the intent the previous screen started.
 * With the looper paused, queued work runs only when waitFor or waitForRow idles the main looper
 * and polls until the expected text or server state appears. logOut clears the shared login and
 * user LiveData after each test.
 */
package com.torririo.app.ui.evaluation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.evaluation_details.CommentLikesActivity
import com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity
import org.junit.After
import org.junit.Ignore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class EvaluationListActivityTest {
    /**
     * The store's JSON rows reflect what the server writes, so a test can watch them change. Edits
     * a test makes to them stay for later tests unless that test restores them.
     */
    private val store = TestShop.server.store

    /**
     * Both LiveData singletons outlive a test, so clearing them keeps one test's user out of the
     * next.
     */
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
        UserBeanLiveData.getInstance().value = null
    }

    @Test
    fun aGoodsReviewsAreListedWithTheirRepliesAndALikeFollowsTheCount() {
        // The seller looks at a review of its goods, one it likes already.
        val seller = store.userByMobile("13800000002")!!
        logIn(seller)
        // The main screen loads the user as it starts (the mine tab never opened).
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The row for comment_id "1" is held as one JsonObject, and the waits below read its like
        // fields from it without fetching again.
        val review = store.table("comments").first { it.get("comment_id").asString == "1" }
        val intent = Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity::class.java).putExtra("goods_id", "121")
        // setup() runs create, start and resume, but the list's load only queues on the paused
        // looper, so rows appear inside waitForRow.
        val activity = Robolectric.buildActivity(EvaluationListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.evaluation_rv)!!

        var row = waitForRow(list, "谢谢喜欢，欢迎再来") // the review's row, once its replies show
        // The failure message prints every visible text in the row. The row needs the reviewer,
        // the review, the reply and the like count "1".
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("花友小林", "评论1", "谢谢喜欢，欢迎再来", "1")))

        // Unlike, then like again: the server's count and the screen's follow each tap.
        row.findViewById<View>(R.id.item_evaluate_like_ll)!!.performClick()
        // Unliking drops the seller's id 2001 from zan_userid and takes zan_num from 1 to 0.
        waitFor { review.get("zan_num").asInt == 0 && !review.get("zan_userid").asString.contains("2001") }
        // The row is looked up again because the adapter may rebind or replace the view after the
        // like changes.
        row = waitForRow(list, "花很新鲜，包装也用心")
        // A zero count shows as empty text rather than "0".
        assertEquals("", row.findViewById<TextView>(R.id.item_evaluate_like_tv)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(510) // a second tap on the like within 500 ms is dropped
        row.findViewById<View>(R.id.item_evaluate_like_ll)!!.performClick()
        // Liking again appends ",2001", so zan_userid is exactly ",2001" and zan_num is 1, the
        // same as before the first tap.
        waitFor { review.get("zan_num").asInt == 1 && review.get("zan_userid").asString == ",2001" }
        assertEquals("1", waitForRow(list, "花很新鲜，包装也用心").findViewById<TextView>(R.id.item_evaluate_like_tv)!!.text.toString())

        // The review's replies open on their own page.
        row.findViewById<View>(R.id.item_evaluate_cl)!!.performClick()
        val toReplies = shadowOf(activity).nextStartedActivityForResult.intent
        val replies = Robolectric.buildActivity(EvaluationSecondListActivity::class.java, toReplies).setup().get()
        waitForRow(replies.findViewById(R.id.evaluation_rv)!!, "谢谢喜欢，欢迎再来")
        // Its like, tapped off and on again there, reaches the server and comes back to the review's row with the count.
        val zans = { TestShop.server.received.count { it.path.endsWith("order/zan") || it.path.endsWith("order/cancelzan") } }
        val before = zans()
        // The two taps, 510 ms apart, turn the like off and then on again. Each must reach the
        // server, so the count rises by exactly 2.
        replies.binding.commentLikeIv.performClick()
        Thread.sleep(510)
        replies.binding.commentLikeIv.performClick()
        waitFor { zans() == before + 2 }
        assertEquals(before + 2, zans())
        // Robolectric does not deliver results by itself. receiveResult hands the replies page's
        // result code and intent to the list, as onActivityResult would.
        shadowOf(activity).receiveResult(toReplies, shadowOf(replies).resultCode, shadowOf(replies).resultIntent)
        // After off and on, the row's count is back to 1.
        assertEquals("1", waitForRow(list, "花很新鲜，包装也用心").findViewById<TextView>(R.id.item_evaluate_like_tv)!!.text.toString())
    }

    @Test
    fun unlikingAReviewKeepsTheLikerWhoseIdStartsWithTheUsers() {
        logIn(store.userByMobile("13800000002")!!)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val review = store.table("comments").first { it.get("comment_id").asString == "1" }
        // The second liker's id, 20011, starts with the seller's 2001. The unlike must remove only
        // the ",2001" entry, which leaves ",20011" with zan_num 1.
        review.addProperty("zan_userid", ",2001,20011")
        review.addProperty("zan_num", "2")
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity::class.java).putExtra("goods_id", "121")
            val activity = Robolectric.buildActivity(EvaluationListActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.evaluation_rv)!!
            waitForRow(list, "谢谢喜欢，欢迎再来").findViewById<View>(R.id.item_evaluate_like_ll)!!.performClick()
            // zan_num going from 2 to 1 shows the server handled the unlike.
            waitFor { review.get("zan_num").asInt == 1 }
            // This waits past the window in which a second tap is dropped.
            Thread.sleep(510)
            waitForRow(list, "花很新鲜，包装也用心").findViewById<View>(R.id.item_evaluate_cl)!!.performClick()
            // the replies page gets who still like the review
            assertEquals(",20011", shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("zan_userid"))
        } finally {
            // The store is shared, and the first test expects ",2001" with a count of 1, so the
            // row is restored even when an assertion fails.
            review.addProperty("zan_userid", ",2001")
            review.addProperty("zan_num", "1")
        }
    }

    @Test
    fun theRepliesAndLikesAReviewerGotShowInTheirInteractions() {
        val buyer = store.userByMobile("13800000001")!!
        logIn(buyer)
        // The mine tab's comments row opens them.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // activity_main_v6 switches to the mine tab.
        main.findViewById<View>(R.id.activity_main_v6)!!.performClick()
        // Idling lets the tab's fragment create its views before its comments row is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.mine_fragment_v14)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(EvaluationDetailsActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(EvaluationDetailsActivity::class.java, opened).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.evaluation_vp)!!
        // The pager's tree is walked again on each call, because a page's list can be missing
        // until that page is selected.
        val lists = { all(pager).filterIsInstance<RecyclerView>() }

        // The seller's reply to the buyer's review; the dot shows the replies the server counts as new.
        waitForRow(lists()[0], "回复：谢谢喜欢，欢迎再来")
        // The expected dot value is the number of the buyer's (1001) notices of type "1" in the
        // store.
        val replies = store.table("comment_notices").count { it.get("user_id").asString == "1001" && it.get("type").asString == "1" }
        waitFor { activity.findViewById<TextView>(R.id.evaluate_comment_dot)!!.text.toString() == replies.toString() }

        // The like the seller gave.
        pager.currentItem = 1
        val like = waitForRow(lists()[1], "共1人赞了你的评论")

        // Tapped, the like's row lists who liked.
        like.findViewById<View>(R.id.item_comment_content_ll)!!.performClick()
        val likes = Robolectric.buildActivity(CommentLikesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The liker's row reads as the likeStr format filled with the seller's shop name.
        waitForRow(likes.findViewById(R.id.like_rv)!!, likes.getString(R.string.likeStr, "花语鲜花店"))
    }

    /**
     * The test token is set here after the wait, rather than at once.
     */
    private fun logIn(user: JsonObject) {
        // The stored login (none here) is read once, in the background, when the app first asks for it.
        repeat(20) {
            // return@repeat only ends the current pass. Once a value is there, the remaining
            // passes of the 20 skip the sleep, so the wait lasts at most about 1 s.
            if (LoginInfoLiveData.getInstance().value != null) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The test's own LoginInfo replaces whatever the background read produced.
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(user), true, "")
    }

    /**
     * Each poll scrolls to the top and measures the list 1080 px wide and 8000 px tall, so many
     * rows are bound at once. It returns the first child whose visible texts include one equal to
     * text; a partial match is not enough.
     */
    private fun waitForRow(list: RecyclerView, text: String): View {
        var row: View? = null
        waitFor {
            list.scrollToPosition(0) // the list's top, as a user scrolls up to it
            // A height spec of 0 means UNSPECIFIED with size 0.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 8000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            row != null
        }
        return row!!
    }

    /**
     * There are up to 300 passes, and each one advances the main looper's clock by 600 ms and runs
     * what is due. The real 50 ms sleep gives background threads, such as network calls, time to
     * finish. The whole wait lasts about 15 s of real time before the AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen never showed what was expected")
    }

    /**
     * Returns the view and all its descendants, parents before children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * isShown is false when the view or any ancestor is hidden, so texts of hidden parts are left
     * out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
