/*
 * Reads screen sizes from the display metrics of the application context it holds.
 */
package app.common.support

import android.content.Context
import android.util.TypedValue

/** The screen's size in pixels, and dp converted to pixels. */
class ScreenSizeUtils private constructor(private val context: Context) {
    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    companion object {
        /**
         * A null context falls back to Utils.getApp(). Each call builds a new instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): ScreenSizeUtils =
            ScreenSizeUtils((context ?: com.torririo.lib_common.utils.Utils.getApp()).applicationContext)

        /**
         * With a density of 3, 10 dp gives 30f. The result is not rounded.
         */
        @JvmStatic
        fun dp2px(context: Context, dp: Number): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }
}
