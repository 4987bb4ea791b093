/*
 * Walks a seller through applying for a stall in a market, then reopens the screen and finds the
 * application pending and locked. The test adds a user and a shop to the shared test server's
 * store, then puts a login token, user and city into the shared holders. It drives the form
 * through taps, a popup list of markets, a category button, and two camera-and-crop photo rounds
 * whose results it answers by hand. It then checks the row the server stored in market_shops. The
 * helpers poll the paused main looper, lay lists out by hand so their rows exist, and walk view
 * trees for buttons and texts.
 */
package com.torririo.app.ui.business_checkin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BusinessCheckInActivityTest {
    @After
    fun logOut() {
        // Both shared holders are cleared so later tests do not inherit this seller.
        LoginInfoLiveData.getInstance().value = null
        UserBeanLiveData.getInstance().value = null
    }

    @Test
    fun aSellerAppliesForAStallInAMarketAndSeesItPendingWhenComingBack() {
        val store = TestShop.server.store
        // A random four-digit suffix keeps this mobile number apart from users that other tests
        // add to the same store.
        val user = store.addUser("1390020" + (1000..9999).random(), "123456")
        val id = user.get("user_id").asString
        // The shop row uses the user's id as its own shop_id, giving the new seller a shop of its
        // own.
        store.table("shops").add(JsonObject().apply {
            addProperty("shop_id", id); addProperty("user_id", id)
            addProperty("shop_name", "新花店"); addProperty("shop_phone", "13900000000")
        })
        waitFor { LoginInfoLiveData.getInstance().value != null } // the saved session is read first
        // Set only after that first read, so the posted saved state cannot overwrite this login.
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(user), true, "")
        UserBeanLiveData.getInstance().value = Gson().fromJson(store.publicUser(user), UserBean::class.java)
        CityIdLiveData.getInstance().value = CityCodeBean("330100", "杭州市", "330000") // where the device is

        val activity = open()
        val vm = activity.viewModels()
        // Waits for both the view model's merchant list and the bound category adapter, since the
        // category taps below need the list in place.
        waitFor { vm.merchantList.value != null && activity.findViewById<RecyclerView>(R.id.business_category_rv)!!.adapter != null }
        assertEquals("未入驻", activity.findViewById<TextView>(R.id.market_status)!!.text.toString())

        // without a market the form is refused
        activity.findViewById<View>(R.id.activity_business_check_in_v8)!!.performClick()
        // No idle runs between the click and this check, so the toast has to be shown inside the
        // click handler itself.
        assertEquals("请选择市场", ShadowToast.getTextOfLatestToast())

        // the market from the popup list of the city's markets
        activity.findViewById<View>(R.id.activity_business_check_in_v2)!!.performClick()
        idle()
        // The popup is found by its fragment tag once idle has committed the transaction.
        val popup = activity.supportFragmentManager.findFragmentByTag("BusinessCheckInPopupFragment") as BusinessCheckInPopupFragment
        val markets = popup.requireView().findViewById<RecyclerView>(R.id.business_check_in_rv)!!
        // Laid out by hand so the list binds its rows; the first text of each row is taken as the
        // market name.
        layout(markets)
        assertEquals(listOf("西湖花鸟市场", "萧山花木城"), (0 until 2).map { texts(markets.getChildAt(it)).first() })
        // The second row is picked; the stored application is later expected to carry market_id 2.
        markets.getChildAt(1).performClick()
        idle()
        assertEquals("萧山花木城", activity.findViewById<TextView>(R.id.activity_business_check_in_v2)!!.text.toString())

        // a category, the two photos (camera, then crop) and the stall
        val categories = activity.findViewById<RecyclerView>(R.id.business_category_rv)!!
        layout(categories)
        // The category button is found by its label; the stored shop_cate_id is later expected to
        // be 2.
        val potted = buttons(categories).first { it.text == "盆栽" }
        potted.performClick()
        // true takes the photo view activity_business_check_in_v4, false takes
        // activity_business_check_in_v5.
        takePhoto(activity, true)
        takePhoto(activity, false)
        activity.findViewById<TextView>(R.id.activity_business_check_in_v6)!!.text = "A-12"
        activity.findViewById<View>(R.id.activity_business_check_in_v8)!!.performClick()
        // A successful submit finishes the screen; polling covers the upload and the server's
        // answer.
        waitFor { activity.isFinishing }

        // first picks this test's user, since the shared store may hold rows added by other tests.
        val row = store.table("market_shops").first { it.get("user_id").asString == id }
        assertEquals("2", row.get("market_id").asString)
        assertEquals("A-12", row.get("stall_num").asString)
        assertEquals("2", row.get("shop_cate_id").asString)
        // shop_status 0 is the state the reopened screen must show as 审核中.
        assertEquals("0", row.get("shop_status").asString)
        // The salesroom image must have been uploaded and stored as a path under /uploads/.
        assertTrue(row.get("salesroom_img").asString.startsWith("/uploads/"))
        assertTrue(row.has("goods_img"))

        // coming back, the application is pending and can't be changed
        val again = open()
        waitFor { again.findViewById<TextView>(R.id.market_status)!!.text.isNotEmpty() && again.findViewById<TextView>(R.id.activity_business_check_in_v2)!!.text.isNotEmpty() }
        assertEquals("审核中", again.findViewById<TextView>(R.id.market_status)!!.text.toString())
        assertEquals("萧山花木城", again.findViewById<TextView>(R.id.activity_business_check_in_v2)!!.text.toString())
        Thread.sleep(510) // the same button as the submit: a tap within half a second is dropped as a repeat
        again.findViewById<View>(R.id.activity_business_check_in_v8)!!.performClick()
        assertEquals("审核中不能修改", ShadowToast.getTextOfLatestToast())
        // Tapping the status must start BusinessStatusActivity, read back from the activities the
        // shadow recorded.
        again.findViewById<View>(R.id.market_status)!!.performClick()
        val status = shadowOf(again).nextStartedActivity
        assertEquals(BusinessStatusActivity::class.java.name, status.component!!.className)
    }

    private fun open(): BusinessCheckInActivity {
        // The screen takes the user id from its intent, so the user holder must be set before open
        // is called.
        val intent = Intent().putExtra("userId", UserBeanLiveData.getInstance().value!!.user_id)
        return Robolectric.buildActivity(BusinessCheckInActivity::class.java, intent).setup().get()
    }

    /**
     * ViewModelProvider on the same activity returns the instance the activity itself uses, so the
     * test sees its live data.
     */
    private fun BusinessCheckInActivity.viewModels() =
        androidx.lifecycle.ViewModelProvider(this)[BusinessCheckInViewModel::class.java]

    /** A photo tap, "拍照" on its sheet, then the crop screen's answer with the camera's picture. */
    private fun takePhoto(activity: BusinessCheckInActivity, left: Boolean) {
        // Sleeps past the half-second click debounce that follows the previous tap.
        Thread.sleep(510)
        activity.findViewById<View>(if (left) R.id.activity_business_check_in_v4 else R.id.activity_business_check_in_v5)!!.performClick()
        // The photo sheet is a dialog; its 拍照 button starts the camera path, which here ends in a
        // crop request.
        buttons(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text == "拍照" }.performClick()
        idle()
        // The crop screen never runs: the test answers its request with RESULT_OK and passes the
        // input URI back as the output, as if the crop kept the picture unchanged.
        val crop = shadowOf(activity).nextStartedActivityForResult
        val shot = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, shot))
        idle()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun layout(view: View) {
        // Width exactly 1080, height spec 0, which is UNSPECIFIED with size 0, then a fixed
        // 1080×2000 layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        view.layout(0, 0, 1080, 2000)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // Up to 200 rounds of idle and a 50 ms sleep, about ten seconds, before failing with
        // AssertionError.
        repeat(200) {
            idle()
            // repeat is inline, so this plain return leaves waitFor itself, not just the current
            // round.
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
