/*
 * Robolectric test that opens the main screen, waits for the home banner to get its items, clicks
 * the first banner page and follows the started intent into WebActivity. It checks that the
 * intent's url extra points into the shop test server and that the WebView loads exactly that url.
 * It then fetches the url directly to check that the server's page carries the expected text.
 */
package com.torririo.app.ui.web

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.ui.MainActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.net.URL

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebActivityTest {
    @Test
    fun aBannerWithALinkOpensItsPageOfTheServer() {
        TestShop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = main.findViewById<BannerViewPager<*, *>>(R.id.home_fragment_v1)!!
        // Up to 100 rounds of idling the main looper with 50 ms sleeps; return@repeat ends only
        // the current round, so once the list fills the later rounds idle without sleeping.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (banner.list.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        // Measuring and laying the banner out at 1080 by 360 gives its pager a size, so it binds
        // the page at position 0 that is clicked below.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 1080, 360)
        val pages = banner.findViewById<ViewPager2>(com.zhpan.bannerview.R.id.vp_main)!!.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra("url")!!
        assertTrue(url, url.startsWith(TestShop.server.baseUrl))
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("春季花市"))
    }
}
