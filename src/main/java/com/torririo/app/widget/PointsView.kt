/*
 * Shows a horizontal, centred row of level icons for a points string. setPoints divides the points
 * by 1000 and caps the result at 36. From that it picks one icon set and how many copies, 1 to 4,
 * to draw, and it replaces any icons shown before. Each icon is a square whose side is the width
 * field that initView sets.
 */
package com.torririo.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.torririo.app.R
import com.torririo.app.chat.LevelDrawables

class PointsView : LinearLayout {

    var width: Int? = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    // 初始化 View
    fun initView() {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER
        width = resources.getDimensionPixelOffset(R.dimen.dp_10)
    }


    fun setPoints(points: String) {
        if (points.length > 0) {
            // Text that is not an integer throws NumberFormatException, and empty text leaves the
            // current icons in place.
            val nub = points.toInt()
            var num: Int = nub / 1000
            if (num > 36) {
                num = 36;
            }
            // For example, 13500 points gives num 13, level 4 and startNub 2, so two level4 icons
            // appear; at the cap of 36, level is 10 with one icon.
            var level = num / 4 + 1
            var startNub = num % 4 + 1

            var image: Int =
                LevelDrawables.getDrawableId(context, "level$level")
            this.removeAllViews()
            if (width == null) {
                return
            }
            for (i in 0 until startNub) {
                val iv = ImageView(context)
                iv.setImageResource(image)
                iv.layoutParams = LayoutParams(width!!, width!!)
                addView(iv)
            }
        }

    }
}
