/*
 * Pages HotGood items into category rows and adds one footer row that shows the network state
 * whenever that state is non-null and not RUNNING. View types are the layout resource ids, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder agree by matching those same ids.
 * setNetworkState compares whether the footer existed before and after the change, then sends one
 * insert, remove or change notification so RecyclerView stays in step with getItemCount.
 * diffCallback matches items by goods_id and compares their contents by equality.
 */
package com.torririo.app.ui.category

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.paging.NetworkState
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.paging.NetworkStateItemFullViewHolder
import app.image2.LifecycleRequestManager as ImageLoader2

class HomeCategoryAdapter(
        private val glide: ImageLoader2,
        private val retryCallback: () -> Unit
) : PagedListAdapter<HotGood, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Null means no footer row; only setNetworkState changes it.
     */
    private var networkState: NetworkState? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // getItem can return null for a paging placeholder, which bind accepts.
            R.layout.item_category_layout -> (holder as HomeCategoryViewHolder).bind(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemFullViewHolder).bindState(networkState)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            (holder as HomeCategoryViewHolder).partialBind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_category_layout -> {
                HomeCategoryViewHolder.create(parent, glide)
            }
            R.layout.network_state_item -> {
                NetworkStateItemFullViewHolder.create(parent, retryCallback)
            }
            else -> {
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }

    // A footer row shows the network state unless it is RUNNING
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.RUNNING
    }

    /**
     * The footer is always the last position: with 10 items and a footer, itemCount is 11 and
     * position 10 is the footer.
     */
    override fun getItemViewType(position: Int) =
            if (hasExtraRow() && position == itemCount - 1)
                R.layout.network_state_item
            else
                R.layout.item_category_layout

    /**
     * Counts only the paged items and leaves out the footer.
     */
    fun getRealItemCount() = currentList?.size ?: 0
    override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0
    /**
     * Example: going from RUNNING to an error state adds the footer, so notifyItemInserted runs at
     * the old item count. Going from one error state to another keeps the footer, so only that row
     * is rebound.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the footer's index, because the footer sits right after
                // the last item.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        private val LOCK = Any()
        val diffCallback: DiffUtil.ItemCallback<HotGood> = object : DiffUtil.ItemCallback<HotGood>() {
            override fun areItemsTheSame(
                    oldItem: HotGood, newItem: HotGood): Boolean {
                // Items count as the same row when their goods_id matches, so their contents can
                // change while the row keeps its identity.
                return oldItem.goods_id == newItem.goods_id
            }

            override fun areContentsTheSame(
                    oldItem: HotGood, newItem: HotGood): Boolean {
                return oldItem == newItem
            }

            // With a null payload, a changed item is rebound through the full onBindViewHolder.
            override fun getChangePayload(oldItem: HotGood, newItem: HotGood): Any? {
                return null
            }
        }
    }
}
