/*
 * Robolectric test of the shops-by-category screen opened from the home grid. It waits for the
 * nine grid cells and the device's position, then taps the second cell. It checks the three shops
 * listed and their order before and after the distance sort, and that all their goods are in
 * category 2. It also checks the cat_id and salesort sent to apiv32/index/search and that the
 * 2.9km label is drawn.
 */
package com.torririo.app.ui.category

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.adapter.HomeTopCategoryAdapter
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.paging.HomeShopsAdapter
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeCategoryShopsActivityTest {
    private fun shops(list: RecyclerView) = (list.adapter as HomeShopsAdapter).currentList.orEmpty()

    @Test
    fun aCategoryInTheHomeGridOpensTheShopsNearbyThatSellIt() {
        TestShop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.home_category_rv)!!
        // The device reports its position (the location stand-in's point in Hangzhou, 30.2592, 120.13).
        settle { (grid.adapter?.itemCount ?: 0) == 9 && LocationLiveData.instance.value?.latitude == 30.2592 }
        val categories = grid.adapter as HomeTopCategoryAdapter
        // Position 1, the second cell, is the 绿植 category, sent as cat_id 2.
        categories.getOnItemClickListener()!!.onItemClick(categories, grid, 1)

        val screen = Robolectric.buildActivity(HomeCategoryShopsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.category_rv)!!
        settle { shops(list).size == 3 }
        // 绿植 (category 2) near the buyer, the shop with the newest goods first; by distance, the wholesale shop
        // 2.9 km away comes first, then the two shops 6.9 km away.
        assertEquals(listOf("绿野植物园", "春光花卉批发", "花语鲜花店"), shops(list).map { it.shop_name })
        screen.findViewById<RadioButton>(R.id.home_distance_btn)!!.performClick()
        settle { shops(list).first().shop_name == "春光花卉批发" }
        assertEquals(listOf("春光花卉批发", "绿野植物园", "花语鲜花店"), shops(list).map { it.shop_name })
        assertEquals(listOf("郁金香", "桂花树苗"), shops(list)[0].goods.map { it.goods_name })
        // Every goods item of every listed shop must belong to category 2.
        assertTrue(shops(list).flatMap { it.goods }.all { it.cat_id == "2" })
        assertEquals("2", TestShop.server.received.last { it.path.endsWith("apiv32/index/search") }.params["cat_id"])
        // The list is laid out at 1080 by 4000 on each pass so that its rows are bound and their
        // texts, 2.9km among them, can be read.
        settle { list.layout(0, 0, 1080, 4000); texts(list).contains("2.9km") }
        assertTrue(texts(screen.window.decorView).containsAll(listOf("绿植", "春光花卉批发", "郁金香", "2.9km")))
        // 销量 in the sort list keeps to the shops of 绿植.
        screen.mBinding.click!!.onDistanceClick()
        settle()
        val sorts = screen.supportFragmentManager.findFragmentByTag("HomeDistanceAndOtherFragment")!!.requireView()
        sorts.findViewById<RadioButton>(R.id.home_sales_rb)!!.isChecked = true
        settle { TestShop.server.received.last { it.path.endsWith("apiv32/index/search") }.params["salesort"] == "desc" }
        // The sales sort keeps cat_id 2 rather than falling back to every category.
        assertEquals("2", TestShop.server.received.last { it.path.endsWith("apiv32/index/search") }.params["cat_id"])
    }
}
