/*
 * Binds each MyCommentLikesBean into a row that sums up the likes on one comment. The row shows
 * the avatar and name of the first liker, a count sentence built from zan_num, an optional time,
 * and a thumbnail. The first liker's fields are bound only when bean.list has entries. The
 * thumbnail comes from goods_img when type is 1 and from dynamicImg for any other type.
 */
package com.torririo.app.ui.evaluation_details

import android.widget.ImageView
import app.mine.binding.MineBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MyCommentLikesBean
import app.image2.ImageLoaders
import timeutil.TimeFormatter
import app.common.support.EmptyChecker
import java.text.SimpleDateFormat
import java.util.Locale

class CommentLikeAdapter :
    BaseQuickAdapter<MyCommentLikesBean, BaseViewHolder>(R.layout.item_comment_likes_layout){
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    init {
        // These six views pass child clicks on to the host, so each clickable part of the row must
        // be listed here.
        addChildClickViewIds(R.id.item_comment_head_iv, R.id.item_comment_img,R.id.item_comment_content_ll,R.id.item_comment_ll,R.id.item_comment_time_ll,R.id.item_comment_space)
    }

    override fun convert(viewHolder: BaseViewHolder, bean: MyCommentLikesBean) {
        // 层级最高的用户赞数据
        if (!EmptyChecker.isEmptyCollection(bean.list)) {
            // When list is empty these views are not set and keep their earlier content.
            MineBindings.loadMineImage(viewHolder.getView(R.id.item_comment_head_iv), bean.first_header_pic)
            viewHolder.setText(R.id.item_comment_nickname, bean.first_username)
        }

        // zan_num is put into the sentence as it is, with no plural or zero handling.
        viewHolder.setText(R.id.item_comment_content, "共${bean.zan_num}人赞了你的评论")
        bean.add_time.toLongOrNull()?.apply {
            if (this > 0) {
                // add_time is taken as seconds, so 1500 becomes 1500000 milliseconds.
                val fmt = TimeFormatter(context,  this * 1000)
                viewHolder.setText(R.id.item_comment_time, fmt.format() + "  ")
            }
        }
        // Any type other than 1, including 0, falls through to dynamicImg.
        if (bean.type==1){
            ImageLoaders.with(context).load(bean.goods_img).centerCrop().into(viewHolder.getView<ImageView>(R.id.item_comment_img))
        }else{
            ImageLoaders.with(context).load(bean.dynamicImg).centerCrop().into(viewHolder.getView<ImageView>(R.id.item_comment_img))
        }
    }

}
