/*
 * Robolectric tests of the seller's QR code screen, reached from my shop. They run with a paused
 * looper and native graphics, so the bitmaps the screen draws hold real pixels that can be
 * decoded. Each test logs in as user 2001 with a server-issued token and opens the code screen
 * through MyShopActivity's button. It then checks that the code decodes to QR_CODE_START followed
 * by that user id. Saving adds a qr_ file to the public pictures folder, which the tests count and
 * decode. The scan test then feeds that same file to the capture screen, first through a system
 * property and then as an album pick.
 */
package com.torririo.app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.support.PrefsStore
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.bean.QR_CODE_START
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.mine.logIn
import com.torririo.app.ui.mine.myshop.MyShopActivity
import com.torririo.app.ui.mine.waitFor
import com.yzq.zxinglibrary.android.CaptureNewActivity
import com.yzq.zxinglibrary.common.Decoding
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyQrCodeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun seller() {
        logIn("13800000002")
        // Overwrites the token key in the LoginInfo preferences with one the test server issued
        // for user 2001, so the stored login is that seller's.
        PrefsStore.instance("LoginInfo").edit().putString("token", TestShop.server.store.newToken(TestShop.server.store.userById("2001")!!)).apply()
        // Set by hand, so screens that read the user holder see the seller's id and name at once.
        UserBeanLiveData.getInstance().value = UserBean(user_id = "2001", nickname = "花语鲜花店")
        // Granted up front so that scanning and saving find the permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun noCamera() {
        // System properties are process-wide, so an image path set by one test would otherwise
        // reach the next capture screen.
        System.clearProperty("zxing.camera.image")
    }

    /** My shop's QR button opens the code of the seller's register link; "save" keeps it as a picture. */
    private fun openQrFromMyShop(): MyQrCodeActivity {
        val shop = Robolectric.buildActivity(MyShopActivity::class.java, Intent(app, MyShopActivity::class.java).putExtra("userId", "2001")).setup().get()
        var open: Intent? = null
        // Each pass consumes the next started intent, so a start without the shopInfo extra is
        // dropped and the tap is tried again.
        assertTrue(waitFor {
            shop.findViewById<View>(R.id.activity_my_shop_v2)!!.performClick()
            open = shadowOf(shop).nextStartedActivity?.takeIf { it.getParcelableExtra<android.os.Parcelable>("shopInfo") != null }
            if (open == null) Thread.sleep(510) // the debouncer drops a second tap within 500 ms
            open != null
        })
        assertEquals(MyQrCodeActivity::class.java.name, open!!.component!!.className)
        // Robolectric does not launch started activities itself, so the captured intent is
        // replayed into a new code screen.
        return Robolectric.buildActivity(MyQrCodeActivity::class.java, open).setup().get()
    }

    /**
     * Keeps only files whose names start with qr_, the prefix saveBitmap gives. If the folder does
     * not exist yet, listFiles gives null and orEmpty turns that into an empty list.
     */
    private fun savedPictures() =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles().orEmpty().filter { it.name.startsWith("qr_") }

    @Test
    fun theShopsQrCodeDecodesToItsLinkAndIsSavedAsAPicture() {
        val qr = openQrFromMyShop()
        assertEquals("我的二维码", qr.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        var code: android.graphics.Bitmap? = null
        // The safe cast yields null while the image view has no drawable or one that is not a
        // bitmap, so the wait lasts until the code is shown.
        assertTrue(waitFor { code = (qr.findViewById<ImageView>(R.id.qr_iv)!!.drawable as? BitmapDrawable)?.bitmap; code != null })
        assertEquals(QR_CODE_START + "2001", Decoding.decode(code, false)!!.text)

        val before = savedPictures().size
        qr.findViewById<View>(R.id.activity_my_qr_code_v3)!!.performClick()
        // The newest file by lastModified is taken as the one the tap just wrote; the count check
        // then proves exactly one was added.
        val saved = savedPictures().maxByOrNull { it.lastModified() }!!
        assertEquals(before + 1, savedPictures().size)
        assertEquals(QR_CODE_START + "2001", Decoding.decode(saved.inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }, false)!!.text)
    }

    @Test
    fun aScanOfTheSavedCodeHandsTheSellerBackAndOpensTheShop() {
        val qr = openQrFromMyShop()
        // Saving waits for the code to be shown, as in the first test, so the saved file holds a
        // readable code.
        assertTrue(waitFor { (qr.findViewById<ImageView>(R.id.qr_iv)!!.drawable as? BitmapDrawable) != null })
        qr.findViewById<View>(R.id.activity_my_qr_code_v3)!!.performClick()
        val saved = savedPictures().maxByOrNull { it.lastModified() }!!

        // the camera sees the saved picture
        System.setProperty("zxing.camera.image", saved.path)
        qr.findViewById<View>(R.id.activity_my_qr_code_v2)!!.performClick()
        // The scan is started for a result, so it is read from the pending results rather than the
        // plain starts.
        val scanIntent = shadowOf(qr).nextStartedActivityForResult
        assertEquals(CaptureNewActivity::class.java.name, scanIntent.intent.component!!.className)
        val scan = Robolectric.buildActivity(CaptureNewActivity::class.java, scanIntent.intent).setup().get()
        scan.surfaceCreated(scan.findViewById<SurfaceView>(R.id.preview_view)!!.holder) // the device makes the preview surface
        // With the system property set to the saved file, the capture screen finishes by itself
        // once its preview surface exists.
        assertTrue(waitFor { scan.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        // The result carries only the id 2001, without the QR_CODE_START prefix, and the shop page
        // is started for that same id.
        assertEquals("2001", shadowOf(scan).resultIntent.getStringExtra("codedContent"))
        val shopPage = shadowOf(scan).nextStartedActivity
        assertEquals("com.torririo.app.ui.shops.ShopsNewActivity", shopPage.component!!.className)
        assertEquals("2001", shopPage.getStringExtra("userId"))

        // or the picture is picked from the album
        System.clearProperty("zxing.camera.image")
        // A second capture screen, built from the same intent with no camera image, is driven
        // through the album instead.
        val picker = Robolectric.buildActivity(CaptureNewActivity::class.java, scanIntent.intent).setup().get()
        picker.findViewById<View>(R.id.activity_capture_new_v2)!!.performClick()
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals("android.intent.action.PICK", pick.intent.action)
        // The saved file's Uri is returned as the pick result, as a gallery would return it.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        assertTrue(waitFor { picker.isFinishing })
        assertEquals("2001", shadowOf(picker).resultIntent.getStringExtra("codedContent"))
    }
}
