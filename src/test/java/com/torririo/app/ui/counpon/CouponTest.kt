/*
 * Tests coupons from claiming to checkout against the in-process shop server, using the Buyer
 * helpers to log in, tap, wait and read texts. The first test claims a shop coupon and finds it
 * among my coupons. It then opens an order for two lines from shop 2002, changes the delivery, and
 * picks the coupon in AvailableCouponActivity. That result is fed back to the order, which must
 * lower the total by exactly 10.00 and submit the same discount and amount. The second test checks
 * that an unknown exchange code is refused with a toast.
 */
package com.torririo.app.ui.counpon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityMyCouponBinding
import com.torririo.app.databinding.ActivityOrdersBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.available_coupon.AvailableCouponActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.all
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.buy.Buyer.texts
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.my_coupon.MyCouponActivity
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
class CouponTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aClaimedCouponLowersTheOrderTotal() {
        val user = Buyer.logIn()
        Buyer.addAddress(user)
        // Claim 绿野植物园's 满100减10.
        val claim = Robolectric.buildActivity(GetCouponActivity::class.java).setup().get()
        val offers = claim.findViewById<RecyclerView>(R.id.get_coupon_rv)!!
        // The list is laid out inside the wait so RecyclerView binds rows as soon as the claim
        // list arrives.
        settle { offers.layout(0, 0, 1080, 4000); texts(offers).contains("绿野植物园满100减10") }
        tap(row(offers, "绿野植物园满100减10").findViewById(R.id.get_coupon_btn)!!)
        settle { ShadowToast.getTextOfLatestToast() == "领取成功" }
        // Gson compares JsonElements by value, and both user_id values come from the same store,
        // so they match in type and value.
        assertTrue(TestShop.server.store.table("user_coupons").any { it.get("user_id") == user.get("user_id") && it.get("coupon_id").asString == "1" })

        // It is among my unused coupons.
        val mine = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        settle { texts(mine.window.decorView).contains("绿野植物园满100减10") }

        // The order of 144.00 at 绿野植物园 takes it: the total drops by 10.00.
        val orders = openOrder(user)
        val binding = DataBindingUtil.findBinding<ActivityOrdersBinding>(orders.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Waits for the order's first total before the delivery tap, which is expected to change
        // it.
        settle { texts(binding.orderList).contains("林小花") && binding.totalView.text.toString() == "合计 ¥136.80元" }
        tap(button(binding.orderList, "同城配送")!!)
        // The list is drawn again with the new fee: wait for its footer rows as well as the new total.
        settle { binding.orderList.layout(0, 0, 1080, 6000); binding.totalView.text.toString() != "合计 ¥136.80元" && all(binding.orderList).any { it.id == R.id.order_footer_coupon } }
        // The total is read after the delivery change, so the later difference comes from the
        // coupon alone.
        val before = binding.totalView.text.toString()
        // If the footer never appears, error puts the list texts and the total in the failure
        // message.
        tap(all(binding.orderList).firstOrNull { it.id == R.id.order_footer_coupon } ?: error("no coupon row in " + texts(binding.orderList) + " " + binding.totalView.text))
        // The pick intent is kept so the coupon screen's result can be delivered back against it.
        val pick = shadowOf(orders).nextStartedActivity
        val coupons = Robolectric.buildActivity(AvailableCouponActivity::class.java, pick).setup().get()
        val couponBinding = DataBindingUtil.findBinding<ActivityMyCouponBinding>(coupons.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // A code gives 满200减30 too, which the 144.00 order does not reach: it is listed as not usable.
        couponBinding.couponEditText.setText("FLOWER30")
        tap(couponBinding.exchangeTv)
        val list = couponBinding.recyclerView
        settle { list.layout(0, 0, 1080, 4000); texts(list).contains("满200减30兑换券") }
        // The 满200减30 code coupon must be marked not usable, because the order's goods come to
        // 144.00, below 200.
        assertTrue(texts(row(list, "满200减30兑换券")).contains("不可使用"))
        assertTrue(!texts(row(list, "绿野植物园满100减10")).contains("不可使用"))
        tap(row(list, "绿野植物园满100减10"))
        tap(couponBinding.commitButton)
        // The coupon screen's result intent is handed to the order screen by hand, together with
        // the intent that opened the coupon screen.
        shadowOf(orders).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).resultIntent)
        settle()
        val after = binding.totalView.text.toString()
        // amount strips the prefix and suffix, so 合计 ¥136.80元 gives 136.8; the 0.001 delta absorbs
        // floating-point error.
        assertEquals(amount(before) - 10.0, amount(after), 0.001)

        tap(binding.commitView)
        settle { TestShop.server.store.table("orders").any { it.get("user_id") == user.get("user_id") } }
        // single also fails if the buyer ends up with more than one order.
        val order = TestShop.server.store.table("orders").single { it.get("user_id") == user.get("user_id") }
        assertEquals("10.00", order.get("coupon_prices").asString)
        // The stored order_amount, wrapped in the same prefix and suffix, must read exactly as the
        // total shown on screen.
        assertEquals(after, "合计 ¥" + order.get("order_amount").asString + "元")
    }

    @Test
    fun aWrongCodeIsRefused() {
        Buyer.logIn()
        val mine = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        // The binding type has to match the layout that MyCouponActivity inflates, which differs
        // from the ActivityMyCouponBinding used for the coupon picker.
        val binding = DataBindingUtil.findBinding<com.torririo.app.databinding.ActivityMyCoupon2Binding>(
            mine.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.couponEditText.setText("NOSUCHCODE")
        tap(binding.exchangeTv)
        settle { ShadowToast.getTextOfLatestToast() == "优惠码无效" }
        assertEquals("优惠码无效", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Builds the order screen as the cart would: goods 101 twice and goods 110 once, with names
     * and market prices read from the store's goods, all at shop 2002. The lines are passed as the
     * parcelable list extra; first throws if either goods is missing from the store.
     */
    private fun openOrder(user: JsonObject): Activity {
        val lines = listOf("101" to 2, "110" to 1).map { (goods, num) ->
            com.torririo.app.bean.ShoppingCartBean(goods_id = goods.toInt(), goods_num = num).apply {
                val good = TestShop.server.store.goods.first { it.get("goods_id").asString == goods }
                goods_name = good.get("goods_name").asString
                goods_price = good.get("market_price").asString
                shop_id = "2002"
                merchant = "2002"
                shop_name = "绿野植物园"
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrdersActivity::class.java)
            .putParcelableArrayListExtra("list", ArrayList(lines))
        // settle after setup lets the screen's first requests come back before the caller reads
        // it.
        return Robolectric.buildActivity(OrdersActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun amount(total: String) = total.removePrefix("合计 ¥").removeSuffix("元").toDouble()

    /**
     * Throws with the list's texts when no child shows name, so a failure names what was on
     * screen.
     */
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) } ?: error("no row $name in ${texts(list)}")

    /**
     * Lays root out 6000 pixels tall first, so rows far down are placed, then looks in all(root)
     * for a Button labelled exactly name.
     */
    private fun button(root: View, name: String): View? {
        root.layout(0, 0, 1080, 6000)
        return all(root).firstOrNull { it is Button && it.text.toString() == name }
    }
}

