/*
 * Slides the row by scrolling the whole layout. onLayout puts the first child across the full
 * width and the other children in a row past its right edge, so a scrollX between 0 and their
 * summed width uncovers the menu. Touches reach the children until a clear horizontal move; after
 * that onTouchEvent follows the finger and, on release, snaps open or closed. closeAll resets the
 * rows inside a list.
 */
package com.torririo.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A list row that slides left to show the buttons behind it. The first child is the row; the
 * others are the menu, laid out to its right.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var downX = 0f
    private var startScroll = 0

    private var swipeEnable = true

    /**
     * This is recomputed from the last measure on each read. It is zero when the row is the only
     * child, so nothing can open.
     */
    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) return
        getChildAt(0).layout(0, 0, right - left, bottom - top)
        var x = right - left
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            child.layout(x, 0, x + child.measuredWidth, bottom - top)
            x += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            startScroll = scrollX
        }
        // Taps go through to the children. A move is taken over only when it passes 10 dp from the
        // down point, which is more than 30 px at density 3.
        return event.actionMasked == MotionEvent.ACTION_MOVE && abs(event.x - downX) > 10 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; startScroll = scrollX }
            // The new offset is the scroll at touch-down plus how far the finger moved left,
            // clamped to 0..menuWidth. Starting closed with a 120 px menu, a 50 px move left gives
            // a scrollX of 50.
            MotionEvent.ACTION_MOVE -> scrollTo(max(0, min(menuWidth, (startScroll + downX - event.x).toInt())), 0)
            // A release past half the menu opens it fully; otherwise the row closes. With a 120 px
            // menu, a scrollX of 61 opens and 60 closes.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrollX > menuWidth / 2) open() else close()
        }
        return true
    }

    /** A row that is not swipe-enabled never slides and keeps its menu hidden. */
    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) close()
    }

    fun open() = scrollTo(menuWidth, 0)

    fun close() = scrollTo(0, 0)

    companion object {
        /** Closes every open row in [parent]. */
        fun closeAll(parent: ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child: View = parent.getChildAt(i)
                // This also looks one level down, for rows wrapped in another view group; rows
                // nested deeper are not reached.
                if (child is SwipeItemLayout) child.close()
                else (child as? ViewGroup)?.let { row -> (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<SwipeItemLayout>().forEach { it.close() } }
            }
        }
    }
}
