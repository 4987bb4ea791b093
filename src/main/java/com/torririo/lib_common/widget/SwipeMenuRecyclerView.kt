package com.torririo.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list whose rows are SwipeItemLayouts: one row open at a time, closed when the list scrolls. */
class SwipeMenuRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a drag by the user closes the rows; a scroll started by code
                // does not.
                if (newState == SCROLL_STATE_DRAGGING) SwipeItemLayout.closeAll(this@SwipeMenuRecyclerView)
            }
        })
    }
}
