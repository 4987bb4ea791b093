/*
 * Binds HotGood items into rounded product tiles. Stock level sets their opacity and background,
 * and the check flag picks the selected look. Only the first data row, counted after headers,
 * shows the gallery or master image. Every other row shows its spec image.
 */
package com.torririo.app.ui.details

import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import app.image2.ImageLoaders as GlideApp
import app.binding.ViewBindingAdapter.toAbsoluteUrl as formatImageUrl

class DetailGoodsItemAdapter :
    BaseQuickAdapter<HotGood, BaseViewHolder>(R.layout.item_detail_goods_item_layout) {
  /**通用圆角*/
  var cornerRadius = 0

  override fun convert(
      helper: BaseViewHolder,
      bean: HotGood
  ) {
    // A zero radius counts as unset and is filled from dp_5 on the first bind. Any other radius
    // set from outside is kept.
    if (cornerRadius == 0)
      cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    helper.setText(R.id.item_details_goods_name, bean.goods_name)
    val container = helper.getView<LinearLayout>(R.id.item_details_goods_container)
    // A store_count that does not parse as an int counts as 0. Zero or below dims the tile to 40%
    // with the unchecked background, whatever check says.
    if ((bean.store_count.toIntOrNull() ?: 0) > 0) {
      container.alpha = 1f
      if (bean.check) {
        container.setBackgroundResource(R.drawable.bg_detail_goods_item_checked)
      } else {
        container.setBackgroundResource(R.drawable.bg_detail_goods_item_unchecked)
      }
    } else {
      container.setBackgroundResource(R.drawable.bg_detail_goods_item_unchecked)
      container.alpha = 0.4f
    }
    // Subtracting headers maps to data positions. With one header, adapter position 1 becomes 0,
    // the first product.
    if (helper.adapterPosition - headerLayoutCount == 0) {
      // The first images entry is preferred, with master_img as the fallback.
      if (bean.images.isNotEmpty()) {
        GlideApp.with(context).load(formatImageUrl(bean.images[0].image_url))
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
            .into(helper.getView<ImageView>(R.id.item_details_goods_iv))
      } else {
        GlideApp.with(context).load(formatImageUrl(bean.master_img))
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
            .into(helper.getView<ImageView>(R.id.item_details_goods_iv))
      }
    } else {
      GlideApp.with(context).load(formatImageUrl(bean.spec_img))
          .transform(CenterCrop(), RoundedCorners(cornerRadius))
          .into(helper.getView<ImageView>(R.id.item_details_goods_iv))
    }
  }
}
