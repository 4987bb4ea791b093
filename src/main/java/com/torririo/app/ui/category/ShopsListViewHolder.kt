/*
 * Binds one shop-list row for a HotGood: name, remaining stock, cart count, price, sold-out
 * overlay and an optional thumbnail loaded through the shared Glide RequestManager. The factory
 * inflates the row and passes in the Glide instance and the click listener. Every click handler
 * reads the good and itemPosition that bind stores, so bind must run before taps mean anything.
 * Add and subtract taps go to the listener along with the tapped view, which is how the listener
 * tells them apart. A tap on the click area opens the details screen, and all three taps are
 * ignored while the sold-out label is visible.
 */
package com.torririo.app.ui.category

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.setTouchDelta
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.bumptech.glide.RequestManager

class ShopsListViewHolder constructor(
    view: View,
    private val glide: RequestManager,
    listener: ItemClickListener<HotGood>?
) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            mListener: ItemClickListener<HotGood>?
        ): ShopsListViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shop_list_layout, parent, false)

            return ShopsListViewHolder(view, glide, mListener)
        }
    }

    private val rootView = view
    private var good: HotGood? = null
    private var adapter: ShopsAdapter? = null

    private val thumbnail: ImageView = itemView.findViewById(R.id.item_shop_list_iv)

    //add
    private val addButton: ImageView = itemView.findViewById(R.id.item_shop_list_add)

    //subtract
    private val subtractButton: ImageView = itemView.findViewById(R.id.item_shop_list_subtract)
    private val nameText: TextView = itemView.findViewById(R.id.item_shop_list_name)
    private val numText: TextView = itemView.findViewById(R.id.item_shop_list_nub)
    private val cartNumText: TextView = itemView.findViewById(R.id.item_shop_list_cart_nub)
    private val priceText: TextView = itemView.findViewById(R.id.item_shop_list_price)
    private val clickView: View = itemView.findViewById(R.id.item_shop_list_click_view)
    private val soldOutText: TextView = itemView.findViewById(R.id.item_shops_list_sold_out)

    /**
     * Position from the last bind, handed to the listener so it can find this row's item.
     */
    var itemPosition = 0

    init {

        // Gives both small icon buttons a 10dp touch delta so taps just outside the icon still
        // count.
        val delta = itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_10)
        addButton.setTouchDelta(delta)

        subtractButton.setTouchDelta(itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_10))

    }

    var spacing = itemView.resources.getDimensionPixelOffset(R.dimen.dp_5)


    init {
        addButton.setOnClickListener {
            // The sold-out label doubles as the on-sale flag: bind shows it when is_on_sale is not
            // "1", so taps on an off-sale item do nothing.
            if (soldOutText.visibility == View.VISIBLE) return@setOnClickListener
            listener?.onItemClick(it, good, itemPosition)
        }

        subtractButton.setOnClickListener {
            if (soldOutText.visibility == View.VISIBLE) return@setOnClickListener
            listener?.onItemClick(it, good, itemPosition)
        }

        clickView.setOnClickListener {
            if (soldOutText.visibility == View.VISIBLE) return@setOnClickListener
            // A row bound with a null good opens nothing.
            good?.let {
                // The row's context must be an Activity, because the cast throws otherwise; the
                // details screen starts with request code 2, so its result returns to that
                // Activity.
                val intent = ShoppingCartDetailsActivity.createHotGoodIntent(rootView.context, it)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    rootView.context as Activity,
                    thumbnail,
                    rootView.resources.getString(R.string.detailsTransitionName)
                );
                (rootView.context as Activity).startActivityForResult(intent, 2)
            }

        }

    }

    /**
     * Zero or negative counts clear the count and hide subtract, the same as bind.
     */
    fun updateCartNum(cartNub: Int) {
        if (cartNub > 0) {
            cartNumText.text = cartNub.toString()
            subtractButton.visibility = View.VISIBLE
        } else {
            cartNumText.text = ""
            subtractButton.visibility = View.GONE
        }
    }

    fun bind(shopsBean: HotGood?, position: Int, shopsAdapter: ShopsAdapter) {

        // Stored first so that later taps report the new item and position; a null item still
        // replaces the old one, so add and subtract then pass null.
        this.good = shopsBean
        this.itemPosition = position
        this.adapter = shopsAdapter

        // With a null item, the text fields and sold-out state keep whatever the recycled row last
        // showed, and only the image is reset below.
        shopsBean?.let { item ->
            nameText.text = item.goods_name
            numText.text = "剩" + item.store_count + "件"
            // Same rule as updateCartNum: cart_num 3 shows "3" with subtract visible, while 0
            // shows a blank count with subtract gone.
            if (item.cart_num > 0) {
                cartNumText.text = item.cart_num.toString()
                subtractButton.visibility = View.VISIBLE
            } else {
                cartNumText.text = ""
                subtractButton.visibility = View.GONE
            }

            priceText.text = "¥" + item.shop_price

            // Any value other than "1", null included, counts as off sale and darkens the label's
            // parent with translucent black.
            if (item.is_on_sale != "1") {
                soldOutText.visibility = View.VISIBLE
                (soldOutText.parent as ViewGroup).setBackgroundColor(
                    ContextCompat.getColor(
                        rootView.context,
                        R.color.black_40a
                    )
                )
            } else {
                soldOutText.visibility = View.GONE
                (soldOutText.parent as ViewGroup).setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // Only sources starting with http (https included) are loaded; otherwise the view is
        // hidden and cleared so a recycled row drops the previous item's image.
        if (shopsBean != null && shopsBean.original_img?.startsWith("http") == true) {
            thumbnail.visibility = View.VISIBLE
            glide.load(shopsBean.original_img).into(thumbnail)
        } else {
            thumbnail.visibility = View.GONE
            glide.clear(thumbnail)
        }

    }
}
