package com.torririo.app.ui.mine

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torririo.app.TestShop
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import org.robolectric.Shadows.shadowOf

/** Logs the seeded user of [mobile] in by a new token, as the login screens leave it. */
fun logIn(mobile: String) {
    val store = TestShop.server.store
    val login = LoginInfo(store.newToken(store.userByMobile(mobile)!!), true, "")
    // the holder, made the first time, posts the stored (logged-out) login once: let that land first
    val made = LoginInfoLiveData::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.get(null) != null
    // Without this wait, the holder's late post of the stored login would overwrite the one set
    // below.
    if (!made) waitFor { LoginInfoLiveData.getInstance().value != null }
    LoginInfoLiveData.getInstance().value = login
}

/** A new user of the test's own, logged in, so that the test depends on nothing other tests left. */
fun logInNewUser(): com.google.gson.JsonObject {
    // "139" plus eight digits gives an 11-digit mobile; a repeat across tests is unlikely but not
    // ruled out.
    val mobile = "139" + (10000000..99999999).random()
    return TestShop.server.store.addUser(mobile, "123456").also { logIn(mobile) }
}

/** Runs the main looper until [done] holds, giving the stand-in server's answers time to come back. */
fun waitFor(done: () -> Boolean): Boolean {
    // At most 400 rounds, each advancing the looper 20 ms and sleeping 30 ms, about 20 s; returns
    // false on a timeout so callers can assert on it.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(30)
    }
    return false
}

/** The texts that [root] shows, laid out at a phone's width first. */
fun texts(root: View): List<String> {
    // Exactly 1080 wide and unbounded in height; laying out makes a RecyclerView create its rows
    // before they are read.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    root.layout(0, 0, 1080, root.measuredHeight)
    fun shown(view: View): List<String> = when {
        // Invisible and gone views are skipped with all their children, so only what a user would
        // see counts.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
    return shown(root)
}

/** The view under [root] that shows [text]. */
fun viewWithText(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    // Depth first; the first match in child order wins.
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/** The screen [from] opened last, of [type], opened as the system would. */
fun <T : android.app.Activity> opened(from: android.app.Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    // Fails with both class names when nothing, or a different screen, was started.
    org.junit.Assert.assertEquals(type.name, intent?.component?.className)
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}

/** The texts the rows of [list] show once its data came. */
fun rowTexts(list: androidx.recyclerview.widget.RecyclerView, expected: String): List<String> {
    var shown = emptyList<String>()
    // The last snapshot is returned even on a timeout, so an assertion on it shows what was there.
    waitFor { shown = texts(list); shown.contains(expected) }
    return shown
}
