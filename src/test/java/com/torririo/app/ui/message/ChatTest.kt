/*
 * Robolectric tests of chat between buyers and sellers through JMessageClient, with each side
 * logged in by turn on the same client. mainScreen builds a main screen, waits until it has logged
 * its user in to chat and opens its message tab. write delivers a message from another user while
 * the recipient is logged out, and unread reads a conversation's unread count. The tests cover a
 * buyer writing from a shop page, the seller's dot, row and history, how the message tab follows
 * reads, new messages and queued row updates, and a chat history that leaves out content it cannot
 * show. logOut ends both the app login and the chat session, and tests also call it mid-way to
 * switch users.
 */
package com.torririo.app.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper
import cn.jiguang.imui.chatinput.ChatInputView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.MessageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.Conversation
import com.torririo.app.R
import com.torririo.app.databinding.ActivitySellerMainBinding
import com.torririo.app.databinding.FragmentShopsDetailBinding
import com.torririo.app.jpush.bean.SessionUserInfo
import com.torririo.app.jpush.chat.ChatMsgActivity
import com.torririo.app.jpush.chat.ChatMsgViewModel
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.buy.Buyer
import com.torririo.app.ui.circle_friends.Screen
import com.torririo.app.ui.circle_friends.Screen.await
import com.torririo.app.ui.circle_friends.Screen.rowWith
import com.torririo.app.ui.circle_friends.Screen.texts
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.ui.shops.ShopsDetailFragment
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.ui.shops.ShopsNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode

/** Chat, with the mine tab never opened: the main screen logs its user in to chat as it starts. */
@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatTest {
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
        JMessageClient.logout()
    }

    /** The main screen of [type] for the user logged in as [chatName], once it has logged them in to chat; its message tab opened. */
    private fun <T : FragmentActivity> mainScreen(type: Class<T>, chatName: String): ActivityController<T> {
        val screen = Robolectric.buildActivity(type).setup()
        // getMyInfo is null until the chat login finishes. Comparing the user name also rejects a
        // session left from the user logged in before.
        await { JMessageClient.getMyInfo()?.userName == chatName }
        val main = screen.get()
        // The seller's main screen reaches its message tab through the data binding on the content
        // root's first child. The buyer's main screen uses the activity_main_v3 view.
        if (main is SellerMainActivity) DataBindingUtil.findBinding<ActivitySellerMainBinding>(main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.mainMessage.performClick()
        else main.findViewById<View>(R.id.activity_main_v3)!!.performClick()
        return screen
    }

    /**
     * An unknown conversation counts as 0, so a first message can be compared against it.
     */
    private fun unread(owner: String, target: String) = JMessageClient.liveConversation(owner, target)?.unReadMsgCnt ?: 0

    private fun type(chat: ChatMsgActivity, text: String) {
        val input = chat.findViewById<ChatInputView>(R.id.chat_input)!!
        // The EditText and the send Button are looked up among the ChatInputView's direct
        // children, and the first of each kind is taken.
        val typed = (0 until input.childCount).map { input.getChildAt(it) }
        (typed.first { it is EditText } as EditText).setText(text)
        (typed.first { it is Button } as Button).performClick()
    }

    @Test
    fun aMessageAndAPhotoFromAShopsPageReachTheSellerUnreadAndReadingClearsThem() {
        // toUsername turns the app's user ids into chat user names. Here the buyer is 1001 and the
        // seller is 2001.
        val buyer = ChatHelper.toUsername("1001")
        val seller = ChatHelper.toUsername("2001")
        // The seller has used the app once, so the chat service knows them.
        Screen.logIn("13800000002")
        mainScreen(SellerMainActivity::class.java, seller).pause().stop().destroy()
        logOut()
        Screen.logIn("13800000001")
        mainScreen(MainActivity::class.java, buyer).pause().stop().destroy()
        // Later counts are relative to this one, so messages already in the conversation don't
        // affect the checks.
        val before = unread(seller, buyer)

        // The shop's page, its 商家 tab: the chat button.
        val page = Robolectric.buildActivity(ShopsNewActivity::class.java, Intent().putExtra("userId", "2001").putExtra("sellerName", "花语鲜花店")).setup().get()
        val shop = page.supportFragmentManager.fragments.first { it is ShopsNewFragment }
        // The wait ends when the shop fragment has added its merchant-tab child fragment, so the
        // contact button exists.
        await { texts(page.window.decorView); shop.childFragmentManager.fragments.any { it is ShopsDetailFragment } }
        val merchant = shop.childFragmentManager.fragments.first { it is ShopsDetailFragment }
        val contact = DataBindingUtil.getBinding<FragmentShopsDetailBinding>(merchant.requireView())!!.serviceIv1
        var opened: Intent? = null
        // The tap is repeated until the page records an activity start.
        await { Buyer.tap(contact); opened = shadowOf(page).nextStartedActivity; opened != null }
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, opened).setup().get()
        // The chat screen accepted the intent and did not close itself.
        assertFalse(chat.isFinishing)
        assertEquals("花语鲜花店", chat.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        type(chat, "请问玫瑰今天有货吗")
        // Each message raises the seller's unread count by one: before + 1 after the text, then
        // before + 2 after the photo.
        await { unread(seller, buyer) == before + 1 }
        assertEquals(before + 1, unread(seller, buyer))
        val sent = chat.findViewById<RecyclerView>(R.id.msg_list)!!
        assertTrue(texts(sent).contains("请问玫瑰今天有货吗"))
        // A photo from the camera button follows.
        chat.findViewById<ChatInputView>(R.id.chat_input)!!.recordVideoBtn!!.performClick()
        await { unread(seller, buyer) == before + 2 }
        val photo = JMessageClient.liveConversation(seller, buyer)!!.allMessage.last().content as ImageContent
        // The photo message must carry a non-empty thumbnail file.
        assertTrue(java.io.File(photo.localThumbnailPath).length() > 0)
        // The sender's list holds two items: the text and the photo.
        assertEquals(2, sent.adapter!!.itemCount)
        logOut()

        // The seller's main screen: the dot counts the conversation, its row shows it unread; read, both clear.
        Screen.logIn("13800000002")
        val sellerMain = mainScreen(SellerMainActivity::class.java, seller).get()
        val list = sellerMain.findViewById<RecyclerView>(R.id.message_rv)!!
        val dot = sellerMain.findViewById<TextView>(R.id.all_unread_number)!!
        // The row and the dot update separately, so the wait checks both.
        await { rowWith(list, "花友小林") != null && dot.visibility == View.VISIBLE }
        assertEquals((before + 2).toString(), dot.text.toString())
        val row = rowWith(list, "花友小林")!!
        assertEquals((before + 2).toString(), row.findViewById<TextView>(R.id.message_top_num_tv)!!.text.toString())
        // The row's preview reflects the photo, the last message.
        assertTrue(texts(row).contains("[图片]"))
        row.performClick()
        val reading = Robolectric.buildActivity(ChatMsgActivity::class.java, shadowOf(sellerMain).nextStartedActivity).setup().get()
        val history = reading.findViewById<RecyclerView>(R.id.msg_list)!!
        await { texts(history).contains("请问玫瑰今天有货吗") }
        assertTrue(texts(history).contains("请问玫瑰今天有货吗"))
        assertEquals(2, history.adapter!!.itemCount)
        // Opening the conversation resets its unread count to 0.
        assertEquals(0, unread(seller, buyer))
    }

    /** [from] writes to [to], who is away meanwhile: the service hands it over at [to]'s next login, as to a phone coming back. */
    private fun write(from: String, to: String, text: String) {
        JMessageClient.logout()
        // The sender is registered with its name as the password, which lets the login below
        // succeed.
        JMessageClient.register(from, from, null)
        JMessageClient.login(from, from, null)
        Screen.settle()
        JMessageClient.sendMessage(Conversation.createSingleConversation(to, "").createSendMessage(TextContent(text)))
        Screen.settle()
        JMessageClient.logout()
        // The message was sent while the recipient was logged out, so it arrives at this login.
        JMessageClient.login(to, to, null)
    }

    @Test
    fun theMessageTabsDotAndRowFollowAReadAndANewMessage() {
        val me = ChatHelper.toUsername(Buyer.logIn().get("user_id").asString)
        val shop = ChatHelper.toUsername("2002")
        val screen = mainScreen(MainActivity::class.java, me)
        val main = screen.get()
        val list = main.findViewById<RecyclerView>(R.id.message_rv)!!
        val dot = main.findViewById<TextView>(R.id.all_unread_number)!!
        // This reads the unread badge of the row showing text. It throws if no such row exists.
        val count = { text: String -> rowWith(list, text)!!.findViewById<TextView>(R.id.message_top_num_tv)!!.text.toString() }

        write(shop, me, "到货了")
        await { dot.visibility == View.VISIBLE && rowWith(list, "到货了") != null }
        assertEquals("1", dot.text.toString())
        assertEquals("1", count("到货了"))

        // Read and answered, the chat closed: the dot is gone.
        rowWith(list, "到货了")!!.performClick()
        screen.pause().stop()
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        type(chat.get(), "明天去取")
        Screen.settle()
        // Another shop's message, come meanwhile, is not this chat's.
        val other = Conversation(me, ChatHelper.toUsername("2001"), "")
        // A receive event for a conversation with user 2001 goes straight to this chat, which
        // talks to 2002, so the message must not be added to its list.
        chat.get().onEvent(MessageEvent(Message(JMessageClient.nextMessageId(), TextContent("别家的消息"), MessageDirect.receive, System.currentTimeMillis(), other)))
        Screen.settle()
        assertFalse(texts(chat.get().findViewById<RecyclerView>(R.id.msg_list)!!).contains("别家的消息"))
        chat.pause().stop().destroy()
        screen.restart().resume()
        Screen.settle()
        // After the read and the reply nothing is unread, so the dot is hidden rather than showing
        // "0".
        assertEquals(View.GONE, dot.visibility)

        // A new message: the dot and the row follow it.
        write(shop, me, "给您留着")
        await { dot.visibility == View.VISIBLE && texts(list).contains("给您留着") }
        assertEquals("1", dot.text.toString())
        assertTrue(texts(list).toString(), texts(list).contains("给您留着"))
        assertEquals("1", count("给您留着"))

        // Changes that come while the list is not drawn (its screen stopped under a chat) reach the row together: each applies, in order.
        val holder = list.getChildViewHolder(rowWith(list, "给您留着")!!)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, holder.adapterPosition,
            listOf(Bundle().apply { putInt("unReadMsgCnt", 0) }, Bundle().apply { putString("details", "好的") }))
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.message_top_num_tv)!!.visibility)
        assertTrue(texts(holder.itemView, false).contains("好的"))
    }

    @Test
    fun aMessageOfAKindTheChatCannotShowIsLeftOutOfItsHistory() {
        val me = ChatHelper.toUsername(Buyer.logIn().get("user_id").asString)
        val shop = ChatHelper.toUsername("2002")
        mainScreen(MainActivity::class.java, me)
        val conversation = Conversation.createSingleConversation(shop, "")
        JMessageClient.sendMessage(conversation.createSendMessage(TextContent("在吗")))
        // A message with ContentType.file and no content of its own is a kind the chat cannot
        // show.
        JMessageClient.sendMessage(conversation.createSendMessage(object : MessageContent(ContentType.file) {}))
        Screen.settle()

        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, Intent().putExtra("toUserInfo", SessionUserInfo("2002", shop, "花语二店"))).setup().get()
        // ViewModelProvider scoped to the activity returns the same ChatMsgViewModel the chat
        // screen uses, so its loaded messages can be read.
        val history = ViewModelProvider(chat).get(ChatMsgViewModel::class.java).messages
        // messages stays null until the history has loaded.
        await { history.value != null }
        // the file is left out; what came before it stays, in order
        assertEquals("在吗", history.value!!.map { it.text }.last())
    }
}
