/*
 * Binds title and detail pairs into rows and styles the last row's detail as a highlight: orange
 * throughout, with the part from the first '+' onward enlarged.
 */
package com.torririo.app.ui.mine.order

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.OrderDetailBean

class OrderDetailAdapter(val list: ArrayList<OrderDetailBean>?) :
    BaseQuickAdapter<OrderDetailBean, BaseViewHolder>(
        R.layout.item_order_detail_list,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailBean) {
        helper.setText(R.id.item_order_detail_title, item.title)
            .setText(R.id.item_order_detail_value, item.detail)
        val detail: TextView = helper.getView<View>(R.id.item_order_detail_value) as TextView
        // The last row is found by comparing the position with list size minus one. With a null
        // list that is -1, so every row stays plain.
        if(helper.adapterPosition != (list?.size?:0)-1){
            detail.text = item.detail
        } else {
            val spannableString = SpannableString(item.detail)
            if(spannableString.contains("+")){
                // Example: for "100+20" the '+' is at index 3, so "+20" is drawn at 19, where the
                // true flag means dip units.
                spannableString.setSpan(AbsoluteSizeSpan(19,true),spannableString.indexOf("+")
                    ,spannableString.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F98E31)),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            detail.text = spannableString
        }
    }
}
