/*
 * Drives the buyer and seller main screens under Robolectric with the looper paused, so queued
 * main-thread work only runs when a test calls idle. Buyer tests log in by putting a token minted
 * by the test server's store into the shared login holder before the activity is built. They then
 * idle and sleep in turns until the badge or cart list built from the server's answer appears. The
 * message test creates unread chats through the JMessage client before the screen opens. The
 * holder is cleared after each test because later tests reach the same instance.
 */
package com.torririo.app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Conversation
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.ui.shops.ShopsNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {
    @After
    fun logOut() {
        // Reset after every test: getInstance returns the shared holder, so a login left here
        // would carry over into the next test.
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aLoggedInBuyerSeesHowManyPiecesAreInTheCartOnTheCartTab() {
        val store = TestShop.server.store
        // Logging in before the activity is built means its first look at the holder already sees
        // this buyer's token; the third argument is left empty.
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(store.userByMobile("13800000001")!!), true, "")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = activity.findViewById<TextView>(R.id.main_shopping_cart_nub)!!
        // Up to 100 rounds of idle plus a 50 ms sleep, about five seconds, give the server's
        // answer time to arrive. return@repeat only ends the current round, so the rounds that
        // remain still idle but skip the sleep.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (badge.visibility == View.VISIBLE) return@repeat
            Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("3", badge.text.toString())
    }

    @Test
    fun theSellerMainScreenShowsTheOwnShopAndItsOrdersTab() {
        val activity = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.vp)!!
        assertTrue(activity.supportFragmentManager.fragments.any { it is ShopsNewFragment })
        // The click must move the pager to ORDERS and leave main_shopping_cart_tv selected; the
        // second idle runs the work that the click posts.
        activity.findViewById<View>(R.id.activity_seller_main_v5)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SellerMainActivity.ORDERS, pager.currentItem)
        assertTrue(activity.findViewById<View>(R.id.main_shopping_cart_tv)!!.isSelected)
    }

    @Test
    fun theCartTabListsTheLoggedInBuyersCartFromTheServer() {
        val store = TestShop.server.store
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(store.userByMobile("13800000001")!!), true, "")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.activity_main_v5)!!.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.shopping_cart_fg_rv)!!
        var names = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Measuring and laying the list out at 1080×4000 each round makes it create rows for
            // the items that have arrived, so their texts can be read.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            names = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
            // Waiting for the second name is enough to stop; the assertion below checks that both
            // names are present.
            if (names.contains("康乃馨")) return@repeat
            Thread.sleep(50)
        }
        assertTrue(names.toString(), names.containsAll(listOf("红玫瑰", "康乃馨")))
    }

    @Test
    fun theMessageTabShowsHowManyMessagesAreUnread() {
        // Both accounts are registered, the florist sends two texts to the buyer and logs out, and
        // the buyer logs in, so the screen opens with two unread messages.
        JMessageClient.register("florist", "pw", null)
        JMessageClient.register("buyer", "pw", null)
        JMessageClient.login("florist", "pw", null)
        shadowOf(Looper.getMainLooper()).idle()
        val toBuyer = Conversation.createSingleConversation("buyer", "")
        JMessageClient.sendMessage(toBuyer.createSendMessage(TextContent("到货了")))
        JMessageClient.sendMessage(toBuyer.createSendMessage(TextContent("今天可以取")))
        shadowOf(Looper.getMainLooper()).idle()
        JMessageClient.logout()
        JMessageClient.login("buyer", "pw", null)
        shadowOf(Looper.getMainLooper()).idle()
        // The finally block logs the buyer out even when an assertion fails, so the next test does
        // not start signed in to chat.
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val badge = activity.findViewById<TextView>(R.id.all_unread_number)!!
            assertEquals(View.VISIBLE, badge.visibility)
            assertEquals("2", badge.text.toString())
        } finally {
            JMessageClient.logout()
        }
    }

    /**
     * Collects the text of every TextView under view, depth first; leaves that are not TextViews
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
