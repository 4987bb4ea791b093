package statusbar

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Keeps a screen's top bar clear of the status bar. */
object StatusBarUtils {
    /** Pads [titleBar] down by the status bar's height. */
    @JvmStatic
    fun fitTitleBar(activity: Activity, titleBar: View?) {
        // A null view is skipped, so screens without a title bar can call this too.
        titleBar?.let { ImmersionBar.setTitleBar(activity, it) }
    }

    /** Makes [statusView] as tall as the status bar. */
    @JvmStatic
    fun setStatusBarView(activity: Activity, statusView: View?) {
        // A null view is skipped the same way.
        statusView?.let { ImmersionBar.setStatusBarView(activity, it) }
    }
}
