/*
 * Drives the home screen of MainActivity under Robolectric against the test server. It covers the
 * goods feed with its distance, credit and price orders, the loading of a further page, the retry
 * row after a failed load, and the two activity zones that open goods details and the wholesale
 * shops. Each test builds the activity, then polls with await, which idles the paused main looper
 * between short sleeps until the network replies have been handled. Rows are read only after row
 * forces a layout, because a RecyclerView built off screen binds no view holders on its own.
 */
package com.torririo.app.ui.home

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.HomeFragmentBinding
import com.torririo.app.adapter.HomeGroupAdapter
import com.torririo.app.bean.HotGood
import com.torririo.app.paging.HomeGoodsAdapter
import com.torririo.app.paging.HomeShopsAdapter
import com.torririo.app.ui.category.HomeCategoryShopsActivity
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeFragmentTest {
    /**
     * Reads TestShop.server before each test so it is evaluated before any screen built below
     * sends a request; the value itself is not kept.
     */
    @Before
    fun server() {
        TestShop.server
    }

    /** Runs the main looper until [done] holds; the pages arrive from the network thread. */
    private fun await(done: () -> Boolean) {
        // Runs at most 100 rounds with a 50 ms sleep each, about five seconds in all. On timeout
        // it returns without failing, so the assertion after it is what reports the missing
        // result. In PAUSED mode, posted replies run only when idle() is called here.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The first of the goods that the list holds (what it shows from its top when scrolled up). */
    private fun firstName(list: RecyclerView): String? = (list.adapter as HomeGoodsAdapter).currentList?.firstOrNull()?.goods_name

    private fun row(list: RecyclerView, position: Int): View? {
        // Both measure specs are 0, which is UNSPECIFIED. The fixed 1080 by 4000 layout then binds
        // only rows that fit in that height, so a row further down gives null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Builds and resumes a fresh MainActivity on each call; the !! fails the test at once if
     * home_rv is not in its layout.
     */
    private fun homeList() = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.home_rv)!!

    @Test
    fun theHomeFeedListsTheNearestGoodsFirstWithTheirDistanceAndCreditAsksForTheBestSellers() {
        val list = homeList()
        // The position (the location stand-in's point in Hangzhou) goes with the feed's requests once it is known.
        await { firstName(list) == "仙人掌" && row(list, 0) != null }
        // The feed must hold at least ten goods before its order is checked.
        assertTrue(list.adapter!!.itemCount >= 10)
        assertEquals("仙人掌", firstName(list))
        // Row 0 must be laid out for its distance view to exist, which is why the await above also
        // waited for it.
        assertEquals("0.1km", row(list, 0)!!.findViewById<TextView>(R.id.item_home_distance)!!.text.toString())

        // Choosing the credit order reloads the feed, so the first good changes.
        list.rootView.findViewById<RadioButton>(R.id.home_credit_btn)!!.performClick()
        await { firstName(list) == "茉莉花" }
        assertEquals("茉莉花", firstName(list))
        // last picks the newest feed request that carries salesort, which is the one the credit
        // choice made; it throws if no such request was recorded. The lat check shows that the
        // position still goes with the re-sorted request.
        val sent = TestShop.server.received.last { it.path == "index.php/api/index/index" && "salesort" in it.params }.params
        assertEquals(listOf("desc", "30.2592"), listOf(sent["salesort"], sent["lat"]))
    }

    @Test
    fun thePriceChoiceSortsByRisingPriceThenTurnsToFalling() {
        val list = homeList()
        await { firstName(list) == "仙人掌" }
        // The first price choice gives the rising order.
        list.rootView.findViewById<RadioButton>(R.id.home_price_btn)!!.performClick()
        await { firstName(list) == "马蹄莲" }
        assertEquals("马蹄莲", firstName(list))
        // The second press goes through the click handler that data binding holds for the layout
        // containing home_rv. It should switch to the falling order, with a different first good.
        DataBindingUtil.findBinding<HomeFragmentBinding>(list)!!.clickHandler!!.onPriceClick()
        await { firstName(list) == "桂花树苗" }
        assertEquals("桂花树苗", firstName(list))
    }

    @Test
    fun reachingTheEndOfTheListLoadsTheNextPage() {
        val list = homeList()
        await { (list.adapter?.itemCount ?: 0) >= 10 }
        val firstPage = list.adapter!!.itemCount
        // Scrolling to the last item of the first page, and then laying out again in row, binds
        // that row, which is what asks the paging adapter for the next page. The await waits for
        // both.
        list.scrollToPosition(firstPage - 1)
        await { row(list, firstPage - 1) != null && list.adapter!!.itemCount > firstPage }
        assertTrue(list.adapter!!.itemCount > firstPage)
    }

    @Test
    fun aFailedLoadShowsTheRetryRowAndRetryingLoadsTheGoods() {
        // Every request fails while down is set. The finally clears it even if building or
        // awaiting throws, so no later test starts with the server down and the retry below
        // reaches a working server.
        TestShop.server.down = true
        val list = try {
            // When the first page fails, the retry row takes position 0 of the list.
            homeList().also { list -> await { (row(list, 0)?.findViewById<View>(R.id.retry_button) as? Button)?.visibility == View.VISIBLE } }
        } finally {
            TestShop.server.down = false
        }
        val retry = row(list, 0)!!.findViewById<Button>(R.id.retry_button)!!
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        await { firstName(list) == "仙人掌" }
        assertEquals("仙人掌", firstName(list))
    }

    @Test
    fun theActivityZonesShowTheirGoodsAndOpenThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The binding is looked up from home_rv, which sits in the home layout, to reach the two
        // zone lists.
        val home = DataBindingUtil.findBinding<HomeFragmentBinding>(main.findViewById(R.id.home_rv)!!)!!
        // Reads goods names from the adapter's data rather than from views, so no layout is needed
        // for this check.
        fun goods(list: RecyclerView) = (list.adapter as HomeGroupAdapter).data.map { it.goods_name }
        await { goods(home.groupLeftRv).isNotEmpty() && goods(home.groupRightRv).isNotEmpty() }
        // 成套: the sets the server names; 批发专区: the best sellers of the wholesale shop.
        assertEquals(listOf("多肉拼盘", "栀子花", "绣球花"), goods(home.groupLeftRv))
        assertEquals(listOf("薰衣草", "郁金香", "芍药"), goods(home.groupRightRv))
        assertEquals("成套", main.findViewById<TextView>(R.id.home_group_left_tv)!!.text.toString())
        assertEquals("批发专区", main.findViewById<TextView>(R.id.home_group_right_tv)!!.text.toString())

        // Tapping the second good of the left zone opens its details, with the tapped HotGood
        // passed as a serializable extra. nextStartedActivity takes that intent off the queue.
        row(home.groupLeftRv, 1)!!.performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(ShoppingCartDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("116", (details.getSerializableExtra(ShoppingCartDetailsActivity.HOT_GOODS_EXTRA) as HotGood).goods_id)

        // The wholesale zone opens the wholesale shops nearby.
        home.groupRightLl.performClick()
        // Robolectric only records started intents, so the shops screen is built from the intent
        // that the zone tap queued.
        val shops = Robolectric.buildActivity(HomeCategoryShopsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = shops.findViewById<RecyclerView>(R.id.category_rv)!!
        await { (list.adapter as HomeShopsAdapter).currentList.orEmpty().isNotEmpty() }
        assertEquals(listOf("春光花卉批发"), (list.adapter as HomeShopsAdapter).currentList!!.map { it.shop_name })
    }
}
