/*
 * Binds the community list's mixed rows through BaseMultiItemQuickAdapter: each item's type picks
 * one of three layouts. convert binds moments and comments through their data-binding classes,
 * while closing rows keep their layout as it is. Every tap goes through select, which hands the
 * listener the tapped view, the item and its position in the data list, not the adapter. The
 * listener tells the actions apart by the view. Like state and the delete button depend on the
 * user in UserBeanLiveData when the row is bound.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.image2.ImageLoaders
import app.mine.binding.MineBindings
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsCommentBean
import com.torririo.app.databinding.ItemCircleFriendsLayoutBinding
import com.torririo.app.databinding.ItemMomentsCommentLayoutBinding
import com.torririo.app.live_data.UserBeanLiveData
import app.moments.repo.MimeTypeConfig
import listener.ItemSelectListener
import listener.OnItemChildClickListener2
import timeutil.TimeFormatter

/**
 * The community list: each moment (type 0), the comments posted on it from this screen (type 1)
 * and a closing line (type 2). Taps on a row's likes, comments, avatar or delete button go to the
 * item listener with the tapped view; a long press on a comment goes to the long-click listener.
 */
class MomentsListNewAdapter(list: ArrayList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list), LoadMoreModule {

    private var itemSelectListener: ItemSelectListener<MultiItemEntity>? = null
    private var longClickListener: OnItemChildClickListener2<MultiItemEntity>? = null

    /**
     * Items must report itemType 0, 1 or 2, the keys these layouts are registered under.
     */
    init {
        addItemType(0, R.layout.item_circle_friends_layout)
        addItemType(1, R.layout.item_moments_comment_layout)
        addItemType(2, R.layout.item_moments_comment_line_view)
    }

    fun setItemSelectListener(listener: ItemSelectListener<MultiItemEntity>) {
        itemSelectListener = listener
    }

    fun setItemChildLongClickListener(listener: OnItemChildClickListener2<MultiItemEntity>) {
        longClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items of other classes, such as closing rows, get no binding.
        when (item) {
            is MomentsBean -> bindMoment(holder, item)
            is MomentsCommentBean -> bindComment(holder, item)
        }
    }

    /**
     * Header rows are subtracted, so with one header the first moment is 0, not 1.
     */
    private fun select(view: View, holder: BaseViewHolder, item: MultiItemEntity) =
        itemSelectListener?.onItemSelected(view, holder.adapterPosition - headerLayoutCount, item)

    private fun bindMoment(holder: BaseViewHolder, bean: MomentsBean) {
        // Reuses the binding a recycled view already has; a view that is not a data-binding layout
        // is left unbound.
        val binding = DataBindingUtil.getBinding<ItemCircleFriendsLayoutBinding>(holder.itemView)
            ?: DataBindingUtil.bind(holder.itemView) ?: return
        binding.moments = bean
        // Applies the layout's expressions now, so any that touch the same views run before, not
        // after, the values set by hand below.
        binding.executePendingBindings()
        MineBindings.loadMineImage(binding.momentsIv, bean.head_pic)
        // add_time is in seconds.
        bean.add_time.toLongOrNull()?.takeIf { it > 0 }?.let {
            // Non-numeric or non-positive times skip this, leaving the text as it was.
            binding.momentsDesTv.text = TimeFormatter(context, it * 1000L).format()
        }
        binding.momentsAddressTv.text = bean.address ?: ""
        binding.momentsAddressTv.visibility = if (bean.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Two tags A and B show as #A    #B, four spaces apart.
        binding.momentsTagsTv.text = bean.tag?.joinToString("    ") { "#" + it.tag_name } ?: ""
        binding.momentsTagsTv.visibility = if (bean.tag.isNullOrEmpty()) View.GONE else View.VISIBLE

        val uris = ArrayList<Uri>()
        bean.moments_imgs?.forEach { uris.add(Uri.parse(it.image_url)) }
        // Exactly one picture uses the single view with a tap-to-preview; none hides both views,
        // two or more go to the grid.
        if (uris.size == 1) {
            binding.momentsOneImageView.visibility = View.VISIBLE
            binding.momentsMultiImageView.visibility = View.GONE
            ImageLoaders.with(context).load(uris[0])
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(binding.momentsOneImageView)
            binding.momentsOneImageView.setOnClickListener {
                val medias = ArrayList<LocalMedia>()
                // The preview gets a one-item list holding the picture's URL as its path, opened
                // at index 0.
                medias.add(LocalMedia().apply { path = uris[0].toString() })
                PictureSelector.create(it.context as Activity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .imageEngine(MimeTypeConfig.create())
                    .openExternalPreview(0, medias)
            }
        } else {
            binding.momentsOneImageView.visibility = View.GONE
            binding.momentsMultiImageView.visibility = if (uris.isEmpty()) View.GONE else View.VISIBLE
            binding.momentsMultiImageView.setList(uris)
            binding.momentsMultiImageView.setOnItemClick(MomentsPictureClickListener())
        }

        // Null while no user is stored; then no moment counts as the user's own and no delete
        // button shows.
        val userId = UserBeanLiveData.getInstance().value?.user_id
        // Zero likes or comments show no number rather than 0.
        binding.momentsLikeTv.text = if (bean.likecount > 0) bean.likecount.toString() else ""
        binding.momentsLikeIv.setImageResource(if (bean.checkLike(userId)) R.drawable.ic_liked else R.drawable.ic_like)
        binding.momentsCommentTv.text = if (bean.commentcount > 0) bean.commentcount.toString() else ""
        // Only the author may delete a moment.
        binding.momentsDeleteTv.visibility = if (userId != null && userId == bean.user_id) View.VISIBLE else View.GONE

        binding.momentsLikeContainer.setOnClickListener { select(it, holder, bean) }
        binding.momentsCommentContainer.setOnClickListener { select(it, holder, bean) }
        binding.momentsIv.setOnClickListener { select(it, holder, bean) }
        binding.momentsDeleteTv.setOnClickListener { select(it, holder, bean) }
    }

    private fun bindComment(holder: BaseViewHolder, bean: MomentsCommentBean) {
        val binding = DataBindingUtil.getBinding<ItemMomentsCommentLayoutBinding>(holder.itemView)
            ?: DataBindingUtil.bind(holder.itemView) ?: return
        MineBindings.loadMineImage(binding.otherImage, bean.head_pic)
        binding.nameText.text = bean.nickname
        binding.contentText.text = bean.comment_content
        // Same seconds-based time as a moment's; an unusable time leaves the old text.
        bean.add_time.toLongOrNull()?.takeIf { it > 0 }?.let {
            binding.timeText.text = TimeFormatter(context, it * 1000L).format()
        }
        binding.commentLayout.setOnClickListener { select(it, holder, bean) }
        binding.otherImage.setOnClickListener { select(it, holder, bean) }
        // The long press reports through the separate long-click listener and is consumed, so no
        // tap follows.
        binding.commentLayout.setOnLongClickListener {
            longClickListener?.onItemChildClick(it, holder.adapterPosition - headerLayoutCount, bean)
            true
        }
    }
}
