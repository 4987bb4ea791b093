/*
 * Lets children keep touches whose drag runs more across than down, and otherwise intercepts as a
 * plain RecyclerView would.
 */
package com.torririo.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** A vertical list that leaves mostly sideways drags to its children (banners, sliders). */
class BetterGesturesRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.x; downY = e.y }
            // The whole drag is measured from the down point: 40px across and 10px down returns
            // false, leaving the gesture to the child.
            MotionEvent.ACTION_MOVE -> if (abs(e.x - downX) > abs(e.y - downY)) return false
        }
        return super.onInterceptTouchEvent(e)
    }
}
