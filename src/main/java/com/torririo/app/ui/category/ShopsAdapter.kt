/*
 * Shows HotGood items from a PagedList in a grid or list layout, with an optional footer row for
 * the network state. The layout id doubles as the view type: getItemViewType picks it from the
 * footer check and layoutManagerType, and onCreateViewHolder and onBindViewHolder switch on the
 * same ids. updateNetworkState and updateLayoutManagerType change adapter state and issue the
 * matching notify calls. DiffUtil payloads let a changed cart count update a row without a full
 * rebind.
 */
package com.torririo.app.ui.category

import android.os.Bundle
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.support.Logger
import app.home.paging.NetworkState
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.paging.NetworkStateItemFullViewHolder
import recycler.LayoutManagerType
import app.image2.LifecycleRequestManager as ImageLoader2

class ShopsAdapter(
    private val glide: ImageLoader2,
    private val retryCallback: () -> Unit
) : PagedListAdapter<HotGood, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HotGood>() {
            override fun areItemsTheSame(oldItem: HotGood, newItem: HotGood): Boolean {
                // Identity is goods_id, so a goods whose fields changed keeps its row and animates
                // as a change, not as a removal plus an insertion.
                return oldItem.goods_id == newItem.goods_id
            }

            override fun areContentsTheSame(oldItem: HotGood, newItem: HotGood): Boolean {
                // HotGood has no equals(), so a goods that comes in a new list is always rebound.
                return oldItem == newItem
            }

            // A Bundle is returned only when cart_num differs. For example, a change from 2 to 3
            // yields a Bundle holding cart_num 3, which the payload overload applies alone. Null
            // makes RecyclerView do a full bind.
            override fun getChangePayload(oldItem: HotGood, newItem: HotGood): Any? {
                Bundle().apply {
                    if (oldItem.cart_num != newItem.cart_num) {
                        putInt("cart_num", newItem.cart_num)
                    }
                }.let {
                    return if (it.size() == 0) null else it
                }
            }
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<HotGood> {
            return DIFF_CALLBACK
        }
    }

    private var networkState: NetworkState? = null

    var listener: ItemClickListener<HotGood>? = null


    /**
     * Holders are cast by view type, so each case must match the holder that onCreateViewHolder
     * built for that layout id.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_shops_grid_layout -> (holder as ShopsViewHolder).bind(
                getItem(
                    position
                ), position
            )
            R.layout.network_state_item -> (holder as NetworkStateItemFullViewHolder).bindState(
                networkState, "点击邀请花友发布宝贝"
            )
            R.layout.item_shops_old_list_layout -> (holder as ShopsOldListViewHolder).bind(
                getItem(
                    position
                ), position
            )
            R.layout.item_shop_list_layout -> (holder as ShopsListViewHolder).bind(
                getItem(
                    position
                ), position,
                this
            )


        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only payloads[0] is read, and it is cast to the Bundle that getChangePayload produces.
        if (payloads.isNotEmpty()) {
            val bundle = payloads[0] as Bundle
            // When the Bundle lacks cart_num, -1 is handed to the holder.
            val cartNum = bundle.getInt("cart_num", -1)
            Logger.debug("ShopsAdapter", "payloads 不为空 cartNum $cartNum")
            when (holder.itemViewType) {

                R.layout.item_shops_grid_layout -> (holder as ShopsViewHolder).onItemSelected(cartNum)
                R.layout.item_shops_old_list_layout -> (holder as ShopsOldListViewHolder).updateCartNum(
                    cartNum
                )
                R.layout.item_shop_list_layout -> (holder as ShopsListViewHolder).updateCartNum(
                    cartNum
                )
            }
        } else {
            // An empty payload list means a full bind, handled by the two-argument overload.
            onBindViewHolder(holder, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            R.layout.item_shops_old_list_layout -> ShopsOldListViewHolder.create(
                parent,
                glide,
                listener
            )
            R.layout.item_shops_grid_layout -> ShopsViewHolder.create(
                parent,
                glide,
                listener
            )
            R.layout.item_shop_list_layout -> ShopsListViewHolder.create(
                parent,
                glide,
                listener
            )
            // The footer holder receives retryCallback, so it can rerun loading when tapped.
            R.layout.network_state_item -> NetworkStateItemFullViewHolder.create(
                parent,
                retryCallback,
                listener
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * Starts as grid. Changing it alters the view type of every item row.
     */
    private var layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER

    // Whether a footer row for the network state is shown after the items
    private fun hasExtraRow(): Boolean {
        // Any non-null state other than NetworkState.getRunning() shows the footer; null shows
        // none.
        return networkState != null && networkState != NetworkState.getRunning()
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits after the last paged item. For example, 20 items plus a footer give
        // itemCount 21, and position 20 is the footer.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else if (layoutManagerType == LayoutManagerType.GRID_LAYOUT_MANAGER) R.layout.item_shops_grid_layout else R.layout.item_shop_list_layout
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    fun updateNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        // The footer flag is read before and after the swap, so exactly one matching notify call
        // is made. The footer index is super.getItemCount(), the slot just past the paged items.
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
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


    fun updateLayoutManagerType(type: LayoutManagerType) {
        if (layoutManagerType != type) {
            layoutManagerType = type
            // A full refresh is needed here because every item's view type and holder class change
            // together.
            notifyDataSetChanged()

        }
    }

    fun setOnItemClickListener(listener: ItemClickListener<HotGood>) {
        this.listener = listener
    }
}
