/*
 * Binds one shopping-cart row from a paged list. It fills in the text, the product image and both
 * checkbox images, and shows the merchant header only where the merchant differs from the row
 * above. Each bind stores the position and the item, which the click callbacks then pass to the
 * adapter's listener. The holder is built through Factory.create, and its init block wires the add
 * and subtraction buttons.
 */
package com.torririo.app.ui.shopping_cart.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.common.support.TouchAreaExpander
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.ui.shopping_cart.ShoppingCartAdapter
import app.image2.LifecycleRequestManager as ImageLoader2

/**
 * Binds one cart row; add and subtraction report the current adapter position, onClick the position
 * saved by the last bind, and all three report the item saved by the last bind.
 */
class ShopItemViewHoler(view: View, private val glide: ImageLoader2,
                        val listener: ShoppingCartAdapter.ItemClickListener?) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var quantity: TextView = view.findViewById(R.id.item_sc_shopping_cart_size)
    var topMerchantTV: TextView = view.findViewById(R.id.item_shopping_cart_top_tv)
    var itemCheckBox: ImageView = view.findViewById(R.id.item_shopping_cart_checkbox)
    var itemTopCheckbox: ImageView = view.findViewById(R.id.item_shopping_cart_top_checkbox)
    var image: ImageView = view.findViewById(R.id.item_shopping_cart_iv)
    var goodsName: TextView = view.findViewById(R.id.item_sc_merchandise_name)
    var goodsHeight: TextView = view.findViewById(R.id.item_sc_merchandise_height)
    var goodsPrice: TextView = view.findViewById(R.id.item_sc_merchandise_price)
    var subtraction: TextView = view.findViewById(R.id.item_sc_subtraction_tv)
    var add: TextView = view.findViewById(R.id.item_sc_add_tv)
    var goodsNub: TextView = view.findViewById(R.id.item_sc_merchandise_nub)
    var swipe_tv: TextView = view.findViewById(R.id.item_sc_swipe_delete_tv)
    var topLl: LinearLayout = view.findViewById(R.id.item_shopping_cart_top_ll)


    /**
     * Updated on every bind; onClick reports it, add and subtraction the current adapter position.
     */
    var mPosition = 0
    /**
     * This is null until the first bind, so a click that arrives earlier reports a null item.
     */
    var mItem: ShoppingCartBean? = null



    /**
     * If shopsBean is null, mPosition and mItem are still updated, but every view keeps what it
     * showed for its previous item.
     */
    fun bind(shopsBean: ShoppingCartBean?, position: Int, list: PagedList<ShoppingCartBean>?) {
        this.mPosition = position
        this.mItem = shopsBean
        mItem?.let {
            topMerchantTV.text = "商家${it.merchant}"
            goodsName.text = it.goods_name
            goodsHeight.text = "规格：${it.height}CM"
            goodsNub.text = "总库存：${it.store_count}"
            goodsPrice.text = it.goods_price
            quantity.text = it.goods_num.toString()

            // The first row always shows its merchant header because there is no row above it.
            if(position == 0) {
                topLl.visibility= View.VISIBLE
            }else if (list != null) {
                // Show the merchant header only when the merchant changes from the previous item
                val item1 = list[position-1]
                // PagedList returns null for a placeholder that has not been loaded yet. The
                // comparison then only matches if the merchant is null, so the header is usually
                // shown. When list is null and position is above 0, the header keeps whatever
                // visibility the recycled view had.
                if (item1?.merchant == mItem?.merchant) {
                    topLl.visibility= View.GONE
                }else{
                    topLl.visibility= View.VISIBLE
                }
            }

            glide.load(it.original_img)
                .into(image)

            // Every branch loads a drawable, so a recycled view never keeps the previous item's
            // checkbox images. check drives the row box and allCheck drives the merchant box.
            if (it.check) {
                glide.load(R.drawable.checked)
                    .into(itemCheckBox)
            } else {
                glide.load(R.drawable.un_checked)
                    .into(itemCheckBox)
            }
            if (it.allCheck) {
                glide.load(R.drawable.checked)
                    .into(itemTopCheckbox)
            } else {
                glide.load(R.drawable.un_checked)
                    .into(itemTopCheckbox)
            }
        }
    }

    fun reset(item: ShoppingCartBean?) {

    }

    companion object Factory {
        fun create(parent: ViewGroup, glide: ImageLoader2, mListener: ShoppingCartAdapter.ItemClickListener?): ShopItemViewHoler {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_shopping_adapter, parent, false)
            return ShopItemViewHoler(view, glide, mListener)
        }
    }

    init {
        // Hands each checkbox and the pixel size of the dp_19 dimension to
        // TouchAreaExpander.expand.
        TouchAreaExpander.expand(itemCheckBox, view.resources.getDimensionPixelOffset(R.dimen.dp_19))
        TouchAreaExpander.expand(itemTopCheckbox, view.resources.getDimensionPixelOffset(R.dimen.dp_19))
        add.setOnClickListener {
            // adapterPosition is NO_POSITION while the row is being removed or a layout is
            // pending; the guard skips the callback then. Both buttons send the same call, so the
            // listener tells them apart by the view it gets.
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(it,pos,mItem)
        }
        subtraction.setOnClickListener {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(it,pos,mItem)
        }
    }



    override fun onClick(v: View?) {
       // Passes the position saved by bind instead of asking for adapterPosition.
       listener?.onItemClick(v,mPosition,mItem)
    }
}
