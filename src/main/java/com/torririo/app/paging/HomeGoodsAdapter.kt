/*
 * Pages HotGood items into a RecyclerView and appends at most one extra row after them, chosen by
 * networkState: a network-state row with retry for any non-null state other than running, or a
 * footer row while running. getItemCount adds that row, getItemViewType puts it at the last
 * position, and setNetworkState sends the matching insert, remove or change notice. View types are
 * the layout ids themselves, which onCreateViewHolder maps to holders.
 */
package com.torririo.app.paging

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.torririo.app.R
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HotGood

import app.home.paging.NetworkState

import app.image2.LifecycleRequestManager as RequestManager

class HomeGoodsAdapter(private val glide: RequestManager, private val retryCallback: () -> Unit) :
    PagedListAdapter<HotGood, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Handed to each goods holder when it is created, so it reaches only rows created after
     * setItemClickListener is called.
     */
    private var itemClickListener: OnItemClickListener2? = null // item 点击事件
    private var networkState : NetworkState? = null //当前的network 状态；

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_home_rv_layout -> { //正常
                val item = getItem(position)
                (holder as HomeGoodsViewHolder).bind(item, position)

            }
            R.layout.network_state_item -> {
                (holder as NetworkStateItemViewHolder).bindState(networkState)
            }
            R.layout.item_home_footer -> (holder as HomeFooterViewHolder).bind()

        }
    }



    /**
     * With payloads the row is not rebound, so a partial-change notice leaves the view as it is;
     * without payloads it does a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
        } else {
            onBindViewHolder(holder, position)
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_home_rv_layout -> HomeGoodsViewHolder.create(parent, glide, itemClickListener)
            R.layout.network_state_item -> NetworkStateItemViewHolder.create(parent, retryCallback)
            R.layout.item_home_footer -> HomeFooterViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }



    /**
     * For a non-null state exactly one of these two checks is true, so the list never gets two
     * extra rows.
     */
    private fun hasNetworkStateRow(): Boolean {
        return networkState != null && networkState != NetworkState.running
    }
    private fun hasFooterRow(): Boolean {
        return networkState != null && networkState == NetworkState.running
    }
    override fun getItemViewType(position: Int): Int {
        // E.g. 20 loaded items with a running state give itemCount 21, and position 20 is the
        // footer.
        return if (hasNetworkStateRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else if (hasFooterRow() && position == itemCount - 1) {
            R.layout.item_home_footer
        } else {
            R.layout.item_home_rv_layout
        }
    }

    override fun getItemCount(): Int {
        var size = super.getItemCount()
        if (hasNetworkStateRow()) {
            size += 1
        }
        if (hasFooterRow()) {
            size += 1
        }
        return size
    }
    /**
     * The extra row is inserted or removed at index super.getItemCount(), just past the items. If
     * it stays but the state differs, only the last row is refreshed; e.g. going from running to
     * an error state turns the footer into a network-state row in place.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState: NetworkState? = this.networkState
        val previousExtraRow: Boolean = hasNetworkStateRow() || hasFooterRow()
        this.networkState = newNetworkState
        val hasExtraRow: Boolean = hasNetworkStateRow() || hasFooterRow()
        try {
            if (previousExtraRow != hasExtraRow) {
                if (previousExtraRow) {
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                notifyItemChanged(itemCount - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }





    interface OnItemClickListener2 {
        fun onItemClick(view: View?, position: Int, data: HomeGoodsNewItem?)
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener2) {
        this.itemClickListener = itemClickListener
    }

    companion object {
        /**
         * Rows match by goods_id, and their content counts as unchanged only when the whole
         * HotGood is equal.
         */
        val diffCallback = object : DiffUtil.ItemCallback<HotGood>() {
            override fun areContentsTheSame(oldItem: HotGood, newItem: HotGood): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: HotGood, newItem: HotGood): Boolean =
                oldItem.goods_id == newItem.goods_id

        }
    }
}
