/*
 * Binds hot goods into cards with a title, a price whose digits are drawn larger than the currency
 * sign, and a product image. The corner radius is read from resources on the first bind and kept
 * afterwards.
 */
package com.torririo.app.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewBindingAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import app.image2.ImageLoaders as AppComponent
import java.text.SimpleDateFormat
import java.util.Locale

class HomeGoodsListAdapter : BaseQuickAdapter<HotGood, BaseViewHolder>(R.layout.item_home_shop_goods_layout, null) {

    /**
     * Created only when first used; the Locale.CHINA pattern gives output such as "2024-01-31".
     */
    val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }
    var cornerRadius = 0

    // lastUpdate is a timestamp in seconds
    private fun formatDate(lastUpdate: String): String {
        try {
            if (lastUpdate.isNotEmpty()) {
                // The string is treated as seconds and multiplied by 1000, because
                // SimpleDateFormat expects milliseconds; for example "1000" becomes 1,000,000 ms.
                return dateFormat.format(lastUpdate.toLong() * 1000L)
            }
        } catch (e: Exception) {
            // Text that is not a number throws here, and the method falls through to the "未知"
            // fallback; an empty string skips the try block and also returns the fallback.
            e.printStackTrace()
        }
        return "未知"
    }

    override fun convert(holder: BaseViewHolder, hotGood: HotGood) {
        if (cornerRadius == 0) {
            cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
        }
        // The plain price set here is replaced below by the spanned version of the same text.
        holder.setText(R.id.item_home_shop_goods_name, hotGood.realMasterTitle())
                .setText(R.id.item_home_shop_goods_price, "¥" + hotGood.shop_price)

        var priceTv = holder.getView<TextView>(R.id.item_home_shop_goods_price)
        var priceStr = "¥" + hotGood.shop_price
        var spanStr = SpannableString(priceStr)

        // The span starts at index 1, so "¥" keeps the layout's text size and only the digits are
        // set to 18 (true means the size is in dip); for "¥25" it covers "25".
        spanStr.setSpan(
                AbsoluteSizeSpan(
                        18,
                        true
                ), 1, spanStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        priceTv.text = spanStr

        // The image path is passed through fullImageUrl before loading, and the broken-image
        // drawable is shown if the load fails.
        AppComponent.with(context).load(ViewBindingAdapter.fullImageUrl(hotGood.realMasterImg())).applyDefaults().error(R.drawable.__picker_ic_broken_image_black_48dp).into(holder.getView<ImageView>(R.id.item_home_shop_goods_iv))
    }
}
