/*
 * Lists all moment tags, showing each tag's name and its use count.
 */
package com.torririo.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MomentsLabelBean

//朋友圈_标签_全部标签
class MomentsLabelListNewAdapter : BaseQuickAdapter<MomentsLabelBean, BaseViewHolder>(R.layout.item_add_label_layout, null) {

    override fun convert(helper: BaseViewHolder, item: MomentsLabelBean) {
        // use_count is formatted into the moments_num string resource, so its wording comes from
        // resources.
        helper.setText(R.id.add_label_name_tv, item.tag_name)
                .setText(R.id.add_label_num_tv, context.getString(R.string.moments_num, item.use_count))
    }
}
