/*
 * Fills an order list row's price views from an OrderListBean. bindPriceViews shows a goods total
 * (price times quantity), freight and the amount paid, and hides the detail view. bindSellerViews
 * hides total and freight, shows goods price minus platform fee, and sends detail-view clicks to
 * the listener. Both set visibility on the same view ids, so either can rebind a row the other
 * filled.
 */
package app.order

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import app.binding.ViewBindingAdapter
import com.torririo.app.R
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import com.torririo.app.ui.mine.order.OrderListAdapter

/**
 * 订单价格相关绑定工具类
 */
object OrderPriceBinder {
    /**
     * 设置商品订单价格
     */
    fun bindPriceViews(
        view: View,
        listBean: OrderListBean,
        isSeller: Boolean = false
    ) {
        val totalPrice: TextView = view.findViewById(R.id.item_total_price)
        val freightPrice: TextView = view.findViewById(R.id.item_total_freight_price)
        // May be absent from the layout, so its text is set only when found.
        val realPrice: TextView? = view.findViewById(R.id.item_total_real_price)
        val detailTv: TextView = view.findViewById(R.id.item_price_detail)

        // 计算你商品总金额
        var total = 0.0
        for (goodsBean in listBean.goodsinfo) {
            // E.g. price 12.5 and quantity 2 add 25.0 to the total.
            total += goodsBean.goods_price.toDouble() * goodsBean.goods_num.toDouble()
        }

        // 设置订单价格
        freightPrice.visibility = View.VISIBLE
        totalPrice.visibility = View.VISIBLE
        detailTv.visibility = View.GONE
        // US locale keeps a dot separator, which buildHighlightedText looks for; 25.0 becomes
        // "25.00".
        totalPrice.text = buildHighlightedText("${String.format(java.util.Locale.US, "%.2f", total)}")
        freightPrice.text = buildHighlightedText("${listBean.shipping_price}")
        // Buyers see 0.00 for a cancelled order; sellers still see order_amount.
        realPrice?.text =
            buildHighlightedText(
                if (listBean.order_status == OrderType.CANCEL.type && !isSeller) "0.00" else "${listBean.order_amount}"
            )
    }

    /**
     * 设置商家订单价格
     */
    fun bindSellerViews(
        view: View,
        listBean: OrderListBean,
        listener: OrderListAdapter.OnItemClickListener2?
    ) {
        val totalPrice: TextView = view.findViewById(R.id.item_total_price)
        val freightPrice: TextView = view.findViewById(R.id.item_total_freight_price)
        val realPrice: TextView? = view.findViewById(R.id.item_total_real_price)
        val detailTv: TextView = view.findViewById(R.id.item_price_detail)

        freightPrice.visibility = View.GONE
        totalPrice.visibility = View.GONE
        detailTv.visibility = View.VISIBLE
        // E.g. goods price 100 minus fee 5 shows 95.00; missing or unparsable values count as 0,
        // and a cancelled order or a result of zero or less shows empty text.
        realPrice?.text = if (listBean.order_status == OrderType.CANCEL.type) "" else "${
            (
                (listBean.goods_price?.toDoubleOrNull() ?: 0.0) - (listBean.platform_fee?.toDoubleOrNull() ?: 0.0)
            ).takeIf { it > 0 }?.let { String.format("%.2f", it) } ?: ""
        }"
        // Detail clicks pass this order to the listener with position -1.
        ViewBindingAdapter.bindClick(detailTv, View.OnClickListener {
            listener?.onItemClick(detailTv, listBean, -1)
        }, true)
    }

    /**
     * 构建小数部分和第三个字符字号为 11sp 的文本
     */
    private fun buildHighlightedText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // Shrinks from the first dot to the end, e.g. ".00" in "25.00".
        val dotIndex = spannableString.indexOf(".")
        if (dotIndex >= 0) spannableString.setSpan(
            AbsoluteSizeSpan(11, true),
            dotIndex, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Also shrinks index 2 when present, e.g. the "5" in "125.00".
        if (spannableString.length >= 3) spannableString.setSpan(
            AbsoluteSizeSpan(11, true),
            2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }
}
