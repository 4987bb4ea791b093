/*
 * Shows a paged list of shopping cart items with a single row layout and view holder type. The
 * diff callback matches rows by goods_id and marks them changed only when goods_num differs,
 * passing the new count and price in a Bundle. The payload bind hands that Bundle to updateCount
 * and otherwise falls back to a full bind. Each holder receives the click listener when it is
 * created, so a later listener reaches only holders made afterwards.
 */
package com.torririo.app.ui.shops

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image2.LifecycleRequestManager
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean

class MerchantShopsFragmentAdapter( private val glideRequests: LifecycleRequestManager ) :
    PagedListAdapter<ShoppingCartBean, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * setListener and setItemListener both overwrite this one field.
     */
    private var listener: OnItemClickListener2? = null

    fun getListener(): OnItemClickListener2?{
        return listener
    }

    fun setListener(listener : OnItemClickListener2?){
        this.listener = listener
    }

    fun interface OnItemClickListener2 {
        fun onItemClick( view: View?, position: Int, shoppingCartBean: ShoppingCartBean?)
    }

    fun setItemListener(listener : OnItemClickListener2){
        this.listener = listener
    }

    /**
     * Every position returns this layout id, which doubles as the view type that both other
     * overrides branch on.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_merchant_shopping_adapter
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when ( getItemViewType(position) ) {
            R.layout.item_merchant_shopping_adapter ->
                (holder as MerchantItemViewHoler).bind( getItem( position ) , position, currentList)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if( payloads.isNotEmpty() ){
            // Only the first payload is read, as the Bundle from getChangePayload; a missing count
            // reads as -1.
            val p = payloads[0] as Bundle
            val goodsNum = p.getInt("goodsNum",-1)
            val goodsPrice = p.getString("goodsPrice")
            (holder as MerchantItemViewHoler).updateCount(goodsNum,goodsPrice)
        }else{
            // No payload means a full rebind, as for a newly shown row.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_merchant_shopping_adapter ->
                MerchantItemViewHoler.create(parent, glideRequests , listener )
            else ->
                throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ShoppingCartBean>() {

            override fun areItemsTheSame(oldItem: ShoppingCartBean, newItem: ShoppingCartBean): Boolean =
                oldItem.goods_id == newItem.goods_id

            // Only goods_num is compared, so a change of price alone does not redraw the row.
            override fun areContentsTheSame(oldItem: ShoppingCartBean, newItem: ShoppingCartBean): Boolean =
                oldItem.goods_num == newItem.goods_num

            override fun getChangePayload(oldItem: ShoppingCartBean, newItem: ShoppingCartBean): Any? {
                val bundle = Bundle()
                if( oldItem.goods_num != newItem.goods_num ){
                    bundle.putInt("goodsNum",newItem.goods_num)

                    bundle.putString("goodsPrice",newItem.goods_price)
                }
                // Null makes the adapter fall back to a full rebind.
                return if (bundle.size() == 0) null else bundle
            }
        }
    }

}
