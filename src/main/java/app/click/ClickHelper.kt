package app.click

import android.view.View
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.LoginActivity

/** Click listeners that ignore a second tap within half a second, and can ask for a login first. */
object ClickHelper {
    private const val INTERVAL_MILLIS = 500L

    /**
     * Sets [listener] on [view]; a repeated tap is dropped, and with [loginCheck] a logged-out user
     * is taken to the login screen instead. A null [listener] leaves the view's own listener (a list's
     * child click, say) in place.
     */
    @JvmStatic
    fun setOnClickWithDebouncing(view: View?, listener: View.OnClickListener?, loginCheck: Boolean) {
        if (view == null) return
        if (listener == null) return
        view.setOnClickListener {
            // The repeat check comes first, so a double tap on a guarded view opens the login
            // screen only once.
            if (ClickDebouncer.isRepeatClick(it, INTERVAL_MILLIS)) return@setOnClickListener
            // Login is checked at tap time, so logging in later lifts the guard with no need to
            // set the listener again.
            if (loginCheck && !LoginInfoLiveData.isLoggedIn()) {
                LoginActivity.start(it.context)
            } else {
                listener.onClick(it)
            }
        }
    }
}
