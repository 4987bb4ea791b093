/*
 * Binds group-buy goods into tiles that show a spanned price and a center-cropped image with
 * rounded corners.
 */
package com.torririo.app.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import app.binding.toAbsoluteUrl
import app.image2.ImageLoaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

class HomeGroupAdapter : BaseQuickAdapter<HotGood, BaseViewHolder>(R.layout.item_home_group_layout, null) {

    override fun convert(helper: BaseViewHolder, item: HotGood) {
        val item = item as HotGood
        val priceStr = "¥" + item.shop_price
        val spanStr = SpannableString(priceStr)
        // Starting the span at index 1 leaves "¥" at the layout's size and draws the digits at 10
        // dip; for "¥9.9" the span covers "9.9".
        spanStr.setSpan(AbsoluteSizeSpan(10, true), 1, spanStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        helper.setText(R.id.item_home_group_tv, spanStr)
        // The relative image path is made absolute, center-cropped, and then all of its corners
        // are rounded by the dp_5 dimension converted to pixels.
        ImageLoaders.with(context).load(item.realMasterImg().toAbsoluteUrl()).transform(CenterCropTransform(), RoundedCornersTransform(context.resources.getDimensionPixelSize(R.dimen.dp_5))).into(helper.getView<ImageView>(R.id.item_home_group_iv))
    }
}
