/*
 * Binds one buyer-side order row whose status is either completed or cancelled. The row is a
 * nested RecyclerView that lists the order's goods, with a header showing shop name, avatar,
 * points and status text, and a footer showing prices, notes, delivery time, order number, order
 * time and a refund button. create inflates the row, and the constructor wires the nested adapter
 * and its click handlers once. bind must then run for each position: it stores the order, position
 * and parent adapter before filling the header and footer. Header and footer clicks go through
 * onClick to OnItemClickListener2, while a tap on a goods row opens its details screen.
 */
package com.torririo.app.ui.mine.order.buy

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.GoodsInfoBean
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import app.binding.ViewBindingAdapter
import app.mine.binding.MineBindings
import app.order.OrderFilterType
import app.order.OrderPriceBinder
import app.order2.OrderStatus
import helper.BindViewModelHelper
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.order.OrderItemAdapter
import com.torririo.app.ui.mine.order.OrderListAdapter
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.app.widget.PointsView
import app.image2.LifecycleRequestManager as ImageLoader2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 买家交易完成
 */
class OrderBuyCompletedViewHolder(
    view: View,
    glide: ImageLoader2,
    listener: OrderListAdapter.OnItemClickListener2?
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    /**
     * When null, every forwarded click is silently dropped.
     */
    private val listener: OrderListAdapter.OnItemClickListener2?

    private val recyclerView: RecyclerView
    private val dateFormat: SimpleDateFormat
    /**
     * Text color used only for the cancelled-order status label.
     */
    private val grayColor: Int
    private val finishDefaultText: CharSequence
    private val finishDefaultColors: ColorStateList
    /**
     * The order currently bound, null until the first bind. Click handlers read it when they fire,
     * so they always see the latest bound order.
     */
    private var orderBean: OrderListBean? = null

    private var itemAdapter: OrderItemAdapter? = null
    private var headerView: View? = null
    private var footerView: View? = null
    private var listAdapter: OrderListAdapter? = null

    var selectedIndex = 0

    /**
     * The list position given to bind, which onClick reports to the listener.
     */
    var itemPosition = 0

    init {
        this.listener = listener
        recyclerView = view.findViewById(R.id.item_order_rv)
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        grayColor = Color.parseColor("#666666")
        recyclerView.layoutManager = CustomLayoutManager(view.context)
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        // orderBean is still null while the constructor runs, so the shipping name passed here is
        // always null.
        itemAdapter = OrderItemAdapter(
            R.layout.item_shops_order_list_layout,
            glide,
            OrderFilterType.BUY_COMPLETE.type
            , orderBean?.shipping_name
        )
        // Header and footer are inflated once with no parent and reused for every order this
        // holder displays.
        headerView =
            LayoutInflater.from(view.context).inflate(R.layout.item_order_buy_completed_header_layout, null)
        footerView =
            LayoutInflater.from(view.context).inflate(R.layout.item_order_buy_completed_footer_layout, null)
        // The layout's original status text and colors are captured before any bind, so a recycled
        // holder can undo the cancelled-order styling.
        val defaultFinishTv = headerView!!.findViewById<TextView>(R.id.item_order_buy_finish)
        finishDefaultText = defaultFinishTv.text
        finishDefaultColors = defaultFinishTv.textColors
        itemAdapter?.setHeaderView(headerView!!)
        itemAdapter?.setFooterView(footerView!!)
        recyclerView.adapter = itemAdapter
        itemAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val list = adapter.data
                // The goods screen opens only for a valid position holding a GoodsInfoBean, and
                // only once an order is bound; it receives the goods id and the order's user_id.
                if (BindViewModelHelper.isValidPosition(list, position)
                    && list[position] is GoodsInfoBean
                    && orderBean != null
                ) {
                    val item = list[position] as GoodsInfoBean
                    view.context.startActivity(
                        ShoppingCartDetailsActivity.createGoodsIntent(
                            view.context,
                            item.goods_id,
                            orderBean!!.user_id
                        )
                    )
                }
            }
        })
        itemAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the evaluation view is handled. The position passed on is the goods row's
                // index inside the nested adapter, not itemPosition.
                when (view.id) {
                    R.id.item_shops_order_evaluation -> {
                        this@OrderBuyCompletedViewHolder.listener?.onItemClick(view, orderBean, position)
                    }
                }
            }
        })
    }


    fun bind(orderListBean: OrderListBean?, position: Int, orderListAdapter: OrderListAdapter) {
        // State is stored first so clicks fired later refer to this order. With a null bean, the
        // previous goods, header and footer stay on screen.
        orderBean = orderListBean
        itemPosition = position
        listAdapter = orderListAdapter
        if (orderListBean != null) {
            itemAdapter?.setNewData(orderListBean.goodsinfo)
        }
        bindHeader(orderListBean)
        bindFooter(orderListBean)
    }

    /*
    封装头部
    */
    private fun bindHeader(bean: OrderListBean?) {
        if (bean == null) {
            return
        }
        // The header is reused across binds, so every field, including the status label, must be
        // set on each call to clear values left by the previous order.
        headerView?.apply {
            findViewById<TextView>(R.id.item_order_list_nickname).text = bean.shop_name
            MineBindings.loadMineImage(
                findViewById<ImageView>(R.id.item_order_list_head_img),
                bean.shopinfo.head_pic
            )
            findViewById<PointsView>(R.id.buy_points_view).setPoints(bean.shopinfo.points)
            val finishBuyTv = findViewById<TextView>(R.id.item_order_buy_finish)
            // The header text is overwritten for cancelled orders and restored to the layout's
            // original text and color for all other orders.
            if (bean.order_status == OrderType.CANCEL.type) {//已取消显示"交易取消"
                finishBuyTv.text = "交易取消"
                finishBuyTv.setTextColor(grayColor)
            } else {
                finishBuyTv.text = finishDefaultText
                finishBuyTv.setTextColor(finishDefaultColors)
            }
            // A tap on the status label reaches onClick, which reports the bound order and
            // itemPosition.
            ViewBindingAdapter.bindClick(finishBuyTv, this@OrderBuyCompletedViewHolder, true)
        }
    }

    /*
    封装底部
    */
    private fun bindFooter(bean: OrderListBean?) {
        if (bean == null) {
            return
        }
        val footer = footerView ?: return
        //更多
        val more = footer.findViewById<View>(R.id.item_order_buyer_compelted_more)
        // Price views are filled from the same bean by OrderPriceBinder.
        OrderPriceBinder.bindPriceViews(footer, bean)
        ViewBindingAdapter.bindClick(more, this, true)
        val messageTv = footer.findViewById<TextView>(R.id.item_order_buyer_message_tv)
        // Each part is prefixed with a newline and the result is trimmed, so only separators
        // between parts remain. With note "少放辣" and time "18:00", the text becomes
        // "备注：少放辣\n配送时间：18:00之前送达".
        val stringBuilder = StringBuilder()
        if (bean.user_note.isNotEmpty()) {
            stringBuilder.append("\n")
            stringBuilder.append("备注：" + bean.user_note)
        }
        if (bean.expected_shiping_time != null && bean.expected_shiping_time.isNotEmpty()) {
            stringBuilder.append("\n")
            val expectedShippingTime = bean.expected_shiping_time
            // A time already ending in "送达" or "到店自提" is shown as is. Any other value gets the
            // "之前送达" suffix.
            stringBuilder.append(
                if (expectedShippingTime.endsWith("送达") || expectedShippingTime.endsWith(
                        "到店自提"
                    )
                ) "配送时间：$expectedShippingTime" else "配送时间：${expectedShippingTime}之前送达"
            )
        }
        val text = stringBuilder.toString()
        // If neither a note nor a time is present, the message view is hidden rather than left
        // blank.
        if (text.trim().isNotEmpty()) {
            messageTv?.visibility = View.VISIBLE
            messageTv?.text = stringBuilder.toString().trim()
        } else {
            messageTv?.visibility = View.GONE
        }

        //订单编号与时间
        footer.findViewById<TextView>(R.id.item_order_footer_num).text = "订单编号" + bean.order_sn
        // add_time is taken as seconds and scaled to milliseconds for Date, so 1000 becomes
        // 1,000,000 ms. Text that is not numeric makes toLong throw NumberFormatException.
        val time = bean.add_time.toLong()
        val date = Date(time * 1000)
        footer.findViewById<TextView>(R.id.item_order_footer_time).text = dateFormat.format(date)

        val refund = footer.findViewById<TextView>(R.id.item_order_buyer_refund)
        // The refund view is shown and made clickable only when order_status is exactly "3" and
        // pay_status is exactly "1". It is hidden in every other case, which resets it for a
        // recycled holder.
        if (bean.order_status == "3" && bean.pay_status == "1") {
            refund?.visibility = View.VISIBLE
            ViewBindingAdapter.bindClick(refund, this, true)
        } else {
            refund?.visibility = View.GONE
        }
    }


    /**
     * Scans OrderStatus values in declaration order and returns the label of the first one whose
     * status matches. It returns empty text when nothing matches.
     */
    private fun getReturnStatusText(returnStatue: String): CharSequence {
        for (orderStatus in OrderStatus.values()) {
            if (orderStatus.status == returnStatue) {
                return orderStatus.value
            }
        }
        return ""
    }


    /**订单状态改变*/
    fun onDataChanged(orderListBean: OrderListBean?) {
    }


    /**
     * Every click registered through bindClick with this holder ends here, which passes the
     * clicked view, bound order and itemPosition to the listener.
     */
    override fun onClick(v: View?) {
        listener?.onItemClick(v, orderBean, itemPosition)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            glide: ImageLoader2,
            mListener: OrderListAdapter.OnItemClickListener2?
        ): OrderBuyCompletedViewHolder {
            // The row is inflated against the parent for correct layout params but not attached,
            // since RecyclerView attaches it itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_list_layout, parent, false)
            return OrderBuyCompletedViewHolder(view, glide, mListener)
        }
    }
}
