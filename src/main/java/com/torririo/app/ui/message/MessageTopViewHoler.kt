/*
 * Builds the fixed system-notice row of the message tab. The icon and title are set once in init.
 * A tap first reports the stored position to the listener, with no conversation, and then opens
 * NoticeListActivity from the row's own context.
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
import com.torririo.app.ui.notice.NoticeListActivity

/**
 * Header row 0 of the message tab: the system notices, opening the notice list.
 */
class MessageTopViewHoler(view: View, private val listener: MessageDIffAdapter.OnItemClickListener2?) :
    RecyclerView.ViewHolder(view) {

    private var position = 0

    init {
        view.findViewById<ImageView>(R.id.message_top_iv).setImageResource(R.mipmap.ic_launcher)
        view.findViewById<TextView>(R.id.message_top_title_tv).text = "系统通知"
        view.setOnClickListener {
            listener?.onItemClick(it, position, null)
            it.context.startActivity(Intent(it.context, NoticeListActivity::class.java))
        }
    }

    fun bindPosition(position: Int) {
        // Has to be called when the row is bound, or the listener receives the initial 0.
        this.position = position
    }

    companion object {
        fun create(parent: ViewGroup, glide: LifecycleRequestManager, listener: MessageDIffAdapter.OnItemClickListener2?) =
            MessageTopViewHoler(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_top_layout, parent, false),
                listener
            )
    }
}
