/*
 * Holds a row inflated from the comment-line layout, plus fields for a moment, a like count and a
 * date formatter.
 */
package com.torririo.app.ui.circle_friends.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsLikeBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * attachToRoot is false, so the parent only supplies layout params; container keeps that parent,
 * not the row.
 */
class MomentsLineCommentViewHolder constructor(view: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(view.context).inflate(R.layout.item_moments_comment_line_view, view, false)
) {
    private val container = view
    private var moments: MomentsBean? = null
    private var likeCount: Int = 0

    fun bindLikes(likeNum: Int,likeList: ArrayList<MomentsLikeBean>?) {
    }


    /**
     * Built on first access with a fixed pattern and Chinese locale.
     */
    private val dateFormat by lazy {
        SimpleDateFormat(
            "yyyy.MM.dd HH:mm",
            Locale.CHINA
        )
    }
}
