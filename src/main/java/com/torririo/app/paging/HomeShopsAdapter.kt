/*
 * Paged adapter for shop rows that may append one extra row after the loaded items. A non-null
 * state other than running shows a network state row with a retry callback, running shows a
 * footer, and null shows nothing. View types are the layout ids themselves, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the same three ids. setNetworkState
 * compares the extra row before and after a change to send the matching notification, and items
 * are diffed through diffCallback.
 */
package com.torririo.app.paging

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image2.LifecycleRequestManager as ImageLoader2
import app.home.paging.NetworkState
import listener.ItemSelectListener
import com.torririo.app.R
import com.torririo.app.bean.HomeGoodsNewItem

class HomeShopsAdapter(private val glide: ImageLoader2, private val retryCallback: () -> Unit)
    : PagedListAdapter<HomeGoodsNewItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Null means no extra row is shown at all.
     */
    private var networkState: NetworkState? = null

    /**
     * Handed to each shop holder when it is created, so a listener set later reaches only holders
     * created afterwards.
     */
    private var listener: ItemSelectListener<HomeGoodsNewItem>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_home_rv_layout_new -> (holder as HomeShopsViewHolder).bind(getItem(position), position)
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindState(networkState)
            R.layout.item_home_footer -> {
                (holder as HomeFooterViewHolder).bind()
            }
        }
    }

    /**
     * Only an empty payload list leads to the full bind.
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
            R.layout.item_home_rv_layout_new -> HomeShopsViewHolder(parent, glide, listener)
            R.layout.network_state_item -> NetworkStateItemViewHolder.create(parent, retryCallback)
            R.layout.item_home_footer -> HomeFooterViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    private fun shouldShowNetworkState(): Boolean {
        val networkState = this.networkState
        return networkState != null && networkState != NetworkState.running
    }

    private fun shouldShowFooter(): Boolean {
        val networkState = this.networkState
        return networkState != null && networkState == NetworkState.running
    }

    /**
     * The extra row is always the last position; with 20 loaded items and state running, itemCount
     * is 21 and position 20 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            shouldShowNetworkState() && position == itemCount - 1 -> R.layout.network_state_item
            shouldShowFooter() && position == itemCount - 1 -> R.layout.item_home_footer
            else -> R.layout.item_home_rv_layout_new
        }
    }

    /**
     * The two conditions exclude each other, so at most one row is added.
     */
    override fun getItemCount(): Int {
        return (super.getItemCount()
                + if (shouldShowNetworkState()) 1
        else if (shouldShowFooter()) 1
        else 0)
    }


    /**
     * The extra row's index equals super.getItemCount(). Going from null to running with 20 items
     * inserts at 20; going from running to another non-null state keeps a row and changes position
     * 20. Any exception thrown by the notify calls is printed and swallowed.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = shouldShowNetworkState() || shouldShowFooter()
        this.networkState = newNetworkState
        val hasExtraRow = shouldShowNetworkState() || shouldShowFooter()
        try {
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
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

    fun setListener(listener: ItemSelectListener<HomeGoodsNewItem>) {
        this.listener = listener
    }

    companion object {
        /**
         * Identity is shop_id, so an update to other fields of the same shop is treated as a
         * change rather than a remove plus insert.
         */
        val diffCallback = object : DiffUtil.ItemCallback<HomeGoodsNewItem>() {
            override fun areItemsTheSame(oldItem: HomeGoodsNewItem,
                                         newItem: HomeGoodsNewItem): Boolean =
                    oldItem.shop_id == newItem.shop_id

            /**
             * Note that in kotlin, == checking on data classes compares all contents, but in Java,
             * typically you'll implement Object#equals, and use it to compare object contents.
             */
            override fun areContentsTheSame(oldItem: HomeGoodsNewItem,
                                            newItem: HomeGoodsNewItem): Boolean =
                    oldItem == newItem
        }


    }
}
