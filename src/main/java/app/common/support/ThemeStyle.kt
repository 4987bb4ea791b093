/*
 * Toast style with fixed background and text colours, 8dp rounded corners, 14sp text and fixed
 * padding.
 */
package app.common.support

import android.content.Context
import com.hjq.toast.style.BaseToastStyle

class ThemeStyle(context: Context?) : BaseToastStyle(context) {

    override fun getBackgroundColor(): Int {
        // The hex literal is a Long above Int range; toInt() keeps its low 32 bits as the ARGB
        // colour.
        return 0x88000000.toInt()
    }

    override fun getPaddingTop(): Int {
        // dp2px and sp2px are inherited from BaseToastStyle. The values passed are 16, 8 and 14.
        return dp2px(16F)
    }

    override fun getTextColor(): Int {
        return 0xeeffffff.toInt()
    }

    override fun getCornerRadius(): Int {
        return dp2px(8F)
    }

    override fun getTextSize(): Float {
        return sp2px(14F).toFloat()
    }

    override fun getPaddingStart(): Int {
        return dp2px(8F)
    }

}
