package com.torririo.app.wxapi

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import com.amap.api.location.AMapLocation
import com.torririo.app.R
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.databinding.ActivityGoodsDetailsBinding
import com.torririo.app.databinding.FragmentShareWxBinding
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class ShareWxFragmentTest {
    @After
    fun forgetTheLocation() {
        LocationLiveData.instance.value = null
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun sharingAGoodsToWeChatReportsFailureWhereNoWeChatIsInstalled() {
        // Logged in, so no late "not logged in" answer toasts over the share's answer.
        Buyer.logIn()
        LocationLiveData.instance.value = AMapLocation("gps").apply { latitude = 30.25; longitude = 120.15 }
        val details = Robolectric.buildActivity(ShoppingCartDetailsActivity::class.java,
            ShoppingCartDetailsActivity.createGoodsIntent(RuntimeEnvironment.getApplication(), "101", "2002")).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityGoodsDetailsBinding>(details.findViewById<View>(R.id.detail_goods_rv)!!)!!
        await { binding.viewModel!!.goodsDetail.value?.goods_id == "101" }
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
