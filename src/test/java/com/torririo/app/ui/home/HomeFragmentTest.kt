package com.torririo.app.ui.home

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeFragmentTest {
    @Before
    fun server() {
        TestShop.server
    }

    /** Runs the main looper until [done] holds; the pages arrive from the network thread. */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun firstName(list: RecyclerView): String? {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.item_home_merchandise_name)?.text?.toString()
    }

    @Test
    fun theHomeFeedShowsTheServersGoodsInTheirOrder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.home_rv)!!
        await { (list.adapter?.itemCount ?: 0) >= 10 }
        assertTrue(list.adapter!!.itemCount >= 10)
        await { firstName(list) != null }
        assertEquals("红玫瑰", firstName(list))

    }
}
