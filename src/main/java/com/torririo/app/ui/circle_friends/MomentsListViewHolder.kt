/*
 * Shows one moment row: the avatar, a formatted time, the images, the like count and the like
 * icon. It also forwards like and comment taps to the adapter's listener. bind stores the bean and
 * adapter position that the click listeners read later, so a tap reports the item most recently
 * bound. A single image goes to an ImageView that a load listener resizes, and any other count
 * goes to the multi-picture view. updateLikes repaints only the like views, for payload updates.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.MineBindings
import listener.ItemSelectListener
import com.bumptech.glide.RequestManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.torririo.app.R
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsLikeBean
import com.torririo.app.databinding.ItemCircleFriendsLayoutBinding
import app.binding.ViewBindingAdapter.setOnClickWithDebouncing
import app.binding.ViewBindingAdapter.setOnClick as setOnClickWithFlag
import app.binding.setTouchExpand
import app.moments.repo.MimeTypeConfig
import util.ScreenUtils
import timeutil.TimeFormatter

class MomentsListViewHolder(
    view: ViewGroup,
    private val glide: RequestManager,
    listener: ItemSelectListener<MomentsBean>?,
    val userId: String?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(view.context).inflate(R.layout.item_circle_friends_layout,view,false)) {


    /**
     * This is null if the inflated layout has no data binding; each view access below then does
     * nothing, and bind returns early.
     */
    private val binding: ItemCircleFriendsLayoutBinding? = DataBindingUtil.bind(itemView)

    /**
     * bind sets this, and the click listeners created in init read it.
     */
    private var position: Int = 0
    private var bean: MomentsBean? = null

    private val parent = view
    // width of one image column: three columns inside the row's horizontal margins
    internal val imageWidth = (ScreenUtils.screenWidth - view.resources.getDimension(R.dimen.dp_48)) / 3

    init {
        run {
            // Fixes the single image's width to one column before any load;
            // MomentsOneImageLoadListener sets the height later.
            val layoutParams = binding?.momentsOneImageView?.layoutParams
            layoutParams?.width = imageWidth.toInt()
            binding?.momentsOneImageView?.layoutParams = layoutParams
        }
        binding?.momentsMultiImageView?.setOnItemClick(MomentsPictureClickListener())

        // Opens a full-screen preview of all the moment's images, starting at the first;
        // parent.context must be an Activity for the cast.
        setOnClickWithDebouncing(binding?.momentsOneImageView, object : View.OnClickListener {
            override fun onClick(view: View?) {
                val selectList = ArrayList<LocalMedia>()
                bean?.moments_imgs?.forEach {

                    val localMedia = LocalMedia()
                    localMedia.path = it.image_url
                    selectList.add(localMedia)
                }

                PictureSelector.create(parent.context as Activity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .imageEngine(MimeTypeConfig.create())
                    .openExternalPreview(0, selectList)
            }

        })
        // Both like views enlarge their touch area and pass the tapped view, so the listener can
        // tell which one was pressed.
        binding?.momentsLikeIv?.setTouchExpand(20)
        binding?.momentsLikeIv?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener?.onItemSelect(view, position, bean)
                }

            }
        )

        binding?.momentsLikeTv?.setTouchExpand(20)
        binding?.momentsLikeTv?.setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(view: View?) {
                    listener?.onItemSelect(view, position, bean)
                }

            }
        )
        setOnClickWithFlag(binding?.momentsCommentIv, View.OnClickListener { v ->
            listener?.onItemSelect(v, position, bean)
        }, true)
    }


    /**
     * Example: likeNum 0 clears the count text. The liked icon shows only when some entry's
     * user_id equals userId, and a null list counts as not liked.
     */
    fun updateLikes(likeNum: Int, likeList: ArrayList<MomentsLikeBean>?) {
        if (likeNum > 0) {
            binding?.momentsLikeTv?.text = likeNum.toString()
        } else {
            binding?.momentsLikeTv?.text = ""
        }
        likeList?.find {
            it.user_id == userId
        }.apply {
            if (this == null) {
                binding?.momentsLikeIv?.setImageResource(R.drawable.ic_like)
            } else {
                binding?.momentsLikeIv?.setImageResource(R.drawable.ic_liked)
            }
        }
    }

    /**
     * bean, binding.moments and position are stored before the null checks, so taps on a holder
     * bound with null report a null bean.
     */
    fun bind(bean: MomentsBean?, position: Int) {
        this.bean = bean
        binding?.moments = bean
        this.position = position
        if (binding == null) return
        val targetBean = bean ?: return

        MineBindings.loadMineImage(binding.momentsIv, targetBean.head_pic)
        // add_time holds seconds as text, so 1000 becomes 1,000,000 ms; text that is not numeric,
        // or a value of 0 or less, leaves the time view untouched.
        targetBean.add_time.toLongOrNull()?.apply {
            if (this > 0) {
                val timeFormat = TimeFormatter(parent.context, this * 1000L)
                binding.momentsDesTv.text = timeFormat.format()
            }
        }

        val list = ArrayList<Uri>()
        targetBean.moments_imgs?.forEach {
            list.add(Uri.parse(it.image_url))
        }

        // Exactly one image uses the single view; zero or several use the multi view, which gets
        // an empty list when there are none.
        if (list.size == 1) {
            binding.momentsOneImageView.visibility = View.VISIBLE
            binding.momentsMultiImageView.visibility = View.GONE
            glide.load(list[0])
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .listener(MomentsOneImageLoadListener(binding, this, targetBean))
                .into(binding.momentsOneImageView)
        } else {
            binding.momentsOneImageView.visibility = View.GONE
            binding.momentsMultiImageView.visibility = View.VISIBLE
            binding.momentsMultiImageView.setList(list)
        }

        if (targetBean.likecount > 0) {
            binding.momentsLikeTv.text = targetBean.likecount.toString()
        } else {
            binding.momentsLikeTv.text = ""
        }
        // Here checkLike picks the icon, while updateLikes searches the like list itself.
        if (!targetBean.checkLike(userId)) {
            binding.momentsLikeIv.setImageResource(R.drawable.ic_like)
        } else {
            binding.momentsLikeIv.setImageResource(R.drawable.ic_liked)
        }

    }
}
