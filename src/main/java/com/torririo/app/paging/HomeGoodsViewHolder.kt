/*
 * Binds one HotGood to a product list row. The constructor looks up each child view once. bind
 * fills the row's text, visibility and image from the item and remembers the item, and the click
 * listener set in init reads that remembered item. Price, sales, city and shipping labels are
 * chosen from the item's string fields. The release time is formatted from a seconds timestamp.
 * The image is loaded with a center crop followed by a rounded-corner transform. Holders are built
 * through Factory.create, which inflates item_home_rv_layout.
 */
package com.torririo.app.paging

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.bindMarketPrice
import binding.imageUrl
import binding.onClickListener
import binding.setPriceText
import app.image.RoundedCenterCrop
import app.image2.LifecycleRequestManager as ImageLoader2
import app.common.support.EmptyChecker
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 商品列表
 */
class HomeGoodsViewHolder(view: View, private val glide: ImageLoader2,
                          listener: HomeGoodsAdapter.OnItemClickListener2?) :
        RecyclerView.ViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.item_home_merchandise_name)
    private val distanceView: TextView = view.findViewById(R.id.item_home_distance)
    private val priceView: TextView = view.findViewById(R.id.item_home_price)


    private val marketPriceView: TextView = view.findViewById(R.id.item_home_market_price)

    private val vipTitleView: TextView = view.findViewById(R.id.item_home_vip_title)

    private val creditScoreView: TextView = view.findViewById(R.id.item_home_credit_score)
    private val remainingView: TextView = view.findViewById(R.id.item_home_remaining_nb)
    private val sellerNameView: TextView = view.findViewById(R.id.item_home_user_name)
    private val releaseTimeView: TextView = view.findViewById(R.id.item_home_release_time)

    private val imageView: ImageView = view.findViewById(R.id.item_home_iv)
    private val salesView: TextView = view.findViewById(R.id.item_home_sales_nub)
    private val cityView: TextView = view.findViewById(R.id.item_home_city_tv)
    private val exemptionView: TextView = view.findViewById(R.id.item_home_exemption)


    /**
     * These two are nullable because findViewById returns null when the inflated layout lacks the
     * id, and every later use goes through ?. so a missing view is simply skipped.
     */
    private val limitedView: TextView? = view.findViewById(R.id.item_category_cebai_tv)
    private val activityImageView: ImageView? = view.findViewById(R.id.item_home_activity_iv)


    /**
     * Pixel radius read by bind when it builds the image transform, so a new value takes effect
     * from the next bind.
     */
    var cornerRadius: Int = view.resources.getDimensionPixelOffset(R.dimen.dp_5)

    /**
     * The locale is fixed and the lint warning about a captured locale is suppressed; the
     * formatter is built on the first formatUpdateTime call and then reused by this holder.
     */
    @delegate:SuppressLint("ConstantLocale")
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    /**
     * The item is read at click time, so the click opens whatever was bound last and does nothing
     * before a bind or after a bind with null. The context is cast to Activity to call
     * startActivityForResult with request code 2, so this throws if the row sits in a non-Activity
     * context.
     */
    init {
        itemView.onClickListener {
            item?.also {
                val intent = ShoppingCartDetailsActivity.createHotGoodIntent(itemView.context, it)
                (itemView.context as Activity).startActivityForResult(intent, 2)
            }
        }
    }

    private var item: HotGood? = null
    var itemPosition: Int = 0

    /**
     * With a null post only item and itemPosition change; the text views keep the values of the
     * previous bind, while the image request below still runs.
     */
    fun bind(post: HotGood?, position: Int) {
        this.item = post
        this.itemPosition = position
        post?.also {
            nameView.text = it.realMasterTitle()
            distanceView.text = it.distance.toString() + "km"
            priceView.setPriceText(it.shop_price)

            // Prices are compared as numbers, so "99" and "99.00" both become 99.0 and hide the
            // market price and its label; if both fail to parse, both are null and also compare
            // equal.
            if (it.shop_price.toDoubleOrNull() == it.market_price.toDoubleOrNull()) {
                vipTitleView.visibility = View.GONE
                marketPriceView.visibility = View.GONE
            } else {
                vipTitleView.visibility = View.VISIBLE
                marketPriceView.visibility = View.VISIBLE
                marketPriceView.bindMarketPrice(it.market_price)
            }

            creditScoreView.text = "信誉分" + it.reputations
            remainingView.text = "剩余数量：" + it.store_count
            sellerNameView.text = it.seller_name
            releaseTimeView.text = "发布于" + formatUpdateTime(it.last_update)

            if (it.is_limited == "1") {
                limitedView?.visibility = View.VISIBLE
            }else{
                limitedView?.visibility = View.GONE
            }

            if (it.activity_type == "1") {
                activityImageView?.visibility = View.GONE
            } else
                activityImageView?.visibility = View.GONE
            val sales = it.sales_sum
            // An empty or "0" count clears the label; for example "12" shows "12人付款".
            if (sales.isNotEmpty() && sales != "0") {
                salesView.text = sales + "人付款"
            } else {
                salesView.text = ""
            }
            if (EmptyChecker.isEmptyText(it.city)) {
                cityView.text = ""
            } else {
                cityView.text = it.city
            }

            // A national_sales value of "1" wins over any exemption threshold; otherwise exemption
            // "50" gives "同城满50元免运费", and an empty one gives "不含运费".
            if (it.national_sales == "1") {
                exemptionView.text = "包邮"
            } else {
                if (EmptyChecker.isEmptyText(it.exemption)) {
                    exemptionView.text = "不含运费"
                } else {
                    exemptionView.text = "同城满${it.exemption}元免运费"
                }
            }
        }
        // A new transform is built on every bind so the current cornerRadius is used, with only
        // the first two corner flags enabled.
        val transform = RoundedCenterCrop(itemView.context, cornerRadius).apply {
            setRoundedCorners(true, true, false, false)
        }
        imageView.visibility = View.VISIBLE
        // CenterCrop runs before the rounded transform, and the placeholder drawable shows until
        // the load finishes.
        glide.load(post?.realMasterImg().imageUrl)
                .transform(CenterCropTransform(), transform).placeholder(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(imageView)
    }

    /**
     * lastUpdate is treated as epoch seconds and multiplied by 1000 into milliseconds for the
     * formatter. Empty text gives "未知" without parsing; non-numeric text throws
     * NumberFormatException, which is printed and also yields "未知".
     */
    private fun formatUpdateTime(lastUpdate: String): String {
        return try {
            if (lastUpdate.isNotEmpty()) {
                val dateTime = lastUpdate.toLong() * 1000
                dateFormat.format(dateTime)
            } else "未知"
        } catch (e: Exception) {
            e.printStackTrace()
            "未知"
        }
    }

    fun recycle(item: HotGood?) {

    }

    companion object Factory {

        /**
         * Inflates the item_home_rv_layout layout and creates a HomeGoodsViewHolder.
         */
        fun create(parent: ViewGroup, glide: ImageLoader2,
                   listener: HomeGoodsAdapter.OnItemClickListener2?): HomeGoodsViewHolder {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the
            // parent.
            return HomeGoodsViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_rv_layout, parent, false), glide, listener)
        }
    }
}
