/*
 * Measures itself as a square whose side is the pixel width of its whole text plus padding,
 * ignoring the parent's measure specs; empty text shrinks it to its padding.
 */
package com.torririo.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView

class CirclePointTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = paint.measureText(text.toString()).toInt()
        // Height reuses textWidth, not text height: text measuring 20 px with 4 px padding on
        // every side gives 28 x 28.
        setMeasuredDimension(
            paddingLeft + textWidth + paddingRight,
            paddingTop + textWidth + paddingBottom
        )
    }
}
