/*
 * Binds each EvaluationListBean into one comment row, and bean.type picks which fields fill the
 * same set of views. Type 0 shows the goods image and uses content and username. Any other type
 * hides the image, puts a reply-to label built from p_name in front of comment_content, and uses
 * nickname. Both branches set the time only when add_time parses to a positive number, and the
 * avatar is loaded last for every row.
 */
package com.torririo.app.ui.evaluation_details

import android.view.View
import android.widget.ImageView
import app.mine.binding.MineBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.EvaluationListBean
import app.image2.ImageLoaders
import timeutil.TimeFormatter
import app.common.support.EmptyChecker
import java.text.SimpleDateFormat
import java.util.Locale

class CommentAdapter :
    BaseQuickAdapter<EvaluationListBean, BaseViewHolder>(R.layout.item_comment_layout){
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    init {
        // Only these three views pass child clicks to the adapter's click listener, so a new
        // clickable view in the layout must also be added here.
        addChildClickViewIds(R.id.item_comment_head_iv, R.id.item_comment_img, R.id.item_comment_ll)
    }

    override fun convert(viewHolder: BaseViewHolder, bean: EvaluationListBean) {
        val imageView = viewHolder.getView<ImageView>(R.id.item_comment_img)
        if (bean.type==0) {
            imageView.visibility = View.VISIBLE
            ImageLoaders.with(context).load(bean.goods_img).centerCrop().into(imageView)
            // An empty, non-numeric, zero or negative add_time skips the time text, so the time
            // view keeps whatever it showed before.
            bean.add_time.toLongOrNull()?.apply {
                if (this > 0) {
                    // add_time is read as seconds and scaled to milliseconds, for example 1500
                    // becomes 1500000.
                    val fmt = TimeFormatter(context,  this * 1000)
                    viewHolder.setText(R.id.item_comment_time, fmt.format()+ "  ")
                }
            }
            viewHolder.setText(R.id.item_comment_content, "回复：${bean.content}")
            viewHolder.setText(R.id.item_comment_nickname, bean.username)

        } else {
            // GONE rather than INVISIBLE, so rows that are not type 0 take no space for the image.
            imageView.visibility = View.GONE
            // An empty p_name gives a reply label aimed at the thread starter; otherwise the label
            // names p_name.
            val pName = if (EmptyChecker.isEmptyText(bean.p_name)) {
                "回复楼主："
            } else {
                "回复${bean.p_name}："
            }
            viewHolder.setText(
                R.id.item_comment_content,
                "$pName${bean.comment_content}"
            )
            bean.add_time.toLongOrNull()?.apply {
                if (this > 0) {
                    val fmt = TimeFormatter(context,  this * 1000)
                    viewHolder.setText(R.id.item_comment_time, fmt.format() + "  ")
                }
            }
            viewHolder.setText(R.id.item_comment_nickname, bean.nickname)
        }
        // This runs after both branches, so every row type gets its avatar from head_pic.
        MineBindings.loadMineImage(viewHolder.getView(R.id.item_comment_head_iv), bean.head_pic)
    }

}
