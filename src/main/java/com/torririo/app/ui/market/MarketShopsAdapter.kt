/*
 * Binds each market shop bean into one row of item_market_shops_layout in a BaseQuickAdapter list.
 * The category name is always shown. The shop name, address and picture are shown only when the
 * bean has a nickname.
 */
package com.torririo.app.ui.market

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MarketShopsBean
import app.mine.binding.MineBindings.loadImage

class MarketShopsAdapter : BaseQuickAdapter<MarketShopsBean, BaseViewHolder>(R.layout.item_market_shops_layout) {
    override fun convert(baseViewHolder: BaseViewHolder, marketShopsBean: MarketShopsBean) {
        baseViewHolder.setText(R.id.item_market_name, marketShopsBean.cate_name)
        // Without a nickname only the category name is set, and the shop name, address and image
        // are cleared.
        if (marketShopsBean.nickname.isEmpty()) {
            // Rows are recycled, so these fields are reset explicitly; otherwise a reused row
            // would still show the previous shop's name, address and picture.
            baseViewHolder.setText(R.id.item_market_shop_name, "")
                    .setText(R.id.item_market_shop_address, "")
                    .setImageDrawable(R.id.item_market_shop_iv, null)
            return
        }
        baseViewHolder.setText(R.id.item_market_shop_name, marketShopsBean.nickname)
                .setText(R.id.item_market_shop_address,marketShopsBean.shop_address)
        // The head_pic value goes to the MineBindings image loader as it stands.
        loadImage(baseViewHolder.getView<ImageView>(R.id.item_market_shop_iv), marketShopsBean.head_pic)
    }
}
