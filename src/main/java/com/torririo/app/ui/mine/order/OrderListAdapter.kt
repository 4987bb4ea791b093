/*
 * Shows a paged list of orders and picks one of seven row layouts per item from the buy or sell
 * side, the item's pay_status and its order_status. When a network state is set, one extra
 * loading/retry row is added at the end. getItemViewType picks the type, and onCreateViewHolder
 * and onBindViewHolder branch on that same int, so a new row kind needs a matching branch in all
 * three. getItemCount and setNetworkState keep that extra row and RecyclerView's notifications in
 * step.
 */
package com.torririo.app.ui.mine.order

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.paging.NetworkState
import app.order.OrderFilterType
import com.torririo.app.R
import com.torririo.app.bean.OrderListBean
import com.torririo.app.bean.OrderType
import com.torririo.app.ui.mine.order.buy.OrderBuyCompletedViewHolder
import com.torririo.app.ui.mine.order.buy.OrderBuyPaidViewHolder
import com.torririo.app.ui.mine.order.buy.OrderBuyWaitMultipleViewHolder
import com.torririo.app.ui.mine.order.buy.OrderBuyWaitViewHolder
import com.torririo.app.ui.mine.order.sell.OrderSellCompletedViewHolder
import com.torririo.app.ui.mine.order.sell.OrderSellPaidViewHolder
import com.torririo.app.ui.mine.order.sell.OrderSellWaitViewHolder
import app.image2.LifecycleRequestManager as ImageLoader2

/**
 * glide and itemClickListener go to every order holder, retryCallback goes only to the state row,
 * and merchandiseType selects the buy or sell branch of getItemViewType.
 */
class OrderListAdapter(
    private val glide: ImageLoader2,
    private val retryCallback: () -> Unit,
    private val merchandiseType: Int
) : PagedListAdapter<OrderListBean, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null until setNetworkState is called, and only assigned there, so the row count and the
     * notifications stay consistent.
     */
    private var networkState: NetworkState? = null

    /**
     * Read in onCreateViewHolder and handed to each new holder, so a listener set after holders
     * exist does not reach those holders.
     */
    var itemClickListener: OnItemClickListener2? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Each cast matches the holder that onCreateViewHolder built for the same type; getItem
        // may return null for a placeholder, and that null is passed on as is.
        if (viewType == OrderFilterType.BUY_HAS_BEAN_PAYMENT.type) {
            (holder as OrderBuyPaidViewHolder).bind(getItem(position), position, this)
        } else if (viewType == OrderFilterType.BUY_WAIT_PAYMENT.type) {
            (holder as OrderBuyWaitViewHolder).bind(getItem(position), position, this)
        } else if (viewType == OrderFilterType.BUY_WAIT_PAYMENT_MULTIPLE.type) {
            (holder as OrderBuyWaitMultipleViewHolder).bind(getItem(position), position, this)
        } else if (viewType == OrderFilterType.BUY_COMPLETE.type) {
            (holder as OrderBuyCompletedViewHolder).bind(getItem(position), position, this)
        } else if (viewType == OrderFilterType.SELL_HAS_BEAN_PAYMENT.type) {
            (holder as OrderSellPaidViewHolder).bind(getItem(position), position, this)
        } else if (viewType == OrderFilterType.SELL_WAIT_PAYMENT.type) {
            (holder as OrderSellWaitViewHolder).bind(getItem(position), position, this)
        } else if (viewType == OrderFilterType.SELL_COMPLETE.type) {
            (holder as OrderSellCompletedViewHolder).bind(getItem(position), position, this)
        } else if (viewType == R.layout.network_state_item) {
            (holder as LoadingAndEmptyItemViewHolder).updateState(networkState)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored and the row is fully rebound; diffCallback never produces a payload
        // anyway.
        this.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The order types and R.layout.network_state_item share one int space, so they must all
        // differ, or the first matching branch wins.
        return if (viewType == OrderFilterType.BUY_HAS_BEAN_PAYMENT.type) {
            OrderBuyPaidViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == OrderFilterType.BUY_WAIT_PAYMENT.type) {
            OrderBuyWaitViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == OrderFilterType.BUY_WAIT_PAYMENT_MULTIPLE.type) {
            OrderBuyWaitMultipleViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == OrderFilterType.BUY_COMPLETE.type) {
            OrderBuyCompletedViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == OrderFilterType.SELL_HAS_BEAN_PAYMENT.type) {
            OrderSellPaidViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == OrderFilterType.SELL_WAIT_PAYMENT.type) {
            OrderSellWaitViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == OrderFilterType.SELL_COMPLETE.type) {
            OrderSellCompletedViewHolder.create(parent, glide, itemClickListener)
        } else if (viewType == R.layout.network_state_item) {
            LoadingAndEmptyItemViewHolder.create(parent, retryCallback)
        } else {
            throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    // Whether an extra network-state row is appended after the items.
    private fun hasNetworkStateRow(): Boolean {
        // Null and running both mean no row; any other state shows it.
        return networkState != null && !networkState!!.equals(NetworkState.running)
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 loaded orders and a non-running state, itemCount is 21 and position 20 is the
        // state row.
        if (hasNetworkStateRow() && position == itemCount - 1) {
            return R.layout.network_state_item
        } else {
            val itemBean = getItem(position)
            // merchandiseType values below SELL_HAS_BEAN_PAYMENT are treated as the buy side, and
            // all others as the sell side.
            if (merchandiseType < OrderFilterType.SELL_HAS_BEAN_PAYMENT.type) {
                // Unpaid ("0") is checked first, so an unpaid order gets a wait layout whatever
                // its order_status; a null item never matches this check.
                if (itemBean?.pay_status == "0") {
                    return if (itemBean?.master_data != null) {
                        OrderFilterType.BUY_WAIT_PAYMENT_MULTIPLE.type
                    } else {
                        OrderFilterType.BUY_WAIT_PAYMENT.type
                    }
                } else if (itemBean?.order_status == OrderType.WAIT.type
                    || itemBean?.order_status == OrderType.RECEIVED.type
                ) {
                    return OrderFilterType.BUY_HAS_BEAN_PAYMENT.type
                } else {
                    return OrderFilterType.BUY_COMPLETE.type
                }
            } else {
                // The sell side has no multiple-order variant but otherwise checks in the same
                // order as the buy side.
                return if (itemBean?.pay_status == "0") {
                    OrderFilterType.SELL_WAIT_PAYMENT.type
                } else if (itemBean?.order_status == OrderType.WAIT.type || itemBean?.order_status == OrderType.RECEIVED.type) {
                    OrderFilterType.SELL_HAS_BEAN_PAYMENT.type
                } else {
                    OrderFilterType.SELL_COMPLETE.type
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // super.getItemCount counts only paged items; the state row adds one.
        return super.getItemCount() + (if (hasNetworkStateRow()) 1 else 0)
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        // The old state and whether the row showed must both be read before assigning, since
        // hasNetworkStateRow reads the field.
        val previousState = this.networkState
        val previousExtraRow = hasNetworkStateRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasNetworkStateRow()
        // Example with 20 items: going from running to another state inserts at position 20, going
        // back removes position 20, and changing between two non-running states only rebinds the
        // last row.
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The != test uses equals, so setting an equal state again triggers no rebind.
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        itemClickListener = listener
    }

    interface OnItemClickListener2 {
        fun onItemClick(view: View?, item: OrderListBean?, position: Int)
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<OrderListBean> = object : DiffUtil.ItemCallback<OrderListBean>() {
            // Items count as the same only when equal by ==; contents count as the same when
            // order_id matches.
            override fun areItemsTheSame(oldItem: OrderListBean, newItem: OrderListBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OrderListBean, newItem: OrderListBean): Boolean {
                return oldItem.order_id == newItem.order_id
            }

            override fun getChangePayload(oldItem: OrderListBean, newItem: OrderListBean): Int? {
                return null
            }
        }
    }
}
