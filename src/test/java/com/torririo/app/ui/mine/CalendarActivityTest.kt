/*
 * Robolectric tests of the daily sign-in calendar, reached the way a user does, through the mine
 * tab's sign-in button. With the seeded user, one sign-in adds a day to both counts, adds 5 points
 * and writes a `signs` row for today. A second sign-in through the view model for the same date is
 * refused and leaves the points alone. A fresh user starts at zero and reaches one day. The
 * helpers `logIn`, `logInNewUser`, `waitFor` and `opened` come from the same package.
 */
package com.torririo.app.ui.mine

import android.view.View
import android.widget.TextView
import com.torririo.app.R
import com.torririo.app.TestShop
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.calendar.CalendarActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CalendarActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun todaysSignInAddsTheDayAndPointsAndASecondIsRefused() {
        val store = TestShop.server.store
        val user = store.userByMobile("13800000001")!!
        // A user without `pay_points` counts as 0, so the later `points + 5` comparison still
        // holds.
        val points = user.get("pay_points")?.asInt ?: 0
        logIn("13800000001")
        val calendar = openCalendar()
        val button = calendar.findViewById<TextView>(R.id.activity_calendar_v2)!!
        val summary = calendar.findViewById<TextView>(R.id.clean_content)!!
        // The seeded user starts with 2 days in total and none this month; the test waits for
        // these before tapping.
        assertTrue(waitFor { summary.text == "累计签到2天，本月签到0天" })

        button.performClick()
        assertTrue(waitFor { button.text == "已签到" })
        // One sign-in raises both counts by one: 2 → 3 in total and 0 → 1 this month.
        assertEquals("累计签到3天，本月签到1天", summary.text)
        // Formatted as yyyy-MM-dd, which is what the stored `date` field is compared against.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        assertTrue(store.table("signs").any { it.get("user_id").asString == "1001" && it.get("date").asString == today })
        // Each accepted sign-in adds 5 points to the stored user.
        assertEquals(points + 5, user.get("pay_points").asInt)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"))

        // the button no longer signs; the server refuses a second sign-in of the day as well
        calendar.viewModel().signIn(today)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "今天已经签到过了" })
        // The refused sign-in must leave the points as they were after the first.
        assertEquals(points + 5, user.get("pay_points").asInt)
    }

    @Test
    fun aNewUsersFirstSignInShowsTheDaySigned() {
        // A fresh user makes the starting counts 0 and 0, whatever earlier runs did.
        logInNewUser()
        val calendar = openCalendar()
        val button = calendar.findViewById<TextView>(R.id.activity_calendar_v2)!!
        val summary = calendar.findViewById<TextView>(R.id.clean_content)!!
        assertTrue(waitFor { summary.text == "累计签到0天，本月签到0天" })
        assertEquals("签到", button.text.toString())

        button.performClick()
        assertTrue(waitFor { button.text == "已签到" })
        assertEquals("累计签到1天，本月签到1天", summary.text)
    }

    /** The sign-in calendar as the mine tab's sign-in button opens it. */
    private fun openCalendar(): CalendarActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_main_v6)!!.performClick()
        val signIn = main.findViewById<View>(R.id.mine_fragment_v4)!!
        // The sign-in button is tapped only once it has become visible on the mine tab.
        assertTrue(waitFor { signIn.visibility == View.VISIBLE })
        signIn.performClick()
        return opened(main, CalendarActivity::class.java)
    }

    /**
     * Asking the activity's own ViewModelStore for this class returns the instance already stored
     * there, if the activity created one under the default key.
     */
    private fun CalendarActivity.viewModel() =
        androidx.lifecycle.ViewModelProvider(this)[com.torririo.app.ui.calendar.CalendarViewModel::class.java]
}
