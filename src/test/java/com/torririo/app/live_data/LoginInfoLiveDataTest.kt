/*
 * Checks how the login holder rebuilds its state from the "LoginInfo" prefs: a session counts only
 * while it has a token and saveTime plus the timeout still lies ahead, and the device id outlives
 * an expired session. Each check clears the shared holder, builds a new one, and polls the main
 * looper until a value is posted again.
 */
package com.torririo.app.live_data

import android.os.Looper
import app.common.support.PrefsStore
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.loginSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.torririo.app.ShopTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ShopTestRunner::class)
class LoginInfoLiveDataTest {

    /** Builds the holder again from what the prefs hold now, and waits for the value it posts. */
    private fun restoredLogin(): LoginInfo {
        val holder = LoginInfoLiveData.getInstance()
        // Clearing first lets waitFor tell the newly posted state from the old one; without it the
        // poll would return at once with the stale login.
        holder.value = null
        // The new object is discarded; only the prefs read it starts matters, and the test then
        // watches the getInstance holder for the posted result.
        LoginInfoLiveData()
        waitFor { holder.value != null }
        return holder.value!!
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for at most ten seconds, sleeping 10 ms and draining the main looper each round;
        // check throws IllegalStateException with the message once the deadline passes.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no login state was posted" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSessionCountsOnlyWithATokenAndWhileSaveTimePlusTimeOutHasNotPassed() {
        // the holder's own first read (which stores the device id) ends before the test logs in
        val holder = LoginInfoLiveData.getInstance()
        waitFor { holder.value != null }
        loginSuccess("token-1", 60_000, RuntimeEnvironment.getApplication())
        val fresh = restoredLogin()
        assertTrue(fresh.isLogin)
        assertEquals("token-1", fresh.token)
        val deviceId = fresh.deviceId
        assertFalse(deviceId.isNullOrEmpty())

        val prefs = PrefsStore.instance("LoginInfo")
        // Backdating saveTime by 120 000 ms puts saveTime plus the 60 000 ms timeout one minute in
        // the past, so the rebuilt session must count as expired.
        prefs.putLong("saveTime", System.currentTimeMillis() - 120_000, true)
        val expired = restoredLogin()
        assertFalse(expired.isLogin)
        assertEquals("", expired.token)
        assertEquals("the device id is kept across sessions", deviceId, expired.deviceId)

        // An empty token with a fresh timeout must still be refused, which shows the token check
        // on its own, apart from the time check.
        loginSuccess("", 60_000, RuntimeEnvironment.getApplication())
        assertFalse(restoredLogin().isLogin)
    }
}
