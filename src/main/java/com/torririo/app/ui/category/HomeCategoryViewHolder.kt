/*
 * Fills one category row from a HotGood: name, distance, price, remaining stock, address, time
 * limit, spec height and shop name, plus an image loaded with a placeholder and a center-crop
 * transform. The item is saved on each bind, so the click listeners set up once in init always act
 * on the item bound at that moment, and do nothing while it is null. Tapping the shop label opens
 * ShopsNewActivity with the seller's id and name. Tapping the row starts the details screen for a
 * result with request code 2. Build instances through create, which inflates the layout whose view
 * ids the constructor looks up.
 */
package com.torririo.app.ui.category

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter.fullImageUrl
import binding.setClickListener
import app.binding.setOnClickWithDebouncing as setDebouncedClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.shops.ShopsNewActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import app.image2.LifecycleRequestManager as ImageLoader2
import java.text.SimpleDateFormat
import java.util.Locale

class HomeCategoryViewHolder(view: View, private val glide: ImageLoader2) : RecyclerView.ViewHolder(view) {
    /**
     * Holders are recycled, so this changes on every bind; the click handlers read it at click
     * time instead of capturing it.
     */
    private var item: HotGood? = null
    private val name: TextView = view.findViewById(R.id.item_category_name)
    private val km: TextView = view.findViewById(R.id.item_category_km)
    private val price: TextView = view.findViewById(R.id.item_category_price)
    private val tvMath: TextView = view.findViewById(R.id.item_category_num)
    private val iv: ImageView = view.findViewById(R.id.item_category_iv)
    private val address: TextView = view.findViewById(R.id.item_category_address)
    private val specs: TextView = view.findViewById(R.id.item_category_specs)
    private val time: TextView = view.findViewById(R.id.item_category_time)
    private val into_shop: TextView = view.findViewById(R.id.item_category_into_shop)
    private val sell_name: TextView = view.findViewById(R.id.item_category_sell_name)
    private val cebai: TextView = view.findViewById(R.id.item_category_cebai_tv)
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }
    var offset: Int = view.resources.getDimensionPixelOffset(R.dimen.dp_5)


    init {
        into_shop.setDebouncedClickListener(View.OnClickListener {
            item?.apply {
                val intent = Intent(view.context, ShopsNewActivity::class.java)
                // The extras are keyed by plain strings, so renaming a key here changes what the
                // receiving activity gets.
                intent.putExtra("userId", user_id)
                intent.putExtra("sellerName", seller_name)
                view.context.startActivity(intent)
            }

        }, true)

        view.setClickListener(View.OnClickListener {
            item?.apply {
                // Casting view.context to Activity requires this row to be inflated from an
                // Activity context; any other context throws ClassCastException on click.
                val intent = ShoppingCartDetailsActivity.createHotGoodIntent(view.context, this)
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        view.context as Activity,
                        iv,
                        view.resources.getString(R.string.detailsTransitionName)
                )
                (view.context as Activity).startActivityForResult(intent, 2)
            }
        })
    }

    fun bind(post: HotGood?) {
        item = post
        // When post is null, for example a paging placeholder, the text views keep whatever they
        // showed before and only the image is reloaded.
        post?.apply {
            name.text = goods_name
            // Example: a distance of 2.5 shows as "2.5km".
            km.text = "${distance}km"
            // The qualifier makes this resolve to the holder's TextView rather than to any member
            // of HotGood with the same name inside the apply scope.
            this@HomeCategoryViewHolder.price.text = "价格 ¥$shop_price"
            address.text = address_info
            tvMath.text = "剩余${store_count}件"
            // is_limited is compared as the string "1". Any other value, including null, takes the
            // unlimited branch, and cebai is shown only for limited items.
            if (is_limited == "1") {
                time.text = "${limit_time}截止"
                cebai.visibility = View.VISIBLE
            } else {
                time.text = "不限时，售完为止"
                cebai.visibility = View.GONE
            }
            specs.text = "规格：${height}CM"
            sell_name.text = shop_name
        }
        // The visibility is reset on every bind because a recycled view may carry a different
        // state.
        iv.visibility = View.VISIBLE
        glide.load(fullImageUrl(post?.original_img))
                .placeholder(R.drawable.__picker_ic_broken_image_black_48dp)
                .transform(CenterCropTransform())
                .into(iv)

    }

    private fun formatTime(lastUpdate: String): String {
        try {
            return if (lastUpdate.isNotEmpty()) {
                dateFormat.format(lastUpdate.toLong() * 1000)
            } else {
                "未知"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未知"
    }

    fun partialBind(item: HotGood?) {
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself, while parent still
         * supplies the layout params.
         */
        fun create(parent: ViewGroup, glide: ImageLoader2): HomeCategoryViewHolder {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_category_layout, parent, false)
            return HomeCategoryViewHolder(view, glide)
        }
    }
}
