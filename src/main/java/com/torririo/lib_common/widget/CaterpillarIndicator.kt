/*
 * Stores the pager's position and scroll offset, which onDraw turns into the bar's place. Each
 * scroll event only saves them, recolours the titles and invalidates. init wires one pager: a
 * listener forwards its scrolling, and a click on a title sets the pager's currentItem. For a
 * ViewPager2 the callback is kept so that release and the next init can unregister it.
 */
package com.torririo.lib_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of tab titles over a pager, with a bar under the selected one that follows the pager as it
 * scrolls. A tap on a title turns the pager to its page. Each title is the row's child TextView.
 */
open class CaterpillarIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    open class TitleItem(val title: String)

    /**
     * TitleInfo adds nothing to TitleItem; only title is read.
     */
    class TitleInfo(title: String) : TitleItem(title)

    /**
     * This colour is used both for the bar and for the selected title's text.
     */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF2E9B5B") }
    private val barRect = RectF()
    private var pagerPosition = 0
    private var pagerOffset = 0f
    private var selectPage: ((Int) -> Unit)? = null
    private var pager2Callback: ViewPager2.OnPageChangeCallback? = null
    private var pager2: ViewPager2? = null

    init {
        orientation = HORIZONTAL
        // LinearLayout skips onDraw by default, so without this call the bar would never be drawn.
        setWillNotDraw(false)
    }

    /**
     * Width 0 with weight 1 gives every title an equal share, which matches onDraw dividing the
     * width by childCount.
     */
    private fun addTitles(position: Int, titles: List<TitleItem>) {
        removeAllViews()
        titles.forEachIndexed { index, item ->
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                val padding = (10 * resources.displayMetrics.density).toInt()
                setPadding(0, padding, 0, padding)
                setOnClickListener { selectPage?.invoke(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The starting page is drawn with no offset before any scroll arrives.
        onPageScrolled(position, 0f)
    }

    private fun onPageScrolled(position: Int, offset: Float) {
        pagerPosition = position
        pagerOffset = offset
        // Only the title at position is highlighted, so while dragging from page 0 to 1 the first
        // title stays coloured until position becomes 1.
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == position) barPaint.color else Color.parseColor("#FF333333"))
        }
        invalidate()
    }

    fun init(position: Int, titles: List<TitleItem>, viewPager: ViewPager) {
        selectPage = { viewPager.currentItem = it }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                this@CaterpillarIndicator.onPageScrolled(position, positionOffset)
        })
        addTitles(position, titles)
    }

    fun init(position: Int, titles: List<TitleItem>, viewPager: ViewPager2) {
        // Any earlier ViewPager2 is unregistered first, so a repeated init leaves only this pager
        // driving the bar.
        release()
        selectPage = { viewPager.currentItem = it }
        pager2 = viewPager
        pager2Callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                this@CaterpillarIndicator.onPageScrolled(position, positionOffset)
        }.also { viewPager.registerOnPageChangeCallback(it) }
        addTitles(position, titles)
    }

    /**
     * These six overloads all delegate to the two init methods.
     */
    fun setup(position: Int, titles: List<TitleItem>, viewPager: ViewPager) = init(position, titles, viewPager)
    fun setup(position: Int, titles: List<TitleItem>, viewPager: ViewPager2) = init(position, titles, viewPager)
    fun setUp(position: Int, titles: List<TitleItem>, viewPager: ViewPager) = init(position, titles, viewPager)
    fun setUp(position: Int, titles: List<TitleItem>, viewPager: ViewPager2) = init(position, titles, viewPager)
    fun initTitles(position: Int, titles: List<TitleItem>, viewPager: ViewPager) = init(position, titles, viewPager)
    fun initTitles(position: Int, titles: List<TitleItem>, viewPager: ViewPager2) = init(position, titles, viewPager)

    /** Stops following the ViewPager2 it was set up with. */
    fun release() {
        pager2Callback?.let { pager2?.unregisterOnPageChangeCallback(it) }
        pager2Callback = null
        pager2 = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (childCount == 0) return
        val tabWidth = width.toFloat() / childCount
        val barWidth = tabWidth / 3
        // For example, width 900 with 3 titles gives tabWidth 300 and barWidth 100. At position 1
        // with offset 0.5, left is 300 × 1.5 + 100 = 550.
        val left = tabWidth * (pagerPosition + pagerOffset) + (tabWidth - barWidth) / 2
        val barHeight = 3 * resources.displayMetrics.density
        // The bar is 3dp tall at the bottom edge, with its corner radius equal to its height.
        barRect.set(left, height - barHeight, left + barWidth, height.toFloat())
        canvas.drawRoundRect(barRect, barHeight, barHeight, barPaint)
    }
}
