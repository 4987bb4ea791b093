/*
 * Shows one paid purchase order as a list row: a nested list of the order's goods, with a header
 * for shop details and status and a footer for prices, order number, notes, time and refund state.
 * The views are built once in the constructor and refilled on each call to bind, which stores the
 * bean and position. Clicks on the status label and the "more" view go through onClick to the
 * outer listener with that stored bean and position. Tapping a goods row opens the goods details
 * screen.
 */
package com.torririo.app.ui.mine.order.buy

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.MineBindings.loadMineImage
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
import helper.isValidIndex
import app.image2.LifecycleRequestManager as ImageRequestManager
import app.order.OrderPriceBinder
import app.binding.ViewBindingAdapter as ButtonUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderBuyPaidViewHolder(
    view: View,
    glide: ImageRequestManager,
    private val listener: OrderListAdapter.OnItemClickListener2?
) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    /**
     * Holds the goods rows. The header and footer views are attached to this list's adapter, not
     * to the row layout.
     */
    private val recyclerView = view.findViewById<RecyclerView>(R.id.item_order_rv)
    /**
     * Null until the first bind. onClick and the goods click both read it, so a goods tap before
     * any bind opens nothing.
     */
    private var orderListBean: OrderListBean? = null
    var orderPosition = 0
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private var adapter: OrderItemAdapter? = null
    private var headerView: View? = null
    private var footerView: View? = null
    var type: Int = 0
    private var orderListAdapter: OrderListAdapter? = null

    /**
     * Runs once per holder. The adapter, header and footer built here are reused for every order
     * the recycled holder later shows.
     */
    init {
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        recyclerView.layoutManager = CustomLayoutManager(view.context)
        adapter = OrderItemAdapter(R.layout.item_shops_order_list_layout, glide, shippingName = orderListBean?.shipping_name)
        // Inflated without a parent, so the root layout params in the XML are not applied when the
        // adapter hosts it as a header.
        headerView = LayoutInflater.from(view.context)
            .inflate(R.layout.item_order_buy_paid_header_layout, null)
        footerView = LayoutInflater.from(view.context)
            .inflate(R.layout.item_order_buy_paid_footer_layout, null)
        adapter?.setHeaderView(headerView!!)
        adapter?.setFooterView(footerView!!)
        recyclerView.adapter = adapter
        // A tap opens the details screen only if the position is a valid index in the adapter data
        // and that entry is a GoodsInfoBean. The screen gets the goods id and the current order's
        // user_id.
        adapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val data = adapter.data
            if (data.isValidIndex(position) && data[position] is GoodsInfoBean) {
                val goodsInfoBean = data[position] as GoodsInfoBean
                orderListBean?.let {
                    view.context.startActivity(
                        ShoppingCartDetailsActivity.createGoodsIntent(
                            view.context,
                            goodsInfoBean.goods_id,
                            it.user_id
                        )
                    )
                }
            }
        })
    }

    /**
     * Both the status label and the footer's "more" view use this handler. The listener gets the
     * clicked view, so it can tell the two apart.
     */
    override fun onClick(v: View?) {
        listener?.onItemClick(v, orderListBean, orderPosition)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        orderListBean: OrderListBean?,
        position: Int,
        orderListAdapter: OrderListAdapter
    ) {
        this.orderListBean = orderListBean
        this.orderPosition = position
        this.orderListAdapter = orderListAdapter
        // With a null bean, the goods list, header and footer keep whatever the previous bind put
        // there.
        orderListBean?.let {
            adapter?.setNewData(it.goodsinfo)
        }
        bindShopInfo(orderListBean)
        bindFooter(orderListBean)

    }

    /**
     * Fills the header with the shop name, avatar and points, then sets the status label from
     * order_status and shipping_status.
     */
    private fun bindShopInfo(orderListBean: OrderListBean?) {
        orderListBean?.let {
            if (headerView == null) {
                return
            }

            headerView?.let { holder ->
                holder.findViewById<TextView>(R.id.item_order_list_nickname)
                    .setText(it.shop_name)
                val headImg = holder.findViewById<ImageView>(R.id.item_order_list_head_img)
                loadMineImage(headImg, it.shopinfo.head_pic)
                val pointsView = holder.findViewById<PointsView>(R.id.buy_points_view)
                pointsView.setPoints(it.shopinfo.points)
                // The holder is recycled, so the label's text, click listener and clickable state
                // are cleared first. Without this, a previous order's clickable state could remain
                // on an order that has no status text.
                val paidStatus = holder.findViewById<TextView>(R.id.item_order_list_paid_status)
                paidStatus.text = ""
                paidStatus.setOnClickListener(null)
                paidStatus.isClickable = false
                if (it.order_status == "0") {
                    holder.findViewById<TextView>(R.id.item_order_list_paid_status)
                        .setText("待接单")

                } else if (it.order_status == "1") {
                    holder.findViewById<TextView>(R.id.item_order_list_paid_status)
                        .setText("商家已接单")

                    // For example, with order_status "1" and shipping_status equal to
                    // CONFIRM_GOODS.status, the label becomes CONFIRM_GOODS.value for
                    // self-collection orders and the delivery text otherwise, and it is made
                    // clickable. Any other order_status leaves the label blank and not clickable.
                    if (it.shipping_status == MerchandiseStatus.CONFIRM_GOODS.status) {
                        if (it.selfCollection()) {
                            holder.findViewById<TextView>(R.id.item_order_list_paid_status)
                                .setText(MerchandiseStatus.CONFIRM_GOODS.value)
                        } else {
                            holder.findViewById<TextView>(R.id.item_order_list_paid_status)
                                .setText("配送中-确认收货")

                        }
                        ButtonUtil.setClickListener(holder.findViewById(R.id.item_order_list_paid_status), this, true)
                    }

                }

            }
        }

    }

    /**
     * Fills the footer: prices through OrderPriceBinder, order number, the note and delivery time
     * message, creation time, and refund visibility.
     */
    private fun bindFooter(orderListBean: OrderListBean?) {
        orderListBean?.let {
            if (footerView == null) {
                return
            }
            footerView?.let { footer ->
                OrderPriceBinder.bindPriceViews(footer, it)
                val more = footer.findViewById<View>(R.id.item_order_buyer_paid_more)
                ButtonUtil.setClickListener(more, this, true)
                footer.findViewById<TextView>(R.id.item_order_footer_num).text =
                    "订单编号" + it.order_sn
                val message = footer.findViewById<TextView>(R.id.item_order_buyer_message_tv)
                // Each part starts with a newline, and trim removes the leading one. For example,
                // a note of "abc" with no shipping time shows only the note line. If neither part
                // is present, the message view is hidden.
                val stringBuilder = StringBuilder()
                if (it.user_note.length <= 0) {

                } else {
                    stringBuilder.append("\n")
                    stringBuilder.append("备注：" + it.user_note)
                }
                if (it.expected_shiping_time != null && it.expected_shiping_time.length > 0) {

                    stringBuilder.append("\n")
                    // A time equal to the ToShopToHave string is shown as is. Any other time goes
                    // through formatShippingTime.
                    if (it.expected_shiping_time == footer.context.getString(R.string.ToShopToHave)) {
                        stringBuilder.append("配送时间：" + it.expected_shiping_time)
                    } else {
                        stringBuilder.append(formatShippingTime(it.expected_shiping_time, it))
                    }

                }
                if (stringBuilder.toString().trim().length > 0) {
                    message.visibility = View.VISIBLE
                    message.text = stringBuilder.toString().trim()
                } else {
                    message.visibility = View.GONE
                }
                // add_time is given in seconds
                val stamp = it.add_time.toLong() * 1000
                // For example, an add_time of 60 gives 60000 ms, which dateFormat renders in the
                // device's time zone.
                val date = Date(stamp)
                footer.findViewById<TextView>(R.id.item_order_footer_time)
                    .setText(dateFormat.format(date))
                val refund = footer.findViewById<TextView>(R.id.item_order_buyer_refund)
                // The refund view is shown only when order_status is "3" and pay_status is "1"
                // together.
                if (it.order_status == "3" && it.pay_status == "1") {
                    refund.visibility = View.VISIBLE
                } else {
                    refund.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Adds the "before" suffix unless the text already ends with one of the two listed endings.
     * For example, "12:00" becomes the prefix, then "12:00", then the suffix. The text comes from
     * listBean, which bindFooter passes along with the same value as expectedShipingTime.
     */
    private fun formatShippingTime(expectedShipingTime: String, listBean: OrderListBean): String {
        return if (!expectedShipingTime.endsWith("送达")
            && !expectedShipingTime.endsWith("到店自提")
        ) {
            "配送时间：" + listBean.expected_shiping_time + "之前送达"
        } else {
            "配送时间：" + listBean.expected_shiping_time
        }
    }


    companion object ViewHolderFactory {
        fun create(
            parent: ViewGroup,
            glide: ImageRequestManager,
            listener: OrderListAdapter.OnItemClickListener2?
        ): OrderBuyPaidViewHolder {
            // Inflated against parent so its layout params apply. attachToRoot is false because
            // RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_list_layout, parent, false)
            return OrderBuyPaidViewHolder(view, glide, listener)
        }
    }

    fun reset(orderListBean: OrderListBean?) {
    }
}
