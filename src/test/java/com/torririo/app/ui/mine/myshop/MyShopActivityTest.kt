/*
 * Checks two actions on the seller's shop screen against the test store: taking goods off sale and
 * removing an invitation. Before each test, the seller's token is written to the LoginInfo
 * preferences and set on LoginInfoLiveData; after each test, the live value is cleared. Each test
 * seeds a row straight into the store and opens the shop screen with the seller's id. It waits for
 * the row in a RecyclerView laid out at phone size, acts on it, and checks both the list and the
 * store. waitFor runs the paused main looper between tries, so the screen's responses only arrive
 * while it polls.
 */
package com.torririo.app.ui.mine.myshop

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import app.common.support.PrefsStore
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.invite.InvitationActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyShopActivityTest {
    /**
     * Read when the test instance is built; the !! fails every test at once if the seller's mobile
     * is not seeded.
     */
    private val store = TestShop.server.store
    private val seller = store.userByMobile("13800000002")!!

    @Before
    fun logIn() {
        // as a login leaves it: the token in the preferences (what LoginInfoLiveData posts on its first use) and live
        val token = store.newToken(seller)
        // Token, timeout and save time go into one editor and are applied together.
        PrefsStore.instance("LoginInfo").edit().putString("token", token).putInt("timeOut", 3600_000)
            .putLong("saveTime", System.currentTimeMillis()).apply()
        LoginInfoLiveData.getInstance().value = LoginInfo(token, true, "")
    }

    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    /** My shop as the seller's mine tab opens it: the seller's id and the invitation count not yet known. */
    private fun openMyShop() = Robolectric.buildActivity(
        MyShopActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MyShopActivity::class.java)
            .putExtra("userId", "2001").putExtra("noticeNub", -1)
    ).setup().get()

    @Test
    fun takingGoodsOffTheShelfRemovesThemFromTheWallAndTheHomeFeed() {
        // A fresh goods_id from the store keeps this row apart from the seeded goods; id holds the
        // same number as an Int.
        val goodsId = store.nextId("goods", "goods_id")
        store.goods.add(JsonObject().apply {
            addProperty("id", goodsId.toInt()); addProperty("goods_id", goodsId); addProperty("goods_name", "下架测试绿萝")
            addProperty("shop_price", "19.90"); addProperty("store_count", "8"); addProperty("user_id", "2001")
            addProperty("last_update", "1900000000"); addProperty("sales_sum", "0"); addProperty("credit", 10)
            addProperty("can_ship", true); addProperty("lat", "30.25"); addProperty("lng", "120.15")
            // is_on_sale "1" puts the goods on the shelf, so the wall lists it.
            addProperty("is_on_sale", "1"); addProperty("height", "30")
        })
        val activity = openMyShop()
        // The lookup never returns null, so this returns the list on the first try that finds it.
        val wall = waitFor { activity.findViewById<RecyclerView>(R.id.my_shop_rv)!! }
        val row = waitFor { rows(wall).firstOrNull { texts(it).contains("下架测试绿萝") } }
        assertTrue(texts(row).contains("价格 ¥19.90"))

        row.findViewById<View>(R.id.item_shops_my_del)!!.performClick()
        // Delete first raises a confirmation dialog; only its positive button takes the goods off
        // sale.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // takeIf turns false into null, so waitFor keeps polling until no row shows the name.
        waitFor { rows(wall).none { texts(it).contains("下架测试绿萝") }.takeIf { it } }

        // The store keeps the goods and only marks is_on_sale "0".
        assertEquals("0", store.goods.first { it.get("goods_id").asString == goodsId }.get("is_on_sale").asString)
        // goodsFor with no filters must no longer return the goods.
        assertFalse(store.goodsFor(emptyMap()).any { it.get("goods_id").asString == goodsId })
    }

    @Test
    fun anInvitationRemovedFromTheListIsGone() {
        val inviteId = store.nextId("invites")
        store.table("invites").add(JsonObject().apply {
            addProperty("id", inviteId); addProperty("user_id", "1001"); addProperty("invited", "2001")
            addProperty("nickname", "移除测试花友"); addProperty("head_pic", "")
        })
        val shop = openMyShop()
        // Counted after the new invitation is added, e.g. 3 if two were seeded for 2001; the red
        // dot must show that number.
        val count = store.table("invites").count { it.get("invited").asString == "2001" }.toString()
        waitFor { shop.findViewById<TextView>(R.id.main_red_dot)!!.takeIf { it.text.toString() == count } }

        shop.findViewById<View>(R.id.my_shop_right_view)!!.performClick()
        val intent = shadowOf(shop).nextStartedActivity
        assertEquals(InvitationActivity::class.java.name, intent.component!!.className)
        val invitations = Robolectric.buildActivity(InvitationActivity::class.java, intent).setup().get()
        val list = invitations.findViewById<RecyclerView>(R.id.invite_rv)!!
        val row = waitFor { rows(list).firstOrNull { texts(it).contains("移除测试花友邀请您发布商品") } }

        row.findViewById<View>(R.id.item_delete_tv)!!.performClick()
        waitFor { rows(list).none { texts(it).contains("移除测试花友邀请您发布商品") }.takeIf { it } }
        assertFalse(store.table("invites").any { it.get("id").asString == inviteId })
    }

    /**
     * Returns the first non-null value of what. Each of up to 100 tries runs 50 ms of the paused
     * main looper, checks, then sleeps 50 ms for background work. After all tries it fails with an
     * error.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came")
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    private fun rows(list: RecyclerView): List<View> {
        // Measures and lays out the whole window at 1080 x 4000 so the RecyclerView binds its
        // children; only the children laid out are returned, not every adapter item.
        list.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.rootView.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects TextView texts depth first; any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
