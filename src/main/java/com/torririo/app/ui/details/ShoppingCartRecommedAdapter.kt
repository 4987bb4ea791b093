/*
 * Shows a fixed list of RecommedBean rows through data binding, and opens
 * ShoppingCartDetailsActivity for a row when it is tapped. onCreateViewHolder inflates the
 * binding, and onBindViewHolder finds it again from the holder's root view and sets the bean. The
 * payload overload falls back to a full bind when no payload is given.
 */
package com.torririo.app.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.RecommedBean
import com.torririo.app.databinding.ItemShopsDetailsRecommendLayoutBinding

/**
 * items is indexed directly by position and counted in getItemCount, so any change to it must be
 * followed by a notify call.
 */
class ShoppingCartRecommedAdapter(private val items:List<RecommedBean>): RecyclerView.Adapter<ShoppingCartRecommedAdapter.ShoppingCartRecommedViewHolder>( )  {
    companion object{
        private const val ITEM_CONTENT = R.layout.item_shops_details_recommend_layout
    }
    var itemClickListener: ItemClickListener? = null


    fun setOnClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartRecommedViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // still used for layout params.
        val binding =
            DataBindingUtil.inflate<ItemShopsDetailsRecommendLayoutBinding>(
                inflater,
                ITEM_CONTENT,
                parent,
                false
            )
        val view = binding.root
        return ShoppingCartRecommedViewHolder(view)
    }

    /**
     * Every row returns the same view type, so any holder can be recycled for any position.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_layout_shopping_adapter
    }

    override fun onBindViewHolder(holder: ShoppingCartRecommedViewHolder, position: Int) {
        // getBinding returns the binding created in onCreateViewHolder; if it is null, the bean is
        // not set, but the click is still wired.
        val binding = DataBindingUtil.getBinding<ItemShopsDetailsRecommendLayoutBinding>(holder.itemView)
        val flowerpotBean = items[position]

        binding?.setRecommendBean(flowerpotBean)
        // The listener is set again on each bind, so it captures this position's bean and a
        // recycled row never opens a stale item.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                holder.itemView.context.startActivity(ShoppingCartDetailsActivity.createGoodsIntent(holder.itemView.context, flowerpotBean.goods_id,flowerpotBean.user_id))
            }
        })
    }

    override fun onBindViewHolder(
        holder: ShoppingCartRecommedViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            val menuBeanPartial = payloads[0] as Bundle

        } else {
            // With no payloads, this falls back to the full two-argument bind.
            this.onBindViewHolder(holder, position)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    interface ItemClickListener {
        fun onItemClick(v: View?,position: Int,viewHolder:ShoppingCartRecommedViewHolder?)
    }

    class ShoppingCartRecommedViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

}
