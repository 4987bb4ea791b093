/*
 * Lays out pictures in a three-column grid of fixed 96 dp squares loaded by Glide. setList
 * rebuilds every cell. Each cell's click gives the listener its index and the shared uris list.
 */
package com.torririo.lib_common.widget.picture_view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Up to nine pictures in a grid of three columns; a tap reports which one and the whole list. */
class MultiPictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {

    interface OnPictureClickListener {
        fun onPictureClick(view: View, index: Int, uris: ArrayList<Uri>)
    }

    private var listener: OnPictureClickListener? = null
    private val uris = ArrayList<Uri>()

    init {
        columnCount = 3
    }

    fun setOnItemClick(listener: OnPictureClickListener) {
        this.listener = listener
    }

    fun setList(list: List<Uri>) {
        uris.clear()
        // A new list replaces the old one, and pictures past the ninth are dropped. Listeners
        // receive this same list object, so its contents change when setList runs again.
        uris.addAll(list.take(9))
        removeAllViews()
        val side = (96 * resources.displayMetrics.density).toInt()
        val gap = (4 * resources.displayMetrics.density).toInt()
        uris.forEachIndexed { index, uri ->
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { listener?.onPictureClick(it, index, uris) }
            }
            // Right and bottom margins of 4 dp space the cells apart. At density 2 each cell is
            // 192 px with an 8 px gap.
            addView(image, LayoutParams().apply { width = side; height = side; setMargins(0, 0, gap, gap) })
            Glide.with(this).load(uri).into(image)
        }
    }
}
