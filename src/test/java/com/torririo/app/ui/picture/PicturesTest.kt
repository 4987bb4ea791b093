/*
 * Checks that pictures seeded on the test server reach the screen in two places: the home
 * binding's left group image, then the PhotoView inside the picture viewer. A picture counts as
 * shown only once its ImageView holds a BitmapDrawable. Each step is also matched against the
 * request paths the server recorded, so a drawable that appears without that request fails the
 * test.
 */
package com.torririo.app.ui.picture

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.photoview.PhotoView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.databinding.HomeFragmentBinding
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer.all
import com.torririo.app.ui.buy.Buyer.settle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PicturesTest {
    private fun loaded(view: ImageView) = view.drawable is BitmapDrawable

    @Test
    fun seededPicturesLoadFromTheServerInTheHomeScreenAndTheViewer() {
        val server = TestShop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = DataBindingUtil.findBinding<HomeFragmentBinding>(main.findViewById<RecyclerView>(R.id.home_rv)!!)!!
        settle { loaded(home.groupLeftIv) }
        assertTrue(loaded(home.groupLeftIv))
        // The recorded path carries no leading slash, while the path handed to the viewer below
        // starts with one.
        assertTrue(server.received.any { it.path == "public/upload/activity/chengtao.png" })

        // The goods details' banner opens the viewer on the goods's picture paths.
        PictureShowActivity.launch(main, arrayListOf("/public/upload/goods/101.jpg"), 0, "101")
        // The viewer is built from the intent that launch asked MainActivity to start, so its
        // extras arrive exactly as launch packed them.
        val viewer = Robolectric.buildActivity(PictureShowActivity::class.java, org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup().get()
        fun photo() = all(viewer.window.decorView).filterIsInstance<PhotoView>().firstOrNull()
        // The decor view is laid out at 1080 by 1920 on every poll, so the views have a size
        // before the PhotoView is looked for among them.
        settle { viewer.window.decorView.layout(0, 0, 1080, 1920); photo()?.let(::loaded) == true }
        assertTrue(photo()?.let(::loaded) == true)
        assertTrue(server.received.any { it.path == "public/upload/goods/101.jpg" })
    }
}
