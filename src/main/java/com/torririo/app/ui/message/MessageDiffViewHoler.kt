/*
 * Binds one JMessage conversation into a message-tab row. bind turns the latest message's content
 * type into a preview text and passes it, with the time, avatar path, title and unread count, to
 * bindValues. The holder keeps the last bound conversation and position, and the click listener
 * set once in init reads them when the row is tapped. create inflates the row layout and builds
 * the holder.
 */
package com.torririo.app.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.LifecycleRequestManager
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.model.Conversation
import com.torririo.app.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One chat conversation of the message tab: the partner's avatar and name, the latest message,
 * its time and the unread count. A click hands the conversation to the listener.
 */
class MessageDiffViewHoler(
    view: View,
    private val glide: LifecycleRequestManager,
    private val listener: MessageDIffAdapter.OnItemClickListener2?
) : RecyclerView.ViewHolder(view) {

    private val avatarIv: ImageView = view.findViewById(R.id.ivConversationAvatar)
    private val nameTv: TextView = view.findViewById(R.id.tvConversationName)
    private val contentTv: TextView = view.findViewById(R.id.message_detail_content)
    private val timeTv: TextView = view.findViewById(R.id.MessageDeatil_Data)
    private val unreadTv: TextView = view.findViewById(R.id.message_top_num_tv)
    private var conversation: Conversation? = null
    private var position = 0

    init {
        // Registered once per holder. Because it reads the fields at click time, a recycled holder
        // reports whatever bind stored last.
        view.setOnClickListener { listener?.onItemClick(it, position, conversation) }
    }

    fun bind(conversation: Conversation, position: Int) {
        this.conversation = conversation
        this.position = position
        val msg = conversation.latestMessage
        // A conversation with no message, or a message without a content type, gets an empty
        // preview, which bindValues still writes because it is not null.
        val details = if (msg != null && msg.contentType != null) {
            when (msg.contentType) {
                ContentType.text -> (msg.content as TextContent).text
                ContentType.image -> "[图片]"
                ContentType.voice -> "[语音]"
                else -> "[未知]"
            }
        } else {
            ""
        }
        // Without a latest message the time is passed as -1, so the time text is not touched.
        bindValues(msg?.createTime ?: -1, conversation.avatarFile?.absolutePath, conversation.title, details,
            conversation.unReadMsgCnt)
        // Set after bindValues, because bindValues loads an avatar only when a path is given.
        if (conversation.avatarFile == null) avatarIv.setImageResource(R.drawable.mine_placeholder_img)
    }

    /** Applies the changed fields only: -1 or null leaves a field as it is. */
    fun bindValues(createTime: Long, avatarFile: String?, title: String?, details: String?, unReadMsgCnt: Int) {
        if (createTime != -1L) timeTv.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(createTime))
        if (avatarFile != null) {
            glide.load(File(avatarFile))
                .placeholder(R.drawable.mine_placeholder_img)
                .circleCrop()
                .into(avatarIv)
        }
        if (title != null) nameTv.text = title
        if (details != null) contentTv.text = details
        if (unReadMsgCnt != -1) {
            // e.g. 3 shows a visible badge reading "3"; 0 hides the badge but still sets its text
            // to "0".
            unreadTv.visibility = if (unReadMsgCnt > 0) View.VISIBLE else View.GONE
            unreadTv.text = unReadMsgCnt.toString()
        }
    }

    companion object {
        fun create(parent: ViewGroup, glide: LifecycleRequestManager, listener: MessageDIffAdapter.OnItemClickListener2?) =
            MessageDiffViewHoler(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_layout, parent, false),
                glide,
                listener
            )
    }
}
