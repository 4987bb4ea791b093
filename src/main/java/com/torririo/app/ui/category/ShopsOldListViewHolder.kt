/*
 * Binds one row of the older shop-list layout for a HotGood: name, distance, price, address,
 * remaining stock, deadline text, size, sold-out overlay and a cropped, rounded thumbnail. Only
 * the water label sends taps to the listener, together with the good and position stored by the
 * last bind. Those taps are ignored while the sold-out label is visible. The row itself swallows
 * taps without acting on them, and updateCartNum leaves the row unchanged.
 */
package com.torririo.app.ui.category

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.setTouchDelta
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.RequestManager

class ShopsOldListViewHolder constructor(
    view: View,
    private val glide: RequestManager,
    mListener: ItemClickListener<HotGood>?,
) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(
            parent: ViewGroup,
            glide: RequestManager,
            mListener: ItemClickListener<HotGood>?
        ): ShopsOldListViewHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_shops_old_list_layout,
                    parent,
                    false
                )

            return ShopsOldListViewHolder(view, glide, mListener)
        }
    }

    private val rootView = view
    private var good: HotGood? = null

    private val nameText: TextView = itemView.findViewById(R.id.item_shops_old_name)
    private val distanceText: TextView = itemView.findViewById(R.id.item_shops_old_km)
    private val priceText: TextView = itemView.findViewById(R.id.item_shops_old_price)
    private val numText: TextView = itemView.findViewById(R.id.item_shops_old_num)

    private val thumbnail: ImageView = itemView.findViewById(R.id.item_shops_old_iv)
    private val addressText: TextView = itemView.findViewById(R.id.item_shops_old_address)
    private val specsText: TextView = itemView.findViewById(R.id.item_shops_old_specs)
    private val timeText: TextView = itemView.findViewById(R.id.item_shops_old_time)
    private val intoShopText: TextView = itemView.findViewById(R.id.item_shops_old_into_shop)
    private val waterText: TextView = itemView.findViewById(R.id.item_shops_old_water)
    private val soldOutText: TextView = itemView.findViewById(R.id.item_shops_old_sold_out)

    /**
     * Set by bind and handed to the listener together with the good.
     */
    var itemPosition = 0

    init {

        // Gives the water label a 20dp touch delta so it is easier to hit.
        val delta = itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_20)
        waterText.setTouchDelta(delta)
        waterText.setOnClickListener {
            // Off-sale items, whose sold-out label bind made visible, ignore the tap.
            if (soldOutText.visibility == View.VISIBLE) return@setOnClickListener
            mListener?.onItemClick(it, good, itemPosition)
        }

    }


    /**
     * Read at bind time as the thumbnail corner radius, so a change only affects rows bound
     * afterwards.
     */
    var spacing = itemView.resources.getDimensionPixelOffset(R.dimen.dp_5)


    init {
        // Consumes clicks on the item itself
        itemView.setOnClickListener { }
    }

    @SuppressLint("SetTextI18n")
    fun bind(shopsBean: HotGood?, position: Int) {

        // A null item still overwrites good, so a later water tap reports null, while the text
        // fields keep the recycled row's earlier values.
        this.good = shopsBean
        this.itemPosition = position

        shopsBean?.let { item ->
            nameText.text = item.goods_name
            // Distance is printed as given with a km suffix; a distance of 1.5 shows "1.5km".
            distanceText.text = "${item.distance}km"
            priceText.text = "价格 ¥${item.shop_price}"
            addressText.text = item.address_info
            numText.text = "剩余" + item.store_count + "件"
            // Only is_limited "1" shows limit_time followed by the deadline suffix; any other
            // value, null included, shows the fixed no-time-limit text.
            if (item.is_limited == "1") {
                timeText.text = item.limit_time + "截止"
            } else {
                timeText.text = "不限时，售完为止"
            }

            specsText.text = "规格：${item.height}CM"

            // Any is_on_sale other than "1" marks the item off sale and tints the label's parent
            // with translucent black, which also disables the water tap.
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

        // Non-http sources hide and clear the image so a recycled row drops the old picture.
        if (shopsBean != null && shopsBean.original_img?.startsWith("http") == true) {
            thumbnail.visibility = View.VISIBLE
            // CenterCrop runs before RoundedCorners so the corners are cut on the final cropped
            // bitmap, using spacing (5dp) as the radius.
            glide.load(shopsBean.original_img)
                .transform(CenterCrop(), RoundedCorners(spacing))
                .into(thumbnail)
        } else {
            thumbnail.visibility = View.GONE
            glide.clear(thumbnail)
        }

    }

    /**
     * Takes a count but changes nothing, since this layout has no cart count view.
     */
    fun updateCartNum(item: Int) {}
}
