/*
 * Builds the fixed comments-and-likes row of the message tab. The icon and title are set once in
 * init. bindNotice stores the row position and shows or hides the count badge. A tap reports that
 * position to the listener before opening EvaluationDetailsActivity.
 */
package com.torririo.app.ui.message

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.LifecycleRequestManager
import com.torririo.app.R
import com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity

/**
 * Header row 1 of the message tab: comments and likes on the user's posts, with the count of new
 * ones; opens "my comments".
 */
class MessageTopViewHolerComment(view: View, private val listener: MessageDIffAdapter.OnItemClickListener2?) :
    RecyclerView.ViewHolder(view) {

    private var position = 0
    private val numTv: TextView = view.findViewById(R.id.message_top_num_tv)

    init {
        view.findViewById<ImageView>(R.id.message_top_iv).setImageResource(R.mipmap.ic_launcher)
        view.findViewById<TextView>(R.id.message_top_title_tv).text = "评论与点赞"
        view.setOnClickListener {
            // Passes null as the conversation, as the other header rows do.
            listener?.onItemClick(it, position, null)
            it.context.startActivity(Intent(it.context, EvaluationDetailsActivity::class.java))
        }
    }

    /** A positive count shows as a badge; zero hides it. */
    fun bindNotice(position: Int, noticeNum: Int) {
        this.position = position
        // e.g. 4 shows "4"; zero or any negative count hides the badge and leaves its text as it
        // was.
        if (noticeNum > 0) {
            numTv.visibility = View.VISIBLE
            numTv.text = noticeNum.toString()
        } else {
            numTv.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup, glide: LifecycleRequestManager, listener: MessageDIffAdapter.OnItemClickListener2?) =
            MessageTopViewHolerComment(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_top_layout1, parent, false),
                listener
            )
    }
}
