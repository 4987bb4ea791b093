/*
 * Shows the user's chat conversations below fixed header rows and keeps the JMessageClient chat
 * session in step with the app's own login. A login change from LoginInfoLiveData loads the user;
 * when that user arrives, the fragment registers and then logs in to chat with an id built from
 * user_id, copies nickname and level into the chat profile, and loads the conversations. Each
 * reload rebuilds the SDK's conversation list, diffs it against the list on screen on a background
 * dispatcher, and sends the changes to the adapter shifted by the header offset. The
 * `conversations` list is given to the adapter and is replaced only after those changes are sent.
 */
package com.torririo.app.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.UserBean
import com.torririo.app.databinding.MessageFragmentBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.mine.MineViewModel
import com.torririo.app.ui.service.ServiceActivity
import com.torririo.app.widget.CustomLayoutManager
import app.image2.ImageLoaders as GlideApp
import helper.BindViewModelHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.support.EmptyChecker
import app.common.support.Logger
import com.gyf.immersionbar.ImmersionBar

class MessageFragment : BaseFragment() {

    companion object {
        fun newInstance() = MessageFragment()
    }

    /**
     * Assigned in onActivityCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageViewModel: MessageViewModel

    /**
     * Created in bindViews; null until onCreateView has run.
     */
    private var messageAdapter: MessageDIffAdapter? = null

    /**
     * Number of adapter rows in front of the first conversation; set to 3 before each diff is
     * sent, so conversation index 0 is adapter position 3.
     */
    private var offset = 0

    private var binding: MessageFragmentBinding? = null

    /**
     * Scoped to the activity, so this is the same MineViewModel instance that any fragment of that
     * activity gets the same way.
     */
    private val userViewModel: MineViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MineViewModel::class.java)
    }

    /**
     * The conversations on screen now: the old side of each diff and the list that clicks are
     * looked up in.
     */
    private val conversations = arrayListOf<Conversation>()

    /** The reload whose diff is being worked out; a newer reload cancels it, as its base would be stale. */
    private var diffJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the toolbar so it sits below the status bar.
        ImmersionBar.setTitleBar(requireActivity(), view.findViewById(R.id.message_toolbar_top))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.message_fragment, container, false)
        bindViews(root)

        // A null count shows as zero; only adapter row 1, the notice row, is redrawn.
        userViewModel.commentCount.observe(viewLifecycleOwner, Observer<Int?> {
            if (it == null) messageAdapter?.noticeNum = 0 else messageAdapter?.noticeNum = it
            messageAdapter?.notifyItemChanged(1)
        })

        return root
    }

    //绑定数据
    private fun bindViews(root: View) {

        // Binds the view that was already inflated rather than inflating again, and wires the
        // layout's click handler.
        binding = DataBindingUtil.bind(root)
        binding?.setClickHandler(ServiceClickHandler())

        messageAdapter = MessageDIffAdapter(
            GlideApp.with(this),
            conversations,
            userViewModel.commentCount.value ?: 0
        ).apply {
            setOnItemClickListener(object : MessageDIffAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View?, position: Int, data: Conversation?) {
                    data?.let {
                        // Resolves the click against the current snapshot by id, so the newest
                        // copy is used after a reload; the cast expects a single-user conversation
                        // whose target is a UserInfo.
                        val newData = findConversationById(data)
                        val userInfo = newData.targetInfo as UserInfo
                        ChatHelper
                            .startChat(
                                activity,
                                ChatHelper.stripUsernamePrefix(userInfo.userName),
                                userInfo.nickname,
                                userInfo.avatar
                            )
                    }
                }
            })
        }

        // The list gets its layout manager and adapter only while a context exists.
        if (!EmptyChecker.isNull(context)) {
            binding?.messageRv?.layoutManager = CustomLayoutManager(requireContext())
            // With no item animator, diff updates apply at once without animation.
            binding?.messageRv?.itemAnimator = null
            binding?.messageRv?.adapter = messageAdapter
        }

        // Observed on the activity's lifecycle, not the view's. On logout it clears userData,
        // which the userData observer skips as null, and also logs out of chat.
        LoginInfoLiveData.getInstance().observe(requireActivity(), Observer<LoginInfo> {
            it?.let {
                if (it.isLogin) {
                    //已经登录: the main screen's user, which the chat login below and the other tabs follow
                    userViewModel.loadUserData()
                    binding?.emptyMessageCl?.visibility = View.GONE
                    binding?.emptyLoginTv?.visibility = View.GONE
                } else {
                    binding?.emptyMessageCl?.visibility = View.VISIBLE
                    //未登录清空数据
                    userViewModel.userData.value = null
                    binding?.emptyLoginTv?.visibility = View.VISIBLE
                    binding?.emptyLoginTv?.text = getString(R.string.login)
                    //退出登录
                    JMessageClient.logout()
                }
            }
        }) // 登录信息

        BindViewModelHelper.bind(
            userViewModel,
            this,
            activity as BaseActivity,
            isVisible
        )

        // Username and password are the same derived id. Login runs whatever code register
        // returns, so an account that already exists still goes on to log in.
        userViewModel.userData.observe(requireActivity(), Observer<UserBean> {
            it?.let { user ->
                val userId = ChatHelper.toPassword(user.user_id)
                JMessageClient.register(userId, userId, object : BasicCallback() {
                    override fun gotResult(p0: Int, p1: String?) {
                        Logger.log("JMessageClient", "register code : $p0 responseMessage $p1")

                        JMessageClient.login(userId, userId, object : BasicCallback() {
                            override fun gotResult(p0: Int, p1: String?) {
                                Logger.log("JMessageClient", "login code : $p0 responseMessage $p1")
                                // Runs for any login result code: the profile is synced and the
                                // list is loaded even after a failed login.
                                fetchUserInfo(user)
                                JMessageClient.getConversationList()?.let {
                                    submitConversations(it)
                                }
                            }
                        })

                    }
                })
            }
        })
    }

    /**
     * Linear search by id; when nothing matches, the conversation passed in is returned unchanged.
     */
    private fun findConversationById(conversation: Conversation): Conversation {
        conversations.forEach { innerConversations -> if (conversation.id == innerConversations.id) return innerConversations }
        return conversation
    }

    /**
     * Compares the app user with the chat profile and writes only the fields that differ, each as
     * its own updateMyInfo call. For level "3" against an extra of "2", the extras are set to a
     * map that holds only level=3.
     */
    private fun fetchUserInfo(user: UserBean) {
        JMessageClient.getUserInfo(
            ChatHelper.toPassword(user.user_id),
            object : GetUserInfoCallback() {
                override fun gotResult(p0: Int, p1: String?, userInfo: UserInfo?) {
                    userInfo?.let {
                        if (user.nickname != userInfo.nickname) {
                            userInfo.nickname = user.nickname
                            JMessageClient.updateMyInfo(
                                UserInfo.Field.nickname,
                                userInfo,
                                object : BasicCallback() {
                                    override fun gotResult(code: Int, desc: String) {
                                        if (code == 0) {
                                            Logger.log("JMessageClient", "昵称更新成功")
                                        }
                                    }
                                })
                        }

                        if (user.level != userInfo.getExtra("level")) {
                            val map = HashMap<String, String>()
                            map["level"] = user.level
                            userInfo.userExtras = map
                            JMessageClient.updateMyInfo(
                                UserInfo.Field.extras,
                                userInfo,
                                object : BasicCallback() {
                                    override fun gotResult(code: Int, desc: String) {
                                        if (code == 0) {
                                            Logger.log("JMessageClient", "level更新成功")
                                        }
                                    }
                                })
                        }
                    }
                }
            })
    }

    /**
     * The empty state is settled before the diff runs. Each entry is rebuilt from its JSON form
     * rather than kept as the SDK's object.
     */
    private fun submitConversations(newList: List<Conversation>) {
        showEmptyState(newList, "暂无会话")
        val newConversations = arrayListOf<Conversation>()
        newList.forEach {
            newConversations.add(
                Conversation.fromJson(it.toJson())
            )
        }
        // Cancels the previous reload so that an older diff does not dispatch after a newer one
        // starts; the launch itself runs on the main thread.
        diffJob?.cancel()
        diffJob = lifecycleScope.launch {
            // The diff is computed off the main thread; both lists are only read here.
            val diffResult = withContext(Dispatchers.Default) {
                val diffCallback =
                    MessageDIffAdapter.NewDiffCallback(
                        conversations,
                        newConversations
                    )
                DiffUtil.calculateDiff(diffCallback)
            }
            // Three header rows come before the conversations, so a diff insert at 0 becomes
            // notifyItemRangeInserted(3, n).
            offset = 3
            diffResult.dispatchUpdatesTo(
                OffsetListUpdateCallback(
                    messageAdapter!!,
                    offset
                )
            )

            // The snapshot is swapped only after the updates are sent, so the old list stays the
            // diff's base until its result has been applied.
            conversations.clear()
            conversations.addAll(newConversations)
        }
    }

    /**
     * Shows the empty panel with the given text when the list is empty and hides it otherwise; the
     * default text is the not-logged-in string.
     */
    private fun showEmptyState(
        newList: List<Conversation>,
        emptyText: String = getString(R.string.notLogin)
    ) {
        if (newList.isEmpty()) {
            binding?.emptyMessageCl?.visibility = View.VISIBLE
            binding?.emptyMessageTv?.text = emptyText
        } else {
            binding?.emptyMessageCl?.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, unlike the activity-scoped userViewModel.
        messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    /**
     * An online message reloads the whole list instead of patching a single row.
     */
    fun onEventMainThread(event: MessageEvent) {
        Logger.log("JMessageClient", "接收消息")
        reloadConversations()
    }

    /**
     * Offline messages delivered in a batch trigger the same full reload.
     */
    fun onEventMainThread(event: OfflineMessageEvent) {
        Logger.log("JMessageClient", "接收离线消息")
        reloadConversations()
    }

    /**
     * Reloads on every return to the screen, picking up changes made in the chat screen.
     */
    override fun onResume() {
        super.onResume()
        reloadConversations()
    }

    /**
     * A null list from the SDK leaves the screen unchanged.
     */
    private fun reloadConversations() {
        JMessageClient.getConversationList()?.let {
            submitConversations(it)
        }
    }

    /**
     * Target of the layout's click bindings; the empty-area click does nothing.
     */
    inner class ServiceClickHandler {
        fun onEmptyClick() {}

        fun openService() = startActivity(Intent(requireContext(), ServiceActivity::class.java))
    }

    /**
     * Wraps the adapter so that DiffUtil positions, which count only conversations, become adapter
     * positions past the header rows.
     */
    class OffsetListUpdateCallback(
        private val adapter: RecyclerView.Adapter<*>,
        private val offset: Int
    ) : ListUpdateCallback {

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(toOuterPosition(position), count, payload)
        }

        /**
         * Both ends of a move are shifted; with offset 3, a move from 0 to 2 becomes
         * notifyItemMoved(3, 5).
         */
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // 增加Offset
            adapter.notifyItemMoved(
                toOuterPosition(fromPosition),
                toOuterPosition(toPosition)
            )
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(toOuterPosition(position), count)
        }

        /**
         * Counts are not shifted, only start positions: removing 1 at position 2 notifies a
         * removal of 1 at position 5.
         */
        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(toOuterPosition(position), count)
        }

        fun toOuterPosition(originalPosition: Int): Int {
            // 增加Offset
            return offset + originalPosition
        }
    }
}
