/*
 * Binds a mixed list of three row kinds: first-level comments, replies and a status line for
 * expanding or collapsing a comment's replies. Each row type maps to its own layout, and convert
 * casts the item to the bean class for that type before binding. First-level rows and replies bind
 * almost the same way: the same avatar, name, content, time and like handling, plus a highlight
 * for the row whose comment_id equals commentId. Taps and long presses are passed to listeners set
 * from outside, so the adapter itself starts no loading or liking.
 */
package com.torririo.app.ui.circle_friends.common

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import app.binding.ViewBindingAdapter
import ext.setOnClick
import com.torririo.app.bean.CommentsFirstBean
import com.torririo.app.bean.CommentsLineBean
import com.torririo.app.bean.CommentsSecondBean
import app.common.support.EmptyChecker
import app.image2.ImageLoaders
import listener.ItemSelectListener
import listener.OnItemChildClickListener2
import timeutil.TimeFormatter
import state.LoadStatus as AppComponent
import state.LoadState

/**
 * When commentId is given, rows whose comment_id equals it get the highlighted background; a null
 * commentId also matches any bean whose comment_id is null.
 */
class CommentsListNewAdapter(list: ArrayList<MultiItemEntity>, val commentId: String? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list),
    View.OnClickListener, LoadMoreModule {
    /**
     * Keeps a reference to the same list the constructor passed to the superclass.
     */
    val items = list
    /**
     * Gets the tapped view, the adapter position and the bean from rows and status lines; while
     * null, taps do nothing.
     */
    private var clickListener: ItemSelectListener<MultiItemEntity>? = null
    /**
     * While null, long presses reach no listener.
     */
    private var longClickListener: OnItemChildClickListener2<MultiItemEntity>? = null

    init {
        // 0: first-level comment, 1: reply, 2: expand/collapse status line
        addItemType(0, R.layout.item_first_moments_layout)
        addItemType(1, R.layout.item_second_moments_layout)
        addItemType(2, R.layout.item_momonets_status_layout)
    }

    /**
     * Each cast assumes the item's view type matches its bean class; a mismatch throws
     * ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                bindFirstItem(item, holder)
            }

            1 -> {
                bindSecondItem(item, holder)
            }

            2 -> {
                bindLineItem(holder, item as CommentsLineBean)
            }
        }
    }

    fun setClickListener(listener: ItemSelectListener<MultiItemEntity>) {
        this.clickListener = listener
    }

    fun setLongClickListener(listener: OnItemChildClickListener2<MultiItemEntity>) {
        this.longClickListener = listener
    }


    private fun bindFirstItem(item: MultiItemEntity?, helper: BaseViewHolder) {
        val momentsBean = item as CommentsFirstBean
        val bgCl = helper.getView<ConstraintLayout>(R.id.moments_first_comment_cl)
        // Both branches set a background because holders are recycled; without the else, a
        // highlight from an earlier row would stay.
        if (momentsBean.comment_id == commentId){
            bgCl.setBackgroundResource(R.drawable.bg_item_ripple_f4f8f6)
        }else{
            bgCl.setBackgroundResource(R.drawable.bg_item_ripple)
        }
        ImageLoaders.with(context)
            .load(ViewBindingAdapter.imageUrl(momentsBean.head_pic))
            .placeholder(R.drawable.mine_placeholder_img)
            .circleCrop()
            .into(helper.getView(R.id.moments_first_head_iv) as ImageView)
        // The row, the like area and the avatar all report to the same listener with the same
        // position and item; only the view passed first tells them apart.
        bgCl.setOnClick {
            clickListener?.onItemSelected(
                it,
                helper.adapterPosition,
                item
            )
        }
        // Long press reports position -1 instead of the adapter position, and returning false
        // leaves the event unconsumed.
        bgCl.setOnLongClickListener {
            longClickListener?.onItemChildLongClick(
                it,
                -1,
                item
            )
            false
        }
        helper.getView<View>(R.id.moments_first_like_container).setOnClick {
            clickListener?.onItemSelected(
                it,
                helper.adapterPosition,
                item
            )
        }

        helper.getView<View>(R.id.moments_first_head_iv).setOnClick {
            clickListener?.onItemSelected(
                it,
                helper.adapterPosition,
                item
            )
        }
        helper.setText(R.id.moments_first_name_tv, momentsBean.nickname)
        val contentTv = helper.getView(R.id.moments_first_content_tv) as TextView
        // Visibility is set in both branches so a recycled row hidden for empty text shows again
        // for text.
        if (EmptyChecker.isEmptyText(momentsBean.comment_content)) {
            contentTv.visibility = View.GONE
        } else {
            contentTv.visibility = View.VISIBLE
            contentTv.text = momentsBean.comment_content
        }
        // add_time is read as seconds: "120" becomes 120000 ms for TimeFormatter. Null,
        // non-numeric or non-positive values leave the time text untouched.
        momentsBean.add_time?.toLongOrNull()?.let {
            if (it > 0) {
                val timeFormat = TimeFormatter(context, it * 1000)
                // Spaces and the word for reply follow the formatted time.
                helper.setText(R.id.moments_first_time_tv, "${timeFormat.format()}      回复")
            }
        }

        val momentsLikeTv = helper.getView(R.id.moments_first_like_tv) as TextView
        val momentsLikeIv = helper.getView(R.id.moments_first_like_iv) as ImageView


        val likeNum = momentsBean.like_sum
        // A count of 0 or less shows an empty label instead of "0".
        if (likeNum > 0) {
            momentsLikeTv.text = likeNum.toString()
        } else {
            momentsLikeTv.text = ""
        }

        // Only liked == 0 shows the unliked icon; any other value shows the liked one.
        if (momentsBean.liked == 0) {
            momentsLikeIv.setImageResource(R.drawable.ic_comment_like_default1)
        } else {
            momentsLikeIv.setImageResource(R.drawable.ic_comment_like_select1)
        }
    }

    /**
     * Binds a reply like a first-level row, using the moments_first_* view ids inside the reply
     * layout and also showing p_name.
     */
    private fun bindSecondItem(item: MultiItemEntity?, helper: BaseViewHolder) {
        val momentsBean = item as CommentsSecondBean
        val bgCl = helper.getView<ConstraintLayout>(R.id.moments_second_cl)
        if (momentsBean.comment_id ==commentId){
            bgCl.setBackgroundResource(R.drawable.bg_item_ripple_f4f8f6)
        }else{
            bgCl.setBackgroundResource(R.drawable.bg_item_ripple)
        }
        ImageLoaders.with(context)
            .load(ViewBindingAdapter.imageUrl(momentsBean.head_pic))
            .placeholder(R.drawable.mine_placeholder_img)
            .circleCrop()
            .into(helper.getView(R.id.moments_first_head_iv) as ImageView)
        bgCl.setOnClick {
            clickListener?.onItemSelected(
                it,
                helper.adapterPosition,
                item
            )
        }

        bgCl.setOnLongClickListener {
            longClickListener?.onItemChildLongClick(
                it,
                -1,
                item
            )
            false
        }

        helper.getView<View>(R.id.moments_second_like_container).setOnClick {
            clickListener?.onItemSelected(
                it,
                helper.adapterPosition,
                item
            )
        }
        helper.getView<View>(R.id.moments_first_head_iv).setOnClick {
            clickListener?.onItemSelected(
                it,
                helper.adapterPosition,
                item
            )
        }
        helper.setText(R.id.moments_first_name_tv, momentsBean.nickname)
        helper.setText(R.id.moments_second_pname_tv, momentsBean.p_name)
        val contentTv = helper.getView(R.id.moments_first_content_tv) as TextView
        if (EmptyChecker.isEmptyText(momentsBean.comment_content)) {
            contentTv.visibility = View.GONE
        } else {
            contentTv.visibility = View.VISIBLE
            contentTv.text = momentsBean.comment_content
        }
        momentsBean.add_time?.toLongOrNull()?.let {
            if (it > 0) {
                val timeFormat = TimeFormatter(context, it * 1000)
                helper.setText(R.id.moments_first_time_tv, "${timeFormat.format()}      回复")
            }
        }

        val momentsLikeTv = helper.getView(R.id.moments_first_like_tv) as TextView
        val momentsLikeIv = helper.getView(R.id.moments_first_like_iv) as ImageView

        val likeNum = momentsBean.like_sum
        if (likeNum > 0) {
            momentsLikeTv.text = likeNum.toString()
        } else {
            momentsLikeTv.text = ""
        }

        if (momentsBean.liked == 0) {
            momentsLikeIv.setImageResource(R.drawable.ic_comment_like_default1)
        } else {
            momentsLikeIv.setImageResource(R.drawable.ic_comment_like_select1)
        }
    }

    /**
     * Shows either the tappable status text or the loading indicator for a reply block, chosen by
     * the bean's status; a null bean binds nothing.
     */
    private fun bindLineItem(holder: BaseViewHolder, commentsLineBean: CommentsLineBean?) {
        commentsLineBean?.run {
            val statusContainer = holder.getView(R.id.comments_status_ll) as LinearLayout
            // The listener gets this line bean, not a comment bean.
            holder.getView<View>(R.id.comments_status_ll).setOnClick {
                clickListener?.onItemSelected(it, holder.adapterPosition, this)
            }
            val loadingContainer = holder.getView(R.id.comments_loading_ll) as LinearLayout
            val statusTv = holder.getView(R.id.moments_status_tv) as TextView
            // Branches are tested in order and the first match wins; a status matching none leaves
            // the views as the recycled holder had them.
            when {
                (status == LoadState.initial() || status == LoadState.collapsed()) -> {
                    statusContainer.visibility = View.VISIBLE
                    loadingContainer.visibility = View.GONE
                    // Shows childcount through the commentStatusNum string resource.
                    statusTv.text = context.getString(R.string.commentStatusNum, childcount)
                }

                // Status text is hidden while loading, so the row cannot be tapped again then.
                status == LoadState.loading() -> {
                    statusContainer.visibility = View.GONE
                    loadingContainer.visibility = View.VISIBLE
                }

                (status == LoadState.loadedMore() || status == LoadState.hasMore()) -> {
                    statusContainer.visibility = View.VISIBLE
                    // Text reads "expand more replies".
                    statusTv.text = "展开更多回复"
                    loadingContainer.visibility = View.GONE
                }

                status == LoadState.allLoaded() -> {
                    statusContainer.visibility = View.VISIBLE
                    // "Collapse" is offered once the status is allLoaded.
                    statusTv.text = "收起"
                    loadingContainer.visibility = View.GONE
                }
                // Only the loadStatus field is compared here, so any failed state shows "load
                // failed, tap to retry".
                status.loadStatus == AppComponent.FAILED -> {
                    statusContainer.visibility = View.VISIBLE
                    statusTv.text = "加载失败，点击重试"
                    loadingContainer.visibility = View.GONE
                }
            }
        }

    }

    override fun onClick(v: View?) {

    }
}
