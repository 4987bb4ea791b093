package com.torririo.app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.torririo.app.ui.release.ReleaseNewActivity
import com.torririo.app.ui.release.ReleaseService

/** What the buyer and the seller main screens share: the tab marks, publishing, and the release strip. */
object MainTabs {
    const val RELEASE_ACTION = "com.torririo.app.release"

    /** Marks the tab at [index] of [tabs] (icon and title each) as the selected one. */
    fun select(tabs: List<Pair<ImageView, TextView>>, index: Int) {
        tabs.forEachIndexed { i, (icon, title) ->
            icon.isSelected = i == index
            title.isSelected = i == index
        }
    }

    /** A red dot with [count] on it, hidden when there is nothing to count. */
    fun showCount(badge: TextView, count: Int?) {
        badge.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
        badge.text = if ((count ?: 0) > 99) "99+" else count.toString()
    }

    /** The unread messages of all conversations, for the message tab's dot. */
    fun unreadCount(): Int = JMessageClient.getConversationList()?.sumOf { it.unReadMsgCnt } ?: 0

    /**
     * The message tab's dot, registered with the chat service: it shows the unread count again as a message arrives
     * (at login, those that came meanwhile), and when the screen asks ([show], as it resumes after a chat is read).
     */
    class UnreadBadge(private val badge: TextView) {
        fun show() = showCount(badge, unreadCount())

        fun onEventMainThread(event: MessageEvent) = show()

        fun onEventMainThread(event: OfflineMessageEvent) = show()
    }

    fun publish(context: Context) = context.startActivity(Intent(context, ReleaseNewActivity::class.java))

    /** ReleaseService uploads every record still waiting, the failed ones included. */
    fun retryRelease(context: Context) {
        context.startService(Intent(context, ReleaseService::class.java))
    }

    /**
     * Follows ReleaseService's broadcasts on the strip: 1 a pass started, 2 a record published, 3 a record failed,
     * 4 the pass finished.
     */
    fun releaseReceiver(container: QMUIRoundFrameLayout, progress: ProgressBar, error: QMUIRoundButton) =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.getIntExtra("status", 0)) {
                    1, 2 -> {
                        container.visibility = View.VISIBLE
                        progress.visibility = View.VISIBLE
                        error.visibility = View.GONE
                    }
                    3 -> {
                        container.visibility = View.VISIBLE
                        progress.visibility = View.GONE
                        error.visibility = View.VISIBLE
                    }
                    4 -> if (error.visibility != View.VISIBLE) container.visibility = View.GONE
                }
            }
        }

    fun register(context: Context, receiver: BroadcastReceiver) =
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(RELEASE_ACTION))

    fun unregister(context: Context, receiver: BroadcastReceiver) =
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
}
