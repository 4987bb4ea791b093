/*
 * Lists the likes a user has received, with a line of text built from the nickname and an avatar.
 * Taps on the row container and the avatar go to the child-click listener.
 */
package com.torririo.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MyCommentLikesItemBean
import app.mine.binding.MineBindings

//我的_点赞adapter
class LikesAdapter : BaseQuickAdapter<MyCommentLikesItemBean, BaseViewHolder>(R.layout.item_likes_layout, null) {
    init {
        addChildClickViewIds(R.id.item_likes_container, R.id.item_like_iv)
    }

    override fun convert(holder: BaseViewHolder, item: MyCommentLikesItemBean) {
        val bean = item
        // The nickname is inserted into the likeStr string resource, so the wording and word order
        // come from resources.
        holder.setText(R.id.item_like_tv, context.getString(R.string.likeStr, bean.nickname))
        MineBindings.loadMineImage(holder.getView(R.id.item_like_iv), bean.head_pic)
    }
}
