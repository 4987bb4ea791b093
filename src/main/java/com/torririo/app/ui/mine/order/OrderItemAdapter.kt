/*
 * Binds one purchased goods item per row: name, price, quantity, spec height, address, shipping
 * name, flowerpot status, and a product image loaded through the supplied Glide RequestManager.
 * The type value adds behavior. When it equals the complete-purchase filter type, the evaluation
 * view is shown for items with commenton 0 and hidden otherwise. Clicks on that evaluation view
 * are reported through the base adapter's child-click mechanism, registered in init.
 */
package com.torririo.app.ui.mine.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewBindingAdapter
import app.order.OrderFilterType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.GoodsInfoBean
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.RequestManager

/**
 * 订单子条目Adapter
 */
class OrderItemAdapter(layoutId: Int, val glide: RequestManager,
                       val type: Int =0,val shippingName:String?
) :
        BaseQuickAdapter<GoodsInfoBean, BaseViewHolder>(layoutId) {
    /**
     * Resolved on the first convert call from the 5dp dimension. Zero means it has not been
     * resolved yet.
     */
    var spacing = 0

    init {
        addChildClickViewIds(R.id.item_shops_order_evaluation)
    }

    override fun convert(helper: BaseViewHolder, item: GoodsInfoBean) {
        if (spacing == 0)
            spacing = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
        val tvName = helper.getView<TextView>(R.id.item_shops_order_name)
        val tvPrice = helper.getView<TextView>(R.id.item_shops_order_price)
        val tvNum = helper.getView<TextView>(R.id.item_shops_order_num)
        val ivImg = helper.getView<ImageView>(R.id.item_shops_order_iv)
        val tvAddress = helper.getView<TextView>(R.id.item_shops_order_address)
        val tvGoodsBody = helper.getView<TextView>(R.id.item_shops_order_specs)
        val tvFlowerpotStatus = helper.getView<TextView>(R.id.item_sc_flowerpot_status)
        val tvShippingName = helper.getView<TextView>(R.id.item_shops_order_category)
        // For other types the evaluation view's visibility is left untouched, so it keeps whatever
        // the layout or an earlier bind set.
        if (OrderFilterType.BUY_COMPLETE.type == type) {
            val ivEvaluate = helper.getView<TextView>(R.id.item_shops_order_evaluation)
            if (item.commenton == 0) {
                ivEvaluate.visibility = View.VISIBLE
            } else ivEvaluate.visibility = View.GONE
        }

        tvName.text = item.goods_name
        tvPrice.text = "价格 ¥" + item.goods_price
        tvAddress.text = item.address_info
        tvNum.text = "购买" + item.goods_num + "件"
        tvGoodsBody.text = "规格：${item.height}CM"
        // A blank shipping name clears the text, so a recycled row does not keep an old value.
        if (!item.shipping_name.isBlank()) {
            tvShippingName.text = item.shipping_name
        } else {
            tvShippingName.text = ""
        }

        ViewBindingAdapter.bindFlowerpotStatus(tvFlowerpotStatus, item.showpot, item.flowerpot)

        val url = item.original_img
        // Only URLs starting with http are loaded. A null or other value hides the image and
        // clears any Glide request on it, so a recycled row shows no stale picture.
        if (url != null && url.startsWith("http")) {
            ivImg.visibility = View.VISIBLE
            glide
                    .load(item.original_img)
                    .transform(CenterInside())
                    .into(ivImg)
        } else {
            ivImg.visibility = View.GONE
            glide.clear(ivImg)
        }
    }
}
