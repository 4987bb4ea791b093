/*
 * Builds footer rows for the home list; the holder carries no data, so bind does nothing and all
 * setup happens in create.
 */
package com.torririo.app.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torririo.app.R

import bindingadapters.CommonBindingAdapters as MineBindings

class HomeFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() {

    }

    companion object {
        // 初始化
        fun create(parent: ViewGroup, height: Int = -1, showTopView: Boolean = false): HomeFooterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_footer, parent, false)

            val topView = view.findViewById<View>(R.id.empty_top_view)
            MineBindings.setVisible(topView, showTopView)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            return HomeFooterViewHolder(view)
        }
    }
}
