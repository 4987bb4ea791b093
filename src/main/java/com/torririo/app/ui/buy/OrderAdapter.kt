/*
 * Binds one ShoppingCartBean per order row: name, price, quantity, height spec, address, image,
 * pot status, shop name, head picture and a marker icon. If the item carries spec JSON, convert
 * first parses it into specpricelist. If that spec has an item_id, the row shows the spec's name,
 * price, height and image instead of the goods' own. A shop header is shown for the first data row
 * and for every row whose merchant differs from the row before it, so consecutive items of one
 * merchant share one header.
 */
package com.torririo.app.ui.buy

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.setFlowerpotText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.R
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.bean.SpecGoodsPrice
import app.image2.ImageLoaders
import app.mine.binding.MineBindings.loadMineImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class OrderAdapter(layoutId: Int) : BaseQuickAdapter<ShoppingCartBean, BaseViewHolder>(layoutId) {

    /**
     * 0 means the radius has not been read yet; it is filled on the first bind, where context is
     * available, and reused afterwards.
     */
    var imageSize = 0

    override fun convert(helper: BaseViewHolder, item: ShoppingCartBean) {
        if (imageSize == 0) {
            imageSize = context.resources.getDimensionPixelOffset(R.dimen.dp_3)
        }

        val name = helper.getView<TextView>(R.id.item_order_name)
        val topCl = helper.getView<LinearLayout>(R.id.order_header_seller_ll)
        val price = helper.getView<TextView>(R.id.item_order_price)
        val num = helper.getView<TextView>(R.id.item_order_num)
        val iv = helper.getView<ImageView>(R.id.item_order_iv)
        val address = helper.getView<TextView>(R.id.item_order_address)

        val specs = helper.getView<TextView>(R.id.item_order_specs)
        val sellerId = helper.getView<TextView>(R.id.order_header_seller_id)
        val potStatus = helper.getView<TextView>(R.id.item_sc_flowerpot_status)
        val headIv = helper.getView<ImageView>(R.id.order_header_iv)
        val youIv = helper.getView<ImageView>(R.id.order_header_you_iv)

        // 规格信息以 JSON 形式保存时先解析
        val specValue = item.specpricelistJson
        // Parsing happens on every bind, and the result is written back into the item, replacing
        // any earlier specpricelist.
        if (specValue != null) {
            // The TypeToken gives Gson the target type SpecGoodsPrice; malformed JSON makes
            // fromJson throw.
            val token = object : TypeToken<SpecGoodsPrice>() {}.type
            val prices = Gson().fromJson<SpecGoodsPrice?>(specValue, token)
            item.specpricelist = prices
        }

        // Falls back to the goods' own fields when there is no spec or the spec has no item_id.
        if (item.specpricelist == null || item.specpricelist?.item_id == null) {
            name.text = item.goods_name
            price.text = "价格 ¥${item.goods_price}"
            address.text = item.address_info
            num.text = "数量${item.goods_num}件"
            specs.text = "规格：${item.height}CM"

            if (item.original_img.startsWith("http")) {
                iv.visibility = View.VISIBLE
                ImageLoaders.with(context)
                    .load(item.original_img)
                    .transform(CenterCrop(), RoundedCorners(imageSize))
                    .into(iv)
            } else {
                // Clearing cancels any pending load on this recycled ImageView and drops the old
                // picture, so a row without an "http" URL does not show another row's image.
                Glide.with(iv).clear(iv)
                iv.setImageDrawable(null)
            }

        } else {
            name.text = item.specpricelist?.goods_name
            price.text = "价格 ¥${item.specpricelist?.price}"
            address.text = item.address_info
            num.text = "数量${item.goods_num}件"
            specs.text = "规格：${item.specpricelist?.height}CM"

            // The !! holds here because this branch is only reached when specpricelist is
            // non-null.
            if (item.specpricelist!!.spec_img.startsWith("http")) {
                iv.visibility = View.VISIBLE
                ImageLoaders.with(context)
                    .load(item.specpricelist!!.spec_img)
                    .transform(CenterCrop(), RoundedCorners(imageSize))
                    .into(iv)
            } else {
                Glide.with(iv).clear(iv)
                iv.setImageDrawable(null)
            }
        }

        setFlowerpotText(potStatus, item.showpot, item.flowerpot)
        sellerId.text = item.shop_name

        // 同一商家的连续商品只在第一条显示店铺头部
        if (helper.adapterPosition == 0 + headerLayoutCount) {
            topCl.visibility = View.VISIBLE
        } else if (helper.adapterPosition > 0 + headerLayoutCount) {

            if (data[helper.adapterPosition - headerLayoutCount - 1]?.merchant
                != data[helper.adapterPosition - headerLayoutCount]?.merchant
            ) {
                topCl.visibility = View.VISIBLE
            } else {
                topCl.visibility = View.GONE
            }
        }

        loadMineImage(headIv, item.head_pic)
        // Only the exact string "0" hides the icon; any other value, including null, shows it.
        if (item.activity_type == "0") {
            youIv.visibility = View.GONE
        } else {
            youIv.visibility = View.VISIBLE
        }

    }
}
