/*
 * Robolectric tests of the profile screen that the mine tab's user row opens: a camera avatar,
 * nickname checks and the gender picker, with each change checked in the server's user row and on
 * screen. mineTab builds the main screen, switches to the mine tab, waits until the tab's binding
 * has a user and taps the row. It returns the main screen with the intent started for a result.
 * The first test passes the profile screen's result back with receiveResult so the mine tab
 * refreshes.
 */
package com.torririo.app.ui.mine

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.contrarywind.view.WheelView
import com.torririo.app.R
import com.torririo.app.ShopTestRunner
import com.torririo.app.databinding.MineFragmentBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserInformationActivityTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
    }

    @Test
    fun aNewNicknameAndAvatarAreStoredAndShownOnTheMineTab() {
        // user is the server's row for the new user and is checked after each save.
        val user = logInNewUser()
        val (main, toProfile) = mineTab()
        val mine = DataBindingUtil.findBinding<MineFragmentBinding>(main.findViewById(R.id.mine_fragment_v5)!!)!!
        val profile = Robolectric.buildActivity(UserInformationActivity::class.java, toProfile.intent).setup().get()

        // the avatar from the camera, through the photo sheet
        profile.findViewById<View>(R.id.activity_user_information_v1)!!.performClick()
        // The latest dialog is the photo sheet the avatar row opened.
        val sheet = ShadowDialog.getLatestDialog()
        (viewWithText(sheet.window!!.decorView, "拍照") as Button).performClick()
        // The server stores the uploaded avatar under /uploads/, while the profile screen keeps
        // the local file: URI (next line).
        assertTrue(waitFor { user.get("head_pic")?.asString.orEmpty().startsWith("/uploads/") })
        assertTrue(profile.viewModel.user.value!!.head_pic.startsWith("file:"))

        // an empty nickname is refused; a new one is stored and the mine tab shows it
        val nickname = profile.findViewById<EditText>(R.id.activity_user_information_v3)!!
        nickname.setText("")
        val save = profile.findViewById<View>(R.id.activity_user_information_v7)!!
        save.performClick()
        // An empty nickname gets only this toast and the screen stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        nickname.setText("兰心")
        // A second tap on save too soon after the first would be dropped.
        Thread.sleep(510)
        save.performClick()
        assertTrue(waitFor { profile.isFinishing })
        assertEquals("兰心", user.get("nickname").asString)
        val result = shadowOf(profile)
        // Robolectric does not deliver the result itself. Handing it over lets the mine tab show
        // the new name with its suffix.
        shadowOf(main).receiveResult(toProfile.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("兰心（买家）", main.findViewById<TextView>(R.id.mine_fragment_v5)!!.text.toString())
        // The mine tab takes the same head_pic the profile screen holds, the local file: URI.
        assertEquals(profile.viewModel.user.value!!.head_pic, mine.userBean!!.head_pic)
    }

    @Test
    fun aNewUsersGenderPickerOpensAndTheChoiceIsStored() {
        val user = logInNewUser()
        // With sex empty, the screen shows "女" and the wheel starts at item 0.
        user.addProperty("sex", "") // a row whose gender the server left empty
        val profile = Robolectric.buildActivity(UserInformationActivity::class.java, mineTab().second.intent).setup().get()
        val gender = profile.findViewById<TextView>(R.id.activity_user_information_v5)!!
        assertEquals("女", gender.text.toString())
        gender.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = profile.supportFragmentManager.findFragmentByTag("GenderFragment")!!.requireView()
        val wheel = picker.findViewById<WheelView>(R.id.wheelView)!!
        assertEquals(0, wheel.currentItem)
        // Wheel item 1 shows "男" and is stored on the server as "1".
        wheel.currentItem = 1
        picker.findViewById<View>(R.id.commit_pop)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("男", gender.text.toString())
        Thread.sleep(510)
        profile.findViewById<View>(R.id.activity_user_information_v7)!!.performClick()
        assertTrue(waitFor { profile.isFinishing })
        assertEquals("1", user.get("sex").asString)
    }

    /** The main screen on the mine tab, and the profile screen that a tap on the user's row asks for. */
    private fun mineTab(): Pair<MainActivity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_main_v6)!!.performClick()
        val mine = DataBindingUtil.findBinding<MineFragmentBinding>(main.findViewById(R.id.mine_fragment_v5)!!)!!
        // The row is tapped only after the tab's binding has its user.
        assertTrue(waitFor { mine.userBean != null })
        mine.mineInfo.performClick()
        // The profile screen is started for a result, so callers can pass its result back.
        return main to shadowOf(main).nextStartedActivityForResult
    }
}
