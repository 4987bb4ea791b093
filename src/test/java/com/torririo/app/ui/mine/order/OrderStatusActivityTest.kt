/*
 * Drives the order screens through buyer and seller flows against the test store: cancelling,
 * paying, confirming, deleting, taking and shipping, refunds, complaints, reviews, split orders
 * and address changes. Most tests seed an order with newOrder, which copies order 3004 under new
 * ids and given states; the rest submit one through the API with placeOrder. They open
 * OrderStatusActivity for the buyer or the seller main screen, then find the order's card in a
 * tab's RecyclerView by its order number. Steps tap a view or pick from a popup or dialog, then
 * poll until the store row and the card agree. Login is set straight on LoginInfoLiveData, and
 * because the main looper is paused, only settle and waitFor move the screens on.
 */
package com.torririo.app.ui.mine.order

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiService
import app.order.OrderFilterType
import app.order3.OrderType2
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.apply_refund.ApplyRefundActivity
import com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity
import com.torririo.app.ui.evaluation.GoodsEvaluationActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.map.AddressActivity
import com.torririo.app.ui.mine.order.buy.OrderDetailActivity
import com.torririo.app.ui.seller.SellerMainActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderStatusActivityTest {
    /**
     * The store the server answers from; requests change its JsonObjects in place, so tests read
     * states straight off the seeded order objects.
     */
    private val store = TestShop.server.store

    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aBuyerSeesEachOrderUnderItsStateAndCancelsConfirmsAndDeletes() {
        // Three orders that differ only in pay, order and shipping status, so each lands under a
        // different tab or label.
        val unpaid = newOrder("pay_status" to "0", "order_status" to "0", "shipping_status" to "0")
        val taken = newOrder("pay_status" to "1", "order_status" to "1", "shipping_status" to "0")
        val shipped = newOrder("pay_status" to "1", "order_status" to "1", "shipping_status" to "1")
        val activity = open("13800000001", OrderType2.ORDER_BUY)

        // The unpaid order waits under "to pay"; the buyer cancels it from its card's menu.
        val toPay = list(activity, OrderFilterType.BUY_WAIT_PAYMENT)
        tap(card(toPay, unpaid), R.id.item_order_buyer_wait_more)
        choose("取消订单")
        // The order must be cancelled (order_status 3) and its card gone; required = false lets
        // card return null instead of waiting for a card.
        waitFor { unpaid.str("order_status") == "3" && card(toPay, unpaid, required = false) == null }
        // Opened again, the finished tab holds it as cancelled.
        val again = Robolectric.buildActivity(OrderStatusActivity::class.java, activity.intent).setup().get()
        assertTrue(texts(card(list(again, OrderFilterType.BUY_COMPLETE), unpaid)!!).contains("已取消"))

        // An order the seller has taken can no longer be cancelled: the server's answer is shown.
        val paid = list(activity, OrderFilterType.BUY_HAS_BEAN_PAYMENT)
        tap(card(paid, taken), R.id.item_order_buyer_paid_more)
        choose("取消订单")
        waitFor { ShadowToast.getTextOfLatestToast() == "商家已接单，不能取消" }
        // The refusal leaves the order at status 1 in the store.
        assertEquals("1", taken.str("order_status"))

        // The shipped order: the buyer confirms receipt, and it moves to the finished tab.
        val label = card(paid, shipped)!!.findViewById<TextView>(R.id.item_order_list_paid_status)!!
        assertEquals("配送中-确认收货", label.text.toString())
        label.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shipped.str("order_status") == "2" && card(paid, shipped, required = false) == null }
        val finished = list(activity, OrderFilterType.BUY_COMPLETE)
        val card = card(finished, shipped)!!
        // The card texts are printed if any expected text is missing.
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("交易完成", "茉莉花", "评价")))

        // A finished order can be deleted; it leaves the buyer's list.
        tap(card, R.id.item_order_buyer_compelted_more)
        choose("删除订单")
        waitFor { shipped.str("deleted") == "1" && card(finished, shipped, required = false) == null }
    }

    @Test
    fun aBuyerPaysAnUnpaidOrderFromItsCardAndAlipayLeavesItToPay() {
        val unpaid = newOrder("pay_status" to "0", "order_status" to "0", "shipping_status" to "0")
        val activity = open("13800000001", OrderType2.ORDER_BUY)
        val toPay = list(activity, OrderFilterType.BUY_WAIT_PAYMENT)
        tap(card(toPay, unpaid), R.id.item_order_wait_immediately_pay)

        // The payment choice opens with Alipay picked; confirming asks the server to pay this order.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<OrderStatusFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<OrderFragment>().first { it.requireArguments().getInt("param1") == OrderFilterType.BUY_WAIT_PAYMENT.type }
        // The payment choice sits in the child fragment manager of the to-pay tab's OrderFragment,
        // found by its param1 filter type.
        val choice = fragment.childFragmentManager.findFragmentByTag("PaymentTypeFragment") as com.torririo.app.ui.buy.PaymentTypeFragment
        choice.requireView().findViewById<View>(R.id.fragment_payment_type_v2)!!.performClick()
        // Both must hold in one poll: the store records alipay as the pay code, and the latest
        // toast is the cancelled-payment text.
        waitFor { unpaid.str("pay_code") == "alipay" && ShadowToast.getTextOfLatestToast() == "用户中途取消" }

        // Alipay answered "cancelled": the order is still to pay, on the server and under its tab.
        assertEquals("0", unpaid.str("pay_status"))
        // Finding the card again, with its default wait, is the check that the order stayed under
        // to pay.
        card(toPay, unpaid)
    }

    @Test
    fun aSellerTakesAndShipsAnOrderAndTheBuyerSeesItShipped() {
        val order = newOrder("pay_status" to "1", "order_status" to "0", "shipping_status" to "0")
        logIn("13800000002")
        val main = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_seller_main_v5)!!.performClick()
        val paid = list(main, OrderFilterType.SELL_HAS_BEAN_PAYMENT)
        // Counts the seller's paid, unshipped orders that are neither received (2) nor cancelled
        // (3), the new order included; after shipping, the server's unship count must be one
        // lower.
        val toShip = store.table("orders").count {
            it.str("seller_id") == "2001" && it.str("pay_status") == "1" && it.str("shipping_status") == "0" && it.str("order_status") != "2" && it.str("order_status") != "3"
        }

        // 接单, then 确认发货: each tap moves the order on at the server, and the card follows.
        status(paid, order, "接单").performClick()
        waitFor { order.str("order_status") == "1" }
        val ship = status(paid, order, "确认发货")
        Thread.sleep(510) // a second tap on the label within 500 ms is dropped
        ship.performClick()
        waitFor { order.str("shipping_status") == "1" }
        // The label must move on to the waiting-for-buyer text; the returned view is not used.
        status(paid, order, "等待买家签收")
        // count sends the live token, so the seller must still be logged in here.
        assertEquals(toShip - 1, count("index.php/api/order/unship"))

        // The buyer sees it on its way, ready to confirm.
        val buyer = open("13800000001", OrderType2.ORDER_BUY)
        val label = card(list(buyer, OrderFilterType.BUY_HAS_BEAN_PAYMENT), order)!!.findViewById<TextView>(R.id.item_order_list_paid_status)!!
        assertEquals("配送中-确认收货", label.text.toString())
    }

    @Test
    fun aBuyerAsksForTheMoneyOfACancelledOrderAndTheSellerAnswers() {
        val order = newOrder("pay_status" to "1", "order_status" to "3", "shipping_status" to "0")
        val buyer = open("13800000001", OrderType2.ORDER_BUY)
        tap(card(list(buyer, OrderFilterType.BUY_COMPLETE), order), R.id.item_order_buyer_refund)
        // The refund screen is built from the intent the card started for a result.
        val refund = Robolectric.buildActivity(ApplyRefundActivity::class.java, shadowOf(buyer).nextStartedActivityForResult.intent).setup().get()

        // No Alipay account is bound: the screen says so, and the buyer types one in.
        waitFor { ShadowToast.getTextOfLatestToast() == "请绑定支付宝" }
        val commit = refund.findViewById<TextView>(R.id.activity_apply_refund_v2)!!
        // With no bound account, the commit button reads "重试"; clicking it after an account is
        // typed still submits.
        assertEquals("重试", commit.text.toString())
        refund.findViewById<EditText>(R.id.apply_refund_edit)!!.setText("florist@example.com")
        commit.performClick()
        waitFor { refund.isFinishing }
        // return_status 1 marks the request, and the typed account is kept as refund_account.
        assertEquals("1", order.str("return_status"))
        assertEquals("florist@example.com", order.str("refund_account"))

        // The seller sees the request among the finished orders, agrees, then confirms the refund.
        logIn("13800000002")
        val seller = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        seller.findViewById<View>(R.id.activity_seller_main_v5)!!.performClick()
        val finished = list(seller, OrderFilterType.SELL_COMPLETE)
        assertTrue(texts(card(finished, order)!!).contains("买家申请退货"))
        tap(card(finished, order), R.id.item_order_footer_sell_refund_apply_agree)
        // Agreeing moves return_status to 2 and gives the card its confirm-refund button;
        // confirming the refund moves it to 5.
        waitFor { order.str("return_status") == "2" && texts(card(finished, order)!!).contains("确认退款") }
        tap(card(finished, order), R.id.item_order_footer_sell_refund)
        waitFor { order.str("return_status") == "5" }
    }

    @Test
    fun aBuyerComplainsAboutTheSellerOfAnOrder() {
        val order = newOrder("pay_status" to "1", "order_status" to "2", "shipping_status" to "1")
        val buyer = open("13800000001", OrderType2.ORDER_BUY)
        tap(card(list(buyer, OrderFilterType.BUY_COMPLETE), order), R.id.item_order_buyer_compelted_more)
        choose("投诉商家")
        val complaint = Robolectric.buildActivity(ComplaintMerchantActivity::class.java, shadowOf(buyer).nextStartedActivity).setup().get()
        val submit = complaint.findViewById<View>(R.id.activity_complaint_merchant_v2)!!

        // Submitting with no reason is refused at once by toast.
        submit.performClick()
        assertEquals("请输入您的投诉原因", ShadowToast.getTextOfLatestToast())
        complaint.findViewById<EditText>(R.id.complaint_edit)!!.setText("花到的时候已经蔫了")
        // Runs the looper so the typed text is handled before the next tap.
        settle()
        Thread.sleep(510) // a second tap on the same button within 500 ms is dropped
        submit.performClick()
        waitFor { complaint.isFinishing }
        // The newest complaint row must tie together the order, seller 2001, buyer 1001 and the
        // reason.
        val stored = store.table("complaints").last()
        assertEquals(listOf(order.str("order_id"), "2001", "1001", "花到的时候已经蔫了"),
            listOf("order_id", "seller_id", "user_id", "reason").map { stored.str(it) })
    }

    @Test
    fun aBuyerReviewsTheGoodsOfAReceivedOrderWithStarsTextAndAPhoto() {
        val order = newOrder("pay_status" to "1", "order_status" to "2", "shipping_status" to "1")
        val buyer = open("13800000001", OrderType2.ORDER_BUY)
        val finished = list(buyer, OrderFilterType.BUY_COMPLETE)
        tap(card(finished, order), R.id.item_shops_order_evaluation)
        val opened = shadowOf(buyer).nextStartedActivityForResult.intent
        val review = Robolectric.buildActivity(GoodsEvaluationActivity::class.java, opened).setup().get()
        assertEquals("茉莉花", review.findViewById<TextView>(R.id.evaluation_good_name_tv)!!.text.toString())

        // Without text the review is not sent.
        val submit = review.findViewById<View>(R.id.activity_goods_evaluation_v2)!!
        submit.performClick()
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())

        // Four stars, a few words and a photo picked in the gallery.
        review.findViewById<RadioButton>(R.id.evaluate_rb2)!!.performClick()
        review.findViewById<EditText>(R.id.evaluation_edit)!!.setText("香味很浓，花苞很多")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photos = review.findViewById<RecyclerView>(R.id.evaluation_rv)!!
        // The photo list is measured and laid out by hand so its add button exists as a child to
        // click.
        photos.measure(0, 0)
        photos.layout(0, 0, 1080, 400)
        all(photos).first { it.id == R.id.release_add_iv }.performClick()
        val gallery = shadowOf(review).nextStartedActivityForResult
        val picture = File.createTempFile("jasmine", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        // The temp file comes back as the single picked LocalMedia through PictureSelector's
        // result intent.
        shadowOf(review).receiveResult(gallery.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = picture.path })))
        settle()
        Thread.sleep(510) // a second tap on the same button within 500 ms is dropped
        submit.performClick()
        waitFor { review.isFinishing }

        val stored = store.table("comments").last()
        // The stored comment must tie together goods 115, the order, buyer 1001, rank 4 and the
        // text; its img array holds one photo, and the order's first goods gets commenton "1".
        assertEquals(listOf("115", order.str("order_id"), "1001", "4", "香味很浓，花苞很多"),
            listOf("goods_id", "order_id", "user_id", "goods_rank", "content").map { stored.str(it) })
        assertEquals(1, stored.getAsJsonArray("img").size())
        assertEquals("1", order.getAsJsonArray("goodsinfo")[0].asJsonObject.str("commenton"))

        // Back on the order, the goods no longer offers a review.
        shadowOf(buyer).receiveResult(opened, Activity.RESULT_OK, shadowOf(review).resultIntent)
        // Only after the result is delivered does the card hide the review button.
        waitFor { card(finished, order)!!.findViewById<View>(R.id.item_shops_order_evaluation)!!.visibility == View.GONE }
    }

    @Test
    fun aSplitOrderShowsAsOneCardWhoseDetailListsItsShopsAndCancelsEveryPart() {
        // 康乃馨 and 向日葵 come from two shops: the order screen's submit leaves one order a shop, sharing a master id.
        val parts = placeOrder("104:1||103:1")
        // Sums the parts' order_amount to two places, e.g. 25.00 + 30.00 gives "55.00"; the one
        // card and the detail must both show this total.
        val amount = "%.2f".format(parts.sumOf { it.str("order_amount")!!.toDouble() })
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            OrderStatusActivity::class.java).putExtra("orderType", OrderType2.ORDER_BUY.type)).setup().get()

        // Under "to pay" the two orders are one card, with both goods and the whole amount; its pay button opens the detail.
        val toPay = list(activity, OrderFilterType.BUY_WAIT_PAYMENT)
        // The split order is recognised by the multiple-pay button showing in the to-pay list.
        waitFor { layOut(toPay); toPay.findViewById<View>(R.id.item_order_multiple_pay) != null }
        // Blank texts and the two button labels are dropped, leaving the state, item count and
        // total in that order.
        assertEquals(listOf("等待付款", "共2件", "¥$amount"), texts(toPay).filter { it.isNotBlank() && it != "取消订单" && it != "立即支付" })
        tap(toPay, R.id.item_order_multiple_pay)
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, opened).setup().get()
        val screen = detail.window.decorView
        waitFor { layOut(screen); texts(screen).contains("向日葵") }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("需付款：¥$amount", "绿野植物园", "康乃馨", "花语鲜花店", "向日葵")))
        assertTrue(detail.findViewById<TextView>(R.id.order_detail_time_tv)!!.text.startsWith("剩余："))

        // Cancelled from the detail, every part is cancelled on the server; the card leaves "to pay".
        detail.findViewById<View>(R.id.activity_order_detail_v2)!!.performClick()
        waitFor { detail.isFinishing }
        // One cancel from the detail must set every part to status 3.
        assertEquals(listOf("3", "3"), parts.map { it.str("order_status") })
        // The result carries no data; the code alone is delivered.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null)
        waitFor { layOut(toPay); toPay.findViewById<View>(R.id.item_order_multiple_pay) == null }
    }

    @Test
    fun aBuyerPicksAnotherAddressOfTheBookForAnUnpaidOrder() {
        val order = placeOrder("104:1").single()
        val addresses = store.table("addresses")
        // Copies the buyer's last saved address under a new id with another consignee, district
        // and street, so the book holds two entries.
        addresses.add(addresses.last { it.get("user_id") == order.get("user_id") }.deepCopy().apply {
            addProperty("address_id", store.nextId("addresses", "address_id"))
            addProperty("consignee", "林先生")
            addProperty("district", "拱墅区")
            addProperty("address", "湖墅南路88号")
        })
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            OrderStatusActivity::class.java).putExtra("orderType", OrderType2.ORDER_BUY.type)).setup().get()

        // 更多 -> 修改地址 opens the address book; the buyer taps the other address and the book hands it back.
        tap(card(list(activity, OrderFilterType.BUY_WAIT_PAYMENT), order), R.id.item_order_buyer_wait_more)
        choose("修改地址")
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        val book = Robolectric.buildActivity(AddressActivity::class.java, opened)
            .apply { shadowOf(get()).setCallingActivity(activity.componentName) }.setup().get()
        val rows = book.findViewById<RecyclerView>(R.id.address_rv)!!
        waitFor { layOut(rows); texts(rows).any { it.startsWith("林先生") } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).any { t -> t.startsWith("林先生") } }.performClick()
        assertTrue(book.isFinishing)
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(book).resultIntent)

        // The server keeps the new address on the order.
        waitFor { ShadowToast.getTextOfLatestToast() == "地址修改成功" }
        // The order's full_address must join the copied province and city with the new district
        // and street.
        assertEquals(listOf("林先生", "浙江省杭州市拱墅区湖墅南路88号"), listOf(order.str("consignee"), order.str("full_address")))
    }

    /** What a new buyer of this test's own orders ([goods] as the order screen sends them) to a saved address: one order a shop. */
    private fun placeOrder(goods: String): List<JsonObject> {
        // Buyer.logIn and addAddress give a new user with a saved address; that user's last
        // address is the one sent.
        val user = Buyer.logIn()
        Buyer.addAddress(user)
        val address = store.table("addresses").last { it.get("user_id") == user.get("user_id") }.str("address_id")!!
        // goods is "id:count" pairs joined by "||", e.g. "104:1||103:1" for two goods; execute
        // makes the call on this thread.
        ApiClient.createService(ApiService::class.java).commitOrdersApiv3(hashMapOf<String, Any>("goods" to goods,
            "act" to "submit_order", "delivery_type" to "1", "address_id" to address)).execute()
        // The user is new, so every order of the user is one part of this submit.
        return store.table("orders").filter { it.get("user_id") == user.get("user_id") }
    }

    private fun newOrder(vararg states: Pair<String, String>): JsonObject {
        val orders = store.table("orders")
        // Copying order 3004 brings its goods, buyer and seller; the new order_id and order_sn
        // keep cards apart, since card matches the order number text.
        val order = orders.first { it.get("order_id").asString == "3004" }.deepCopy()
        val id = store.nextId("orders", "order_id")
        order.addProperty("order_id", id)
        order.addProperty("order_sn", "T$id")
        // add_time is now, in epoch seconds.
        order.addProperty("add_time", (System.currentTimeMillis() / 1000).toString())
        // Given states override the copied ones.
        states.forEach { (k, v) -> order.addProperty(k, v) }
        orders.add(order)
        return order
    }

    /**
     * Null when the field is absent.
     */
    private fun JsonObject.str(name: String) = get(name)?.asString

    private fun logIn(mobile: String) {
        // The stored login (none here) is read once, in the background, when the app first asks for it.
        repeat(20) {
            // return@repeat only skips the rest of one round, so the loop still runs all 20
            // rounds, just without sleeping once a value exists.
            if (LoginInfoLiveData.getInstance().value != null) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Whatever the stored login posted is replaced by a fresh token for this mobile.
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(store.userByMobile(mobile)!!), true, "")
    }

    private fun open(mobile: String, type: OrderType2): OrderStatusActivity {
        logIn(mobile)
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity::class.java)
            .putExtra("orderType", type.type)
        return Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
    }

    /**
     * Each filter tab is an OrderFragment inside the first OrderStatusFragment, told apart by its
     * param1 argument; the fragment must already have a view.
     */
    private fun list(activity: FragmentActivity, filter: OrderFilterType): RecyclerView {
        val status = activity.supportFragmentManager.fragments.filterIsInstance<OrderStatusFragment>().first()
        val fragment = status.childFragmentManager.fragments.filterIsInstance<OrderFragment>()
            .first { it.requireArguments().getInt("param1") == filter.type }
        return fragment.requireView().findViewById(R.id.buy_rv)!!
    }

    /** The card of [order] in [list], once the list shows it. */
    private fun card(list: RecyclerView, order: JsonObject, required: Boolean = true): View? {
        var found: View? = null
        val check = {
            layOut(list)
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
                .firstOrNull { texts(it).contains("订单编号" + order.str("order_sn")) }
            found != null
        }
        if (required) waitFor(check) else settle().also { check() }
        return found
    }

    private fun layOut(view: View) {
        (view as? RecyclerView)?.scrollToPosition(0)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        view.layout(0, 0, 1080, 20000)
    }

    /** The status label of [order]'s card in [list], once it reads [text]. */
    private fun status(list: RecyclerView, order: JsonObject, text: String): TextView {
        var label: TextView? = null
        waitFor {
            label = card(list, order, required = false)?.findViewById(R.id.item_order_sell_paid_status)
            label?.text?.toString() == text
        }
        return label!!
    }

    /** What the server answers the seller for [path] (a count). */
    private fun count(path: String): Int {
        val token = LoginInfoLiveData.getInstance().value!!.token
        // Reads the raw JSON over a plain connection carrying the token in the tk header, and
        // returns its data field as an int.
        val body = java.net.URL(TestShop.server.baseUrl + path).openConnection().apply { setRequestProperty("tk", token) }
            .getInputStream().reader().readText()
        return com.google.gson.JsonParser.parseString(body).asJsonObject.get("data").asInt
    }

    private fun tap(card: View?, id: Int) {
        card!!.findViewById<View>(id)!!.performClick()
        settle()
    }

    /** Picks [item] in the menu that popped up. */
    private fun choose(item: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val menu = all(popup.contentView).filterIsInstance<ListView>().first()
        // Matches the item by equal text; first throws if the menu lacks it.
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == item }
        menu.performItemClick(null, position, position.toLong())
        settle()
    }

    private fun settle() {
        // Advances the paused main looper by 600 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Up to 300 rounds, each 600 ms of looper time and a 50 ms sleep, before failing with an
     * AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            settle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen never showed what was expected")
    }

    /**
     * The view and all its descendants, depth first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Only shown views count, so text inside hidden or gone views is left out.
     */
    private fun texts(view: View): List<String> = all(view).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
}
