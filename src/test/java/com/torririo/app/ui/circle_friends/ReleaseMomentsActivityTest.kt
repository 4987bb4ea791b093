/*
 * Posts a new moment through the release screen under Robolectric and checks that it heads the
 * community feed. The test goes from MainActivity to ReleaseMomentsActivity and first checks that
 * an empty post is refused. It then fills in text, hands a generated PNG to the picture picker's
 * result listener, and picks a label in MomentslabelNewActivity. Results between the built
 * activities are passed on by hand with receiveResult, each with the intent it answers. Finally it
 * checks the stored content, tag id and uploaded image bytes, and that the new moment is shown
 * above an older one.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.circle_friends.Screen.await
import com.torririo.app.ui.circle_friends.Screen.store
import com.torririo.app.ui.circle_friends.Screen.texts
import com.torririo.app.ui.circle_friends.label.MomentslabelNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReleaseMomentsActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aMomentPostedWithAPictureAndALabelHeadsTheFeed() {
        Screen.logIn("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_main_v4)!!.performClick()
        val feed = main.findViewById<RecyclerView>(R.id.moments_rv)!!
        await { "周末花市有团购活动" in texts(feed) }
        main.findViewById<View>(R.id.moments_release_iv)!!.performClick()
        // nextStartedActivityForResult keeps the request's intent, which is reused at the end to
        // hand MainActivity the release screen's result.
        val toRelease = shadowOf(main).nextStartedActivityForResult
        val release = Robolectric.buildActivity(ReleaseMomentsActivity::class.java, toRelease.intent).setup().get()
        // The moment count is taken before any attempt, so an empty post can be shown to add
        // nothing.
        val moments = store.table("moments").size

        // Nothing written and no picture: not sent.
        release.findViewById<View>(R.id.release_moments_tv)!!.performClick()
        Screen.settle()
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast())
        assertEquals(moments, store.table("moments").size)

        release.findViewById<EditText>(R.id.release_moments_et)!!.setText("新到的山茶花")
        val grid = release.findViewById<RecyclerView>(R.id.release_moments_rv)!!
        // Called only for its layout pass: measuring and laying out the grid creates the view
        // holder that position 0 needs below.
        texts(grid)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A real 40 by 30 red PNG is written to a temp file, so the upload has bytes whose length
        // can be compared with the served copy.
        val picture = File.createTempFile("camellia", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Calling PictureSelectionConfig.listener directly delivers the chosen file without the
        // picker's own screen; it depends on the grid tap above having opened the picker.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picture.absolutePath; mimeType = "image/png" }))

        release.findViewById<View>(R.id.release_label_cl)!!.performClick()
        val toLabels = shadowOf(release).nextStartedActivityForResult
        val labels = Robolectric.buildActivity(MomentslabelNewActivity::class.java, toLabels.intent).setup().get()
        labels.findViewById<EditText>(R.id.search_et)!!.setText("山茶花")
        labels.findViewById<View>(R.id.activity_momentslabel_new_v3)!!.performClick()
        // The label screen finishes itself after the confirm tap; waiting for isFinishing ensures
        // its result code and intent are set before they are read.
        await { labels.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(labels).resultCode)
        shadowOf(release).receiveResult(toLabels.intent, Activity.RESULT_OK, shadowOf(labels).resultIntent)

        release.findViewById<View>(R.id.release_moments_tv)!!.performClick()
        await { release.isFinishing }
        val posted = store.table("moments").last()
        assertEquals("新到的山茶花", posted.get("moments_content").asString)
        val tag = store.table("moment_tags").first { it.get("tag_name").asString == "山茶花" }
        // The moment must reference the label by the id of the moment_tags row the server holds
        // for that name, not by the name itself.
        assertEquals(tag.get("id").asString, posted.getAsJsonArray("tagids")[0].asString)
        val kept = posted.getAsJsonArray("imgs")[0].asString
        // The stored path may start with a slash, which trimStart removes before the path is
        // appended to the server's base URL. The bytes fetched there must match the temp file's
        // length.
        assertEquals(picture.length().toInt(), URL(TestShop.server.baseUrl + kept.trimStart('/')).readBytes().size)

        shadowOf(main).receiveResult(toRelease.intent, Activity.RESULT_OK, null)
        // True only if the new text is present and comes before the older moment. indexOf gives -1
        // when a text is missing, and -1 is never in 0 until n. If the older moment is missing, 0
        // until -1 is empty, so the check fails too.
        val headsFeed = { texts(feed).let { it.indexOf("新到的山茶花") in 0 until it.indexOf("周末花市有团购活动") } }
        await(headsFeed)
        assertTrue(texts(feed).toString(), headsFeed())
        // The chosen label is expected in the feed with a # prefix.
        assertTrue(texts(feed).contains("#山茶花"))
    }
}
