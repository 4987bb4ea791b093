/*
 * Wraps an empty-state layout as a RecyclerView row: create inflates it to fill the parent, the
 * holder swallows taps on its text view, and showNoMoreData replaces that text with a no-more-data
 * message.
 */
package com.torririo.app.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torririo.app.R

class HomeAdapterEmptyViewHodler(view: View) : RecyclerView.ViewHolder(view) {

    private val emptyTextView: TextView = view.findViewById(R.id.empty_shopping_cart_tv)

    init {
        // A listener that does nothing still makes the text view clickable, so taps on it are
        // consumed instead of reaching the parent.
        emptyTextView.setOnClickListener(NoOpClickListener)
    }

    fun showNoMoreData() {

        emptyTextView.text = "没有更多数据了"
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // no-op
        }
    }

    companion object {
        fun create(parent: ViewGroup): HomeAdapterEmptyViewHodler {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shopping_cart_empty, parent, false)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return HomeAdapterEmptyViewHodler(view)

        }

        fun toVisibility(constraint: Boolean): Int {
            return if (constraint) View.VISIBLE else View.GONE
        }

    }
}
