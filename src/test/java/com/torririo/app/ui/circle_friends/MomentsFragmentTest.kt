/*
 * Robolectric tests of the community tab of MainActivity, checked against the moments and
 * moment_likes tables of the TestShop server's store. The like test works whether or not the user
 * had already liked moment 4. The tap toggles the like, and the shown count moves by one in the
 * matching direction. The paging test pads the feed with 20 copies so that a second page exists,
 * and it fails that page by taking the server down. Its finally block brings the server back and
 * removes the copies, so later tests see the usual feed.
 */
package com.torririo.app.ui.circle_friends

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.circle_friends.Screen.await
import com.torririo.app.ui.circle_friends.Screen.rowWith
import com.torririo.app.ui.circle_friends.Screen.store
import com.torririo.app.ui.circle_friends.Screen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MomentsFragmentTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    /**
     * Counts the like rows for this moment and user, comparing both ids as strings.
     */
    private fun likes(momentId: String, userId: String) =
        store.table("moment_likes").count { it.get("moments_id").asString == momentId && it.get("user_id").asString == userId }

    @Test
    fun theCommunityTabListsTheMomentsAndALikeCountsOnTheServer() {
        val me = Screen.logIn("13800000001").get("user_id").asString
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen loads who is logged in as it starts (the mine tab never opened).
        await { UserBeanLiveData.getInstance().value?.user_id == me }
        activity.findViewById<View>(R.id.activity_main_v4)!!.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.moments_rv)!!
        await { texts(list).contains("周末花市有团购活动") }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("今天到了一批荷兰郁金香，欢迎来店里看看", "多肉换盆小技巧：盆底一定要铺颗粒土", "花语鲜花店")))

        val before = likes("4", me)
        val row = rowWith(list, "周末花市有团购活动")!!
        // A label that is empty or not a number counts as 0.
        val count = row.findViewById<TextView>(R.id.moments_like_tv)!!.text.toString().toIntOrNull() ?: 0
        row.findViewById<View>(R.id.moments_like_container)!!.performClick()
        await { likes("4", me) != before }
        // The tap toggles the like, so 0 becomes 1 and 1 becomes 0.
        assertEquals(1 - before, likes("4", me))
        texts(list)
        // With a shown count of 3, an unliked moment shows 4 and a liked one 2. An empty label
        // reads as 0, matching the parse above.
        assertEquals((count + 1 - 2 * before).toString(), rowWith(list, "周末花市有团购活动")!!.findViewById<TextView>(R.id.moments_like_tv)!!.text.toString().ifEmpty { "0" })

        // One's own moment has its delete button; another's has none, and the server refuses to delete it.
        assertEquals(View.VISIBLE, rowWith(list, "阳台的绣球开花了")!!.findViewById<View>(R.id.moments_delete_tv)!!.visibility)
        assertEquals(View.GONE, rowWith(list, "周末花市有团购活动")!!.findViewById<View>(R.id.moments_delete_tv)!!.visibility)
        val fragment = activity.supportFragmentManager.fragments.first { it is MomentsFragment }
        // Another user's moment has no delete button, so the view model is asked directly to show
        // that the server refuses.
        ViewModelProvider(fragment).get(MomentsListViewModel::class.java).deleteMoment("4")
        await { ShadowToast.getTextOfLatestToast() == "只能删除自己的动态" }
        assertEquals("只能删除自己的动态", ShadowToast.getTextOfLatestToast())
        // The moment is still in the store after the refused delete.
        assertNotNull(store.table("moments").firstOrNull { it.get("moments_id").asString == "4" })
    }

    @Test
    fun aPageOfMomentsThatFailedToLoadIsAskedForAgain() {
        Screen.logIn("13800000001")
        // A feed longer than its first page of 20.
        val moments = store.table("moments")
        // deepCopy keeps the copies apart from the first row, and each gets its own id from 901 to
        // 920.
        val added = (1..20).map { i -> moments.first().deepCopy().apply { addProperty("moments_id", (900 + i).toString()) } }
        moments.addAll(added)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.activity_main_v4)!!.performClick()
            val list = activity.findViewById<RecyclerView>(R.id.moments_rv)!!
            await { (list.adapter?.itemCount ?: 0) >= 40 }
            val more = (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule
            // The page numbers of every feed request so far, in the order the server received
            // them.
            val pages = { TestShop.server.received.filter { it.path.endsWith("momentslist") }.map { it.params["page"] } }
            // The second page fails (the server is down), then is asked for again.
            TestShop.server.down = true
            more.loadMoreToLoading()
            await { more.loadMoreStatus == LoadMoreStatus.Fail }
            TestShop.server.down = false
            more.loadMoreToLoading()
            await { more.loadMoreStatus == LoadMoreStatus.End }
            // The retry asked for page "1" again, the second page, since pages are counted from
            // "0".
            assertEquals("1", pages().last())
            // Logging in again reloads the feed from its first page.
            Screen.logIn("13800000002")
            // A new login restarts the feed, so the latest request is for page "0".
            await { pages().last() == "0" }
            assertEquals("0", pages().last())
        } finally {
            // Restored here as well, so a failure inside the test never leaves the server down or
            // the copies in the feed for the next test.
            TestShop.server.down = false
            moments.removeAll(added)
        }
    }
}
