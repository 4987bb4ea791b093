/*
 * Drives a conversation list whose first three positions are fixed header rows; each later
 * position maps to the conversation three places earlier. View types are layout ids chosen by
 * position, and both view creation and binding switch on those same ids. NewDiffCallback compares
 * two conversation lists and, for a changed row, packs only the changed fields into a Bundle. The
 * payload overload of onBindViewHolder then hands that Bundle's values to the row's holder. The
 * click listener held at the time a holder is created is passed into that holder.
 */
package com.torririo.app.ui.message

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image2.LifecycleRequestManager
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.model.Conversation
import com.torririo.app.R

/**
 * noticeNum is mutable and is passed to the second header row on each full bind.
 */
class MessageDIffAdapter(private val glideRequests: LifecycleRequestManager, private val conversations: List<Conversation>, var noticeNum : Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Any id other than the three header layouts, including item_message_layout, produces a
        // conversation row holder.
        return when (viewType) {
            R.layout.item_message_top_layout -> {
                MessageTopViewHoler.create(parent, glideRequests, listener)
            }
            R.layout.item_message_top_layout1 -> {
                MessageTopViewHolerComment.create(parent, glideRequests, listener)
            }
            R.layout.item_message_top_layout2 -> {
                MessageTopViewHolerAdvisory.create(parent, glideRequests, listener)
            }
            else -> {
                MessageDiffViewHoler.create(parent, glideRequests, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        // The three header rows come before the conversations, so an empty list shows 3 rows and a
        // list of 5 shows 8.
        return conversations.size + 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The third header layout has no branch here, so it receives no per-position binding.
        when (holder.itemViewType) {
            R.layout.item_message_top_layout -> {
                (holder as MessageTopViewHoler).bindPosition(position)
            }
            R.layout.item_message_top_layout1 -> {
                (holder as MessageTopViewHolerComment).bindNotice(position,noticeNum)

            }
            // The index is shifted by three: position 3 binds conversations[0], and position 7
            // binds conversations[4].
            R.layout.item_message_layout -> {
                (holder as MessageDiffViewHoler).bind(conversations[position - 3], position - 3)
            }
        }
    }

    /**
     * A non-empty payload list is read as a partial update: each Bundle, one per change since the
     * row was last drawn, is applied in turn.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Payloads delivered to header holders are ignored.
            if (holder is MessageDiffViewHoler) payloads.forEach {
                val bundle = it as Bundle
                // For keys the Bundle lacks, getLong and getInt return -1 and getString returns
                // null, so absent fields reach bindValues as those values.
                holder.bindValues(
                    bundle.getLong("createTime", -1),
                    bundle.getString("avatarFile"),
                    bundle.getString("title"),
                    bundle.getString("details"),
                    bundle.getInt("unReadMsgCnt", -1)

                )
            }
        } else {
            // An empty payload list means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position)
        }

    }

    /**
     * Positions 0, 1 and 2 are always the header rows, whatever the list holds.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> {
            R.layout.item_message_top_layout
        }
        1 -> {
            R.layout.item_message_top_layout1
        }
        2 -> {
            R.layout.item_message_top_layout2
        }
        else ->{
            R.layout.item_message_layout
        }
    }

    /**
     * Its indices are conversation-list indices; the matching adapter positions are three higher.
     */
    class NewDiffCallback(val oldList: List<Conversation>, val newList: List<Conversation>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Only the latest message, latest text and unread count are compared, so a change to the
         * title or avatar alone does not mark a row as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].latestMessage == newList[newItemPosition].latestMessage &&
                    oldList[oldItemPosition].latestText == newList[newItemPosition].latestText &&
                    oldList[oldItemPosition].unReadMsgCnt == newList[newItemPosition].unReadMsgCnt
        }

        /**
         * DiffUtil calls this for pairs that are the same item with different contents; it returns
         * the changed fields, or null if none were found.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            val bundle = Bundle()
            // createTime is added only when the new item has a latest message, so a message that
            // disappears adds no createTime key.
            if (oldItem.latestMessage?.createTime != newItem.latestMessage?.createTime && newItem.latestMessage != null) {
                bundle.putLong("createTime", newItem.latestMessage.createTime)
            }

            if (oldItem.avatarFile != newItem.avatarFile) {
                // The avatar is carried as the file's absolute path string.
                bundle.putString("avatarFile", newItem.avatarFile.absolutePath)
            }

            if (oldItem.title != newItem.title) {
                bundle.putString("title", newItem.title)
            }

            if (oldItem.unReadMsgCnt != newItem.unReadMsgCnt) {
                bundle.putInt("unReadMsgCnt", newItem.unReadMsgCnt)
            }
            // details is the preview: the text for text content, fixed bracketed labels for image,
            // voice and every other type, and an empty string when there is no message.
            if (oldItem.latestMessage != newItem.latestMessage) {
                val msg = newItem.latestMessage
                val details = if (msg != null && msg.contentType != null) {
                    when (msg.contentType) {
                        ContentType.text -> {
                            val con = msg.content as TextContent
                            con.text
                        }
                        ContentType.image -> {
                            "[图片]"
                        }
                        ContentType.voice -> {
                            "[语音]"
                        }
                        else -> {
                            "[未知]"
                        }
                    }
                } else {
                    ""
                }

                bundle.putString("details", details)
            }

            // A null payload makes DiffUtil send the change without a payload, which then goes
            // through the full bind.
            return if (bundle.size() == 0) {
                null
            } else {
                bundle
            }


        }
    }
    /**
     * This is read when each holder is created in onCreateViewHolder.
     */
    var listener : OnItemClickListener2? = null
    fun setOnItemClickListener(listener: OnItemClickListener2) {
        this.listener = listener
    }
    interface OnItemClickListener2 {
        fun onItemClick(v: View?, position: Int, data: Conversation?)
    }

}
