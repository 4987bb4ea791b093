/*
 * Robolectric tests of the main screen's mine tab. With the seeded buyer logged in, it shows the
 * name with a buyer tag, the comment count and five menu rows, the last of which opens the
 * collection. With no login, it offers the login screen. A buyer with an approved shop can confirm
 * a switch to the seller screen, which closes main and stores the merchant flag as false.
 */
package com.torririo.app.ui.mine

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.torririo.app.R
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.mine.collect.CollectionActivity
import com.torririo.app.ui.seller.SellerMainActivity
import helper.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MineFragmentTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    /**
     * Builds the main screen, taps the mine tab and idles once; it does not wait for data, so
     * callers wait for what they read.
     */
    private fun openMineTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.activity_main_v6)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theMineTabShowsTheLoggedInUserAndItsCountsAndItsRowsOpenTheirScreens() {
        logIn("13800000001")
        val activity = openMineTab()
        val name = activity.findViewById<TextView>(R.id.mine_fragment_v5)!!
        // The name is followed by the buyer tag.
        assertTrue(waitFor { name.text == "花友小林（买家）" })
        // three comments and likes are seeded for the buyer
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.comment_red_dot)!!.text == "3" })
        val menu = activity.findViewById<RecyclerView>(R.id.mine_rv)!!
        // the rows' labels (a row's count badge depends on what other tests left the buyer)
        assertEquals(listOf("买入宝贝", "我的花友", "优惠券", "地址", "我的收藏"), texts(menu).filter { it.isNotEmpty() && !it.all(Char::isDigit) })
        // Position 4, the last label, is 我的收藏.
        menu.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(CollectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoggedOutUserIsOfferedTheLogin() {
        // No login here: the teardown of any earlier test left the login LiveData null.
        val activity = openMineTab()
        assertEquals("未登录", activity.findViewById<TextView>(R.id.mine_fragment_v5)!!.text)
        activity.findViewById<View>(R.id.mine_fragment_v6)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBuyerWithAnApprovedShopSwitchesToTheSellerMainScreen() {
        logIn("13800000002")
        val activity = openMineTab()
        val name = activity.findViewById<TextView>(R.id.mine_fragment_v5)!!
        // The result is ignored, so a timeout shows up as a mismatch in the next assertion.
        waitFor { name.text == "花语鲜花店（买家）" }
        assertEquals("花语鲜花店（买家）", name.text.toString())
        assertEquals("商家", activity.findViewById<TextView>(R.id.mine_fragment_v19)!!.text)
        val viewModel = ViewModelProvider(activity)[MineViewModel::class.java]
        // The switch is tapped only once the view model holds the shop info for this user.
        assertTrue(waitFor { viewModel.shopInfo.value != null })
        activity.findViewById<View>(R.id.mine_fragment_v18)!!.performClick()
        // The switch asks for confirmation first; the positive button accepts it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SellerMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // A default of true means a missing key would fail this, so the flag must be stored as
        // false.
        assertFalse(SpUtils(activity, "merchantType").getBoolean("merchantType", true))
    }
}
