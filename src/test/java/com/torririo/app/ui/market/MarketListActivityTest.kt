/*
 * Robolectric test that follows a user from the home category grid to the market list of their
 * city, and then into one market's details. The user's city is set only through the shared
 * location LiveData, and the screens are expected to resolve the city id from it. The looper is
 * paused, so `await` runs queued main-thread work by hand until data from the server has been
 * bound. `texts` and `row` force a layout pass so that RecyclerViews create their rows before the
 * test reads or clicks them. The list screen's controller is kept in `opened` so that the @After
 * step can tear it down before it clears the shared location and city.
 */
package com.torririo.app.ui.market

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.adapter.HomeTopCategoryAdapter
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.shops.ShopsNewActivity
import org.junit.After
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
class MarketListActivityTest {
    /** The market list watches the shared city; it is closed so that it does not act on later tests' cities. */
    private var opened: org.robolectric.android.controller.ActivityController<MarketListActivity>? = null

    /**
     * The screen is destroyed before the nulls are set, so its lifecycle-bound observers are gone
     * and do not react to the cleared city.
     */
    @After
    fun forgetTheCity() {
        opened?.pause()?.stop()?.destroy()
        LocationLiveData.instance.value = null
        CityIdLiveData.instance.value = null
    }

    /**
     * Each of up to 100 rounds runs the queued main-looper tasks, checks `done`, and then sleeps
     * 50 ms so background replies can post. It gives up silently after about 5 s, which leaves the
     * caller's next assertion to report the failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Forces a full measure and layout at a fixed 1080x1920 so lists bind their rows. It then
     * collects visible TextView texts depth first, in child order. Subtrees where `isShown` is
     * false are skipped, so hidden views do not count. The order matters to the index comparisons
     * in the details check.
     */
    private fun texts(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun of(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
        return of(root)
    }

    /**
     * A measure spec of 0 decodes to UNSPECIFIED mode with size 0, so the list sizes itself
     * freely. The layout then creates holders for the visible positions. The `!!` fails if
     * `position` was not laid out.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theMarketsOfTheUsersCityOpenWithTheirShopsUnderTheirCategories() {
        // The bare expression is evaluated only for its getter, so the server exists before any
        // screen sends a request.
        TestShop.server
        // The location service has placed the user in Hangzhou; which city id that is, is not known yet.
        LocationLiveData.instance.value = AMapLocation("gps").apply { province = "浙江省"; city = "杭州市" }
        // Clearing the id means the screens cannot reuse a city id from an earlier test; it must
        // come from the location above.
        CityIdLiveData.instance.value = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val categories = main.findViewById<RecyclerView>(R.id.home_category_rv)!!
        // Nine tiles means the grid has loaded, so the adapter cast and the click below act on
        // real data.
        await { (categories.adapter?.itemCount ?: 0) == 9 }
        val grid = categories.adapter as HomeTopCategoryAdapter
        // Position 7 (the eighth tile) is the tile whose started activity is replayed as the
        // market list below.
        grid.getOnItemClickListener()!!.onItemClick(grid, categories, 7)
        // Robolectric does not launch started activities itself, so the intent that main recorded
        // is handed to a new controller.
        val screen = Robolectric.buildActivity(MarketListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        opened = screen
        val list = screen.get()
        await { texts(list).contains("萧山花木城") }
        assertTrue(texts(list).containsAll(listOf("西湖花鸟市场", "萧山花木城")))
        // A market that must not be listed for this user's city.
        assertTrue("曹安花市" !in texts(list))

        // Adapter position 1 is the row whose details name 西湖花鸟市场, as the next assertions expect.
        row(list.findViewById(R.id.market_list_rv)!!, 1).performClick()
        val details = Robolectric.buildActivity(MarketDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        await { texts(details).contains("绿野植物园") }
        val shown = texts(details)
        assertTrue(shown.toString(), shown.containsAll(listOf("西湖花鸟市场", "鲜切花区", "绿植区", "花语鲜花店", "春光花卉批发", "绿野植物园")))
        // Checks that the shop is grouped under the first category: it must come after the last
        // occurrence of that heading and before the second heading. For example, headings at
        // indexes 6 and 9 with the shop at 8 pass, because 6 < 8 < 9.
        assertTrue(shown.lastIndexOf("鲜切花区") < shown.indexOf("春光花卉批发") && shown.indexOf("春光花卉批发") < shown.lastIndexOf("绿植区"))
        // A shop that must not appear in this market's details.
        assertTrue("萧山苗木场" !in shown)
    }
}
