/*
 * Feeds a RecyclerView from a paged list of HotGood items, optionally followed by one extra row
 * that shows the current network state. View types are layout ids: the last position becomes the
 * state row while a state other than running is held, and every other position uses one of two
 * product layouts chosen by the myself flag. DiffUtil matches goods by id and, when the cart count
 * differs, sends a Bundle payload so the holder can update that count instead of rebinding fully.
 * setNetworkState inserts, removes or refreshes the state row by comparing whether it was shown
 * before and after the change.
 */
package com.torririo.app.ui.shops

import android.os.Bundle
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.paging.HomeFooterViewHolder
import com.torririo.app.paging.NetworkStateItemFullViewHolder
import app.image2.ItemClickListener
import app.home.paging.NetworkState
import recycler.LayoutManagerType
import app.common.support.Logger

class ShopsSearchAdapter(
        private val imageLoader: RequestManager,
        private val myself: Boolean = false,
        private val retryCallback: () -> Unit
) : PagedListAdapter<HotGood, RecyclerView.ViewHolder>(DIFF_CALLBACK)
{

    companion object DiffCallbackProvider
    {
        fun getDiffCallback(): DiffUtil.ItemCallback<HotGood> = DIFF_CALLBACK

        // Items match by goods_id. HotGood has no equals(), so a goods that comes in a new list is
        // always rebound.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HotGood>()
        {
            /**
             * 同一个对象[oldItem] [newItem]
             * 相同时返回
             * 一般id
             */
            override fun areItemsTheSame(oldItem: HotGood, newItem: HotGood):
                    Boolean
            {
                return oldItem.goods_id == newItem.goods_id
            }


            // Called only for items that are the same goods but have different contents. Returning
            // null when cart_num is unchanged makes RecyclerView do a full rebind, while a Bundle
            // holding the new cart_num goes to the payload overload of onBindViewHolder.
            override fun getChangePayload(oldItem: HotGood, newItem: HotGood): Any?
            {
                val diff = Bundle()
                if (oldItem.cart_num != newItem.cart_num)
                {
                    diff.putInt("cart_num", newItem.cart_num)
                }
                if (diff.size() == 0)
                {
                    return null
                }
                return diff
            }

            override fun areContentsTheSame(
                    oldItem: HotGood,
                    newItem: HotGood
            ): Boolean
            {
                return oldItem == newItem
            }

        }

    }


    /**
     * 记住 网络请求状态 是否需要显示
     */
    private var networkState: NetworkState? = null

    /**
     * Passed to holders only when they are created, so a listener set later doesn't reach holders
     * that already exist.
     */
    private var itemClickListener: ItemClickListener<HotGood>? = null

    private var layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Each cast matches the holder that onCreateViewHolder builds for the same layout id.
        when (getItemViewType(position))
        {
            R.layout.item_home_footer ->
            {
                (holder as HomeFooterViewHolder).bind()
            }

            R.layout.item_shop_right_layout ->
            {
                (holder as ShopsNewViewHolder).bind(getItem(position), position)
            }

            R.layout.item_shop_right_myself_layout ->
            {
                (holder as ShopsNewMyselfViewHolder).bind(getItem(position), position)
            }

            R.layout.network_state_item ->
            {
                (holder as NetworkStateItemFullViewHolder).bindState(
                        this@ShopsSearchAdapter.networkState,
                        "很抱歉，没有搜索到商品"
                )
            }
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
    )
    {

        if (payloads.isNotEmpty())
        {
            // Only the first payload is read, and -1 stands for a Bundle without cart_num. Holders
            // of the myself layout get no update from a payload.
            val cartNum = (payloads[0] as Bundle).getInt("cart_num", -1)
            Logger.log("ShopsAdapter", "payloads 不为空 cartNum $cartNum")
            if (holder.itemViewType == R.layout.item_shop_right_layout)
            {
                (holder as ShopsNewViewHolder).updateCartNum(cartNum)
            }
        } else
        {
            // An empty payload list means a full bind through the two-argument overload.
            onBindViewHolder(holder, position)
        }
    }


    /**
     * Returns the view holder based on currently loaded data.
     *
     * @param parent      The ViewGroup parent of the given View
     * @param itemViewType The View's itemViewType, which can be used to determine the type of layout a view
     * holder must be instantiated with
     * @return The view holder containing the given itemViewType
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            itemViewType: Int
    ): RecyclerView.ViewHolder
    {
        // Each case builds the holder for a layout id that getItemViewType can return; any other
        // id throws.
        when (itemViewType)
        {
            R.layout.item_home_footer ->
            {
                return HomeFooterViewHolder.create(
                        parent, parent.resources.getDimensionPixelOffset(R.dimen.dp_600)
                )
            }

            R.layout.item_shop_right_layout ->
            {


                return ShopsNewViewHolder.create(
                        parent, this.imageLoader,
                        this@ShopsSearchAdapter.itemClickListener
                )

            }

            R.layout.item_shop_right_myself_layout ->
            {
                return ShopsNewMyselfViewHolder.create(
                        parent, this.imageLoader,
                        this@ShopsSearchAdapter.itemClickListener
                )

            }

            R.layout.network_state_item ->
            {
                return NetworkStateItemFullViewHolder.create(
                        parent, retryCallback,
                        this@ShopsSearchAdapter.itemClickListener
                )
            }
            else -> throw IllegalArgumentException("unknown view type $itemViewType")
        }
    }


    /**
     * 是否有新的状态要显示
     *
     * @return network state is visible: true, otherwise false
     */
    private fun hasPendingNetworkState(): Boolean
    {
        // Any non-null state other than running shows the row, so setting null or running hides
        // it.
        return networkState != null && networkState != NetworkState.running
    }

    /**
     * network state is loaded done
     * 数据加载完成
     */
    private fun isNetworkStateDone(): Boolean = networkState != null && networkState ==
            NetworkState.running

    /**
     * 优先以
     * @return
     * 原有列表式布局
     */
    override fun getItemViewType(position: Int): Int
    {
        return when
        {
            // The state row is the last position, right after the paged items, which matches the
            // one extra row counted in getItemCount.
            hasPendingNetworkState() && position == itemCount - 1 -> return R.layout.network_state_item
            else -> when
            {
                myself -> R.layout.item_shop_right_myself_layout
                else -> R.layout.item_shop_right_layout
            }
        }

    }

    /**
     * 一个网络状态，加一行
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasPendingNetworkState()) 1
    else 0

    fun setNetworkState(newNetworkState: NetworkState?)
    {
        // Visibility is checked before and after the assignment, because hasPendingNetworkState
        // reads the field.
        val previousState = this.networkState
        val hadPendingNetworkState = hasPendingNetworkState()
        this.networkState = newNetworkState
        val hasPendingNetworkState = hasPendingNetworkState()

        /**
         * 关键在于，在之前 有显示状态item，现在新的状态是新增
         * 还是减少
         */
        if (hadPendingNetworkState != hasPendingNetworkState)
        {
            if (hadPendingNetworkState)
            {
                // itemCount already excludes the removed row, so it equals the row's old index:
                // with 5 items the row was at 5, and the removal is reported at 5.
                notifyItemRemoved(itemCount)
            } else
            {
                // itemCount already includes the new row here, so the row sits at itemCount - 1.
                // For example, with 5 items the new row sits at index 5 and the insert is
                // reported at 5.
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasPendingNetworkState && previousState != newNetworkState)
        {
            /**
             * 状态改变载入
             */
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setLayoutManagerType(layoutManagerType: LayoutManagerType)
    {
        // The whole list is rebound only when the type actually changes.
        if (this.layoutManagerType != layoutManagerType)
        {
            this.layoutManagerType = layoutManagerType
            notifyDataSetChanged()
        }
    }

    fun getItemClickListener(): ItemClickListener<HotGood>?
    {
        return this.itemClickListener
    }

    fun setItemClickListener(listener: ItemClickListener<HotGood>?)
    {
        this.itemClickListener = listener
    }

    /**
     * Same as setItemClickListener, but takes a non-null listener.
     */
    fun setClickListener(listener: ItemClickListener<HotGood>)
    {
        this.itemClickListener = listener
    }
}
