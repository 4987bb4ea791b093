/*
 * Places an order from the cart tab as a fresh buyer and checks both the screen and the server's
 * records. openOrderFromCart seeds two cart rows, opens the main screen, checks out the whole
 * shop, and builds the order screen from the intent the cart started. The note and invoice screens
 * are built from the requests the order screen starts, and their results are handed back by hand.
 * The second test shows that nothing is submitted without a delivery choice or an address. The
 * login holder is cleared after each test.
 */
package com.torririo.app.ui.buy

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityOrdersBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer.all
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.buy.Buyer.texts
import com.torririo.app.ui.invoice.InvoiceActivity
import com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlaceOrderTest {
    @After
    fun logOut() {
        // Clears the shared holder so the next test's Buyer.logIn starts from a logged-out state.
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun anOrderPlacedFromTheCartShowsTheComputedTotalAndWaitsToBePaidOnTheServer() {
        val user = Buyer.logIn()
        Buyer.addAddress(user)
        val orders = openOrderFromCart(user)
        val binding = binding(orders)
        // The default address is shown; the buyer picks delivery by the shop.
        // 2 × 57.00 + 30.00 of 绿野植物园, 5% off there: 136.80 before the delivery fee.
        settle { texts(binding.orderList).contains("林小花") && binding.totalView.text.toString() == "合计 ¥136.80元" }
        tap(shippingButton(binding, "同城配送")!!)
        // The total moving away from 136.80 is how the test knows the delivery fee has been added.
        settle { binding.totalView.text.toString() != "合计 ¥136.80元" }
        // A note and an invoice for the shop, each written on its own screen, go with the order.
        tap(footerView(binding, R.id.order_footer_note_detail))
        // The note screen is built from the very intent the order screen asked for; receiveResult
        // then delivers its result the way the system would.
        val noteAsked = shadowOf(orders).nextStartedActivityForResult.intent
        val note = Robolectric.buildActivity(OrderNoteActivity::class.java, noteAsked).setup().get()
        note.findViewById<EditText>(R.id.order_note_et)!!.setText("下午送到")
        tap(note.findViewById(R.id.activity_order_note_v1)!!)
        shadowOf(orders).receiveResult(noteAsked, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        tap(footerView(binding, R.id.order_footer_invoice_supported_tv))
        val invoiceAsked = shadowOf(orders).nextStartedActivityForResult.intent
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, invoiceAsked).setup().get()
        tap(invoice.findViewById(R.id.activity_invoice_v6)!!)
        // An empty submit trips the company name check first; the email check comes next once
        // name, tax number and phone are filled.
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast())
        listOf(R.id.activity_invoice_v1 to "杭州花艺有限公司", R.id.activity_invoice_v2 to "91330100MA2H000000", R.id.activity_invoice_v4 to "13900000000")
            .forEach { (id, text) -> invoice.findViewById<EditText>(id)!!.setText(text) }
        tap(invoice.findViewById(R.id.activity_invoice_v6)!!)
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast())
        invoice.findViewById<EditText>(R.id.activity_invoice_v5)!!.setText("invoice@example.com")
        tap(invoice.findViewById(R.id.activity_invoice_v6)!!)
        shadowOf(orders).receiveResult(invoiceAsked, shadowOf(invoice).resultCode, shadowOf(invoice).resultIntent)
        settle()
        // The shown total is kept to compare with the server's order_amount after submit.
        val shown = binding.totalView.text.toString()
        tap(binding.commitView)
        // Submit is complete once the order screen starts the next activity; peek leaves it queued
        // for the check below.
        settle { shadowOf(orders).peekNextStartedActivity() != null }

        // single fails on zero orders or on more than one, so exactly one order was created for
        // this buyer.
        val order = TestShop.server.store.table("orders").single { it.get("user_id") == user.get("user_id") }
        // The server computes the same: goods, discount, and the fee for the distance to the buyer's address.
        assertEquals("144.00", order.get("goods_price").asString)
        assertEquals("7.20", order.get("shop_discount").asString)
        // order_amount includes the delivery fee, so the screen total after choosing delivery must
        // equal it.
        assertEquals("合计 ¥" + order.get("order_amount").asString + "元", shown)
        assertEquals("0", order.get("order_status").asString)
        assertEquals("0", order.get("pay_status").asString)
        assertEquals(listOf("下午送到", "杭州花艺有限公司"), listOf("user_note", "invoice_title").map { order.get(it).asString })
        // The checked-out goods must be gone from this buyer's cart rows on the server.
        assertTrue(TestShop.server.store.table("carts").none { it.get("user_id") == user.get("user_id") })
        val pay = shadowOf(orders).nextStartedActivity
        assertEquals(OrdersCenterActivity::class.java.name, pay.component!!.className)
        assertEquals(order.get("order_id").asString, pay.getStringExtra("orderId"))
    }

    @Test
    fun withoutAnAddressTheOrderIsNotSubmitted() {
        val user = Buyer.logIn()
        val orders = openOrderFromCart(user)
        val binding = binding(orders)
        settle { shippingButton(binding, "同城配送") != null }
        tap(binding.commitView)
        // With no delivery chosen, the tip dialog asks for one before anything else is checked.
        assertEquals("请选择配送方式", tipWord())
        tap(shippingButton(binding, "同城配送")!!)
        assertEquals("请添加收货地址", tipWord())
        tap(binding.commitView)
        // Neither refused submit may start an activity or add an order row.
        assertNull(shadowOf(orders).nextStartedActivity)
        assertTrue(TestShop.server.store.table("orders").none { it.get("user_id") == user.get("user_id") })
    }

    /** The buyer's cart holds 红玫瑰 ×2 and 君子兰 ×1 of 绿野植物园; the whole shop is checked out from the cart tab. */
    private fun openOrderFromCart(user: JsonObject): Activity {
        val carts = TestShop.server.store.table("carts")
        // Goods 101 twice and goods 110 once, the two cart rows the doc comment names.
        listOf("101" to 2, "110" to 1).forEach { (goods, num) ->
            carts.add(JsonObject().apply {
                addProperty("id", TestShop.server.store.nextId("carts").toInt())
                add("user_id", user.get("user_id"))
                addProperty("goods_id", goods)
                addProperty("goods_num", num)
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.activity_main_v5)!!)
        val cart = main.supportFragmentManager.fragments.filterIsInstance<ShoppingCartDiffFragment>().single()
        val list = main.findViewById<RecyclerView>(R.id.shopping_cart_fg_rv)!!
        // Laying the list out inside the poll lets it create rows for newly arrived items before
        // their texts are read.
        settle { list.layout(0, 0, 1080, 4000); texts(list).contains("君子兰") }
        // Ticks the header checkbox of the row that shows 绿野植物园, selecting every item of that
        // shop.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("绿野植物园") }
            .findViewById(R.id.item_shopping_cart_top_checkbox)!!)
        tap(cart.binding!!.submitOrdersText)
        // OrdersActivity is built from the intent that the cart's submit started.
        val orders = Robolectric.buildActivity(OrdersActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        return orders
    }

    private fun binding(orders: Activity): ActivityOrdersBinding =
        DataBindingUtil.findBinding(orders.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun shippingButton(binding: ActivityOrdersBinding, name: String): View? {
        // Each lookup lays the order list out 6000 tall so its shipping buttons and footer are
        // bound before the tree is searched.
        binding.orderList.layout(0, 0, 1080, 6000)
        return all(binding.orderList).firstOrNull { it is Button && it.text.toString() == name }
    }

    private fun footerView(binding: ActivityOrdersBinding, id: Int): View {
        binding.orderList.layout(0, 0, 1080, 6000)
        return all(binding.orderList).first { it.id == id }
    }

    /**
     * Joins the text of every TextView in the latest dialog; joinToString uses ", " as separator,
     * so a tip with a single text compares equal to that text.
     */
    private fun tipWord(): String = all(ShadowDialog.getLatestDialog().window!!.decorView)
        .filterIsInstance<TextView>().joinToString { it.text }
}
