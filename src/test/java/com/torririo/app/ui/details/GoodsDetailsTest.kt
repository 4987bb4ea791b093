/*
 * Opens ShoppingCartDetailsActivity for a goods id and checks it against the test server under
 * Robolectric. Title and price come from the server, and collecting writes a goods_collect row. A
 * banner picture opens PictureShowActivity on that page, 进店 opens ShopsNewActivity, and the
 * distance opens MapDriverActivity toward the goods's coordinates. Tests build the screen with
 * open, read it through binding, and wait with Buyer.settle until its title is filled. layOut
 * sizes the window so that rows far down the page are shown before tap searches for them.
 */
package com.torririo.app.ui.details

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.databinding.ActivityGoodsDetailsBinding
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.buy.Buyer.all
import com.torririo.app.ui.buy.Buyer.settle
import com.torririo.app.ui.buy.Buyer.tap
import com.torririo.app.ui.picture.PictureShowActivity
import com.torririo.app.ui.shops.ShopsNewActivity
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.torririo.app.ui.release.MapDriverActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Goods details: what the server holds for the goods, collecting it, and its pictures in the viewer. */
@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GoodsDetailsTest {
    private fun open(goodsId: String): ShoppingCartDetailsActivity {
        // The intent carries the goods id and shop 2002; everything shown is then loaded by the
        // screen itself.
        val intent = ShoppingCartDetailsActivity.createGoodsIntent(RuntimeEnvironment.getApplication(), goodsId, "2002")
        return Robolectric.buildActivity(ShoppingCartDetailsActivity::class.java, intent).setup().get()
    }

    private fun binding(details: ShoppingCartDetailsActivity): ActivityGoodsDetailsBinding =
        DataBindingUtil.findBinding(details.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * measure has to run before layout for children to get sizes; the exact 8000-pixel height lets
     * isShown-filtered searches find views far down the page.
     */
    private fun layOut(details: ShoppingCartDetailsActivity) = details.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    @Test
    fun theGoodsShowsWhatTheServerHoldsIsCollectedAndItsPicturesPageInTheViewer() {
        val user = Buyer.logIn()
        val details = open("101")
        val screen = binding(details)
        settle { screen.titleTv.text.isNotEmpty() }
        assertEquals("红玫瑰", screen.titleTv.text.toString())
        // Checked with contains, so any text around 45.5 in the price view is allowed.
        assertTrue(screen.detailsMerchandisePrice.text.toString(), screen.detailsMerchandisePrice.text.contains("45.5"))

        tap(screen.detailsCollection)
        settle { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(TestShop.server.store.table("goods_collect").any { it.get("user_id") == user.get("user_id") && it.get("goods_id").asString == "101" })

        // The second of the goods's three pictures, tapped in the banner, opens the viewer on it.
        val banner = screen.goodDetailsBanner
        // The banner's pages are the first RecyclerView inside it. It is measured to a 1080 square
        // inside the wait, so position 1 gets a view holder once the pictures arrive.
        val pages = all(banner).first { it is RecyclerView } as RecyclerView
        settle {
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            pages.layout(0, 0, 1080, 1080)
            pages.findViewHolderForAdapterPosition(1) != null
        }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val viewer = Robolectric.buildActivity(PictureShowActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        settle()
        // The title is position plus one over the count: item 1 of 3 reads 2/3, and moving to item
        // 2 without animation gives 3/3.
        assertEquals("2/3", viewer.supportActionBar!!.title.toString())
        assertEquals(1, viewer.binding.pictureVp.currentItem)
        assertEquals(3, viewer.binding.pictureVp.adapter!!.itemCount)
        viewer.binding.pictureVp.setCurrentItem(2, false)
        assertEquals("3/3", viewer.supportActionBar!!.title.toString())

        // The shop row's 进店 opens the goods's shop.
        layOut(details)
        // The filter keeps only the good_details_recommded view that is shown and reads 进店.
        tap(all(details.window.decorView).first { it.id == R.id.good_details_recommded && it.isShown && (it as? android.widget.TextView)?.text == "进店" })
        val shop = shadowOf(details).nextStartedActivity
        assertEquals(ShopsNewActivity::class.java.name, shop.component!!.className)
        // The shop screen receives the shop id under the key userId.
        assertEquals("2002", shop.getStringExtra("userId"))
    }

    @Test
    fun theDistanceOpensTheRouteFromHereToTheGoods() {
        // A fixed location is set before opening so a distance can be shown; the route's end must
        // be the goods's point 30.21, 120.11, not this one.
        LocationLiveData.getInstance().value = AMapLocation("gps").apply { latitude = 30.27; longitude = 120.13 }
        val details = open("101")
        settle { binding(details).titleTv.text.isNotEmpty() }
        layOut(details)
        tap(all(details.window.decorView).first { it.id == R.id.details_distance && it.isShown })
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(MapDriverActivity::class.java.name, intent.component!!.className)
        assertEquals(LatLonPoint(30.21, 120.11), intent.getParcelableExtra<LatLonPoint>("end"))
        val route = Robolectric.buildActivity(MapDriverActivity::class.java, intent).setup().get()
        // The distance text fills in only once the route search answers.
        settle { route.findViewById<TextView>(R.id.Text_distance)!!.text.isNotEmpty() }
        assertTrue(route.findViewById<TextView>(R.id.Text_distance)!!.text.startsWith("全程约"))
    }

    @Test
    fun aGoodsTheServerDoesNotKnowSaysSoAndCollectingLoggedOutAsksForTheLogin() {
        LocationLiveData.getInstance().value = AMapLocation("gps").apply { latitude = 30.27; longitude = 120.13 }
        // Goods 9999 is not in the store, so the screen reports it with a toast.
        open("9999")
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast())

        val details = open("104")
        settle { binding(details).titleTv.text.isNotEmpty() }
        tap(binding(details).detailsCollection)
        // Collecting without a login is expected to start LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }
}
