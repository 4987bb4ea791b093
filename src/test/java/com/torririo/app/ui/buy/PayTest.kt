/*
 * Robolectric tests of the payment screen OrdersCenterActivity, each paying a real order placed
 * through the API against the TestShop server, whose store the tests read directly. The Alipay
 * test switches PayTask.answerPaid between two screens to drive the unpaid and then the paid
 * outcome. It then checks pay_status in the store and the order's place in the buyer's and the
 * seller's PAYED lists. The second test covers the missing WeChat toast, the leave dialog on Back
 * and the company transfer flow down to its bank details screen. logOut resets the Alipay answer
 * and the login after each test.
 */
package com.torririo.app.ui.buy

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.api.ApiClient
import app.api.ApiService
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.databinding.ActivityCompanyPayFinishBinding
import com.torririo.app.databinding.ActivityOrdersCenterBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.mine.order.OrderStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class PayTest {
    @After
    fun logOut() {
        // Put back to unpaid so that a paid answer does not carry over into the next test.
        PayTask.answerPaid(false)
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun alipayUnpaidLeavesTheOrderToPayAndPaidShowsTheSuccessScreen() {
        val order = placeOrder()
        var center = openPayment(order)
        // The amount is compared as the server's own string, so any reformatting of the number on
        // the button would fail this check.
        assertEquals("支付宝支付¥" + order.get("order_amount").asString, binding(center).centerButton.text.toString())
        tap(binding(center).centerButton)
        // Peek leaves the started intent in place for the next line to consume and check.
        settle { shadowOf(center).peekNextStartedActivity() != null }
        // Alipay answers "cancelled": the order stays to pay, and the buyer is taken to the order list.
        assertEquals(OrderStatusActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
        // "0" in the store means the cancelled Alipay answer left the order unpaid.
        assertEquals("0", serverOrder(order).get("pay_status").asString)

        PayTask.answerPaid(true)
        // A fresh screen pays the same order again, this time with Alipay answering paid.
        center = openPayment(order)
        tap(binding(center).centerButton)
        settle { center.supportFragmentManager.findFragmentByTag("OrderSuccessFragment") != null }
        assertTrue(center.supportFragmentManager.findFragmentByTag("OrderSuccessFragment") is OrderSuccessFragment)
        // Alipay told the shop server: the order is paid, under the buyer's 待发货 and among its seller's paid orders.
        assertEquals("1", serverOrder(order).get("pay_status").asString)
        val api = ApiClient.createService(ApiService::class.java)
        // listed looks for the order's id among the keys of the answer's data object, here for
        // page "0" of the PAYED list.
        assertTrue(listed(api.getOrderList(hashMapOf<String, Any>("order_status" to "PAYED"), "0"), order))
        val seller = TestShop.server.store.userById(serverOrder(order).get("seller_id").asString)!!
        // Switching the login to a token for the order's seller makes the next call read that
        // seller's shop orders.
        LoginInfoLiveData.getInstance().value = LoginInfo(TestShop.server.store.newToken(seller), true, "")
        assertTrue(listed(api.getShopOrderList(hashMapOf<String, Any>("order_status" to "PAYED"), "0"), order))
    }

    @Test
    fun wechatWithoutTheWechatAppAndCompanyPayByTransfer() {
        val order = placeOrder()
        val center = openPayment(order)
        binding(center).weixinRadio.isChecked = true
        tap(binding(center).centerButton)
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast())
        // Back asks whether to leave the payment; a second Back leaves that question open.
        center.onBackPressed()
        settle()
        val leave = center.supportFragmentManager.findFragmentByTag("OrderCancelFragment") as OrderCancelFragment
        // Back on the dialog itself is swallowed, so it stays showing until it is dismissed by
        // hand.
        leave.dialog!!.onBackPressed()
        assertTrue(leave.dialog!!.isShowing)
        leave.dismiss()

        binding(center).companyRadio.isChecked = true
        assertEquals("企业支付¥" + order.get("order_amount").asString, binding(center).centerButton.text.toString())
        tap(binding(center).centerButton)
        settle { shadowOf(center).peekNextStartedActivity() != null }
        val next = shadowOf(center).nextStartedActivity
        assertEquals(CompanyPayFinishActivity::class.java.name, next.component!!.className)
        // Choosing the company payment is recorded on the server as pay_code epay before the
        // finish screen opens.
        assertEquals("epay", serverOrder(order).get("pay_code").asString)

        val finish = Robolectric.buildActivity(CompanyPayFinishActivity::class.java, next).setup().get()
        val info = DataBindingUtil.findBinding<ActivityCompanyPayFinishBinding>(finish.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // The bank details arrive after the screen starts, so the wait lasts until the account
        // number is filled in.
        settle { info.bankNumValue.text.isNotEmpty() }
        assertEquals("实付款¥" + order.get("order_amount").asString, info.moneyText.text.toString())
        assertEquals(listOf("杭州花市科技有限公司", "招商银行杭州分行", "571900000000001"),
            listOf(info.nameValue, info.bankValue, info.bankNumValue).map { it.text.toString() })
        tap(finish.findViewById(R.id.activity_company_pay_finish_v2)!!)
        assertEquals(OrderStatusActivity::class.java.name, shadowOf(finish).nextStartedActivity.component!!.className)
    }

    /** An order of 茉莉花 ×1 (花语鲜花店) to the buyer's address, placed as the order screen submits it. */
    private fun placeOrder(): JsonObject {
        val user = Buyer.logIn()
        Buyer.addAddress(user)
        // last picks the address just added when the buyer already has others.
        val address = TestShop.server.store.table("addresses").last { it.get("user_id") == user.get("user_id") }
        val params = hashMapOf<String, Any>("goods" to "115:1", "act" to "submit_order", "delivery_type" to "1",
            "address_id" to address.get("address_id").asString)
        val body = ApiClient.createService(ApiService::class.java).commitOrdersApiv3(params).execute().body()!!.string()
        // The order_id, order_amount and order_sn used below all come from the result object of
        // the submit answer.
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("result")
    }

    /** The payment screen as the order screen opens it. */
    private fun openPayment(order: JsonObject): OrdersCenterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrdersCenterActivity::class.java)
            .putExtra("orderId", order.get("order_id").asString)
            .putExtra("money", order.get("order_amount").asString)
            .putExtra("order_sn", order.get("order_sn").asString)
        // The settle after setup lets the screen's startup work land before the test reads its
        // buttons.
        return Robolectric.buildActivity(OrdersCenterActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * The binding is found on the content view's first child, the root that the layout's data
     * binding sits on.
     */
    private fun binding(center: OrdersCenterActivity): ActivityOrdersCenterBinding =
        DataBindingUtil.findBinding(center.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    private fun listed(list: retrofit2.Call<okhttp3.ResponseBody>, order: JsonObject) =
        JsonParser.parseString(list.execute().body()!!.string()).asJsonObject.getAsJsonObject("data").has(order.get("order_id").asString)

    /**
     * single fails unless the store holds exactly one row with this order id.
     */
    private fun serverOrder(order: JsonObject) =
        TestShop.server.store.table("orders").single { it.get("order_id") == order.get("order_id") }
}
