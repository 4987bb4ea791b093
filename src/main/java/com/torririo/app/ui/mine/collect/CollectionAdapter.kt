/*
 * Binds each MyCollectionBean row with name, price, remaining count, address and height text. It
 * also shows a dimmed overlay label driven by is_on_sale, and a rounded, center-cropped Glide
 * image when the URL starts with "http". Taps on item_collection_water_ll are registered as child
 * clicks for the list owner to handle.
 */
package com.torririo.app.ui.mine.collect

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MyCollectionBean
import app.image2.ImageLoaders as GlideApp
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.ViewGroup

class CollectionAdapter constructor(layoutId: Int) : BaseQuickAdapter<MyCollectionBean, BaseViewHolder>(layoutId) {
    /**
     * Zero means the radius is not yet resolved. The first convert call reads R.dimen.dp_3 in
     * pixels, and later calls reuse that value.
     */
    var cornerRadius = 0

    init {
        // Child view ids must be registered here for the adapter to dispatch item child click
        // events for them.
        addChildClickViewIds(R.id.item_collection_water_ll)
    }

    override fun convert(helper: BaseViewHolder, item: MyCollectionBean) {
        if (cornerRadius == 0) {
            cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
        }
        val tvName = helper.getView<TextView>(R.id.item_collection_name)
        val tvPrice = helper.getView<TextView>(R.id.item_collection_price)
        val tvNum = helper.getView<TextView>(R.id.item_collection_num)
        val img = helper.getView<ImageView>(R.id.item_collection_iv)
        val tvAddress = helper.getView<TextView>(R.id.item_collection_address)
        val tvSpecs = helper.getView<TextView>(R.id.item_collection_specs)
        val tvSoldOut = helper.getView<TextView>(R.id.item_collection_sold_out) // 已售罄
        val isSoldOut = item.is_on_sale == "1"

        tvName.text = item.goods_name
        tvPrice.text = "价格 ¥" + item.shop_price
        tvAddress.text = item.address_info
        tvNum.text = "剩余数量" + item.store_count + "件"
        tvSpecs.text = "规格：" + item.height + "CM"

        // Any is_on_sale value other than "1", including null, shows the label and tints its
        // parent with R.color.black_40a. The else branch resets both, because holders are
        // recycled.
        if (item.is_on_sale != "1") {
            tvSoldOut.visibility = View.VISIBLE
            (tvSoldOut.parent as ViewGroup).setBackgroundColor(ContextCompat.getColor(context, R.color.black_40a))
        } else {
            tvSoldOut.visibility = View.GONE
            (tvSoldOut.parent as ViewGroup).setBackgroundColor(Color.TRANSPARENT)
        }

        // A null or non-"http" value hides the view and clears any Glide request, so a recycled
        // holder never shows a previous item's image.
        if (item.original_img?.startsWith("http") == true) {
            img.visibility = View.VISIBLE
            GlideApp.with(context)
                    .load(item.original_img)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(img)

        } else {
            img.visibility = View.GONE
            GlideApp.with(context).clear(img)
        }
    }
}
