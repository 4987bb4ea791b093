package com.torririo.app.ui.buy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.google.gson.JsonObject
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.LoginInfoLiveData
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A buyer of its own for one test (tests share the server): logged in by token, located in Hangzhou. */
object Buyer {
    /**
     * Buyers made so far in this process; the first call also waits for the login holder's initial
     * post.
     */
    private var count = 0

    fun logIn(): JsonObject {
        val store = TestShop.server.store
        // The holder posts the stored (logged-out) state once, when it is first made: let that pass first.
        if (count == 0) settle { LoginInfoLiveData.getInstance().value != null }
        // The phone number is "1390000" followed by count plus nanoTime mod 5000, padded to four
        // digits. For example, count 1 and remainder 42 give "13900000043". The nanoTime part
        // varies the number between runs on the shared server.
        val user = store.addUser("1390000%04d".format(++count + (System.nanoTime() % 5000).toInt()), "123456")
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(user), true, "")
        // A position already reported is kept; the Hangzhou point is only a fallback.
        if (LocationLiveData.getInstance().value == null) {
            LocationLiveData.getInstance().value = AMapLocation("gps").apply { latitude = 30.27; longitude = 120.13 }
        }
        return user
    }

    /** Gives [user] the default address a buyer keeps on the server. */
    fun addAddress(user: JsonObject) {
        // The first stored address is the template, so the table must hold at least one row, or
        // first() throws. Only the id and the owner are replaced.
        TestShop.server.store.table("addresses").add(TestShop.server.store.table("addresses").first().deepCopy().apply {
            addProperty("address_id", TestShop.server.store.nextId("addresses", "address_id"))
            add("user_id", user.get("user_id"))
        })
    }

    /** Runs the main thread until [done] holds, letting the server's answers come in. */
    fun settle(done: (() -> Boolean)? = null) {
        // With no condition, this runs six rounds of 600 ms looper time. With one, it runs up to
        // 200 rounds and then returns quietly even if the condition never held, so callers assert
        // afterwards. The sleep gives background threads real time to answer.
        repeat(if (done == null) 6 else 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if (done?.invoke() == true) return
            Thread.sleep(50)
        }
    }

    /** A tap as a user makes it: after a pause, so the click debouncer (on the wall clock) lets it through. */
    fun tap(view: View) {
        // The pause is wall-clock time, because the paused looper clock does not move the
        // debouncer.
        Thread.sleep(510)
        view.performClick()
        settle()
    }

    /** The view and every view inside it. */
    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Only views currently shown count, and blank texts are dropped. A hidden group hides
     * everything inside it.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
