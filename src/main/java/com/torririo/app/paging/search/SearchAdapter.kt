/*
 * Shows paged search results in which each row is either a shop or a goods item, plus one status
 * row at the end. getItemViewType picks a layout id per position, and that id doubles as the view
 * type that onCreateViewHolder and onBindViewHolder switch on. setNetworkState updates the status
 * row and tells RecyclerView exactly which position was inserted, removed or changed.
 */
package com.torririo.app.paging.search

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.paging.NetworkState
import com.torririo.app.R
import com.torririo.app.bean.SearchNewItemBean
import com.torririo.app.paging.NetworkStateItemViewHolder
import com.torririo.app.ui.category.HomeCategoryViewHolder
import app.image2.LifecycleRequestManager as RequestManager

/**
 * 搜索结果：店铺行（[SearchViewHolder]）在前、商品行（[HomeCategoryViewHolder]）在后，末尾一行显示网络状态
 */
class SearchAdapter(private val glide: RequestManager, private val retryCallback: () -> Unit) :
    PagedListAdapter<SearchNewItemBean, RecyclerView.ViewHolder>(diffCallback) {

    private var networkState: NetworkState? = null //当前的network 状态；

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // getItem returns null for a placeholder that has not loaded yet, so bind can receive
            // null.
            R.layout.item_search_shop_layout -> (holder as SearchViewHolder).bind(getItem(position)?.shopBean)
            R.layout.item_category_layout -> (holder as HomeCategoryViewHolder).bind(getItem(position)?.goodsBean)
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindState(networkState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_search_shop_layout -> SearchViewHolder.create(parent, glide)
            R.layout.item_category_layout -> HomeCategoryViewHolder.create(parent, glide)
            R.layout.network_state_item -> NetworkStateItemViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Any state but running adds one trailing status row.
     */
    private fun hasExtraRow(): Boolean {
        // A null state, as before the first update, also shows no extra row.
        return networkState != null && networkState != NetworkState.running
    }

    override fun getItemViewType(position: Int): Int {
        // The status-row check comes first. Its position equals super.getItemCount(), which is
        // past the paged items, so getItem must not be called for it.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else if (getItem(position)?.shopBean != null) {
            R.layout.item_search_shop_layout
        } else {
            R.layout.item_category_layout
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    /**
     * The extra row sits at index super.getItemCount(), just past the last result.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        // Example with 20 results: going from running to failed means there was no row and now
        // there is one, so position 20 is inserted. Going from failed to a different non-running
        // state keeps the row and only redraws position 20.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        /**
         * A row is the same shop (shop_id) or the same goods (goods_id); contents compare with equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SearchNewItemBean>() {
            // Both ids must match. A shop row and a goods row never match, because on each side
            // the other kind's id is null.
            override fun areItemsTheSame(oldItem: SearchNewItemBean, newItem: SearchNewItemBean): Boolean =
                oldItem.shopBean?.shop_id == newItem.shopBean?.shop_id &&
                    oldItem.goodsBean?.goods_id == newItem.goodsBean?.goods_id

            override fun areContentsTheSame(oldItem: SearchNewItemBean, newItem: SearchNewItemBean): Boolean =
                oldItem == newItem
        }
    }
}
