/*
 * Reads the screen's pixel width and height from the app's display metrics anew on every access.
 */
package util

import com.torririo.lib_common.utils.Utils

/** The screen's size in pixels. */
object ScreenUtils {
    @JvmStatic
    val screenWidth: Int
        get() = Utils.getApp().resources.displayMetrics.widthPixels

    @JvmStatic
    val screenHeight: Int
        get() = Utils.getApp().resources.displayMetrics.heightPixels
}
