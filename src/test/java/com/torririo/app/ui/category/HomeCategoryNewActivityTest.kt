/*
 * Robolectric tests of the recommended goods list that the home screen's 推荐 entry opens. They
 * check its sort buttons, its sort dialog and its price filter, both by the names shown and by the
 * parameters the TestShop server received on index/search. await idles the paused main looper and
 * polls a condition, and names reads the adapter's current list. pickThePriceUpTo39 drives the
 * specs dialog to its third price choice and confirms it.
 */
package com.torririo.app.ui.category

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.FragmentMerchandiseAttributeDialogBinding
import com.torririo.app.databinding.HomeFragmentBinding
import com.torririo.app.paging.HomeGoodsAdapter
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment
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
class HomeCategoryNewActivityTest {
    /**
     * Up to 100 passes of 50 ms, about five seconds in all. It returns without failing when time
     * runs out, so the assertion after it reports the failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * orEmpty stands in for a current list that is still null before the first page arrives.
     */
    private fun names(list: RecyclerView) = (list.adapter as HomeGoodsAdapter).currentList.orEmpty().map { it.goods_name }

    /** 推荐 on the home screen opens the recommended list; it and its list, once the first page is in. */
    private fun openRecommended(): Pair<HomeCategoryNewActivity, RecyclerView> {
        // Read only for its side effect, before the home screen starts.
        TestShop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = DataBindingUtil.findBinding<HomeFragmentBinding>(main.findViewById(R.id.home_rv)!!)!!
        home.clickHandler!!.onRecommendClick(home.root)
        // The intent the home screen started is replayed, since Robolectric does not launch it.
        val activity = Robolectric.buildActivity(HomeCategoryNewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.category_rv)!!
        await { names(list).size >= 10 }
        return activity to list
    }

    @Test
    fun theRecommendedListSortsBySalesAndItsPriceFilterNarrowsIt() {
        val (activity, list) = openRecommended()
        assertEquals(10, names(list).size)
        // A row, at the width of the grid's column, shows its picture beside its name.
        val adapter = list.adapter as HomeGoodsAdapter
        // A row is made and bound by hand from the adapter's first item, outside the list.
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }.itemView
        // 540 px wide, the grid column's width, with the height left free so the row takes what it
        // needs.
        row.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 540, row.measuredHeight)
        // Adds up the lefts of the view and its parents up to the row. For example, a name at 10
        // inside a layout at 200 gives 210 in row coordinates.
        fun left(view: View): Int = view.left + (view.parent as View).let { if (it == row) 0 else left(it) }
        val picture = row.findViewById<View>(R.id.item_home_iv)!!
        // The name must start at or after the picture's right edge, so the two sit side by side
        // rather than stacked.
        assertTrue(left(row.findViewById(R.id.item_home_merchandise_name)!!) >= left(picture) + picture.width)

        activity.findViewById<RadioButton>(R.id.home_credit_btn)!!.performClick()
        await { names(list).firstOrNull() == "茉莉花" }
        assertEquals(listOf("茉莉花", "绿萝", "马蹄莲"), names(list).take(3))

        activity.mBinding.clickHandler!!.showAttributeDialog()
        pickThePriceUpTo39(activity)
        await { names(list).size == 9 }
        // The nine goods priced up to 39.9 are compared sorted, so only which goods are present is
        // checked, not their order.
        assertEquals(listOf("马蹄莲", "茉莉花", "仙人掌", "芍药", "君子兰", "绣球花", "多肉拼盘", "郁金香", "向日葵").sorted(), names(list).sorted())
        assertTrue(TestShop.server.received.last { it.path.endsWith("index/search") }.params["end_price"] == "39.9")
        // is_high_quality "1" shows that the filtered search still keeps to the recommended goods.
        assertEquals("1", TestShop.server.received.last { it.path.endsWith("index/search") }.params["is_high_quality"])

        // On the filtered list, 销量 and then 距离 from the sort list: the nearest first, no longer by sales.
        for (choice in listOf(R.id.home_sales_rb, R.id.home_distance_rb)) {
            val searches = { TestShop.server.received.count { it.path.endsWith("index/search") } }
            val before = searches()
            activity.mBinding.clickHandler!!.showDistanceDialog()
            shadowOf(Looper.getMainLooper()).idle()
            val sorts = activity.supportFragmentManager.findFragmentByTag("HomeDistanceAndOtherFragment")!!.requireView()
            sorts.findViewById<RadioButton>(choice)!!.isChecked = true
            // Each choice waits for its own new search, so the distance pick is not made before
            // the sales search has gone out.
            await { searches() > before }
        }
        await { names(list).firstOrNull() == "仙人掌" }
        // After 距离, the last search carries no salesort at all.
        assertEquals(null, TestShop.server.received.last { it.path.endsWith("index/search") }.params["salesort"])
    }

    @Test
    fun thePriceChoiceListsTheGoodsByRisingPriceAndDistanceTheNearestFirst() {
        val (activity, list) = openRecommended()
        activity.findViewById<RadioButton>(R.id.home_price_btn)!!.performClick()
        await { names(list).firstOrNull() == "马蹄莲" }
        assertEquals(listOf("马蹄莲", "郁金香", "君子兰"), names(list).take(3))
        val prices = (list.adapter as HomeGoodsAdapter).currentList!!.map { it.shop_price.toDouble() }
        // The prices must already be in rising order, so sorting them leaves the list unchanged.
        assertEquals(prices.sorted(), prices)
        // The price sort goes out as an empty pricesort value, not as an asc or desc word.
        assertEquals("", TestShop.server.received.last { it.path.endsWith("index/search") }.params["pricesort"])
        // 销量 in the sort list keeps to the recommended goods.
        activity.mBinding.clickHandler!!.showDistanceDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val sorts = activity.supportFragmentManager.findFragmentByTag("HomeDistanceAndOtherFragment")!!.requireView()
        sorts.findViewById<RadioButton>(R.id.home_sales_rb)!!.isChecked = true
        await { TestShop.server.received.last { it.path.endsWith("index/search") }.params["salesort"] == "desc" }
        assertEquals("1", TestShop.server.received.last { it.path.endsWith("index/search") }.params["is_high_quality"])

        // 距离 lists the goods nearest to the buyer first.
        activity.findViewById<RadioButton>(R.id.home_distance_btn)!!.performClick()
        await { names(list).firstOrNull() == "仙人掌" }
        val distances = (list.adapter as HomeGoodsAdapter).currentList!!.map { it.distance }
        // Distances are compared in their own type, and the list must already be nearest first.
        assertEquals(distances.sorted(), distances)
        assertEquals("仙人掌", names(list).first())
    }
}

/** In the open specs dialog of [activity], picks the price range up to 39.9 yuan and confirms it. */
internal fun pickThePriceUpTo39(activity: FragmentActivity) {
    // The idle lets the dialog that was just asked for attach and create its view before it is
    // looked up.
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = activity.supportFragmentManager.findFragmentByTag("MerchandiseAttributeDialogFragment") as MerchandiseAttributeDialogFragment
    val binding = DataBindingUtil.findBinding<FragmentMerchandiseAttributeDialogBinding>(dialog.requireView())!!
    (binding.priceRadioGroup.getChildAt(2) as RadioButton).isChecked = true
    binding.click!!.confirmSelection()
}
