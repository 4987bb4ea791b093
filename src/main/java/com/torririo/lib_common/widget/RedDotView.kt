/*
 * Styles a text view in code as a count badge: white 10sp text centred on a red rounded rectangle,
 * with every size scaled by the screen density.
 */
package com.torririo.lib_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The small red badge that shows a count (unread messages, items in the cart). */
class RedDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 10f
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        // The badge is at least 16 dp wide and high, with corners of 8 dp (half of that). A
        // one-digit count is therefore a circle, and a longer count stretches into a pill. At
        // density 3 this is 48 px with a 24 px radius.
        minWidth = (16 * resources.displayMetrics.density).toInt()
        minHeight = minWidth
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 8 * resources.displayMetrics.density
            setColor(Color.RED)
        }
    }
}
