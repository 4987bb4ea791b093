/*
 * Shows one seller order in a list row: a nested RecyclerView lists the order's goods, with a
 * header for shop nickname, points, avatar and status label and a footer for prices, order number,
 * buyer note, delivery time and creation time. bind stores the order, position and outer adapter,
 * replaces the goods list, then refills the header and footer. Header and footer are inflated once
 * per holder and reused across orders, so every bind must overwrite or reset what the previous
 * order set. Tapping a goods entry opens its details screen; tapping the more view forwards the
 * stored order and position to the listener.
 */
package com.torririo.app.ui.mine.order.sell

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.GoodsInfoBean
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.order.OrderItemAdapter
import com.torririo.app.ui.mine.order.OrderListAdapter
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.app.widget.PointsView
import helper.isValidIndex as isAvailableIndex
import app.mine.binding.MineBindings
import app.order.OrderPriceBinder
import app.binding.ViewBindingAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.bumptech.glide.RequestManager

class OrderSellWaitViewHolder(
    view: View,
    glide: RequestManager,
    private val listener: OrderListAdapter.OnItemClickListener2?,
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * Set on each bind and read by the goods click handler and onClick, so before the first bind
     * goods clicks do nothing and onClick passes null.
     */
    private var orderBean: OrderListBean? = null
    private var adapter: OrderListAdapter? = null
    var index = 0
    private val recyclerView: RecyclerView = view.findViewById(R.id.item_order_rv)
    /**
     * Position handed to the listener from onClick, refreshed on every bind.
     */
    var itemPosition = 0
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val cancelTextColor = Color.parseColor("#666666")//已取消

    /////////////商品明细//////////////
    private val itemAdapter = OrderItemAdapter(R.layout.item_shops_order_list_layout, glide,
        shippingName = orderBean?.shipping_name
    )
    /**
     * Inflated once without a parent and kept for the holder's lifetime, so bindHeader overwrites
     * its views on every bind.
     */
    private val headerView =
        LayoutInflater.from(view.context).inflate(R.layout.item_order_sell_wait_header_layout, null)
    private val footerView =
        LayoutInflater.from(view.context).inflate(R.layout.item_order_sell_wait_footer_layout, null)
    /**
     * Read from the freshly inflated layout before any bind changes it, so bindHeader can restore
     * it for orders that are not cancelled.
     */
    private val defaultWaitText: CharSequence = headerView.findViewById<TextView>(R.id.sell_wait_tv).text
    private val defaultWaitColors = headerView.findViewById<TextView>(R.id.sell_wait_tv).textColors

    init {
        recyclerView.layoutManager = CustomLayoutManager(view.context)
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()

        itemAdapter.setHeaderView(headerView)
        itemAdapter.setFooterView(footerView)
        recyclerView.adapter = itemAdapter
        // Positions outside the data, entries that are not GoodsInfoBean, and clicks before bind
        // has set orderBean are all ignored.
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            if (data.isAvailableIndex(position) && data[position] is GoodsInfoBean && orderBean != null) {
                val goodsBean = data[position] as GoodsInfoBean
                view.context.startActivity(
                    ShoppingCartDetailsActivity.createGoodsIntent(view.context, goodsBean.goods_id, orderBean!!.user_id)
                )
            }
        }
    }

    fun onOrderChanged(orderListBean: OrderListBean?) {

    }

    /**
     * State is stored first so clicks reflect the new order; a null order keeps the previous goods
     * list and leaves header and footer as they were, since both bind methods return early.
     */
    fun bind(orderListBean: OrderListBean?, position: Int, orderListAdapter: OrderListAdapter) {
        orderBean = orderListBean
        this.itemPosition = position
        adapter = orderListAdapter
        orderListBean?.let {
            itemAdapter.setNewData(it.goodsinfo)
        }
        bindHeader(orderListBean)
        bindFooter(orderListBean)
    }

    private fun bindFooter(orderListBean: OrderListBean?) {
        orderListBean ?: return
        val footerView = footerView ?: return
        // Price views are filled by OrderPriceBinder, which also receives the listener.
        OrderPriceBinder.bindSellerViews(footerView, orderListBean, listener)
        with(footerView) {
            val moreTv = findViewById<View>(R.id.item_order_sell_wait_more)
            // The more view is routed to onClick, which reports the stored order and itemPosition.
            ViewBindingAdapter.setOnClick(moreTv, this@OrderSellWaitViewHolder, true)

            //订单编号和时间
            findViewById<TextView>(R.id.item_order_footer_num).text = "订单编号${orderListBean.order_sn}"
            val messageTv = findViewById<TextView>(R.id.item_order_buyer_message_tv)
            val messageBuilder = StringBuilder()
            // Each part starts with a newline; the trim below drops the leading one so the text
            // never opens with a blank line.
            if (orderListBean.user_note.isNotEmpty()) {//买家留言 备注 配送时间
                messageBuilder.append("\n")
                messageBuilder.append("备注：${orderListBean.user_note}")
            }
            orderListBean.expected_shiping_time?.run {
                if (isNotEmpty()) {
                    messageBuilder.append("\n")
                    val before = "之前送达"
                    val after = "送达"
                    // A time that already ends with the after text or the pickup text is kept as
                    // is; any other gets the before text appended, e.g. "18:00" becomes "18:00"
                    // followed by before.
                    val tail = when {
                        this.endsWith(after) || this.endsWith("到店自提") -> this
                        else -> "$this$before"
                    }
                    messageBuilder.append("配送时间：$tail")
                }
            }
            // Hidden when neither note nor time is present, so a reused row never shows the
            // previous order's message.
            if (messageBuilder.toString().trim().isNotEmpty()) {
                messageTv.visibility = View.VISIBLE
                messageTv.text = messageBuilder.toString().trim()
            } else {
                messageTv.visibility = View.GONE
            }

            // add_time is read as seconds and scaled to milliseconds for Date, e.g. 1700000000
            // becomes 1700000000000.
            findViewById<TextView>(R.id.item_order_footer_time).text =
                dateFormat.format(Date((orderListBean.add_time.toLong() * 1000)))

        }
    }

    private fun bindHeader(orderListBean: OrderListBean?) {
        orderListBean ?: return
        val headerView = headerView ?: return
        with(headerView) {
            this.findViewById<TextView>(R.id.item_order_list_nickname).text = orderListBean.shopinfo.nickname
            val pointsView = findViewById<PointsView>(R.id.sell_points)
            pointsView.setPoints(orderListBean.points)
            val img = findViewById<ImageView>(R.id.item_order_list_head_img)
            MineBindings.loadMineImage(img, orderListBean.shopinfo.head_pic)

            val waitTv = findViewById<TextView>(R.id.sell_wait_tv)
            // The cancelled status changes this label; any other status restores the layout's
            // original text and colour on a reused header.
            when (orderListBean.order_status) {
                // Only this status changes the label; see the note above for the reset case.
                OrderType.CANCEL.type -> {
                    waitTv.text = "已取消"
                    waitTv.setTextColor(cancelTextColor)
                }
                else -> {
                    waitTv.text = defaultWaitText
                    waitTv.setTextColor(defaultWaitColors)
                }
            }

        }

    }

    /**
     * Forwards the order and position from the last bind; with a null listener the click does
     * nothing.
     */
    override fun onClick(v: View?) {
        listener?.onItemClick(v, orderBean, itemPosition)
    }

    companion object {

        /**
         * Inflates with the parent for layout params but without attaching, since RecyclerView
         * attaches the row itself.
         */
        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            mListener: OrderListAdapter.OnItemClickListener2?
        ): OrderSellWaitViewHolder = OrderSellWaitViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_list_layout,
                parent, false
            ), glide, mListener
        )

    }

}
