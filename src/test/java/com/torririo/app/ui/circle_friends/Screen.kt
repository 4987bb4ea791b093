package com.torririo.app.ui.circle_friends

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import org.robolectric.Shadows.shadowOf

/** What the tests of the community, message and chat screens share: log in, wait for answers, read a screen. */
object Screen {
    /**
     * A getter, so each use reads the current server's store.
     */
    val store get() = TestShop.server.store
    private var holderReady = false

    /**
     * Logs in by token, once the holder has posted what it keeps from earlier runs (it does so once, when first
     * made) and what screens of earlier tests still had under way has come back.
     */
    fun logIn(mobile: String): JsonObject {
        // Only the first login waits for the holder's stored value; a timeout leaves holderReady
        // false, so the next call waits again.
        if (!holderReady) holderReady = await { LoginInfoLiveData.getInstance().value != null }
        LoginInfoLiveData.getInstance().value = null
        // Runs the looper between clearing and setting the login, so replies still under way reach
        // screens before the new token exists.
        repeat(3) { settle() }
        val user = store.userByMobile(mobile)!!
        LoginInfoLiveData.getInstance().value = LoginInfo(store.newToken(user), true, "")
        return user
    }

    /** Runs the main looper until [done] holds; answers arrive from the network threads. */
    fun await(done: () -> Boolean): Boolean {
        // Up to 100 rounds of idle then a 50 ms sleep, about 5 s; callers assert afterwards, since
        // a timeout only returns false.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Lets what the last tap started run out (a request that might have been sent). */
    fun settle() = repeat(10) {
        // 10 rounds of 30 ms, about 300 ms of idling.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    /** The texts that [view] shows, laid out on a phone-sized screen. */
    fun texts(view: View, layout: Boolean = true): List<String> {
        if (layout) {
            // Exactly 1080 wide and at most 4000 tall; the layout is kept at least 1920 tall so a
            // short view still has a full screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 1080, view.measuredHeight.coerceAtLeast(1920))
        }
        return when {
            // A view that is not VISIBLE hides all its children as well.
            view.visibility != View.VISIBLE -> emptyList()
            // Only the top view is measured; children keep the layout that pass gave them.
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), false) }
            // Buttons and EditTexts are TextViews too, so their texts are included.
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
    }

    /** The first descendant of [view] that shows [text], or whose parent chain holds it. */
    fun rowWith(list: ViewGroup, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it, false) }
}
