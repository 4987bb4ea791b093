/*
 * Shows paged cart items in a RecyclerView and adds one extra footer row for the network state
 * while paging is not running. View types are layout ids, so getItemViewType, getItemCount,
 * onCreateViewHolder and onBindViewHolder must agree on the footer slot being last. Rows are
 * matched by goods id and treated as changed only when the goods count differs.
 */
package com.torririo.app.ui.shopping_cart

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.paging.NetworkState
import app.image2.LifecycleRequestManager
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.ui.mine.order.LoadingAndEmptyItemViewHolder
import com.torririo.app.ui.shopping_cart.paging.ShopItemViewHoler

class ShoppingCartAdapter(private val glideRequests: LifecycleRequestManager,
                          private val retryCallback:
                              () -> Unit) : PagedListAdapter<ShoppingCartBean, RecyclerView.ViewHolder>(diffCallback) {
    private var networkState: NetworkState? = null

    /**
     * The listener is handed to each item holder when it is created, so set it before the first
     * rows are built.
     */
    var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }


    /**
     * 是否应该显示footer包括loading或error
     */
    private fun isFooterVisible(): Boolean {
        // A null state or the running state hides the footer.
        return networkState != null && networkState != NetworkState.running

    }


    override fun getItemViewType(position: Int): Int {
        // With 5 loaded items and a visible footer, itemCount is 6, so position 5 is the footer
        // and 0 to 4 are items.
        return if (isFooterVisible() && position == itemCount - 1) {
            R.layout.network_state_item

        } else {
            R.layout.item_layout_shopping_adapter


        }
    }

    override fun getItemCount(): Int {
        // The footer is counted outside the paged list, so getItem must never be called for the
        // last position while the footer shows.
        return super.getItemCount() + if (isFooterVisible()) 1 else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_layout_shopping_adapter -> (holder as ShopItemViewHoler).bind(getItem(position), position, currentList)
            R.layout.network_state_item -> (holder as LoadingAndEmptyItemViewHolder).updateState(networkState)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int,
                                  payloads: MutableList<Any>) {
//当payloads不为空，触发局部刷新
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (holder.getItemViewType() == R.layout.item_layout_shopping_adapter) {
                (holder as ShopItemViewHoler).reset(item)
            }
            onBindViewHolder(holder, position)
        } else {

            onBindViewHolder(holder, position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            R.layout.item_layout_shopping_adapter -> ShopItemViewHoler.create(parent,
                    glideRequests, listener)
            R.layout.network_state_item -> LoadingAndEmptyItemViewHolder.create(parent, retryCallback)
            else -> {
                // Only the two layout ids above are valid view types.
                throw IllegalArgumentException("unknown view type $viewType")

            }
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<ShoppingCartBean>() {

            override fun areItemsTheSame(oldItem: ShoppingCartBean, newItem: ShoppingCartBean): Boolean {
                // Rows keep their identity through a goods_id match, so a reload with the same ids
                // animates as an update, not as a remove and an insert.
                return oldItem.goods_id == newItem.goods_id
            }

            override fun areContentsTheSame(oldItem: ShoppingCartBean, newItem: ShoppingCartBean): Boolean {
                // Only goods_num is compared, so a change in any other field is not rebound by the
                // diff.
                return oldItem.goods_num == newItem.goods_num
            }
        }

        /**
         * Returns the same shared callback instance used by this adapter.
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<ShoppingCartBean> = ShoppingCartAdapter.diffCallback
    }



    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int,data:ShoppingCartBean?)
    }
}
