/*
 * Feeds a RecyclerView with a fixed list of HotGood items plus at most one trailing row picked
 * from networkState: a status row while the state is non-null and not running, or a footer while
 * it equals running. View types are the layout resource ids, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must use the same four ids. setNetworkState keeps the
 * insert, remove and change notices for that row in step with getItemCount. Cart-count Bundle
 * payloads update a product row without a full rebind.
 */
package com.torririo.app.ui.shops

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.support.Logger
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.paging.HomeFooterViewHolder
import recycler.LayoutManagerType
import com.bumptech.glide.RequestManager

class ShopsNewAdapter(private val glide: RequestManager,private val list:List<HotGood>,private val myself:Boolean=false, private val retryCallback: () -> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutManagerType:LayoutManagerType
    private var networkState: NetworkState?=null
    /**
     * Passed to each holder when it is created, so it must be set before the first holders are
     * created to reach them.
     */
    var listener:ItemClickListener<HotGood>?=null

    init {
        this.layoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when(type){
            R.layout.item_shop_right_layout->(holder as ShopsNewViewHolder).bind(list[position],position)
            R.layout.item_shop_right_myself_layout->(holder as ShopsNewMyselfViewHolder).bind(list[position],position)
            R.layout.network_state_item->(holder as ShopNetworkStateViewHolder).updateState(networkState,"点击邀请花友发布宝贝",myself)
            R.layout.item_home_footer->(holder as HomeFooterViewHolder).bind()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()){
            // Only the first payload is read, and it is expected to be the Bundle built by
            // getChangePayload; a missing key yields -1.
            val cartInfo=payloads[0] as Bundle
            val cart_num=cartInfo.getInt("cart_num",-1)
            Logger.log("ShopsAdapter","payloads 不为空 cartNum $cart_num")
            when(holder.itemViewType){
                R.layout.item_shop_right_layout->{
                    (holder as ShopsNewViewHolder).updateCartNum(cart_num)
                }
            }
        }else{
            onBindViewHolder(holder, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_shop_right_layout -> {
                ShopsNewViewHolder.create(parent,glide,listener)
            }
            R.layout.item_shop_right_myself_layout -> {
                ShopsNewMyselfViewHolder.create(parent,glide,listener)
            }
            R.layout.network_state_item -> {
                ShopNetworkStateViewHolder.create(parent, retryCallback,listener)
            }
            R.layout.item_home_footer -> {
                val padding = parent.resources.getDimensionPixelOffset(R.dimen.dp_640)
                HomeFooterViewHolder.create(parent,padding,true)
            }
            else -> {
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }

    /**
     * These two exclude each other: a non-null state either equals running (footer) or not (status
     * row), so at most one extra row exists.
     */
    private fun hasLoadingRow() = networkState != null && networkState != NetworkState.running
    private fun hasEndRow() = networkState != null&& networkState == NetworkState.running


    override fun getItemViewType(position: Int): Int {
        if (hasLoadingRow() && position == itemCount -1) {
            return R.layout.network_state_item
        } else if (hasEndRow() && position == itemCount - 1) {
            return R.layout.item_home_footer
        }

        return if (myself) R.layout.item_shop_right_myself_layout else R.layout.item_shop_right_layout
    }

    override fun getItemCount(): Int {
        // Kotlin reads the first else branch as 0 + if (hasEndRow()) 1 else 0, so the total is
        // list.size + 1 when either row is present and list.size otherwise; with 10 products and a
        // failed state this gives 11.
        return list.size + if (hasLoadingRow()) 1 else 0 + if (hasEndRow()) 1 else 0
    }


    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        // Both checks read hasLoadingRow and hasEndRow before and after the assignment, so the
        // footer row is compared here too.
        val previousExtraRow = hasLoadingRow() || hasEndRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasLoadingRow() || hasEndRow()
        // With 10 products, a row appearing makes itemCount 11 and inserts at 10; a row
        // disappearing makes itemCount 10, which is the old row's index, hence
        // notifyItemRemoved(itemCount) without minus one.
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        } else if (previousState == newNetworkState && newNetworkState?.status == NetworkStatus.FAILED
            && newNetworkState?.msg != previousState?.msg
        ) {
            // Reached when the states compare equal but both are FAILED with different messages,
            // so the status row shows the new message.
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setLayoutManagerType(layoutManagerType: LayoutManagerType) {
        if (this.layoutManagerType !== layoutManagerType) {
            this.layoutManagerType = layoutManagerType
            notifyDataSetChanged()
        }
    }

    fun bindListener(listener:ItemClickListener<HotGood>){
        this.listener=listener
    }

    companion object {
         /**
          * Items match by goods_id and count as unchanged while cart_num is equal, so edits to any
          * other field produce no change through this callback.
          */
         val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HotGood>() {

            /**
             * Called to check whether two objects represent the same item.
             */
            override fun areItemsTheSame(oldItem: HotGood, newItem: HotGood): Boolean =
                oldItem.goods_id == newItem.goods_id

            /**
             * Called to check whether two items have the same data.
             * This information is used to detect if the contents of an item have changed.
             */
            override fun areContentsTheSame(oldItem: HotGood, newItem: HotGood): Boolean =
                oldItem.cart_num == newItem.cart_num

            /**
             * When areItemsTheSame(T, T) returns true for two items:
             * areContentsTheSame(T, T) is called to see if the user has changed data.
             * If not, Adapter calls getChangePayload(T, T) to get a change list.
             */
            override fun getChangePayload(oldItem: HotGood, newItem: HotGood): Any? {
                val diffBundle = Bundle()
                // cart_num is the only field compared, so the Bundle holds at most this one key,
                // read back by the payload onBindViewHolder.
                if (oldItem.cart_num != newItem.cart_num) {
                    diffBundle.putInt("cart_num", newItem.cart_num)
                }

                // An empty Bundle becomes null, which makes RecyclerView do a full bind instead of
                // a partial one.
                return if (diffBundle.size() == 0) {
                    null
                } else diffBundle
            }
        }
    }
}
