/*
 * Builds the fixed customer-service row of the message tab. The icon and title are set once in
 * init, and a tap reports the row to the listener and then opens ServiceActivity from the row's
 * context.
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
import com.torririo.app.ui.service.ServiceActivity

/**
 * Header row 2 of the message tab: customer service, opening the service screen.
 */
class MessageTopViewHolerAdvisory(view: View, private val listener: MessageDIffAdapter.OnItemClickListener2?) :
    RecyclerView.ViewHolder(view) {

    init {
        view.findViewById<ImageView>(R.id.message_top_iv).setImageResource(R.mipmap.ic_launcher)
        view.findViewById<TextView>(R.id.message_top_title_tv).text = "客服咨询"
        view.setOnClickListener {
            // No position is stored here. bindingAdapterPosition is read at click time and is
            // RecyclerView.NO_POSITION (-1) when the holder is not bound to an adapter.
            listener?.onItemClick(it, bindingAdapterPosition, null)
            it.context.startActivity(Intent(it.context, ServiceActivity::class.java))
        }
    }

    companion object {
        fun create(parent: ViewGroup, glide: LifecycleRequestManager, listener: MessageDIffAdapter.OnItemClickListener2?) =
            MessageTopViewHolerAdvisory(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_top_layout2, parent, false),
                listener
            )
    }
}
