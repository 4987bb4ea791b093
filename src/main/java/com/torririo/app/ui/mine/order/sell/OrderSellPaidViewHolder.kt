/*
 * Renders one row of a seller's paid-order list, with a nested RecyclerView of the order's goods
 * framed by a header and a footer. The header shows shop name, avatar, points and a status action;
 * the footer shows prices, order number, buyer note, delivery time and order time. Header and
 * footer are inflated once in init and reused, so each bind must overwrite every field they show.
 * bind stores the order and position, swaps the goods data, then refills header and footer. Clicks
 * on the status text and the "more" view go through onClick to the listener, and a tap on a goods
 * row opens that goods' details screen.
 */
package com.torririo.app.ui.mine.order.sell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.GoodsInfoBean
import com.torririo.app.bean.MerchandiseStatus
import com.torririo.app.bean.OrderListBean
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.order.OrderItemAdapter
import com.torririo.app.ui.mine.order.OrderListAdapter
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.app.widget.PointsView
import app.mine.binding.MineBindings
import app.image2.LifecycleRequestManager as ImageLoader2
import helper.BindViewModelHelper
import app.order.OrderPriceBinder
import app.order2.OrderStatus
import app.binding.ViewBindingAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click handler so every clickable header and footer view reports through a single
 * onClick with the bound order and position.
 */
class OrderSellPaidViewHolder(view: View, glide: ImageLoader2, private val listener: OrderListAdapter.OnItemClickListener2?) : RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * Null until bind runs; the goods click handler does nothing while it is null, and onClick
     * passes whatever is stored, including null.
     */
    private var order: OrderListBean? = null
    /**
     * Set by bind and passed to the listener, so it always reflects the most recent bind call.
     */
    var itemPosition: Int = 0
    var itemIndex = 0
    private val recyclerView: RecyclerView = view.findViewById(R.id.item_order_rv)
    private var orderListAdapter: OrderListAdapter? = null

    companion object Factory {
        fun create(
            parent: ViewGroup,
            glide: ImageLoader2, mListener: OrderListAdapter.OnItemClickListener2?
        ): OrderSellPaidViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; attaching
            // here would add it to the parent twice.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_list_layout, parent, false)
            return OrderSellPaidViewHolder(view, glide, mListener)
        }
    }

    /**
     * Kept per holder so each row formats its timestamps with its own formatter instance.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val headerView: View?
    private val footerView: View?
    private val itemAdapter: OrderItemAdapter

    init {
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.requestFocus()

        recyclerView.setLayoutManager(CustomLayoutManager(view.context))
        // order is still null while init runs, so the nested adapter is built with a null shipping
        // name.
        itemAdapter = OrderItemAdapter(
            R.layout.item_shops_order_list_layout, glide, 0, order?.shipping_name
        )
        // Inflated with no parent, and only once per holder; later binds update these same views
        // instead of inflating new ones.
        headerView = LayoutInflater.from(view.context)
            .inflate(R.layout.item_order_sell_paid_header_layout, null)
        footerView = LayoutInflater.from(view.context)
            .inflate(R.layout.item_order_sell_paid_footer_layout, null)
        itemAdapter.setHeaderView(headerView!!)
        itemAdapter.setFooterView(footerView!!)

        recyclerView.adapter = itemAdapter
        itemAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.data
                // Proceeds only when the helper accepts position for data, the item is a
                // GoodsInfoBean and an order has been bound.
                if (BindViewModelHelper.isValidIndex(data, position)) {
                    val goods = data[position]
                    if (goods is GoodsInfoBean) {
                        if (order != null) {
                            view.context.startActivity(
                                ShoppingCartDetailsActivity.createGoodsIntent(
                                    view.context,
                                    goods.goods_id,
                                    order!!.user_id
                                )
                            )
                        }
                    }
                }
            }

        })
    }

    fun bind(orderListBean: OrderListBean?, position: Int, adapter: OrderListAdapter) {
        this.order = orderListBean
        this.itemPosition = position
        this.orderListAdapter = adapter
        // With a null order the nested list keeps its previous goods, and the header and footer
        // skip their updates, so the row shows the last bound content.
        if (orderListBean != null) {
            itemAdapter.setNewData(orderListBean.goodsinfo)
        }

        bindHeader(orderListBean)
        bindFooter(orderListBean)
    }

    private fun bindHeader(orderListBean: OrderListBean?) {
        if (orderListBean != null && headerView != null) {

            val tvNickName = headerView.findViewById<TextView>(R.id.item_order_list_nickname)
            tvNickName.text = orderListBean.shopinfo.nickname

            val headImg = headerView.findViewById<ImageView>(R.id.item_order_list_head_img)
            MineBindings.loadMineImage(headImg, orderListBean.shopinfo.head_pic)

            headerView.findViewById<PointsView>(R.id.sell_points).setPoints(orderListBean.points)

            // Status text and click listener are cleared first, so a state matching none of these
            // branches shows no text and takes no click.
            val statusView = headerView.findViewById<TextView>(R.id.item_order_sell_paid_status)
            statusView.text = ""
            statusView.setOnClickListener(null)
            statusView.isClickable = false
            // order_status "0" is checked first, so an order with status "0" and a
            // CONFIRM_DELIVERY shipping status shows the orderReceiving text.
            if (orderListBean.order_status == "0") {
                headerView.findViewById<TextView>(R.id.item_order_sell_paid_status).text =
                    headerView.context.getString(R.string.orderReceiving)
                ViewBindingAdapter.setClickListener(
                    headerView.findViewById(R.id.item_order_sell_paid_status),
                    this,
                    true
                )
            } else if (orderListBean.shipping_status == MerchandiseStatus.CONFIRM_DELIVERY.status) {
                headerView.findViewById<TextView>(R.id.item_order_sell_paid_status).text =
                    MerchandiseStatus.CONFIRM_DELIVERY.value
                ViewBindingAdapter.setClickListener(
                    headerView.findViewById(R.id.item_order_sell_paid_status),
                    this,
                    true
                )
            } else if (orderListBean.shipping_status == MerchandiseStatus.DELIVERED_WAITING_SIGN_FOR.status) {
                headerView.findViewById<TextView>(R.id.item_order_sell_paid_status).text =
                    MerchandiseStatus.DELIVERED_WAITING_SIGN_FOR.value
            }
        }
    }

    fun refresh(orderListBean: OrderListBean?) {
    }

    private fun bindFooter(orderListBean: OrderListBean?) {
        if (orderListBean != null && footerView != null) {
            // Price views and their actions are filled by OrderPriceBinder, which receives the
            // same listener as onClick.
            OrderPriceBinder.bindSellerViews(footerView, orderListBean, listener)

            var tvMore =
                footerView.findViewById<View>(R.id.item_order_sell_paid_more)
            ViewBindingAdapter.setClickListener(tvMore, this, true)

            var footerText = footerView.findViewById<TextView>(R.id.item_order_footer_num)
            val orderNum = "订单编号" + (orderListBean.order_sn)
            footerText.text = orderNum

            //备注
            var buyer_message_tv = footerView.findViewById<TextView>(R.id.item_order_buyer_message_tv)

            // Each part starts with a newline, and the trim at the end drops the leading one: note
            // "A" with time "18:00" gives "备注：A\n配送时间：18:00之前送达".
            var sb = StringBuilder()
            if (orderListBean.user_note.isNotEmpty()) {
                sb.append("\n")
                sb.append("备注：" + orderListBean.user_note)
            }
            if(orderListBean.expected_shiping_time!=null &&orderListBean.expected_shiping_time.isNotEmpty()) {
                sb.append("\n")
                // Values already ending in "送达" or "到店自提" are shown as they are, so "之前送达" is not
                // appended after them.
                if (orderListBean.expected_shiping_time.endsWith("送达") || orderListBean.expected_shiping_time.endsWith(
                        "到店自提"
                    )
                ) {
                    sb.append("配送时间：" + orderListBean.expected_shiping_time)
                } else {
                    sb.append("配送时间：" + orderListBean.expected_shiping_time + "之前送达")
                }
            }

            // If both parts are empty the view is GONE, so a reused row never keeps a previous
            // order's note.
            if (sb.toString().trim().isNotEmpty()) {
                buyer_message_tv.visibility = View.VISIBLE
                buyer_message_tv.setText(sb.toString().trim())
            } else {
                buyer_message_tv.visibility = View.GONE
            }
            //订单时间
            val date = Date(orderListBean.add_time.toLong() * 1000)
            footerText =
                footerView.findViewById<TextView>(R.id.item_order_footer_time)
            var time = dateFormat.format(date)
            footerText.text = time

        }
    }




    /**
     * Returns the value of the first OrderStatus whose status equals the argument, or an empty
     * string when none matches.
     */
    private fun findStatusValue(returnStatu: String): CharSequence {
        for (status in OrderStatus.values()) {
            if (status.status == returnStatu) {
                return status.value
            }
        }
        return ""

    }

    /**
     * The status text and the "more" view share this handler, so the listener has to tell them
     * apart by v; with a null listener the click is dropped.
     */
    override fun onClick(v: View?) {
        listener?.onItemClick(v, order, itemPosition)
    }


}
