/*
 * Shows one completed order from the seller's side as a list row. A nested RecyclerView lists the
 * order's goods, with a header (shop nickname, avatar, points, delete button) and a footer (price,
 * order number, time, notes, refund status and actions). bind stores the order and its position,
 * gives the goods to the nested adapter, then fills the header and footer. The delete, more and
 * refund controls all route to onClick, which passes the clicked view, the stored order and the
 * stored position to the listener; tapping a goods row opens a details screen. The header and
 * footer are inflated once per holder and reused on every bind, so each bind must reset any
 * visibility or listener it changes.
 */
package com.torririo.app.ui.mine.order.sell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.setOnClickWithDebouncing as setClickListener
import com.torririo.app.R
import com.torririo.app.bean.GoodsInfoBean
import com.torririo.app.bean.OrderListBean
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.order.OrderItemAdapter
import com.torririo.app.ui.mine.order.OrderListAdapter
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.app.widget.PointsView
import app.mine.binding.MineBindings.loadMineImage
import app.image2.LifecycleRequestManager as IImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import helper.isValidIndex
import app.order.OrderPriceBinder
import refund.RefundStatus

class OrderSellCompletedViewHolder(
    view: View,
    glide: IImageLoader,
    private val listener: OrderListAdapter.OnItemClickListener2?,
) :
    RecyclerView.ViewHolder(view),
    View.OnClickListener {

    /**
     * Set by bind and read later by onClick and the goods-row click handler, so both report
     * whichever order was bound last; it can be null.
     */
    private var order: OrderListBean? = null

    companion object {
        fun create(
            parent: ViewGroup,
            glide: IImageLoader,
            mListener: OrderListAdapter.OnItemClickListener2?
        ): OrderSellCompletedViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val view = layoutInflater.inflate(R.layout.item_order_list_layout, parent, false)
            return OrderSellCompletedViewHolder(view, glide, mListener)
        }
    }

    fun bind(orderListBean: OrderListBean?, position: Int, orderListAdapter: OrderListAdapter) {
        order = orderListBean
        this.position = position
        this.orderListAdapter = orderListAdapter
        order?.let {
            // The goods list is swapped only for a non-null order, so the nested adapter's rows
            // follow the order just bound.
            itemAdapter.setNewInstance(it.goodsinfo)
        }
        bindHeader(orderListBean)
        bindFooter(orderListBean)
    }

    /**
     * The order's index in the outer list, stored by bind or setOrderPosition and handed to the
     * listener on every click instead of a position looked up at click time.
     */
    private var position: Int = 0
    private var orderListAdapter: OrderListAdapter? = null
    /**
     * Only stored and returned through getExtraIndex and setExtraIndex; nothing in this holder
     * reads it.
     */
    private var extraIndex: Int = 0
    private val orderRecyclerView: RecyclerView
    /**
     * One formatter per holder with a fixed pattern and locale; the footer uses it to turn
     * add_time into text.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * Property initializers run in declaration order before the init block, so this adapter
     * already exists when init attaches the header, footer and click handler to it.
     */
    private var itemAdapter = OrderItemAdapter(
        R.layout.item_shops_order_list_layout,
        glide,
        shippingName = order?.shipping_name
    )

    private var headerView: View? = null
    private var footerView: View? = null

    fun getExtraIndex(): Int {
        return extraIndex
    }

    fun setExtraIndex(extraIndex: Int) {
        this.extraIndex = extraIndex
    }

    fun getOrderPosition(): Int {
        return position
    }

    fun setOrderPosition(position: Int) {
        this.position = position
    }

    init {
        orderRecyclerView = view.findViewById(R.id.item_order_rv)
        val context = view.context
        orderRecyclerView.layoutManager = CustomLayoutManager(context)
        orderRecyclerView.isFocusableInTouchMode = false
        orderRecyclerView.requestFocus()
        // Inflated with no parent and attached to the nested adapter; the same header and footer
        // view objects are reused for every order this holder shows.
        headerView =
            LayoutInflater.from(view.context)
                .inflate(R.layout.item_order_sell_completed_header_layout, null)
        footerView =
            LayoutInflater.from(view.context)
                .inflate(R.layout.item_order_sell_completed_footer_layout, null)
        // Both views were assigned just above, so the non-null assertions hold here.
        itemAdapter.setHeaderView(headerView!!)
        itemAdapter.setFooterView(footerView!!)
        orderRecyclerView.adapter = itemAdapter
        // The lambda's view and position shadow the holder's; position here indexes the nested
        // adapter's data, not the outer order list.
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            // The bounds check, type check and order check must all pass before any Intent is
            // built, so a stale index, a non-goods row or a missing order does nothing.
            if (data.isValidIndex(position) && data[position] is GoodsInfoBean && order != null) {
                val bean = data[position] as GoodsInfoBean
                // Copied into a local val because order is a mutable property and cannot be
                // smart-cast to non-null.
                val order = order!!
                view.context.startActivity(
                    ShoppingCartDetailsActivity.createGoodsIntent(
                        view.context, bean.goods_id,
                        order.user_id
                    )
                )
            }
        }
    }

    private fun bindHeader(orderListBean: OrderListBean?) {
        orderListBean?.run {
            headerView?.run {
                val telText = findViewById<TextView>(R.id.item_order_list_nickname)
                telText.text = shopinfo.nickname
                val avatar = findViewById<ImageView>(R.id.item_order_list_head_img)
                loadMineImage(avatar, shopinfo.head_pic)

                val pointsView = findViewById<PointsView>(R.id.sell_points)
                // points is read from the bound order through the run receiver.
                pointsView.setPoints(points)
                findViewById<View>(R.id.item_order_sell_delete).setClickListener(
                    this@OrderSellCompletedViewHolder,
                    true
                )
            }
        }
    }

    /**
     * 卖家已完成的订单
     * */
    private fun bindFooter(orderListBean: OrderListBean?) {
        orderListBean?.run {
            footerView?.run {
                // Price views and their listener wiring are handled by OrderPriceBinder before the
                // fields below are filled.
                OrderPriceBinder.bindSellerViews(this, orderListBean, listener)
                val tvMoreBtn = findViewById<View>(R.id.item_order_sell_compeled_more)
                tvMoreBtn.setClickListener(this@OrderSellCompletedViewHolder, true)

                val telText = findViewById<TextView>(R.id.item_order_footer_num)
                telText.text = "订单编号" + order_sn

                // add_time is multiplied by 1000 to turn a count of seconds into the milliseconds
                // that Date expects, e.g. 1700000000 becomes 1700000000000.
                val time: Long = add_time.toLong() * 1000
                val date = Date(time)
                val footerTime = findViewById<TextView>(R.id.item_order_footer_time)
                footerTime.text = dateFormat.format(date).toString()


                val noteTv = findViewById<TextView>(R.id.item_order_buyer_message_tv)
                // Every part is prefixed with a newline and the whole text is trimmed later, so a
                // lone note "abc" becomes "\n备注：abc" and is shown as "备注：abc".
                var text: StringBuilder = java.lang.StringBuilder()
                if (orderListBean.user_note.isNotEmpty()) {
                    text.append("\n")
                    text.append("备注：" + orderListBean.user_note)
                }
                if (expected_shiping_time != null && expected_shiping_time!!.isNotEmpty()) {
                    text.append("\n")
                    text.append(
                        "配送时间：" + if (expected_shiping_time.endsWith("送达") || expected_shiping_time.endsWith(
                                "到店自提"
                            )
                        ) expected_shiping_time else "${expected_shiping_time}之前送达"
                    )
                }
                // Visibility is set on both branches because the footer is reused, so a note left
                // over from the previous order must be hidden when the new one has none.
                if (text.toString().trim().isNotEmpty()) {
                    noteTv.visibility = View.VISIBLE
                    noteTv.text = text.toString().trim()
                } else {
                    noteTv.visibility = View.GONE
                }

                val footerRefundView = findViewById<TextView>(R.id.item_order_footer_sell_refund)
                footerRefundView.text = getRefundStatusText(return_status)
                // Clears any listener set by an earlier bind. The view becomes clickable again
                // only when the status is CONFIRM_REFUND.
                footerRefundView.setOnClickListener(null)
                if (return_status == RefundStatus.CONFIRM_REFUND.status) {
                    findViewById<View>(R.id.item_order_footer_sell_refund).setClickListener(
                        this@OrderSellCompletedViewHolder, true
                    )
                    findViewById<LinearLayout>(R.id.item_order_footer_sell_refund_apply_status).visibility =
                        View.GONE
                } else if (return_status == RefundStatus.BUYER_SUBMITTED_RETURN_APPLICATION.status) {
                    findViewById<LinearLayout>(R.id.item_order_footer_sell_refund_apply_status).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.item_order_footer_sell_refund_apply_agree).setClickListener(
                        this@OrderSellCompletedViewHolder, true
                    )
                    findViewById<View>(R.id.item_order_footer_sell_refund_apply_disagree).setClickListener(
                        this@OrderSellCompletedViewHolder, true
                    )
                } else {
                    findViewById<LinearLayout>(R.id.item_order_footer_sell_refund_apply_status).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * NONE_REFUND and COMPELTE_REFUND map to empty text. Otherwise the first RefundStatus whose
     * status matches supplies the label, and a null or unmatched status also gives empty text.
     */
    private fun getRefundStatusText(returnStatus: String?): CharSequence {
        if (returnStatus == RefundStatus.NONE_REFUND.status || returnStatus == RefundStatus.COMPELTE_REFUND.status) {
            return ""
        }
        for (value in RefundStatus.values()) {
            if (value.status == returnStatus) {
                return value.value
            }
        }
        return ""
    }


    override fun onClick(v: View?) {
        // The stored position is passed rather than a position looked up from the adapter, so bind
        // or setOrderPosition must keep it current.
        listener?.onItemClick(v, order, this@OrderSellCompletedViewHolder.position)
    }

    fun unbind(orderListBean: OrderListBean?) {

    }
}
