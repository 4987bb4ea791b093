/*
 * Robolectric tests of the main screen's message tab for a logged-in seeded user. They check that
 * the three fixed top rows open their screens, that opening a notice marks it read both on the
 * server and in the list, and that the service screen folds its answers and opens a chat. Shared
 * helpers come from `Screen`, and `messageTab` leaves every test on a bound list. Screens are
 * built from the intents Robolectric records, since nothing is launched automatically. The @After
 * step clears both the app login and the chat client's session, so each test starts logged out.
 */
package com.torririo.app.ui.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.JMessageClient
import com.torririo.app.R
import com.torririo.app.bean.NoticeItemBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.MainActivity
import com.torririo.app.ui.circle_friends.Screen
import com.torririo.app.ui.circle_friends.Screen.await
import com.torririo.app.ui.circle_friends.Screen.rowWith
import com.torririo.app.ui.circle_friends.Screen.store
import com.torririo.app.ui.circle_friends.Screen.texts
import com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity
import com.torririo.app.ui.notice.NoticeDetailActivity
import com.torririo.app.ui.notice.NoticeItemFragment
import com.torririo.app.ui.notice.NoticeListActivity
import com.torririo.app.ui.service.ServiceActivity
import com.torririo.app.jpush.chat.ChatMsgActivity
import com.torririo.app.jpush.bean.SessionUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.torririo.app.ShopTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(ShopTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageTabTest {
    /**
     * Both logins are reset, because `Screen.logIn` and the main screen set them up separately.
     */
    @After
    fun logOut() {
        LoginInfoLiveData.getInstance().value = null
        JMessageClient.logout()
    }

    /**
     * Waiting for 客服咨询, the last of the three top rows, ensures the rows are bound before tests
     * read holders by position.
     */
    private fun messageTab(): Pair<MainActivity, RecyclerView> {
        Screen.logIn("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.activity_main_v3)!!.performClick()
        val list = main.findViewById<RecyclerView>(R.id.message_rv)!!
        await { "客服咨询" in texts(list) }
        return main to list
    }

    /**
     * Robolectric removes the intent it returns, so each click must be followed by exactly one
     * call. A second call returns the next started intent, or null if there is none.
     */
    private fun opened(main: Activity): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun theRowsAtTheTopOpenTheNoticesMyCommentsAndLikesAndCustomerService() {
        val (main, list) = messageTab()
        assertEquals(listOf("系统通知", "评论与点赞", "客服咨询"), listOf(0, 1, 2).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.message_top_title_tv)!!.text.toString()
        })
        // Each click is paired with its own intent before the next click, so `opens` keeps the row
        // order 0, 1, 2.
        val opens = listOf(0, 1, 2).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            opened(main).component!!.className
        }
        assertEquals(listOf(NoticeListActivity::class.java.name, EvaluationDetailsActivity::class.java.name, ServiceActivity::class.java.name), opens)
    }

    @Test
    fun aNoticeOpenedShowsItsTextAndCountsAsRead() {
        val (main, list) = messageTab()
        rowWith(list, "系统通知")!!.performClick()
        val notices = Robolectric.buildActivity(NoticeListActivity::class.java, opened(main)).setup().get()
        // The notice list lives in a fragment, found as the first fragment of that type.
        val fragment = notices.supportFragmentManager.fragments.first { it is NoticeItemFragment } as NoticeItemFragment
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.fg_notice_rv)!!
        await { "系统升级通知" in texts(rows) }
        assertTrue(texts(rows).contains("新版隐私政策"))
        val row = rowWith(rows, "系统升级通知")!!
        // Before it is opened, the unread notice shows its red dot.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.red_view)!!.visibility)

        row.performClick()
        // The row starts the details for a result, so the intent is taken from the for-result
        // queue rather than from `nextStartedActivity`.
        val toDetail = shadowOf(notices).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java, toDetail.intent).setup().get()
        // RESULT_OK is the details screen's signal that it has loaded, and the test uses it as the
        // point to check the server.
        await { shadowOf(detail).resultCode == Activity.RESULT_OK }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("系统升级通知", "12月20日凌晨2点至4点系统升级，期间暂停下单。")))
        // The server must now hold a read mark for user 1001 and notice 1.
        assertTrue(store.table("notice_reads").any { it.get("user_id").asString == "1001" && it.get("rec_id").asString == "1" })

        // Separately built activities do not pass results to each other, so the result is
        // delivered to the fragment by hand, with request code 1.
        fragment.onActivityResult(1, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        // Called only for its measure and layout, so the list rebinds the changed row before it is
        // read.
        texts(rows)
        assertEquals(View.GONE, rowWith(rows, "系统升级通知")!!.findViewById<View>(R.id.red_view)!!.visibility)
    }

    @Test
    fun serviceShowsAnAnswerAndOpensTheChatWithService() {
        val (main, list) = messageTab()
        rowWith(list, "客服咨询")!!.performClick()
        val service = Robolectric.buildActivity(ServiceActivity::class.java, opened(main)).setup().get()
        val questions = service.findViewById<RecyclerView>(R.id.service_rv)!!
        await { "1、下单后多久发货？" in texts(questions) }
        assertTrue(texts(questions).contains("1、企业如何开具发票？"))
        // Clicking the content area of a question toggles its answer.
        rowWith(questions, "1、下单后多久发货？")!!.findViewById<View>(R.id.item_service_content_ll)!!.performClick()
        await { "商家一般在付款后24小时内发货，鲜切花当天发出。" in texts(questions) }
        assertTrue(texts(questions).contains("商家一般在付款后24小时内发货，鲜切花当天发出。"))
        // Tapped again, the answer folds away.
        rowWith(questions, "1、下单后多久发货？")!!.findViewById<View>(R.id.item_service_content_ll)!!.performClick()
        await { "商家一般在付款后24小时内发货，鲜切花当天发出。" !in texts(questions) }
        assertFalse(texts(questions).contains("商家一般在付款后24小时内发货，鲜切花当天发出。"))

        // The main screen has logged the user in to chat as it started (the mine tab never opened): the chat opens.
        await { JMessageClient.getMyInfo()?.userName == "taohua_1001" }
        // This view opens the chat, and the intent carries the peer as a serialized
        // `SessionUserInfo`.
        service.findViewById<View>(R.id.activity_service_v2)!!.performClick()
        val chat = opened(service)
        assertEquals(ChatMsgActivity::class.java.name, chat.component!!.className)
        assertEquals("客服", (chat.getSerializableExtra("toUserInfo") as SessionUserInfo).nickname)
        val open = Robolectric.buildActivity(ChatMsgActivity::class.java, chat).setup().get()
        // Still open means the chat accepted the passed user and did not close itself.
        assertFalse(open.isFinishing)
        assertEquals("客服", open.findViewById<TextView>(R.id.title_tv)!!.text.toString())
    }
}
