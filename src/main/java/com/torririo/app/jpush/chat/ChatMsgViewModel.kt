/*
 * Turns the stored messages of a chat conversation into MyMessage items for the chat list and
 * publishes them through LiveData. loadMessages walks the conversation's messages in order. It
 * picks a send or receive variant from each message's direction and one of four kinds from its
 * content type: text, image, voice or video. It then fills in the text, media path, duration,
 * status and sender. The finished list replaces the value of messages in one assignment.
 */
package com.torririo.app.jpush.chat

import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.jiguang.imui.commons.models.IMessage
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.content.VideoContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Conversation
import com.torririo.app.jpush.bean.DefaultUser
import com.torririo.app.jpush.bean.MyMessage
import com.torririo.app.jpush.bean.SessionUserInfo
import com.torririo.app.viewmodel.BaseViewModel

/**
 * Each call to loadMessages builds a new list from the whole conversation, so calling it again
 * reloads everything rather than appending.
 */
class ChatMsgViewModel : BaseViewModel() {

    /**
     * Holds the last loaded list. If the conversation is null, it keeps its previous value.
     */
    val messages: MutableLiveData<ArrayList<MyMessage>> = MutableLiveData()

    /**
     * The suppression covers the final cast from ArrayList<MyMessage?> to ArrayList<MyMessage>.
     * Only non-null items are ever added, so every element matches the narrower type.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadMessages(conversation: Conversation?, toUserInfo: SessionUserInfo?) {
        // The work runs inside the base class's launch. A null conversation ends the block before
        // anything is read or published.
        launch {
            if (conversation == null) return@launch
            // The current user's info supplies the avatar for sent messages. The userInfo!! in
            // each send branch throws if getMyInfo returns null and at least one supported sent
            // message exists.
            val userInfo = JMessageClient.getMyInfo()
            val msgList = ArrayList<MyMessage?>()
            // Output order follows allMessage index order, so the list shows messages in the order
            // the conversation returns them.
            for (i in 0 until conversation.allMessage.size) {
                var msg: MyMessage? = null
                // Messages whose direction is neither send nor receive get no branch here, so msg
                // stays null.
                if (conversation.allMessage[i].direct == MessageDirect.send) {
                    if (conversation.allMessage[i].content.contentType === ContentType.text) {//发送的文本消息
                        // The message type is passed as the enum's ordinal, so the receiver
                        // compares against IMessage.MessageType positions. For example, SEND_TEXT
                        // maps to its index in that enum.
                        msg = MyMessage((conversation.allMessage[i].content as TextContent).text, IMessage.MessageType.SEND_TEXT.ordinal)
                        // All loaded messages, received ones included, are marked SEND_SUCCEED,
                        // because they are already stored in the conversation.
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        // For sent messages the user name is both the id and the display name. The
                        // avatar is the local avatar file as a URI string, or null when there is
                        // no file.
                        msg.userInfo = DefaultUser(JMessageClient.getMyInfo().userName, JMessageClient.getMyInfo().userName, userInfo!!.avatarFile?.toURI()?.toString())
                    } else if (conversation.allMessage[i].content.contentType === ContentType.image) {//发送的图片消息
                        // For sent images the message text is the remote image link, while
                        // mediaFilePath points to the local thumbnail.
                        msg = MyMessage((conversation.allMessage[i].content as ImageContent).img_link, IMessage.MessageType.SEND_IMAGE.ordinal)
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        msg.mediaFilePath = (conversation.allMessage[i].content as ImageContent).localThumbnailPath
                        msg.userInfo = DefaultUser(JMessageClient.getMyInfo().userName, JMessageClient.getMyInfo().userName, userInfo!!.avatarFile?.toURI()?.toString())
                    } else if (conversation.allMessage[i].content.contentType === ContentType.voice) {//发送的语音消息
                        // For voice the local file path is used both as the text and as
                        // mediaFilePath, and the duration comes from the content.
                        msg = MyMessage((conversation.allMessage[i].content as VoiceContent).localPath, IMessage.MessageType.SEND_VOICE.ordinal)
                        msg.mediaFilePath = (conversation.allMessage[i].content as VoiceContent).localPath
                        msg.duration = (conversation.allMessage[i].content as VoiceContent).duration
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        msg.userInfo = DefaultUser(JMessageClient.getMyInfo().userName, JMessageClient.getMyInfo().userName, userInfo!!.avatarFile?.toURI()?.toString())
                    } else if (conversation.allMessage[i].content.contentType === ContentType.video) {//发送的视频消息
                        // Video follows the voice pattern, using the local video path and the
                        // video's duration.
                        msg = MyMessage((conversation.allMessage[i].content as VideoContent).videoLocalPath, IMessage.MessageType.SEND_VIDEO.ordinal)
                        msg.userInfo = DefaultUser(JMessageClient.getMyInfo().userName, JMessageClient.getMyInfo().userName, userInfo!!.avatarFile?.toURI()?.toString())
                        msg.mediaFilePath = (conversation.allMessage[i].content as VideoContent).videoLocalPath
                        msg.duration = (conversation.allMessage[i].content as VideoContent).duration
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                    } else {
                        Log.e("tag", "不支持的消息类型")
                    }
                } else if (conversation.allMessage[i].direct == MessageDirect.receive) {
                    // Every receive branch asserts toUserInfo with !!, so a null toUserInfo throws
                    // as soon as a supported received message is met.
                    if (conversation.allMessage[i].content.contentType === ContentType.text) {//接收的文本消息
                        // Received text shows the peer's nickname as both id and name, with the
                        // conversation's avatar file as the picture.
                        msg = MyMessage((conversation.allMessage[i].content as TextContent).text, IMessage.MessageType.RECEIVE_TEXT.ordinal)
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        msg.userInfo = DefaultUser(
                            toUserInfo!!.nickname,
                            toUserInfo.nickname,
                            conversation.avatarFile?.toURI()?.toString()
                        )
                    } else if (conversation.allMessage[i].content.contentType === ContentType.image) {//接收的图片消息
                        // For a received image, the local thumbnail path serves as both the
                        // message text and mediaFilePath.
                        msg = MyMessage(
                            (conversation.allMessage[i].content as ImageContent).localThumbnailPath,
                            IMessage.MessageType.RECEIVE_IMAGE.ordinal
                        )
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        // This branch takes the id from the current user's nickname and the
                        // display name from the peer's nickname.
                        msg.userInfo = DefaultUser(
                            userInfo!!.nickname,
                            toUserInfo!!.nickname,
                            conversation.avatarFile?.toURI()?.toString()
                        )
                        msg.mediaFilePath =
                            (conversation.allMessage[i].content as ImageContent).localThumbnailPath
                    } else if (conversation.allMessage[i].content.contentType === ContentType.voice) {//接收的语音消息
                        // Received voice mirrors sent voice: the local path goes into both fields
                        // and the content's duration is copied.
                        msg = MyMessage((conversation.allMessage[i].content as VoiceContent).localPath, IMessage.MessageType.RECEIVE_VOICE.ordinal)
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        msg.mediaFilePath = (conversation.allMessage[i].content as VoiceContent).localPath
                        msg.userInfo = DefaultUser(
                            toUserInfo!!.nickname,
                            toUserInfo.nickname,
                            conversation.avatarFile?.toURI()?.toString()
                        )
                        msg.duration = (conversation.allMessage[i].content as VoiceContent).duration
                    } else if (conversation.allMessage[i].content.contentType === ContentType.video) {//接收的视频消息
                        // Received video mirrors sent video, using the local video path and the
                        // content's duration.
                        msg = MyMessage((conversation.allMessage[i].content as VideoContent).videoLocalPath, IMessage.MessageType.RECEIVE_VIDEO.ordinal)
                        msg.messageStatus = IMessage.MessageStatus.SEND_SUCCEED
                        msg.mediaFilePath = (conversation.allMessage[i].content as VideoContent).videoLocalPath
                        msg.duration = (conversation.allMessage[i].content as VideoContent).duration
                        msg.userInfo = DefaultUser(
                            toUserInfo!!.nickname,
                            toUserInfo.nickname,
                            conversation.avatarFile?.toURI()?.toString()
                        )
                    } else {
                        Log.e("tag", "不支持的消息类型")
                    }
                }
                // Messages of unsupported types or directions are left out of the list.
                if (msg != null) msgList.add(msg)
            }
            // LiveData.setValue must run on the main thread, so this block has to be dispatched
            // there.
            messages.value = msgList as ArrayList<MyMessage>
        }
    }
}
