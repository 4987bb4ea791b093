package com.torririo.app.ui.category

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.databinding.ActivityMyCoupon2Binding
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.all
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.buy.Buyer.texts
import com.torririo.app.ui.my_coupon.MyCouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeCategoryActivityTest {
    private fun names(list: RecyclerView) = (list.adapter as HomeCategoryAdapter).currentList.orEmpty().map { it.goods_name }

    @Test
    fun aCategoryCouponOpensItsGoodsWithTheirDistanceAndThePriceFilterKeepsToTheCategory() {
        Buyer.logIn()
        // A code gives the buyer a coupon for 绿植 (category 2); tapping it in my coupons opens that category.
        val mine = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val coupons = DataBindingUtil.findBinding<ActivityMyCoupon2Binding>(mine.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        coupons.couponEditText.setText("GREEN8")
        tap(coupons.exchangeTv)
        settle { mine.window.decorView.layout(0, 0, 1080, 4000); texts(mine.window.decorView).contains("绿植专享券") }
        val list = all(mine.window.decorView).first { it.id == R.id.my_coupon_rv && texts(it).contains("绿植专享券") } as RecyclerView
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("绿植专享券") })

        val category = Robolectric.buildActivity(HomeCategoryActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val goods = category.findViewById<RecyclerView>(R.id.category_rv)!!
        val green = listOf("红玫瑰", "郁金香", "发财树", "仙人掌", "桂花树苗", "勿忘我", "绣球花")
        settle { names(goods).size == green.size && category.mBinding.categoryText.text.toString() == "绿植" }
        assertEquals(green.sorted(), names(goods).sorted())
        // 红玫瑰 grows 8 km from the buyer in Hangzhou.
        settle { goods.layout(0, 0, 1080, 8000); texts(goods).contains("8.0km") }
        assertTrue(texts(goods).contains("8.0km"))

        // Up to 39.9 yuan: the cheap goods of this category only.
        category.mBinding.clickHandler!!.onAttributeClick()
        pickThePriceUpTo39(category)
        settle { names(goods).size == 3 }
        assertEquals(listOf("仙人掌", "绣球花", "郁金香"), names(goods).sorted())
    }
}
