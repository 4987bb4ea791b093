/*
 * Shows shopping-cart rows in a RecyclerView and works out what changed between an old and a new
 * cart list. NewDiffCallback matches rows by goods and item ids, compares six display fields, and
 * packs the changed fields into a Bundle. RecyclerView passes that Bundle to the payload overload
 * of onBindViewHolder, which unpacks it for a partial update of the holder, or falls back to a
 * full bind when no payload arrives. The listener is handed to each holder when it is created, so
 * it must be set before the first holders are created.
 */
package com.torririo.app.ui.shopping_cart.diff

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image2.LifecycleRequestManager
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean

class ShoppingCartDiffAdapter(
    private val glideRequests: LifecycleRequestManager,
    private val list: MutableList<ShoppingCartBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(v: View?, position: Int, item: ShoppingCartBean?)
    }

    var listener: ItemClickListener? = null

    fun setListenerNonNull(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType returns this one layout for every position, so this check passes for
        // every row.
        if (getItemViewType(position) == R.layout.item_layout_shopping_adapter) {
            (holder as ShopItemDiffViewHoler).bind(list[position], position,list)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!payloads.isEmpty()) {
            // Only the first payload is read; it is always a Bundle built by
            // NewDiffCallback.getChangePayload.
            val bundle = payloads[0] as Bundle
            // A -1 default marks a key that was not put. For example, if only check changed,
            // goodsNum, allCheckStatus and allMarketStatus arrive as -1, and checkStatus arrives
            // as 0 or 1.
            val goodsNumDiff = bundle.getInt("goodsNum", -1)
            val allCheckStatus = bundle.getInt("allCheckStatus", -1)
            val checkStatus = bundle.getInt("checkStatus", -1)
            val allMarketStatus = bundle.getInt("allMarketStatus", -1)
            (holder as ShopItemDiffViewHoler).updateCheckStatus(goodsNumDiff, allCheckStatus, checkStatus, allMarketStatus)
        } else {
            // An empty payload list comes on a first bind or when getChangePayload returned null,
            // so the row is fully rebound.
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so onCreateViewHolder only throws for
        // ids this adapter never returns.
        return R.layout.item_layout_shopping_adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_layout_shopping_adapter -> {
                ShopItemDiffViewHoler.create(parent, glideRequests, listener)
            }
            else -> {
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }

    class NewDiffCallback(
        val oldList: MutableList<ShoppingCartBean>,
        val newList: MutableList<ShoppingCartBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two rows are the same item only when goods_id and item_id both match; otherwise
            // DiffUtil treats the change as a removal plus an insertion.
            return oldList[oldItemPosition].goods_id == newList[newItemPosition].goods_id && oldList[oldItemPosition].item_id == newList[newItemPosition].item_id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // If any of these six fields differs, DiffUtil asks getChangePayload for a partial
            // update.
            return oldList[oldItemPosition].goods_num == newList[newItemPosition].goods_num &&
                    oldList[oldItemPosition].check == newList[newItemPosition].check&&
                    oldList[oldItemPosition].allCheck ==newList[newItemPosition].allCheck &&
                    oldList[oldItemPosition].showMarketName == newList[newItemPosition].showMarketName &&
                    oldList[oldItemPosition].showMerchant == newList[newItemPosition].showMerchant &&
                    oldList[oldItemPosition].allMarketCheck == newList[newItemPosition].allMarketCheck
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem  = oldList[oldItemPosition]
            val newItem  = newList[newItemPosition]
            val bundle = Bundle()
            // Stores the new count itself, so goods_num going from 2 to 3 puts 3.
            if (oldItem.goods_num != newItem.goods_num) {
                bundle.putInt("goodsNum", newItem.goods_num)
            }
            if (oldItem.allCheck!=newItem.allCheck) {
                //allCheckStatus: 1 表示非全选，0 表示全选。
                bundle.putInt("allCheckStatus", if(!newItem.allCheck) {1} else{0})
            }
            // allMarketCheck is part of areContentsTheSame, so a change to it alone also
            // reaches the payload.
            if (oldItem.allMarketCheck!=newItem.allMarketCheck) {
                //allMarketStatus: 1:表示不是全选 0:表示全选
                bundle.putInt("allMarketStatus", if(newItem.allMarketCheck==true) {0} else{1})
            }
            // Uses the same encoding as allCheckStatus: an unchecked item puts 1, a checked item
            // puts 0.
            if (oldItem.check !=newItem.check ) {
                bundle.putInt("checkStatus", if(!newItem.check) {1} else{0})
            }
            // showMarketName and showMerchant are compared in areContentsTheSame but never put
            // here. If only one of them changed, the Bundle stays empty and null is returned,
            // which makes RecyclerView rebind the row in full.
            if (bundle.size()==0) {
                return null
            }
            return bundle
        }

    }



}
