/*
 * Renders one multi-item unpaid or cancelled order row: a horizontal strip of product thumbnails,
 * the total, the item count, a status label and cancel/pay buttons. The companion create inflates
 * the row layout, init sets up the nested thumbnail adapter once per holder, and bind must run for
 * each position before clicks mean anything, since it stores the order and position that onClick
 * forwards. Both buttons route through onClick to the outer listener. A thumbnail tap either
 * triggers the pay button or, for a cancelled order, opens the goods details screen.
 */
package com.torririo.app.ui.mine.order.buy

import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MergeGood
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.order.OrderListAdapter
import helper.BindViewModelHelper
import java.text.SimpleDateFormat
import java.util.Locale
import app.binding.ViewBindingAdapter
import app.image2.LifecycleRequestManager as ImageLoader2

class OrderBuyWaitMultipleViewHolder(
    view: View,
    glide: ImageLoader2,
    private val listener: OrderListAdapter.OnItemClickListener2?
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    override fun onClick(v: View?) {
        // The listener gets the clicked view, so it can tell pay from cancel, plus the order and
        // position saved by the last bind; before any bind these are null and 0.
        listener?.onItemClick(v, orderBean, dataPosition)
    }


    private var orderBean: OrderListBean? = null
    var itemPosition = 0
    /**
     * Set by bind; itemPosition is not written in this class.
     */
    var dataPosition = 0

    companion object {
        fun create(
            parent: ViewGroup,
            glide: ImageLoader2,
            listener: OrderListAdapter.OnItemClickListener2?
        ): OrderBuyWaitMultipleViewHolder {
            return OrderBuyWaitMultipleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_multiple_layout, parent, false),
                glide,
                listener
            )
        }
    }

    // UI组件
    private val recyclerView: RecyclerView = view.findViewById(R.id.item_order_multiple_rv)
    private val priceView: TextView = view.findViewById(R.id.item_order_multiple_price)
    private val numView: TextView = view.findViewById(R.id.item_order_multiple_num)
    private val statusView: TextView = view.findViewById(R.id.item_order_multiple_right_tv)
    private val cancelView: TextView = view.findViewById(R.id.item_order_multiple_cancel)
    private val payView: TextView = view.findViewById(R.id.item_order_multiple_pay)

    // 工具
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val timeoutSeconds = 15 * 60
    private var handler: Handler? = null
    private var hintView: TextView? = null
    private val grayColor = Color.parseColor("#666666")
    private val orangeColor = Color.parseColor("#F98838")
    private var adapter: BuyWaitMultipleAdapter? = null


    init {

        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        // Thumbnails scroll sideways in one row.
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        // One nested adapter per holder, reused across binds; bind swaps its data.
        adapter =
            BuyWaitMultipleAdapter(glide)
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (orderBean?.order_status != OrderType.CANCEL.type) {
                // For every status except cancelled, a thumbnail tap acts like pressing pay, so it
                // reaches onClick with payView.
                payView.performClick()
            } else {
                // For cancelled orders, the index is checked against the adapter data and the item
                // type is checked before the cast. Out-of-range or non-MergeGood taps do nothing.
                if (BindViewModelHelper.isValidIndex((adapter.data as List<*>?), position) && (adapter.data as List<*>?)!![position] is MergeGood) {
                    if (orderBean != null) {
                        val item = (adapter.data as List<*>?)!![position] as MergeGood
                        // Opens details for the tapped goods_id, paired with the bound order's
                        // user_id.
                        view.context.startActivity(
                            ShoppingCartDetailsActivity.createGoodsIntent(
                                view.context,
                                item.goods_id,
                                orderBean!!.user_id
                            )
                        )
                    }
                }
            }
        }
        recyclerView.adapter = adapter
    }

    /******************************数据绑定******************************/
    fun bind(orderListBean: OrderListBean?, position: Int, orderListAdapter: OrderListAdapter) {
        this.orderBean = orderListBean
        this.dataPosition = position

        orderBean?.let { orderBean ->
            val master = orderBean.master_data

            // The thumbnail list is only replaced when merge_goods is present.
            master?.merge_goods?.let { adapter?.setNewInstance(it) }

            priceView?.let {
                // A missing or non-numeric order_amount falls back to 0.0, so "12.5" shows as
                // "¥12.50" and null shows as "¥0.00".
                val amount = "¥${"%.2f".format(master?.order_amount?.toDoubleOrNull() ?: 0.0)}"
                it.text = highlightDecimal(amount)
            }

            numView?.let { it.text = "共${master?.count_num}件" }

            // 设置状态显示
            if (orderBean.order_status == OrderType.CANCEL.type) {
                // Cancelled orders hide both actions; any other status shows the orange waiting
                // label with both buttons visible.
                statusView.text = "已取消"
                statusView.setTextColor(grayColor)
                cancelView.visibility = View.GONE
                payView.visibility = View.GONE
            } else {
                statusView.text = "等待付款"
                statusView.setTextColor(orangeColor)
                cancelView.visibility = View.VISIBLE
                payView.visibility = View.VISIBLE
            }
        }

        // Both buttons are wired to this holder on every bind, so onClick always reads the current
        // order.
        ViewBindingAdapter.setOnClick(payView, this, true)
        ViewBindingAdapter.setOnClick(cancelView, this, true)
    }


    /**
     * Shrinks the text from the first "." to the end to 11 dp. For "¥12.50", startIndex is 3, so
     * ".50" is shrunk and "¥12" keeps the view's size. Text without a dot is returned unstyled.
     */
    private fun highlightDecimal(text: String): SpannableString {
        val spannableString = SpannableString(text)

        // 设置小数点及后面部分的字体大小
        val startIndex = spannableString.indexOf(".")
        val endIndex = spannableString.length
        val sizeSpan = AbsoluteSizeSpan(11 , true)
        if (startIndex >= 0) {
            spannableString.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return spannableString
    }

    fun refreshOrder(orderListBean: OrderListBean?) {
        // 空实现
    }

    /**
     * Nested adapter for the thumbnail strip; each MergeGood's original_img goes through imageUrl
     * and is loaded with the image loader passed from the holder.
     */
    class BuyWaitMultipleAdapter(not: ImageLoader2) :
        BaseQuickAdapter<MergeGood, BaseViewHolder>(R.layout.item_order_multiple_img_layout, null) {
        val glide = not
        public override fun convert(helper: BaseViewHolder, item: MergeGood) {
            val iv = helper.getView<ImageView>(R.id.item_order_multiple_iv)
            glide.load(ViewBindingAdapter.imageUrl(item.original_img)).into( iv)
        }
    }


}
