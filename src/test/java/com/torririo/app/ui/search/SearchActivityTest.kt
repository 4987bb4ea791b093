/*
 * Searches from the home feed against the test server. The home binding's click handler opens
 * SearchActivity, a word is typed and submitted through the keyboard's search action, and the
 * adapter's goods names are compared. A known word must list matching goods in a fixed order and
 * send the word as the keyword parameter. An unknown word must leave a single empty-state row.
 */
package com.torririo.app.ui.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.databinding.HomeFragmentBinding
import com.torririo.app.paging.search.SearchAdapter
import com.torririo.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchActivityTest {
    /**
     * Unlike a failing wait, this returns quietly after 100 tries, and the following assertion
     * reports what was there.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Items without a goodsBean are dropped, so the empty-state row counts as no result.
     */
    private fun found(list: RecyclerView) = (list.adapter as SearchAdapter).currentList.orEmpty().mapNotNull { it.goodsBean?.goods_name }

    private fun search(activity: SearchActivity, word: String) {
        val field = activity.findViewById<EditText>(R.id.search_et)!!
        field.setText(word)
        // Calling onEditorAction with the search action fires the field's editor listener, just as
        // pressing the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aSearchFromTheHomeFeedFindsTheNamedGoodsAndAnUnknownWordShowsTheEmptyState() {
        TestShop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DataBindingUtil.findBinding<HomeFragmentBinding>(main.findViewById(R.id.home_rv)!!)!!.clickHandler!!.onSearchClick()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.search_rv)!!

        search(activity, "兰")
        await { found(list).isNotEmpty() }
        // Nearest to the buyer first (3.9 and 5.9 km).
        assertEquals(listOf("蝴蝶兰", "君子兰"), found(list))
        // The last request to index/search must carry the typed word as its keyword parameter.
        assertEquals("兰", TestShop.server.received.last { it.path.endsWith("index/search") }.params["keyword"])

        search(activity, "仙人球")
        // The empty state still occupies one adapter item, so both conditions are needed.
        await { found(list).isEmpty() && list.adapter!!.itemCount == 1 }
        // Measuring and laying out creates the empty-state view holder, so
        // findViewHolderForAdapterPosition can return it.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("暂无数据", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.error_msg)!!.text)
    }
}
