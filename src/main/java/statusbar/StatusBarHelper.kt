package statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** The status bar's height in pixels. */
object StatusBarHelper {
    /**
     * Pixels, not dp, so compare it with view sizes in pixels.
     */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int = ImmersionBar.getStatusBarHeight(activity)
}
