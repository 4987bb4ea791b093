package com.torririo.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager that changes page only when told to (the main screen's tabs), never by a swipe. */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Never takes touches from its pages, so their own scrolling and taps still work.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Ignores every drag, so the page changes only through setCurrentItem.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * A switch through setCurrentItem(item) jumps without the slide animation.
     */
    override fun setCurrentItem(item: Int) = super.setCurrentItem(item, false)
}
