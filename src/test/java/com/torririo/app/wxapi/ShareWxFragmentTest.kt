/*
 * Robolectric test of the share sheet on a goods details screen reached from the home feed. It
 * logs the buyer in, taps the 向日葵 row once its picture is a decoded bitmap, builds the details
 * screen from the started intent and waits for goods 103 to load. It then opens the share sheet
 * and expects taps on weixin, weixinPyq and mini to each toast 分享失败.
 */
package com.torririo.app.wxapi

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.databinding.ActivityGoodsDetailsBinding
import com.torririo.app.databinding.FragmentShareWxBinding
import com.torririo.app.paging.HomeGoodsAdapter
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded for real, as the start (StartApp) and a device do
class ShareWxFragmentTest {
    /**
     * Idles the main looper and checks done up to 100 times, 50 ms apart, about 5 seconds in all;
     * the return leaves await at once, and on timeout await returns quietly, leaving the failure
     * to the next assertion or !!.
     */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun sharingAGoodsOpenedFromTheFeedToWeChatReportsFailureWhereNoWeChatIsInstalled() {
        // Logged in, so no late "not logged in" answer toasts over the share's answer.
        Buyer.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.home_rv)!!
        // The buyer taps 向日葵 in the feed once its picture has loaded.
        fun row(): View? {
            // Each call lays the feed out anew at 1080 by 8000, so rows that arrived since the
            // last call, including ones far down the list, get bound holders.
            feed.layout(0, 0, 1080, 8000)
            val position = (feed.adapter as HomeGoodsAdapter).currentList?.indexOfFirst { it.goods_name == "向日葵" } ?: -1
            return feed.findViewHolderForAdapterPosition(position)?.itemView
        }
        await { row()?.findViewById<ImageView>(R.id.item_home_iv)?.drawable is BitmapDrawable }
        row()!!.performClick()
        val details = Robolectric.buildActivity(ShoppingCartDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // findBinding accepts any view inside a bound layout and walks up to the binding's root,
        // so one view of the details layout is enough.
        val binding = DataBindingUtil.findBinding<ActivityGoodsDetailsBinding>(details.findViewById<View>(R.id.detail_goods_rv)!!)!!
        await { binding.viewModel!!.goodsDetail.value?.goods_id == "103" }
        binding.click!!.onShareClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = details.supportFragmentManager.findFragmentByTag("ShareWxFragment") as ShareWxFragment
        val sheet = DataBindingUtil.getBinding<FragmentShareWxBinding>(share.requireView())!!
        assertEquals(View.VISIBLE, sheet.mini.visibility)

        sheet.weixin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
        sheet.weixinPyq.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
        // The mini program share first fetches the goods picture from the shop server.
        ShadowToast.reset()
        sheet.mini.performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }
}
