/*
 * Checks the cart tab against the test server's carts table. Two lines are seeded for a logged-in
 * buyer, the tab is opened in MainActivity, and rows are found by goods name. Raising a quantity,
 * deleting a line and clearing the cart must each change both the stored rows and the screen. The
 * total counts only checked lines, and checkout must pass the checked lines to OrdersActivity.
 * Buyer's settle, tap and texts drive the paused looper and read the list.
 */
package com.torririo.app.ui.shopping_cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.buy.Buyer.texts
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment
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

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartTabTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aQuantityChangeAndADeleteChangeWhatTheServerKeepsAndTheSelectedTotal() {
        val user = Buyer.logIn()
        // In the cart: 红玫瑰 ×1 of 绿野植物园 (45.50 a piece), 郁金香 ×2 of 春光花卉批发.
        val carts = TestShop.server.store.table("carts")
        // Lines are seeded after login and before MainActivity is built, so the tab loads them on
        // first open.
        carts.add(line(user, "101", 1))
        carts.add(line(user, "105", 2))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.activity_main_v5)!!)
        val cart = main.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDiffFragment>().single()
        val list = main.findViewById<RecyclerView>(R.id.shopping_cart_fg_rv)!!
        settle { list.layout(0, 0, 1080, 4000); texts(list).containsAll(listOf("红玫瑰", "郁金香")) }

        tap(row(list, "红玫瑰").findViewById(R.id.item_shopping_cart_top_checkbox)!!)
        // Only 红玫瑰 is checked: 1 × 45.50 = 45.50.
        assertEquals("合计：45.50元", cart.binding!!.totalText.text.toString())
        tap(row(list, "红玫瑰").findViewById(R.id.item_sc_add_tv)!!)
        settle { serverLine(user, "101")?.get("goods_num")?.asInt == 2 }
        assertEquals(2, serverLine(user, "101")!!.get("goods_num").asInt)
        // After the add, the count is 2: 2 × 45.50 = 91.00.
        assertEquals("合计：91.00元", cart.binding!!.totalText.text.toString())

        tap(row(list, "郁金香").findViewById(R.id.item_sc_swipe_delete_tv)!!)
        // The wait needs both the server row gone and the row gone from the list.
        settle { serverLine(user, "105") == null && !texts(list).contains("郁金香") }
        assertEquals(null, serverLine(user, "105"))
        assertFalse(texts(list).contains("郁金香"))

        // Checkout hands the selected lines to the order screen.
        tap(cart.binding!!.submitOrdersText)
        val order = shadowOf(main).nextStartedActivity
        assertEquals(OrdersActivity::class.java.name, order.component!!.className)
        // Only the checked 红玫瑰 line, now holding 2 pieces, is handed over in the list extra.
        assertEquals(listOf(2), order.getParcelableArrayListExtra<com.torririo.app.bean.ShoppingCartBean>("list")!!.map { it.goods_num })

        // Clearing empties the cart on the server and on the screen.
        tap(cart.binding!!.clearText)
        // User ids are compared as Gson elements, which match by value. Clearing must also show
        // the empty-cart view.
        settle { carts.none { it.get("user_id") == user.get("user_id") } && cart.binding!!.emptyShoppingCart.visibility == View.VISIBLE }
        assertTrue(carts.none { it.get("user_id") == user.get("user_id") })
        // With the cart empty, the bottom bar with the total and checkout is hidden.
        assertEquals(View.GONE, cart.binding!!.bottomBar.visibility)
    }

    private fun line(user: JsonObject, goodsId: String, num: Int) = JsonObject().apply {
        // Each seeded line takes its id from the store's nextId counter for carts.
        addProperty("id", TestShop.server.store.nextId("carts").toInt())
        add("user_id", user.get("user_id"))
        addProperty("goods_id", goodsId)
        addProperty("goods_num", num)
    }

    private fun serverLine(user: JsonObject, goodsId: String) =
        TestShop.server.store.table("carts").firstOrNull { it.get("user_id") == user.get("user_id") && it.get("goods_id").asString == goodsId }

    /** The row of [name], with the list laid out tall enough to hold every row (the screen holds fewer). */
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.apply { layout(0, 0, 1080, 4000) }.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_sc_merchandise_name)?.text?.toString() == name }
}
