package com.torririo.app.ui.message

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper
import cn.jiguang.imui.chatinput.ChatInputView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.ImageContent
import com.torririo.app.R
import com.torririo.app.jpush.chat.ChatMsgActivity
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.circle_friends.Screen
import com.torririo.app.ui.circle_friends.Screen.await
import com.torririo.app.ui.circle_friends.Screen.rowWith
import com.torririo.app.ui.circle_friends.Screen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
        JMessageClient.logout()
    }

    /** The message tab of the user with [mobile], once the tab has logged them in to chat. */
    private fun messageTab(mobile: String): Pair<MainActivity, RecyclerView> {
        val user = Screen.logIn(mobile)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.loadUser(main)
        main.findViewById<View>(R.id.activity_main_v3)!!.performClick()
        await { JMessageClient.getMyInfo()?.userName == ChatHelper.toUsername(user.get("user_id").asString) }
        return main to main.findViewById(R.id.message_rv)!!
    }

    private fun unread(owner: String, target: String) = JMessageClient.liveConversation(owner, target)?.unReadMsgCnt ?: 0

    @Test
    fun aMessageAndAPhotoFromAShopsContactReachTheSellerUnreadAndReadingClearsThem() {
        val buyer = ChatHelper.toUsername("1001")
        val seller = ChatHelper.toUsername("2001")
        // The seller has used the app once, so the chat service knows them.
        messageTab("13800000002")
        logOut()
        val (main, _) = messageTab("13800000001")
        val before = unread(seller, buyer)

        // The shop page's contact button opens the chat as ChatHelper does.
        ChatHelper.startChat(main, "2001", "花语鲜花店", "")
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val input = chat.findViewById<ChatInputView>(R.id.chat_input)!!
        val typed = (0 until input.childCount).map { input.getChildAt(it) }
        (typed.first { it is EditText } as EditText).setText("请问玫瑰今天有货吗")
        (typed.first { it is Button } as Button).performClick()
        await { unread(seller, buyer) == before + 1 }
        assertEquals(before + 1, unread(seller, buyer))
        val sent = chat.findViewById<RecyclerView>(R.id.msg_list)!!
        assertTrue(texts(sent).contains("请问玫瑰今天有货吗"))
        // A photo from the camera button follows.
        input.recordVideoBtn!!.performClick()
        await { unread(seller, buyer) == before + 2 }
        val photo = JMessageClient.liveConversation(seller, buyer)!!.allMessage.last().content as ImageContent
        assertTrue(java.io.File(photo.localThumbnailPath).length() > 0)
        assertEquals(2, sent.adapter!!.itemCount)
        logOut()

        // The seller sees the conversation on the message tab, unread, and reads it.
        val (sellerMain, list) = messageTab("13800000002")
        await { rowWith(list, "花友小林") != null }
        val row = rowWith(list, "花友小林")!!
        assertEquals((before + 2).toString(), row.findViewById<android.widget.TextView>(R.id.message_top_num_tv)!!.text.toString())
        assertTrue(texts(row).contains("[图片]"))
        row.performClick()
        val reading = Robolectric.buildActivity(ChatMsgActivity::class.java, shadowOf(sellerMain).nextStartedActivity).setup().get()
        val history = reading.findViewById<RecyclerView>(R.id.msg_list)!!
        await { texts(history).contains("请问玫瑰今天有货吗") }
        assertTrue(texts(history).contains("请问玫瑰今天有货吗"))
        assertEquals(2, history.adapter!!.itemCount)
        assertEquals(0, unread(seller, buyer))
    }
}
