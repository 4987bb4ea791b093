/*
 * Renders one chat conversation per row of a BaseQuickAdapter list. Each row shows the title with
 * a preview of the latest message, the message's creation time as text, and the avatar file loaded
 * through the image loader with a circle crop and a launcher-icon placeholder.
 */
package com.torririo.app.ui.message

import android.widget.ImageView
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.model.Conversation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import app.image2.ImageLoaders as AppComponent
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleTransform
import java.text.SimpleDateFormat
import java.util.Date

class MessageAdapter(layoutId: Int) : BaseQuickAdapter<Conversation, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: Conversation) {
        val msg = item.latestMessage
        // A null latest message skips this block, and the date below is left empty.
        when (msg?.contentType) {
            ContentType.text -> {
                // Text-typed messages are read through a cast to TextContent, and their text
                // becomes the preview.
                val con = msg.content as TextContent
                helper.setText(R.id.tvConversationName, item.title)
                        .setText(R.id.message_detail_content, con.text)
            }
            ContentType.image -> {
                // Image messages show a fixed bracketed label instead of their content.
                helper.setText(R.id.tvConversationName, item.title)
                        .setText(R.id.message_detail_content, "[图片]")
            }
            ContentType.voice -> TODO()
            ContentType.location -> TODO()
            ContentType.video -> TODO()
            ContentType.eventNotification -> TODO()
            ContentType.custom -> TODO()
            ContentType.unknown -> TODO()
            ContentType.file -> TODO()
            ContentType.prompt -> TODO()
            null -> {}
        }
        // A formatter is created on every bind, and createTime is passed to Date, which reads it
        // as epoch milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = msg?.let { Date(it.createTime) }
        val str = if (date != null) sdf.format(date) else ""
        helper.setText(R.id.MessageDeatil_Data, str)
        // Without an avatar file, the image view is left as it was.
        if (item.avatarFile != null) {
            AppComponent.with(this.context).load(item.avatarFile)
                .placeholder(R.mipmap.ic_launcher)
                .transform(CircleTransform())
                .into(helper.getView<ImageView>(R.id.ivConversationAvatar))
        }
    }
}
