/*
 * Lists invitations to publish goods, showing each inviter's avatar and a message built from their
 * nickname; the row container and the delete button send taps to the child-click listener.
 */
package com.torririo.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.InviteDataListBean
import app.mine.binding.MineBindings
import java.util.ArrayList

class InviteListAdapter constructor(layoutResId: Int, data: ArrayList<InviteDataListBean>?) : BaseQuickAdapter<InviteDataListBean, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.invited_cl, R.id.item_delete_tv)
    }

    override fun convert(helper: BaseViewHolder, bean: InviteDataListBean) {
        // A nickname "Ann" gives the text "Ann邀请您发布商品".
        helper.setText(R.id.invited_nickname, bean.nickname + "邀请您发布商品")
        MineBindings.loadMineImage(helper.getView(R.id.invited_head_img), bean.head_pic)
    }
}
