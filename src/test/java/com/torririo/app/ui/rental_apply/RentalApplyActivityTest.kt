/*
 * Walks a company through the four rental-application steps, each opened from the seller's mine
 * tab, and checks what the test server's corps row holds after each one. The mine tab's rental row
 * picks the step from the company's stored state, so each entry goes through fromMineTab. That
 * helper opens SellerMainActivity, switches to the mine tab, taps the row and builds whichever
 * activity was started. Gallery picks, map places, dates and camera sheets are answered by hand.
 * Every tap sleeps past the click debounce and runs the main looper before and after.
 */
package com.torririo.app.ui.rental_apply

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.TestShop
import com.torririo.app.bean.AddressListBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.map.MapActivity
import com.torririo.app.ui.mine.MineViewModel
import com.torririo.app.ui.mine.logInNewUser
import com.torririo.app.ui.mine.opened
import com.torririo.app.ui.mine.viewWithText
import com.torririo.app.ui.mine.waitFor
import com.torririo.app.ui.seller.SellerMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RentalApplyActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aCompanyWalksTheFourStepsAndTheMineTabOpensTheStepTheServerKept() {
        val store = TestShop.server.store
        val user = logInNewUser()
        // Looked up fresh on each call, so assertions see what the server stored last; it is null
        // until step 1 is accepted.
        fun corp() = store.table("corps").firstOrNull { it.get("user_id").asString == user.get("user_id").asString }

        // nothing applied yet: the seller's rental row opens step 1, promotion info; a missing phone is refused
        val step1 = fromMineTab(RentalApply1Activity::class.java)
        step1.findViewById<EditText>(R.id.rental_apply_company_et)!!.setText("云栖园林科技")
        step1.findViewById<EditText>(R.id.rental_apply_slogan_et)!!.setText("绿植进万家")
        tap(step1, R.id.activity_rental_apply1_v2)
        // v2 opens the gallery; pickPicture answers it with one green PNG, which becomes the
        // single design_case image checked below.
        pickPicture(step1)
        tap(step1, R.id.activity_rental_apply1_v5)
        assertEquals("请输入推广电话", ShadowToast.getTextOfLatestToast())
        // The refused submit must not have created the company on the server.
        assertNull(corp())
        step1.findViewById<EditText>(R.id.rental_apply_promotion_phone_et)!!.setText("13911110000")
        tap(step1, R.id.activity_rental_apply1_v5)
        // After a successful submit, step 1 finishes itself and starts step 2.
        assertTrue(waitFor { step1.isFinishing })
        assertEquals(RentalApply2Activity::class.java.name, shadowOf(step1).nextStartedActivity.component!!.className)
        assertEquals(listOf("云栖园林科技", "1"), listOf(corp()!!.get("brief_name").asString, corp()!!.get("step").asString))
        assertEquals(1, corp()!!.getAsJsonObject("imgs").getAsJsonArray("design_case").size())

        // coming back, the mine tab opens step 2 for the same company: details, place, licence, its dates
        val step2 = fromMineTab(RentalApply2Activity::class.java)
        // Step 2 receives, as an extra, the corp id of the row that step 1 created.
        assertEquals(corp()!!.get("corp_id").asString, step2.intent.getStringExtra("corp_id"))
        step2.findViewById<EditText>(R.id.rental_apply_company_details_et)!!.setText("办公绿植租摆")
        step2.findViewById<EditText>(R.id.rental_apply_tax_et)!!.setText("91330100MA0000000X")
        tap(step2, R.id.activity_rental_apply2_v7)
        val map = shadowOf(step2).nextStartedActivityForResult
        shadowOf(step2).nextStartedActivity // the same map screen, in the list of all started
        assertEquals(MapActivity::class.java.name, map.intent.component!!.className)
        val place = AddressListBean(province = "浙江省", city = "杭州市", district = "西湖区", town = "", address = "文三路1号")
        // The map is not run; its result reaches step 2 under MapActivity.EXTRA_RESULT_MAP_BEAN.
        shadowOf(step2).receiveResult(map.intent, Activity.RESULT_OK, Intent().putExtra(MapActivity.EXTRA_RESULT_MAP_BEAN, place))
        tap(step2, R.id.activity_rental_apply2_v2)
        pickPicture(step2)
        pickDate(step2, R.id.activity_rental_apply2_v5, 2020)
        pickDate(step2, R.id.activity_rental_apply2_v6, 2040)
        tap(step2, R.id.activity_rental_apply2_v8)
        tap(step2, R.id.activity_rental_apply2_v10)
        val step3 = waitOpened(step2, RentalApply3Activity::class.java)
        assertEquals("浙江省杭州市西湖区文三路1号", corp()!!.get("corp_address").asString)
        // Month 0 picked in the dialog is stored as 01, so 5 January 2020 becomes 2020.01.05.
        assertEquals("2020.01.05", corp()!!.get("bt_valid_start").asString)

        // step 3: the legal person, the two sides of the ID card taken with the camera from the sheet
        step3.findViewById<EditText>(R.id.rental_apply_person_et)!!.setText("王云栖")
        // Each ID side is tapped, then the sheet's camera button is pressed. The looper is idled
        // so the sheet's work finishes before the next side is tapped.
        listOf(R.id.activity_rental_apply3_v2, R.id.activity_rental_apply3_v3).forEach {
            tap(step3, it)
            val sheet = ShadowDialog.getLatestDialog()
            tap(viewWithText(sheet.window!!.decorView, "拍照") as Button)
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickDate(step3, R.id.activity_rental_apply3_v4, 2020)
        pickDate(step3, R.id.activity_rental_apply3_v5, 2040)
        step3.findViewById<EditText>(R.id.rental_apply_phone_et)!!.setText("13922220000")
        tap(step3, R.id.activity_rental_apply3_v6)
        val step4 = waitOpened(step3, RentalApply4Activity::class.java)
        // The two ID dates from step 3 are stored as one string joined by a hyphen.
        assertEquals("2020.01.05-2040.01.05", corp()!!.get("id_period_valid").asString)
        // A single charge_id_back image shows that the second camera shot reached the server.
        assertEquals(1, corp()!!.getAsJsonObject("imgs").getAsJsonArray("charge_id_back").size())

        // step 4: the cooperation, and the application waits for review
        tap(step4, R.id.rental_apply_radio_btn1)
        tap(step4, R.id.activity_rental_apply4_v2)
        tap(step4, R.id.activity_rental_apply4_v4)
        assertTrue(waitFor { step4.isFinishing })
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // After step 4 the row holds step 4, corp_status 0 and spread_type 1. With that status,
        // the mine row shows the reviewing toast instead of opening a step.
        assertEquals(listOf("4", "0", "1"), listOf("step", "corp_status", "spread_type").map { corp()!!.get(it).asString })
        val main = mineTab()
        tapRentalRow(main)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "审核中" })

        // once approved, the row opens the promotion info to edit
        corp()!!.addProperty("corp_status", "1")
        val edit = fromMineTab(RentalApply1Activity::class.java)
        assertEquals("推广信息", edit.findViewById<TextView>(R.id.title_tv)!!.text)
        assertEquals("云栖园林科技", edit.findViewById<EditText>(R.id.rental_apply_company_et)!!.text.toString())
    }

    /**
     * Builds a fresh SellerMainActivity, switches to the mine tab, and waits until MineViewModel
     * holds user data before any row is tapped.
     */
    private fun mineTab(): SellerMainActivity {
        val main = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_seller_main_v6)!!.performClick()
        waitFor { ViewModelProvider(main)[MineViewModel::class.java].userData.value != null }
        return main
    }

    private fun tapRentalRow(main: SellerMainActivity) = tap(main, R.id.mine_fragment_v10)

    /** The step that the mine tab's rental row opens, from the company's state on the server. */
    private fun <T : Activity> fromMineTab(type: Class<T>): T {
        val main = mineTab()
        tapRentalRow(main)
        return waitOpened(main, type)
    }

    private fun <T : Activity> waitOpened(from: Activity, type: Class<T>): T {
        // This only waits until from has started some activity; opened then builds it as type.
        assertTrue(waitFor { shadowOf(from).peekNextStartedActivity() != null })
        return opened(from, type)
    }

    /** A picture picked in the album (PictureSelector's gallery, which [activity] opened). */
    private fun pickPicture(activity: Activity) {
        // Pops the gallery intent off the started list, so later nextStartedActivity calls see
        // only what follows it.
        shadowOf(activity).nextStartedActivity
        // A real 40 by 30 green PNG is written to a temp file, so the app gets a file it can
        // decode and upload.
        val picture = File.createTempFile("plant", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The result goes straight to the listener held in PictureSelectionConfig, carrying the
        // file's absolute path and PNG mime type.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = picture.absolutePath; mimeType = "image/png" }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fifth of January of [year], picked in the date dialog that [id] opens. */
    private fun pickDate(activity: Activity, id: Int, year: Int) {
        tap(activity, id)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so 0 is January.
        dialog.updateDate(year, 0, 5)
        // The positive button hands the date to the app's listener; idling the looper lets the
        // screen update before the next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(activity: Activity, id: Int) = tap(activity.findViewById(id)!!)

    /** A tap once the click debouncer's time since the previous one has passed. */
    private fun tap(view: View) {
        // A 510 ms real sleep keeps successive clicks apart. The looper is idled before the click
        // so earlier tasks run, and after it so the click's own tasks run.
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
