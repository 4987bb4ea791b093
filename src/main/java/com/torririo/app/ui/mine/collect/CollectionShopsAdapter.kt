/*
 * Binds each followed shop row by setting the nickname text and handing head_pic to
 * MineBindings.loadMineImage for the avatar.
 */
package com.torririo.app.ui.mine.collect

import android.widget.ImageView
import android.widget.TextView
import app.mine.binding.MineBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.ShopsCollectListBean

class CollectionShopsAdapter(layoutId: Int) :
    BaseQuickAdapter<ShopsCollectListBean, BaseViewHolder>(layoutId) {
    var cornerRadius = 0
    /**
     * Called for each bound row. Views are fetched from the holder by id, so the item layout must
     * contain both ids.
     */
    override fun convert(helper: BaseViewHolder, item: ShopsCollectListBean) {
        //图片
        val headImg = helper.getView<ImageView>(R.id.item_collection_shops_iv)
        //昵称
        val nickName = helper.getView<TextView>(R.id.item_collection_shops_nike_name)
        nickName.text = item.nickname

        MineBindings.loadMineImage(headImg, item.head_pic)

    }

}
