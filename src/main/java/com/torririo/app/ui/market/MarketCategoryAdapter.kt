/*
 * Binds each MarketCategory row of a quick-adapter list, showing its cate_name and painting the
 * label with the first colour of each array when the item is checked and the second otherwise.
 */
package com.torririo.app.ui.market

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MarketCategory

/**
 * Both arrays need at least two entries: index 0 styles a checked item and index 1 an unchecked
 * one.
 */
class MarketCategoryAdapter(private val color: IntArray, private val tvColors: IntArray) :
    BaseQuickAdapter<MarketCategory, BaseViewHolder>(R.layout.item_market_category_layout) {
    override fun convert(helper: BaseViewHolder, item: MarketCategory) {
        var tvName: TextView? = helper.getView(R.id.item_market_category_name)
        if (item.check) {
            tvName?.setBackgroundColor(color[0])
            tvName?.setTextColor(tvColors[0])
        } else {
            tvName?.setBackgroundColor(color[1])
            tvName?.setTextColor(tvColors[1])
        }
        tvName?.text = item.cate_name
    }
}
