/*
 * Shows one HotGood item in a grid cell and sends taps either to a listener or to the details
 * screen. The child views are looked up once in the constructor, and bind fills them from the
 * item. Bind also chooses between the sold-out overlay and the add button, and loads the thumbnail
 * through the shared Glide RequestManager. The click handlers are set once in init and read the
 * item and position saved by the latest bind, so clicks only carry data after bind has run.
 * Tapping the cell starts the details activity for a result with request code 2.
 */
package com.torririo.app.ui.category

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import app.image2.ItemClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.RequestManager
import java.text.SimpleDateFormat
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
@SuppressLint("SimpleDateFormat")
class ShopsViewHolder(view : View,
                      private val glide: RequestManager,
                      private val mListener: ItemClickListener<HotGood>?
)  : RecyclerView.ViewHolder(view) {
    private val goodsName : TextView = itemView.findViewById(R.id.item_shops_merchandise_name)
    private val distance: TextView  = itemView.findViewById(R.id.item_shops_distance)
    private val addContainer: FrameLayout = itemView.findViewById(R.id.item_shops_add_fl)
    private val price: TextView = itemView.findViewById(R.id.item_shops_price)
    private val creditScore: TextView = itemView.findViewById(R.id.item_shops_credit_score)
    private val remainingCount: TextView = itemView.findViewById(R.id.item_shops_remaining_nb)
    private val sellerName: TextView = itemView.findViewById(R.id.item_shops_user_name)
    private val releaseTime: TextView = itemView.findViewById(R.id.item_shops_release_time)
    private val thumbnail: ImageView = itemView.findViewById(R.id.item_shops_iv)
    private val emptyContainer: FrameLayout = itemView.findViewById(R.id.item_shops_empty_container)
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }
    /**
     * Corner radius in pixels for the thumbnail, read from the dp_5 dimension. It is a public var,
     * so a new value set before bind affects the next image load.
     */
    var margin: Int = view.resources.getDimensionPixelOffset(R.dimen.dp_5)
    /**
     * Written by bind and read by both click handlers, so the handlers always act on the most
     * recently bound item.
     */
    private var shopsBean : HotGood? = null
    private var position  = 0

    init {
        addContainer.setOnClickListener {
            // Nothing happens when no listener was passed. The item can be null if bind last
            // received null.
            mListener?.onItemClick(it, shopsBean, position)
        }
        itemView.setOnClickListener {
            // Cell taps are ignored until a non-null item has been bound.
            shopsBean?.let {
                val shopsBean = it
                val intent = ShoppingCartDetailsActivity.createHotGoodIntent(itemView.context, shopsBean)
                ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as Activity,
                    thumbnail, itemView.resources.getString(R.string.detailsTransitionName))

                (itemView.context as Activity).startActivityForResult(intent, 2)
            }

        }
    }

    fun bind(item:HotGood?, position: Int) {
        // The item and position are stored even when the item is null. With a null item the text
        // views keep their old values and only the thumbnail is hidden.
        shopsBean = item
        this.position = position
        item?.let {
            val shopsBean = it
            goodsName.text = shopsBean.goods_name
            distance.text = shopsBean.distance.toString() + "km"
            price.text = "¥" + shopsBean.shop_price
            creditScore.text = "信誉分" + shopsBean.reputations
            remainingCount.text = "剩余数量：" + shopsBean.store_count
            sellerName.text = shopsBean.seller_name
            releaseTime.text = "发布于" + shopsBean.limit_time
            // Stock is compared as a string. For example, "0" shows the empty overlay and hides
            // the add button, while "00" or an empty string count as in stock.
            if (shopsBean.store_count == "0") {
                emptyContainer.visibility = View.VISIBLE
                addContainer.visibility = View.GONE
            } else {
                emptyContainer.visibility = View.GONE
                addContainer.visibility = View.VISIBLE
            }
        }

        // Only values starting with "http" are loaded, which includes https. A relative path hides
        // the thumbnail.
        if(item != null && item.original_img!= null && item.original_img.toString().startsWith("http")){
            thumbnail.visibility = View.VISIBLE
            glide.load(item.original_img)
                .transform(CenterCrop(), RoundedCorners(margin))
                .into(thumbnail)
        }else{
            thumbnail.visibility = View.GONE
            // Clearing cancels any pending load, so a recycled holder does not show the previous
            // item's image.
            glide.clear(thumbnail)
        }

    }


    // Keeps the first 11 characters of a timestamp, or "未知" when empty or too short
    private fun trimDate(lastUpdate: String): String {
        try {
            return if (lastUpdate.isNotEmpty()) {
                lastUpdate.substring(0, 11)
            } else {
                "未知"
            }
        } catch (e: Exception) {
            // The exception path falls through to the fallback return below.
            e.printStackTrace()
        }
        return "未知"
    }

    fun onItemSelected(item: Int) {

    }

    companion object {
        fun create(parent: ViewGroup, glide: RequestManager, mListener: ItemClickListener<HotGood>?): ShopsViewHolder {
            // The view is inflated with the parent's layout params but not attached, because
            // RecyclerView attaches it itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shops_grid_layout, parent, false)
             return ShopsViewHolder(view, glide, mListener)
        }
    }
}
