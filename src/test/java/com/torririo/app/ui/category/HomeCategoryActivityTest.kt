/*
 * Checks the category goods list, reached either from a category coupon in my coupons or started
 * directly the way greenPlants does. The tests drive the attribute filter popup and the sort
 * popup. They then compare the parameters the test server recorded for index/search with the
 * chosen labels, and check the list the adapter holds afterwards. names reads goods names from the
 * adapter's current list rather than from views, so it needs no layout. Views are laid out only
 * where distances or coupons must be read as on-screen text.
 */
package com.torririo.app.ui.category

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityMyCoupon2Binding
import com.torririo.app.databinding.FragmentMerchandiseAttributeDialogBinding
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.all
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.buy.Buyer.texts
import com.torririo.app.ui.fragment.HomeDistanceAndOtherFragment
import com.torririo.app.ui.my_coupon.MyCouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeCategoryActivityTest {
    /**
     * orEmpty gives an empty list while no page has been submitted to the adapter yet.
     */
    private fun names(list: RecyclerView) = (list.adapter as HomeCategoryAdapter).currentList.orEmpty().map { it.goods_name }

    @Test
    fun aCategoryCouponOpensItsGoodsWithTheirDistanceAndThePriceFilterKeepsToTheCategory() {
        Buyer.logIn()
        // A code gives the buyer a coupon for 绿植 (category 2); tapping it in my coupons opens that category.
        val mine = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val coupons = DataBindingUtil.findBinding<ActivityMyCoupon2Binding>(mine.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        coupons.couponEditText.setText("GREEN8")
        tap(coupons.exchangeTv)
        // The decor view is laid out in each poll so the coupon list binds the newly redeemed
        // coupon.
        settle { mine.window.decorView.layout(0, 0, 1080, 4000); texts(mine.window.decorView).contains("绿植专享券") }
        // Matching both the id and the coupon text picks the list that actually holds the new
        // coupon.
        val list = all(mine.window.decorView).first { it.id == R.id.my_coupon_rv && texts(it).contains("绿植专享券") } as RecyclerView
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("绿植专享券") })

        // The category screen is built from the intent that the coupon tap started.
        val category = Robolectric.buildActivity(HomeCategoryActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val goods = category.findViewById<RecyclerView>(R.id.category_rv)!!
        val green = listOf("红玫瑰", "郁金香", "发财树", "仙人掌", "桂花树苗", "勿忘我", "绣球花")
        // Waits for all seven names and the category header; the names are then compared sorted
        // because their order is not checked here.
        settle { names(goods).size == green.size && category.mBinding.categoryText.text.toString() == "绿植" }
        assertEquals(green.sorted(), names(goods).sorted())
        // 红玫瑰 grows 8 km from the buyer in Hangzhou.
        settle { goods.layout(0, 0, 1080, 8000); texts(goods).contains("8.0km") }
        assertTrue(texts(goods).contains("8.0km"))

        // Up to 39.9 yuan: the cheap goods of this category only.
        category.mBinding.clickHandler!!.onAttributeClick()
        pickThePriceUpTo39(category)
        // Three of the seven goods fall within the price limit.
        settle { names(goods).size == 3 }
        assertEquals(listOf("仙人掌", "绣球花", "郁金香"), names(goods).sorted())
    }

    /** The category list of 绿植, opened as the app opens it, with its first page in. */
    private fun greenPlants(): HomeCategoryActivity {
        Buyer.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the city id worked out from the buyer's position, since every search must send
        // it as city_id.
        settle { CityIdLiveData.instance.value != null } // the city of the buyer's position
        // The arguments are the buyer's Hangzhou coordinates, category 2 and its name; start only
        // queues the intent that is read back next.
        HomeCategoryActivity.start(main, 30.27, 120.13, 2, "绿植")
        val category = Robolectric.buildActivity(HomeCategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // More than one name means the first page has arrived.
        settle { names(category.findViewById(R.id.category_rv)!!).size > 1 }
        return category
    }

    /**
     * last throws NoSuchElementException when no search request has been recorded yet.
     */
    private fun lastSearch() = TestShop.server.received.last { it.path.endsWith("index/search") }

    @Test
    fun eachChoiceOfTheFilterPopupSendsWhatItsLabelSaysAndNoneThrows() {
        val category = greenPlants()
        // Opens the popup, picks choice [index] of one of its groups, confirms; gives the label and what was sent.
        fun choose(group: (FragmentMerchandiseAttributeDialogBinding) -> RadioGroup, index: Int): Pair<String, Map<String, String>> {
            category.mBinding.clickHandler!!.onAttributeClick()
            settle()
            val dialog = category.supportFragmentManager.findFragmentByTag("MerchandiseAttributeDialogFragment")!!
            val popup = DataBindingUtil.findBinding<FragmentMerchandiseAttributeDialogBinding>(dialog.requireView())!!
            assertTrue(texts(popup.root).containsAll(listOf("规格", "价格", "库存", "重置", "确定")))
            val choice = group(popup).getChildAt(index) as RadioButton
            // The request count taken before the tap lets the wait below look only at new
            // requests.
            val before = TestShop.server.received.size
            // The radio button is checked directly; only the confirm goes through tap and its
            // debounce.
            choice.isChecked = true
            tap(popup.commitButton)
            settle { TestShop.server.received.drop(before).any { it.path.endsWith("index/search") } }
            assertFalse(dialog.isAdded)
            // Every search must keep the city id; the label serves as the failure message.
            assertEquals(choice.text.toString(), "330100", lastSearch().params["city_id"])
            return choice.text.toString() to lastSearch().params
        }

        val prices = category.resources.getStringArray(R.array.homePopupMerchandisePrise)
        for (i in prices.indices) {
            val (label, sent) = choose({ it.priceRadioGroup }, i)
            // The numbers in the label, for example a label with 20 and 39.9 gives [20.0, 39.9],
            // must equal the start and end prices sent.
            val said = Regex("[0-9.]+").findAll(label).map { it.value.toDouble() }.toList()
            val range = sent.getValue("start_price").toDouble() to sent.getValue("end_price").toDouble()
            when {
                // 不限 only has to send start_price 0.
                label == "不限" -> assertEquals(0.0, range.first, 0.0)
                // An open-ended label sends its number as the start price and an end above 100000.
                label.endsWith("以上") -> assertTrue(label, range.first == said[0] && range.second > 100000)
                else -> assertEquals(label, said, range.toList())
            }
        }
        // Every size and stock choice is sent too, and none throws.
        val sizes = category.resources.getStringArray(R.array.homePopupMerchandiseSpecific).indices.map { choose({ it.specsRadioGroup }, it).second["size"] }
        val stocks = category.resources.getStringArray(R.array.homePopupMerchandiseNubs).indices.map { choose({ it.numRadioGroup }, it).second["store_count"] }
        assertEquals(4, sizes.distinct().size)
        assertEquals(3, stocks.distinct().size)
    }

    @Test
    fun theSortPopupOpensOnTheCurrentSortAndDistanceListsTheNearestFirst() {
        val category = greenPlants()
        val goods = category.findViewById<RecyclerView>(R.id.category_rv)!!
        // The first order of names is kept so the same set can be compared after re-sorting.
        val newestFirst = names(goods)
        category.mBinding.clickHandler!!.onDistanceClick()
        settle()
        val popup = category.supportFragmentManager.findFragmentByTag("HomeDistanceAndOtherFragment")!!
        val choices = popup.requireView().findViewById<RadioGroup>(R.id.home_distance_rg)!!
        assertEquals(HomeDistanceAndOtherFragment.sortLabels, (0 until choices.childCount).map { (choices.getChildAt(it) as RadioButton).text.toString() })
        // The checked radio button sits at the index that getLatestSort returns.
        assertTrue((choices.getChildAt(HomeDistanceAndOtherFragment.getLatestSort()) as RadioButton).isChecked)

        tap(popup.requireView().findViewById<RadioButton>(R.id.home_distance_rb)!!)
        // Waits for the same count with 仙人掌 first, the nearest of these goods.
        settle { names(goods).size == newestFirst.size && names(goods).first() == "仙人掌" }
        assertFalse(popup.isAdded)
        assertEquals("距离", category.mBinding.homeDistanceText.text.toString())
        // The same goods, nearest first.
        assertEquals(newestFirst.sorted(), names(goods).sorted())
        val distances = (goods.adapter as HomeCategoryAdapter).currentList.orEmpty().map { it.distance }
        // The distances in adapter order must already be ascending.
        assertEquals(distances.sorted(), distances)
        assertEquals("仙人掌", names(goods).first())
        // Sorting by distance sends no pubsort parameter.
        assertTrue(lastSearch().params["pubsort"] == null)

        // Opened again, it shows the sort now in force.
        category.mBinding.clickHandler!!.onDistanceClick()
        settle()
        val again = category.supportFragmentManager.findFragmentByTag("HomeDistanceAndOtherFragment")!!
        // The reopened popup must come back with the distance choice checked.
        assertTrue(again.requireView().findViewById<RadioButton>(R.id.home_distance_rb)!!.isChecked)
    }
}
