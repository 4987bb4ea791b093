/*
 * Drives a company through asking a rental firm for convoy service against the in-process test
 * server and its store, then checks that the home screen's rental category leads to the city's
 * firms. The first test seeds a user and a corps row, logs in through LoginInfoLiveData and picks
 * the city. It then opens the first firm's form, checks its validation toasts, feeds a place back
 * as the map's result, and reads the stored convoys row. Reopening with the same intent must edit
 * that row rather than add one. Helpers poll the paused main looper and lay views out by hand.
 */
package com.torririo.app.ui.rental

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.adapter.HomeTopCategoryAdapter
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.map.MapActivity
import com.torririo.app.ui.mine.texts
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

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RentalConvoyActivityTest {
    /**
     * Login lives in a process-wide LiveData, so it is cleared after each test and the next one
     * starts logged out.
     */
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aCompanyAsksARentalFirmForConvoyAndEditsItsApplication() {
        val store = TestShop.server.store
        // A random four-digit tail gives each run its own phone number in the shared store.
        val user = store.addUser("1390030" + (1000..9999).random(), "123456")
        // The corp id is built from the user id, so the convoys row written later can be found by
        // it.
        val corpId = "c" + user.get("user_id").asString
        store.table("corps").add(JsonObject().apply { addProperty("corp_id", corpId); add("user_id", user.get("user_id")); addProperty("step", 4) })
        waitFor { LoginInfoLiveData.getInstance().value != null } // the saved session is read first
        // Setting the login after the saved value has arrived keeps that later read from replacing
        // it.
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(user), true, "")
        CityIdLiveData.getInstance().value = CityCodeBean("330100", "杭州市", "330000")

        // the city's rental firms, the first by purchases; tapping its phone opens the convoy form
        val rental = Robolectric.buildActivity(PlantRentalActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // Each poll finds the list again, because the fragment's view may not exist yet, and lays
        // it out so rows become children. The wait ends only when the adapter has items and at
        // least one row is attached.
        waitFor {
            list = rental.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view as? RecyclerView }
            list?.let { layout(it) }
            (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0
        }
        list!!.getChildAt(0).findViewById<View>(R.id.item_rental_phone)!!.performClick()
        val form = shadowOf(rental).nextStartedActivity
        assertEquals("13800000011", form.getStringExtra("phone"))

        val convoy = Robolectric.buildActivity(RentalConvoyActivity::class.java, form).setup().get()
        val vm = androidx.lifecycle.ViewModelProvider(convoy)[RentalConvoyViewModel::class.java]
        // The first submit waits until the form has its company id.
        waitFor { vm.corpId.value != null }
        val submit = convoy.findViewById<View>(R.id.activity_rental_convoy_v3)!!
        // With every field empty, the company name is checked first, so that toast is the one
        // expected. After name and phone are filled, the address is the next field refused.
        tap(submit)
        assertEquals("请输入公司名", ShadowToast.getTextOfLatestToast())
        convoy.findViewById<TextView>(R.id.convoy_company_details_et)!!.text = "云栖科技"
        convoy.findViewById<TextView>(R.id.convoy_phone_et)!!.text = "13911112222"
        tap(submit)
        assertEquals("请选择联系地址", ShadowToast.getTextOfLatestToast())

        // the place from the map
        convoy.findViewById<View>(R.id.activity_rental_convoy_v2)!!.performClick()
        val map = shadowOf(convoy).nextStartedActivityForResult
        assertEquals(MapActivity::class.java.name, map.intent.component!!.className)
        val place = AddressListBean(province = "浙江省", city = "杭州市", district = "西湖区", town = "", address = "文三路1号")
        // The map screen is not run; its result reaches the convoy activity directly under the
        // result_map_bean key.
        shadowOf(convoy).receiveResult(map.intent, Activity.RESULT_OK, Intent().putExtra("result_map_bean", place))
        convoy.findViewById<TextView>(R.id.convoy_detail_address_tv)!!.text = "3楼"
        tap(submit)
        waitFor { vm.submitResult.value == true }
        val row = store.table("convoys").first { it.get("corp_id").asString == corpId }
        assertEquals("云栖科技", row.get("apply_corp_name").asString)
        // The picked place's parts and the typed detail run together with no separators: 浙江省 + 杭州市
        // + 西湖区 + 文三路1号 + 3楼. The empty town adds nothing.
        assertEquals("浙江省杭州市西湖区文三路1号3楼", row.get("corp_address").asString)

        // coming back, the form holds the application; a change is stored on it
        val again = Robolectric.buildActivity(RentalConvoyActivity::class.java, form).setup().get()
        val againVm = androidx.lifecycle.ViewModelProvider(again)[RentalConvoyViewModel::class.java]
        waitFor { againVm.convoyInfo.value != null }
        assertEquals("云栖科技", again.findViewById<TextView>(R.id.convoy_company_details_et)!!.text.toString())
        again.findViewById<TextView>(R.id.convoy_phone_et)!!.text = "13933334444"
        tap(again.findViewById<View>(R.id.activity_rental_convoy_v3)!!)
        waitFor { againVm.submitResult.value == true }
        // This reads the row object fetched before, so it passes only if the server changed that
        // row in place.
        assertEquals("13933334444", row.get("apply_mobile").asString)
        // Exactly one convoys row for the company shows that the second submit edited rather than
        // added.
        assertEquals(1, store.table("convoys").count { it.get("corp_id").asString == corpId })
    }

    @Test
    fun theRentalCategoryOnHomeOpensTheCitysRentalFirms() {
        // Reading TestShop.server initialises the test server before MainActivity is built.
        TestShop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CityIdLiveData.getInstance().value = CityCodeBean("330100", "杭州市", "330000")
        val categories = main.findViewById<RecyclerView>(R.id.home_category_rv)!!
        waitFor { (categories.adapter?.itemCount ?: 0) > 0 }
        layout(categories)
        // The rental category is found by its name in the adapter's data rather than by a fixed
        // position.
        val rental = (categories.adapter as HomeTopCategoryAdapter).data.indexOfFirst { it.name == "租摆" }
        categories.findViewHolderForAdapterPosition(rental)!!.itemView.performClick()
        val firms = Robolectric.buildActivity(PlantRentalActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var list: RecyclerView? = null
        waitFor {
            list = firms.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view as? RecyclerView }
            list?.let { layout(it) }
            (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0
        }
        assertTrue(texts(list!!.getChildAt(0)).any { it.contains("绿意") })
    }

    /** A tap after the previous one's debounce time has passed. */
    private fun tap(view: View) {
        // The 1.1 s real sleep plus 2 s of looper time puts the click past the previous one's
        // debounce, on the wall clock and on the looper's clock alike.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        view.performClick()
    }

    /**
     * Exact 1080 by 1920 specs give a RecyclerView a size, so it attaches rows for getChildAt and
     * findViewHolderForAdapterPosition.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Runs pending main-looper tasks and checks done up to 200 times, 50 ms apart, about 10 s in
     * all, then fails the test. The real sleeps give background work time to post its results
     * back.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
