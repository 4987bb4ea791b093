/*
 * Shows a single comment row for a moments item: `bind` stores the bean and position, then fills
 * the content text and time from the first entry of the bean's comment list. A null bean, a null
 * or empty comment list, or a missing binding leaves the row's views unchanged.
 */
package com.torririo.app.ui.circle_friends.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter
import com.bumptech.glide.RequestManager
import com.torririo.app.R
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsLikeBean
import com.torririo.app.databinding.ItemMomentsCommentLayoutBinding
import listener.ItemSelectListener
import timeutil.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class MomentsOtherCommentViewHolder(private val view: ViewGroup, private val glide: RequestManager,
                             listener: ItemSelectListener<MomentsBean>?,
                             val userId: String?) :
    RecyclerView.ViewHolder(LayoutInflater.from(view.context).inflate(R.layout.item_moments_comment_layout, view,false)) {

    /**
     * `DataBindingUtil.bind` gives null when the inflated layout has no data-binding root; in that
     * case `bind` sets nothing.
     */
    private val binding: ItemMomentsCommentLayoutBinding? = DataBindingUtil.bind(itemView)
    private var moments: MomentsBean? = null
    private var position = 0
    private val dateFormat: SimpleDateFormat by lazy{SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)}

    init{
        // register an empty click listener on the comment view
        ViewBindingAdapter.bindClick(binding?.commentLayout, View.OnClickListener { }, true)
    }

    fun bind(bean: MomentsBean?,  position: Int){
        this.moments = bean
        this.position = position
        binding?.let{bind->
            if(bean != null) {
                val list = bean.comment
                // Only the first comment is shown; a null or empty list yields no item.
                val item = list?.firstOrNull()
                if(item!=null){
                    bind.contentText.text = item.comment_content
                    // The time is set only when `add_time` parses to a number above zero; a
                    // non-numeric, zero or negative value leaves `timeText` as it was.
                    val time = item.add_time?.toLongOrNull()
                    if( time!=null && time>0){
                        // `add_time` is treated as seconds and multiplied by 1000 to get
                        // milliseconds, so "1600000000" becomes 1600000000000.
                        val timeFormat = TimeFormatter(view.context, time * 1000)
                        bind.timeText.text = timeFormat.format()
                    }

                }

            }
        }
    }

    // no-op
    fun updateLikes(likeNum: Int, likeList: ArrayList<MomentsLikeBean>?) {

    }
}
