/*
 * Converts dp to rounded pixels by a context's display metrics, or the app's when the context is
 * null.
 */
package util

import android.content.Context
import android.util.TypedValue

/** dp to pixels on this screen. */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context?, dp: Number): Int {
        val metrics = (context ?: com.torririo.lib_common.utils.Utils.getApp()).resources.displayMetrics
        // Adding 0.5 then truncating rounds: at density 2.75, 5 dp is 13.75 px and becomes 14.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics) + 0.5f).toInt()
    }

    @JvmStatic
    fun dp(context: Context?, dp: Number): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Number): Int = dp2px(context, dp)
}
