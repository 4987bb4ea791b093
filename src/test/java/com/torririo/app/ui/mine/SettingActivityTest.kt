/*
 * Robolectric tests of the settings screen: clearing the cache, checking for an update and
 * downloading it, a failed download, and logging out or cancelling the account. openSettings
 * builds the main screen and calls the mine fragment's settings handler. It then builds
 * SettingActivity from the recorded intent and keeps the main screen in mainScreen for the cache
 * test. The update tests register DownloadService's binder first, so the settings screen's bind
 * connects to it. logOut clears the stored and live login and restores the download URL property
 * one test changes.
 */
package com.torririo.app.ui.mine

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.common.support.PrefsStore
import androidx.databinding.DataBindingUtil
import com.torririo.app.TestShop
import com.torririo.app.bean.loginSuccess
import com.torririo.app.databinding.ActivitySettingBinding
import com.torririo.app.databinding.FragmentUpdateBinding
import com.torririo.app.databinding.MineFragmentBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.update.DownloadService
import com.torririo.app.ui.update.UpdateFragment
import org.junit.After
import shopserver.ShopStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = TestShop.server.store

    @After
    fun logOut() {
        // loginSuccess also keeps the token in these prefs, and the logout test expects "" there.
        PrefsStore.instance("LoginInfo").putString("token", "")
        LoginInfoLiveData.getInstance().value = null
        // The download URL is restored here because the failed-download test points it at a
        // missing file.
        System.setProperty("shop.download.url", TestShop.server.baseUrl + "uploads/app-release.apk")
    }

    /**
     * Tries up to 200 times: idle, check, sleep 50 ms. On a timeout it returns quietly, so the
     * assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private lateinit var mainScreen: ActivityController<MainActivity>

    /** The settings screen as the mine tab's settings row opens it. */
    private fun openSettings(): Pair<SettingActivity, ActivitySettingBinding> {
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        // The handler is called directly rather than by tapping a view.
        DataBindingUtil.getBinding<MineFragmentBinding>(mine.requireView())!!.clickHandler!!.openSettings()
        // The start is recorded on the application's shadow, and the next line checks it is the
        // settings screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }

    @Test
    fun clearingTheCacheEmptiesItAndShowsTheNewSize() {
        // A 3 KB file in the cache makes the size show in KB before clearing.
        val picture = File(app.cacheDir, "pictures").apply { mkdirs() }.resolve("a.jpg").apply { writeBytes(ByteArray(3 * 1024)) }
        val (_, binding) = openSettings()
        assertTrue(binding.cacheDataText.text.toString(), binding.cacheDataText.text.endsWith("KB"))
        // The home tab's pictures would still land in Glide's disk cache after the clear: the main screen closes and
        // their loads end first, so no screen is left to load through the shut Glide.
        mainScreen.pause().stop().destroy()
        com.bumptech.glide.Glide.tearDown()
        binding.cacheDataText.performClick()
        // After the clear, the size text reads "0B" and the picture file is gone.
        assertEquals("0B", binding.cacheDataText.text.toString())
        assertFalse(picture.exists())
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
    }

    /** The system binds the download service for the settings screen. */
    private fun serviceForBinding() {
        // onBind(null) gives the service's binder. Registering it for this intent means
        // bindService from the settings screen gets this binder.
        val binder = Robolectric.setupService(DownloadService::class.java).onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DownloadService::class.java), ComponentName(app, DownloadService::class.java), binder)
    }

    @Test
    fun aNewerVersionOnTheServerIsDownloadedAndHandedToTheInstaller() {
        serviceForBinding()
        val (activity, binding) = openSettings()
        binding.updateText.performClick()
        var dialog: UpdateFragment? = null
        await { activity.supportFragmentManager.findFragmentByTag("UpdateFragment").also { dialog = it as UpdateFragment? } != null }
        val update = DataBindingUtil.getBinding<FragmentUpdateBinding>(dialog!!.requireView())!!
        // The server advertises version 1.1.0, so this dialog appears only while the app's version
        // differs. The next test sets the app to 1.1.0 to get the "current" case.
        assertEquals("发现新版本1.1.0", update.titleText.text.toString())
        assertEquals("新增租摆申请；修复已知问题", update.contentText.text.toString())
        update.commitButton.performClick()
        assertEquals("正在后台下载，请稍候", ShadowToast.getTextOfLatestToast())
        val installer = app.packageManager.packageInstaller
        // The download runs in the background, and a finished one shows as a package installer
        // session.
        await { installer.allSessions.isNotEmpty() }
        assertEquals(1, installer.allSessions.size)
        // The file is read from the external Downloads folder, or from the cache folder when that
        // folder is null. Its text must match what the server serves.
        val file = File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: app.cacheDir, "app-release.apk")
        assertEquals("torririo-update", file.readText())
    }

    @Test
    fun theSameVersionSaysItIsCurrentAndAFailedDownloadInstallsNothing() {
        // With the app's version equal to the server's, the check shows a toast and no update
        // dialog.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.1.0"
        val (activity, binding) = openSettings()
        binding.updateText.performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已是最新版 1.1.0", ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("UpdateFragment"))

        // This points the download at a file the server lacks, so it answers 404.
        System.setProperty("shop.download.url", TestShop.server.baseUrl + "uploads/none.apk")
        serviceForBinding()
        // The dialog is shown directly, with the arguments "" and "1.2.0".
        UpdateFragment.newInstance("", "1.2.0").show(activity.supportFragmentManager, "UpdateFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("UpdateFragment")!!
        DataBindingUtil.getBinding<FragmentUpdateBinding>(dialog.requireView())!!.commitButton.performClick()
        // The failure appears only in the log, with the HTTP 404 status in its message.
        await { ShadowLog.getLogs().any { it.msg.contains("下载失败") } }
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("下载失败HTTP 404") })
        assertTrue(app.packageManager.packageInstaller.allSessions.isEmpty())
    }

    @Test
    fun loggingOutOrCancellingTheAccountEndsTheSessionOnTheServerAndInTheApp() {
        // Each run logs the buyer in with a new token, confirms the row's dialog and waits for the
        // screen to finish. The server must no longer know the token, the app must be logged out
        // with an empty stored token, the login screen must start, and the logout button must be
        // hidden.
        fun confirm(row: (ActivitySettingBinding) -> View) {
            val token = store.newToken(store.userByMobile("13800000001")!!)
            loginSuccess(token, ShopStore.SESSION_MILLIS, app)
            val (activity, binding) = openSettings()
            assertEquals(View.VISIBLE, row(binding).visibility)
            row(binding).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            await { activity.isFinishing }
            assertNull(store.userByToken(token))
            assertFalse(LoginInfoLiveData.isLoggedIn())
            assertEquals("", PrefsStore.instance("LoginInfo").getString("token"))
            assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals(View.GONE, binding.logoutButton.visibility)
        }
        confirm { it.logoutButton }
        // The cancel-account row is offered on OPPO phones only.
        ShadowBuild.setManufacturer("OPPO")
        confirm { it.accountCancelText }
    }
}
