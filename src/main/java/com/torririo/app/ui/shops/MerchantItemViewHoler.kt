/*
 * Shows one cart entry as a row in a merchant shopping list. create inflates the row layout, the
 * constructor wires the add, subtract and count views to one listener, and bind fills the row from
 * an entry. updateCount refreshes the count and total after a change. The click handlers read
 * itemPosition and cartBean, so they report whichever entry bind set last. Each total is count
 * times unit price, formatted to two decimals.
 */
package com.torririo.app.ui.shops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter
import com.google.gson.Gson
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.bean.SpecGoodsPrice
import app.image2.LifecycleRequestManager as ImageLoader2

class MerchantItemViewHoler(
    view: View,
    private val glide: ImageLoader2,
    val listener: MerchantShopsFragmentAdapter.OnItemClickListener2?
) : RecyclerView.ViewHolder(view),View.OnClickListener {
    var shopImage: ImageView = view.findViewById(R.id.item_shop_list_iv)
    var goodsName: TextView = view.findViewById(R.id.item_shop_list_name)
    var goodsNub: TextView = view.findViewById(R.id.item_shop_list_nub)
    var valueNub: TextView = view.findViewById(R.id.item_shop_list_cart_nub)
    var goodsPrice: TextView = view.findViewById(R.id.item_shop_list_price)
    var addButton: ImageView = view.findViewById(R.id.item_shop_list_add)
    var subtractButton: ImageView = view.findViewById(R.id.item_shop_list_subtract)
    /**
     * Stays null and 0 until bind runs, so a click before that reports no entry at position 0.
     */
    var cartBean: ShoppingCartBean? = null
    var itemPosition = 0

    init {

        // Widens the tap area by the dp_10 size; add and subtract pass their own view, so the
        // listener tells them apart by view.
        addButton?.run {
            ViewBindingAdapter.expandTouchArea(
                this,
                view.context.resources.getDimensionPixelOffset(R.dimen.dp_10)
            )
            setOnClickListener {
                listener?.onItemClick(this, itemPosition, cartBean)
            }
        }
        subtractButton?.run {
            ViewBindingAdapter.expandTouchArea(
                this,
                view.context.resources.getDimensionPixelOffset(R.dimen.dp_10)
            )
            setOnClickListener {
                listener?.onItemClick(this, itemPosition, cartBean)
            }
        }
        // Tapping the count also reaches the listener, with the count view as the source.
        valueNub?.run {
            setOnClickListener {
                listener?.onItemClick(this, itemPosition, cartBean)
            }
        }
    }

    fun bind(shopsBean: ShoppingCartBean?, adapterPosition: Int, list: List<ShoppingCartBean>?) {
        itemPosition = adapterPosition
        cartBean = shopsBean
        shopsBean?.run {
            glide?.let {
                it.load(original_img).into(shopImage)
            }
            // Parses the JSON again on each bind; when the JSON is null, any earlier specpricelist
            // is kept.
            specpricelistJson?.let {
                specpricelist =
                    Gson().fromJson(it, SpecGoodsPrice::class.java)

            }
            // A spec with an item_id supplies name, stock and price; a missing or non-numeric spec
            // price counts as 0.0. Example: goods_num 3 and price "2.5" show "¥7.50".
            if (specpricelist != null && specpricelist!!.item_id != null) {
                goodsName.text = specpricelist!!.goods_name

                goodsNub.text = "总库存：" + specpricelist!!.store_count
                goodsPrice.text = "¥" + String.format(
                    "%.2f",
                    (goods_num.toDouble() * (specpricelist!!.price?.toDoubleOrNull() ?: 0.0))
                )
                valueNub.text = "${this.goods_num}"
            } else {
                // Without a usable spec, the entry's own name, stock and price are used.
                goodsName.text = goods_name
                goodsNub.text = "总库存：" + this.store_count
                goodsPrice.text = "¥" + String.format(
                    "%.2f",
                    (goods_num.toDouble() * goods_price.toDouble())
                )
                valueNub.text = "${this.goods_num}"

            }
        }
    }

    /**
     * A count of -1 leaves the row unchanged; a null price updates the count only. The parameters
     * shadow the fields, hence this.goodsPrice.
     */
    fun updateCount(goodsNub: Int, goodsPrice: String?) {
        if (goodsNub != -1) {
            valueNub.text = "${goodsNub}"
            goodsPrice?.let {
                this.goodsPrice.text = "¥" + String.format(
                    "%.2f",
                    (goodsNub.toDouble() * it.toDouble())
                )
            }

        }

    }

    companion object {
        fun create(
            parent: ViewGroup,
            glide: ImageLoader2,
            mListener: MerchantShopsFragmentAdapter.OnItemClickListener2?
        ): MerchantItemViewHoler {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_merchant_shopping_adapter, parent, false)
            return MerchantItemViewHoler(view, glide, mListener)
        }
    }

    /**
     * Sends the clicked view to the listener with the last bound position and entry.
     */
    override fun onClick(v: View?) {
        listener?.onItemClick(v, itemPosition, cartBean)

    }
}
