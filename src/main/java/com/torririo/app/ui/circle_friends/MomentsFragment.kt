/*
 * Shows the moments feed as one flat list in which each moment (MomentsBean, type 0) is followed
 * by its comment rows (MomentsCommentBean, type 1) and then a MomentsLineBean (type 2) that closes
 * the group. Pages of 20 moments come from momentsViewModel.loadMomentsPage; the momentsList
 * observer replaces the list for page 0 and appends for later pages. Likes, new comments and
 * deletions change the shared items list in place and notify the adapter, so no reload is needed.
 * The fields page, items, clickedPosition and itemBottom are shared between the click handlers,
 * the observers and the keyboard listener, which scrolls the row being replied to above the
 * comment input.
 */
package com.torririo.app.ui.circle_friends

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsCommentBean
import com.torririo.app.bean.MomentsLikeBean
import com.torririo.app.bean.MomentsLineBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.paging.NetworkStateItemViewHolder
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.circle_friends.common.CommentMomentsFragment
import com.torririo.app.ui.circle_friends.common.CommentMomentsViewModel
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.binding.setOnClickWithDebouncing as setClick
import helper.BindViewModelHelper
import network.NetworkUtils
import listener.ItemSelectListener
import listener.OnItemChildClickListener2
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import app.moments.repo.RepositoryProvider
import util.ScreenUtils

/**
 * Argument keys written by newInstance and read back in onCreate into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MomentsFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Scoped to this fragment and created on first access rather than at construction. The factory
     * wraps the repository's pager source.
     */
    private val momentsViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds a MomentsListViewModel. The
                    // unchecked cast holds only because get asks for that same class.
                    val repo = RepositoryProvider.getComponent(mContext).createPagerSource()
                    val viewModel = MomentsListViewModel(repo)
                    @Suppress("UNCHECKED_CAST")
                    return viewModel as T
                }
            }
        ).get(MomentsListViewModel::class.java)
    }
    /**
     * Activity-scoped, so the CommentMomentsFragment dialog shown from here shares this instance
     * and delivers a newly posted comment through commentsLiveData.
     */
    private val commentViewModel: CommentMomentsViewModel by activityViewModels()

    /**
     * The times of the last two toolbar taps, compared by the double-tap check in initViews.
     */
    var prevClickTime = 0L
    var clickTime = 0L

    //保证loginInfoLiveData只订阅一次
    var isLoginObserved = false
    /**
     * The first measured value is kept as the baseline height with no keyboard. Later layouts
     * subtract from it to get the keyboard height.
     */
    private var windowHeight = 0//可视窗口高度
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBar(requireActivity(), view.findViewById<View>(R.id.moments_toolbar))
    }

    override fun getLayoutId() = R.layout.fragment_moments

    /**
     * The count of MomentsBean rows in the last page delivered, or -1 before any page arrives. A
     * page with fewer than 20 marks the end of the feed.
     */
    private var momentsCount: Int = -1

    /**
     * The adapter index of the row last tapped for reply or comment. measureSelectedItem reads it.
     */
    private var clickedPosition: Int = 0
    private var itemHeight: Int = 0
    /**
     * Set by measureSelectedItem and read by the keyboard listener to compute how far to scroll.
     */
    private var itemBottom: Int = 0//被评论ItemView的bottom位置


    override fun initViews(root: View, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)

            // Two toolbar taps less than 300 ms apart scroll to the top and reload page 0. For
            // example, taps at 1000 and 1250 ms differ by 250 and trigger it. Both times are then
            // reset to 0, so a third tap at 1400 compares against 0 and does not trigger again.
            root.findViewById<ConstraintLayout>(R.id.moments_toolbar).setOnClickListener {
                prevClickTime = clickTime
                clickTime = System.currentTimeMillis()
                if (clickTime - prevClickTime < 300) {
                    //双击事件（清空上次的点击事件）
                    clickTime = 0L
                    prevClickTime = 0L
                    recyclerView?.scrollToPosition(0)
                    // page must be 0 before the request, because the momentsList observer replaces
                    // items only when page is 0.
                    page = 0
                    requestMoments(page)
                    // This only plays the header animation. finishRefresh in the momentsList or
                    // error observer ends it.
                    refreshLayout?.autoRefreshAnimationOnly()
                }
            }

        recyclerView = root.findViewById(R.id.moments_rv)
        refreshLayout = root.findViewById(R.id.refresh_layout)
        // This must run before the code below, because it creates the lateinit adapter that the
        // refresh listener and every observer use.
        initRecyclerView(recyclerView!!)
        // Pull-to-refresh reloads page 0 and turns load-more off while that request runs. The
        // momentsList observer turns it back on when page 0 arrives.
        refreshLayout?.setOnRefreshListener {
            page = 0
            requestMoments(page)
            adapter.loadMoreModule?.isEnableLoadMore = false
        }

        //发布
        var releaseCommunityIv: ImageView = root.findViewById(R.id.moments_release_iv)
        // Request code 6; onActivityResult reloads page 0 and scrolls to the top on RESULT_OK.
        releaseCommunityIv.setClick(View.OnClickListener {
            val intent = Intent(requireContext(), ReleaseMomentsActivity::class.java)
            startActivityForResult(intent, 6)
        }, true)
        //软键盘监听
        refreshLayout?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardOnGlobalChangeListener)
        // The comment input's height, added to itemBottom when the keyboard listener computes the
        // scroll distance.
        editTextHeight = resources.getDimensionPixelOffset(R.dimen.moments_et_height)

        // A comment posted in the dialog is inserted at the index of its moment's MomentsLineBean.
        // That places it as the last comment of the group, just before the line row.
        commentViewModel.commentsLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            //在列表中加入评论
            val bean = it
            // Clearing the value means a later redelivery of the same LiveData does not insert the
            // comment twice. The null check above skips the cleared value.
            commentViewModel.commentsLiveData.value = null

            commentFragment?.dismiss()
            val commentListPosition =
                items.indexOfFirst { it.itemType == 2 && bean.moments_id == (it as MomentsLineBean).moments_id }
            if (commentListPosition > -1) {
                // Author fields come from the current user because the row is shown locally, not
                // reloaded from the server.
                bean.head_pic = UserBeanLiveData.getInstance().value?.head_pic
                bean.nickname = UserBeanLiveData.getInstance().value?.nickname
                items.add(commentListPosition, bean)
                adapter.notifyItemInserted(commentListPosition)
            }
            //更新动态评论数
            val commentCountPosition =
                items.indexOfFirst { it.itemType == 0 && bean.moments_id == (it as MomentsBean).moments_id }
            if (commentCountPosition > -1) {
                (items[commentCountPosition] as MomentsBean).apply {
                    // The local count goes up by one to match the inserted row.
                    commentcount += 1
                }
                adapter.notifyItemChanged(commentCountPosition)
            }
        })
        // A single shared object that only shows a toast with the exception message.
        momentsViewModel.exceptionLiveData.observe(viewLifecycleOwner, ServerErrorObserver)
        momentsViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        })
        // When a comment deletion is confirmed, its first row with that comment_id is removed and
        // the owning moment's comment count drops by one. Nothing happens if the id is not in the
        // list.
        momentsViewModel.deletedCommentId.observe(viewLifecycleOwner, Observer { commentId ->
            commentId ?: return@Observer
            val deletedComment =
                items.firstOrNull { it.itemType == 1 && commentId == (it as MomentsCommentBean).comment_id }
            deletedComment?.let {
                val comment = (it as MomentsCommentBean)
                // The index is taken before removal because notifyItemRemoved needs the old
                // position.
                items.indexOf(comment).takeIf { index -> index > -1 }?.let { index ->
                    items.remove(comment)
                    adapter.notifyItemRemoved(index)
                }
                val deletedCommentMomentItem =
                    items.firstOrNull { it.itemType == 0 && comment.moments_id == (it as MomentsBean).moments_id }
                deletedCommentMomentItem?.let {
                    items.indexOf(it).takeIf { index -> index > -1 }?.let { index ->
                        val item = it as MomentsBean
                        item.commentcount -= 1
                        adapter.notifyItemChanged(index)
                    }
                }

            }
        })

        // Handles each delivered page: the empty state, page-0 replacement or append, and the
        // end-of-feed check.
        momentsViewModel.momentsList.observe(viewLifecycleOwner, Observer {
            refreshLayout?.finishRefresh()
            // The empty state is shown only when nothing is on screen and the page is empty. An
            // empty later page takes the else branch with momentsCount 0, which ends load-more.
            if (items.isEmpty() && EmptyChecker.isEmptyCollection(it)) {
                applyNetworkState(NetworkState.empty())
            } else {
                // Only MomentsBean rows are counted, because a page also holds comment and line
                // rows, while page_size counts moments. For example, 20 moments with 35 comments
                // and 20 lines gives 20, so loading completes normally; 12 moments ends the feed.
                momentsCount = 0
                it.forEach { item ->
                    if (item is MomentsBean) {
                        momentsCount++
                    }
                }
                // On page 0 the end footer from an earlier load is removed before the list is
                // replaced.
                if (page == 0) {
                    adapter.removeAllFooterView()
                    items.clear()
                    items.addAll(it)
                    adapter.notifyDataSetChanged()
                    // Turns load-more back on after the refresh listener turned it off.
                    adapter.loadMoreModule?.isEnableLoadMore = true
                } else {
                    // Appends the rows and notifies the adapter; items is the same list the
                    // adapter holds.
                    adapter.addData(it)
                }
                // Fewer than 20 moments means no further page. loadMoreEnd(true) ends loading and
                // hides the end view.
                if (momentsCount < 20) {
                    adapter.loadMoreModule?.loadMoreEnd(true)
                    //增加脚布局
                    val footerLayout =
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.item_home_footer, null)
                    // The footer is half the screen height, leaving blank space below the last
                    // moment.
                    footerLayout.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.screenHeight / 2
                    )
                    adapter.addFooterView(footerLayout)
                } else {
                    adapter.loadMoreModule?.loadMoreComplete()
                }
            }
        })

        // A failed load ends the refresh and sends the message to the empty view, which shows only
        // when the list is empty. It then rolls page back so the next load-more requests the same
        // page. For example, page 3 fails, page becomes 2, and the next load-more asks for 3
        // again.
        momentsViewModel.error.observe(viewLifecycleOwner, Observer {
            it?.let { exception ->
                refreshLayout?.finishRefresh()
                applyNetworkState(NetworkState.error(exception.msg))
                // The failed page is asked for again on the next load-more.
                if (page > 0) page--
                adapter.loadMoreModule?.loadMoreFail()
            }
        })
        // When a moment deletion is confirmed, every row with that moments_id is removed: the
        // moment, its comments and its line.
        momentsViewModel.deletedMomentId.observe(viewLifecycleOwner, Observer { id ->
            id ?: return@Observer
            // The indexes are found before removal, from the moment row to its line row inclusive.
            // For example, a moment at 10 and its line at 14 give start 10, end 15, and 5 rows
            // removed.
            val start = items.indexOfFirst { it is MomentsBean && it.moments_id == id }
            val end = items.indexOfFirst { it is MomentsLineBean && it.moments_id == id } + 1

            // Removing through the iterator lets rows be deleted while walking the list.
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                when {
                    item is MomentsBean && item.moments_id == id -> {
                        iterator.remove()
                    }
                    item is MomentsCommentBean && item.moments_id == id -> {
                        iterator.remove()
                    }
                    item is MomentsLineBean && item.moments_id == id -> {
                        iterator.remove()
                    }
                }
            }
            // One range notification, which relies on the group's rows sitting next to each other.
            adapter.notifyItemRangeRemoved(start, end - start)

        })
    }

    /**
     * Inflated once. It holds the progress, retry, message and image views that applyNetworkState
     * toggles, and the adapter shows it while items is empty. It starts in the loading state.
     */
    private fun initEmptyView() {
        emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.network_state_item, null)
        emptyView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.dp_300)
        )
        progressBar = emptyView?.findViewById(R.id.progress_bar)
        retryButton = emptyView?.findViewById(R.id.retry_button)
        errorMsgView = emptyView?.findViewById(R.id.error_msg)
        errorImage = emptyView?.findViewById(R.id.error_iv)
        // Retry asks again for the current page.
        retryButton.setClick(View.OnClickListener {
            requestMoments(page = page)
        })
        applyNetworkState(NetworkState.loading())
        adapter.setEmptyView(emptyView!!)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // The adapter is given the fragment's own items list, so every change to items here must
        // be followed by a matching notify call.
        adapter = MomentsListNewAdapter(items)
        recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged on likes and counts rebinds the row without
        // animation.
        recyclerView.itemAnimator = null
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        initEmptyView()

        // Child clicks are dispatched by view id. A user who is not logged in is sent to login
        // instead.
        adapter.setItemSelectListener(object : ItemSelectListener<MultiItemEntity> {
            override fun onItemChildClick(view: View?, position: Int, data: MultiItemEntity?) {
                if (!LoginInfoLiveData.isLoggedIn()) {
                    LoginActivity.start(requireContext())
                    return
                }

                if ((view?.id ?: 0) == R.id.moments_like_container) {//点赞/取消赞
                    // The index comes from items by matching data, not from the position argument.
                    val position2 = items.indexOf(data)
                    when (data) {
                        is MomentsBean -> {
                            val userId = UserBeanLiveData.getInstance().value?.user_id
                            // The like toggles right away: the request goes to the view model and
                            // the local like list and count change at once, without waiting for
                            // the server.
                            if (data.checkLike(userId)) {//是否点过赞
                                momentsViewModel.unlikeMoment(data.moments_id)
                                // Removes every like entry from the current user.
                                data.like?.iterator()?.run {
                                    while (hasNext()) {
                                        val like = next()
                                        if (like.user_id == userId) {
                                            remove()
                                        }
                                    }
                                }
                                data.apply {
                                    likecount--
                                }
                                adapter.notifyItemChanged(position2)
                            } else {//未点过赞
                                momentsViewModel.likeMoment(data.moments_id)
                                // The new like entry carries only user_id. The list is not changed
                                // if like is null, but the count still goes up.
                                data.like?.add(MomentsLikeBean(user_id = userId))
                                data.apply {
                                    likecount++
                                }
                                adapter.notifyItemChanged(position2)
                            }
                        }
                    }
                } else if (R.id.moments_comment_container == (view?.id ?: 0)) {//打开二级评论页
                    // Request code 7. The comment count returned is applied in onActivityResult.
                    clickedPosition = items.indexOf(data)
                    val intent = Intent(requireContext(), MomentCommentsActivity::class.java)
                    when (data) {
                        is MomentsBean -> {
                            intent.putExtra("moments_id", data.moments_id)
                            startActivityForResult(intent, 7)
                        }
                    }
                } else if (R.id.item_comment_cl == (view?.id ?: 0)) {//回复
                    clickedPosition = items.indexOf(data)
                    // The tapped row is measured before the dialog opens, so the keyboard listener
                    // knows where its bottom edge is.
                    measureSelectedItem()
                    when (data) {
                        is MomentsCommentBean -> {
                            // The dialog is tied to the comment's moment, and its hint text names
                            // the person being answered.
                            commentFragment = CommentMomentsFragment.newInstance(
                                data.moments_id, null,
                                getString(R.string.commentOther, data.nickname)
                            )
                            commentFragment?.show(childFragmentManager, "CommentMomentsFragment")
                        }
                    }
                } else if (R.id.moments_iv == (view?.id ?: 0)) {//一级评论头像
                    // Tapping a moment's avatar opens that author's detail screen with the id,
                    // picture and name.
                    when (data) {
                        is MomentsBean -> {
                            val intent = Intent(requireContext(), MomentsDetailActivity::class.java)
                            intent.putExtra("userId", data.user_id)
                            intent.putExtra("headImg", data.head_pic)
                            intent.putExtra("nickname", data.nickname)
                            startActivity(intent)
                        }
                    }
                } else if (R.id.comment_other_iv == (view?.id ?: 0)) {//二级评论回复的头像
                    when (data) {
                        is MomentsCommentBean -> {
                            val intent = Intent(requireContext(), MomentsDetailActivity::class.java)
                            intent.putExtra("userId", data.user_id)
                            intent.putExtra("headImg", data.head_pic)
                            intent.putExtra("nickname", data.nickname)
                            startActivity(intent)
                        }
                    }
                } else if (R.id.moments_delete_tv == (view?.id ?: 0)) {//删除动态
                    // After confirmation only the view model is called. The rows are removed when
                    // deletedMomentId emits.
                    when (data) {
                        is MomentsBean -> {
                            dialog = ConfirmDialog(
                                requireContext(),
                                title = "",
                                message = "是否删除动态",
                                negativeText = "",
                                positiveText = "",
                                callback = object : ConfirmDialog.ConfirmCallback {
                                    override fun onResult(isPositive: Boolean) {
                                        if (isPositive) {
                                            momentsViewModel.deleteMoment(data.moments_id)
                                            dialog?.dismiss()
                                        } else {
                                            dialog?.dismiss()
                                        }
                                    }
                                })
                            dialog?.show()
                        }
                    }
                }
            }
        })
        //动态评论长按事件
        adapter.setItemChildLongClickListener(object : OnItemChildClickListener2<MultiItemEntity> {
            // A long press shows the delete dialog only for the current user's own comments. Other
            // comments are ignored.
            override fun onItemChildLongClick(view: View?, position: Int, data: MultiItemEntity?) {
                if (!LoginInfoLiveData.isLoggedIn()) {
                    LoginActivity.start(requireContext())
                    return
                }
                //长按当前用户的评论删除
                when (data) {
                    is MomentsCommentBean -> {
                        data.apply {
                            if (user_id == UserBeanLiveData.getInstance().value?.user_id) {
                                dialog = ConfirmDialog(
                                    activity,
                                    title = "",
                                    message = "是否删除评论",
                                    negativeText = "",
                                    positiveText = "",
                                    callback = object : ConfirmDialog.ConfirmCallback {
                                        override fun onResult(isPositive: Boolean) {
                                            if (isPositive) {
                                                // The row is removed later, by the deletedCommentId
                                                // observer.
                                                momentsViewModel.deleteComment(commentId = comment_id)
                                                dialog?.dismiss()
                                            } else {
                                                dialog?.dismiss()
                                            }
                                        }
                                    })
                                dialog?.show()
                            }
                        }
                    }
                }

            }
        })
        // posting with a zero delay runs the page increment and request after the load-more
        // callback has returned.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            recyclerView.postDelayed({
                page++
                requestMoments(page)
            }, 0)
        }
    }

    /**
     * 点击评论跳转二级评论页，二级评论页回传
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 6 (a new post was published) reloads from page 0. Code 7 writes the returned
        // comment count onto the matching moment; a missing count extra gives 0.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6 && resultCode == RESULT_OK) {
            page = 0;requestMoments(page);recyclerView?.scrollToPosition(0)
        } else if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            val count = data.getIntExtra("count", 0)
            val momentId = data.getStringExtra("momentId")
            val changCommentItemIndex =
                items.indexOfFirst { it is MomentsBean && it.moments_id == momentId }
            // An id that is not in the list leaves the list unchanged.
            if (changCommentItemIndex > -1) {
                (items[changCommentItemIndex] as MomentsBean).commentcount = count
                adapter.notifyItemChanged(changCommentItemIndex)
            }
        }
    }

    /**
     * Sets the empty view for a state. EMPTY shows the image and the no-more-data text and hides
     * retry. Any other state shows retry only on FAILED and the message only when msg is not null.
     * The message text is shown on Wi-Fi, cleared on other networks, and cleared along with the
     * retry label when offline.
     */
    private fun applyNetworkState(networkState: NetworkState?) {
        if (networkState?.status == NetworkStatus.EMPTY) {
            retryButton?.visibility = View.INVISIBLE
            errorMsgView?.visibility = View.VISIBLE
            progressBar?.visibility = View.INVISIBLE
            errorImage?.visibility = View.VISIBLE
            errorMsgView?.text = "没有更多数据了"
        } else {
            retryButton?.visibility =
                NetworkStateItemViewHolder.toVisibility(networkState?.status == NetworkStatus.FAILED)
            errorMsgView?.visibility =
                NetworkStateItemViewHolder.toVisibility(networkState?.msg != null)

            if (NetworkUtils.isConnected()) {//已经联网
                if (NetworkUtils.isWifiConnected()) {//Wifi联网
                    errorMsgView?.text = networkState?.msg
                    // A message starting with the notLoginStart string changes the retry label to
                    // the login text.
                    if (networkState?.msg?.startsWith(getString(R.string.notLoginStart)) == true) {
                        retryButton?.text = getString(R.string.login)
                    }
                } else {//非Wifi联网
                    errorMsgView?.text = ""
                    if (networkState?.msg?.startsWith(getString(R.string.notLoginStart)) == true) {
                        retryButton?.text = getString(R.string.login)
                    }
                }
            } else {//没有联网
                errorMsgView?.text = ""
                retryButton?.text = ""
            }

            // The progress bar shows only while RUNNING, and the image is hidden in every state
            // except EMPTY.
            progressBar?.visibility =
                NetworkStateItemViewHolder.toVisibility(networkState?.status == NetworkStatus.RUNNING)
            errorImage?.visibility = View.GONE
        }
    }

    /**
     * Always asks for 20 moments per page, the same threshold the momentsList observer uses to
     * detect the last page.
     */
    private fun requestMoments(page: Int) {
        val map = hashMapOf<String, Any>(Pair("page_size", 20))
        momentsViewModel.loadMomentsPage(map, page)
    }

    private var dialog: ConfirmDialog? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var progressBar: ProgressBar? = null
    private var retryButton: Button? = null
    private var errorMsgView: TextView? = null
    private var errorImage: ImageView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The last page requested. It starts at 0, goes up on load-more, is reset to 0 on refresh, and
     * drops by one on error.
     */
    private var page = 0
    private var commentFragment: CommentMomentsFragment? = null
    private lateinit var adapter: MomentsListNewAdapter
    /**
     * The list backing MomentsListNewAdapter, changed directly by the observers and click
     * handlers.
     */
    private val items = ArrayList<MultiItemEntity>()
    private var emptyView: View? = null


    /**
     * Sets up a PagedList-driven list with MomentsListAdapter and the view model's pagedList,
     * networkState and refreshState streams. Likes here are sent to the adapter as partial-update
     * payloads.
     */
    private fun initPagingRecyclerView(recyclerView: RecyclerView) {
        val adapter =
            MomentsListAdapter(Glide.with(mContext)) {
                momentsViewModel.refresh()
            }
        adapter.setItemSelectListener(object : ItemSelectListener<MomentsBean> {
            override fun onItemChildClick(view: View?, position: Int, data: MomentsBean?) {
                if ((view?.id ?: 0) == R.id.moments_like_container) {//点赞/取消赞
                    val momentsBean = adapter.currentList?.get(position)
                    momentsBean ?: return
                    if (momentsBean.checkLike(adapter.userId)) {//是否点过赞
                        momentsViewModel.unlikeMoment(momentsBean.moments_id)
                        momentsBean.like?.iterator()?.run {
                            while (hasNext()) {
                                val like = next()
                                if (like.user_id == adapter.userId) {
                                    remove()
                                }
                            }
                        }
                        momentsBean.apply {
                            likecount--
                        }
                        // Passing a Bundle payload to notifyItemChanged lets the adapter rebind
                        // only the like count and list instead of the whole row.
                        val payload = Bundle()
                        payload.putInt("likeCount", momentsBean.likecount)
                        payload.putParcelableArrayList("likeList", momentsBean.like)
                        adapter.notifyItemChanged(position, payload)
                    } else {//未点过赞
                        momentsViewModel.likeMoment(momentsBean.moments_id)
                        momentsBean.like?.add(MomentsLikeBean(user_id = adapter.userId))
                        momentsBean.apply {
                            likecount++
                        }
                        val payload = Bundle()
                        payload.putInt("likeCount", momentsBean.likecount)
                        payload.putParcelableArrayList("likeList", momentsBean.like)
                        adapter.notifyItemChanged(position, payload)
                    }
                } else if (R.id.moments_comment_iv == (view?.id ?: 0)) {//打开评论输入框
                    clickedPosition = position
                    measureSelectedItem()
                    data?.let {
                        val commentMomentsFragment =
                            CommentMomentsFragment.newInstance(it.moments_id, null)
                        commentMomentsFragment.show(childFragmentManager, "CommentMomentsFragment")
                        commentMomentsFragment.setDismissListener(object : BaseDialogFragment.DismissListener {
                            override fun onDismiss() {
                            }
                        })
                    }
                }
            }
        })
        // Keeps the adapter's userId current, since the like checks above compare against it.
        UserBeanLiveData.getInstance().observe(viewLifecycleOwner, Observer {
            adapter.userId = it?.user_id
        })
        recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        momentsViewModel.pagedList.observe(this, Observer<PagedList<MomentsBean>> {
            refreshLayout?.finishRefresh()
            // Once the diff is applied, it scrolls back to the first fully visible row to keep the
            // reader's place; -1 means no such row.
            adapter.submitList(it) {
                val top = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (top != -1) {
                    recyclerView.scrollToPosition(top)
                }
            }

        })
        momentsViewModel.networkState.observe(this, Observer<NetworkState> {
            Logger.log(simpleName2, "${it.status}" + "${it.msg}" + "")
            adapter.setNetworkState(it)
        })
        momentsViewModel.refreshState.observe(this, Observer<NetworkState> {
            // The loading indicator is driven only while the top row is fully visible.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                momentsViewModel.loadingLiveData.value = it == NetworkState.loading()
            }
            if (it == NetworkState.empty()) {
                Logger.log("")
            }
        })
        BindViewModelHelper.bind(momentsViewModel, this, activity as BaseActivity, isVisible)
        momentsViewModel.exceptionLiveData.observe(this, Observer {
            ToastUtils.show(Utils.getApp(), it.msg)
            refreshLayout?.finishRefresh()
        })
    }

    /**
     * The login observer is added only once, on the first resume. It reloads page 0 each time
     * login info emits, including right away if the LiveData already holds a value.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoginObserved) {
            LoginInfoLiveData.getInstance()
                .observe(viewLifecycleOwner, Observer {
                    page = 0
                    requestMoments(page)
                })
            isLoginObserved = true
        }
    }

    /**
     * Turns the adapter index into a child index by subtracting the first visible position. For
     * example, first visible 5 and clicked 8 gives child 3. An off-screen row returns null, so the
     * previous measurements stay.
     */
    private fun measureSelectedItem() {
        val headCount = layoutManager.findFirstVisibleItemPosition()
        var tempView = layoutManager.getChildAt(clickedPosition - headCount)
        tempView?.let {
            itemHeight = it.height
            // The bottom edge, taken as top plus height in RecyclerView coordinates.
            itemBottom = it.top + itemHeight
        }

        val childCount = layoutManager.childCount
        if (childCount <= 0) return
    }

    /**
     * The last keyboard height computed. An unchanged value makes the listener return early, so
     * repeated layouts do not scroll again.
     */
    private var keyboardHeight = 0
    private val KeyboardOnGlobalChangeListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            //获取当前界面可视部分
            refreshLayout?.getWindowVisibleDisplayFrame(r)
            //获取可视部分的高度
            val screenHeight = r.height()
            // The first layout only records the baseline.
            if (windowHeight == 0) {
                windowHeight = screenHeight
            } else {
                val keyboardHeightTemp = windowHeight - screenHeight
                if (keyboardHeightTemp == keyboardHeight) {
                    return@OnGlobalLayoutListener
                }
                keyboardHeight = keyboardHeightTemp

                //弹出键盘
                if (keyboardHeight > 200) {
                    val screenBottom = windowHeight - ImmersionBar.getNavigationBarHeight(this)
                    // For example, window 2000, navigation bar 100 and keyboard 800 put the
                    // visible bottom at 1100. With itemBottom 1500 and an input height of 150,
                    // distance is 1650 − 1100 = 550, so the list scrolls up by 550.
                    val distance = itemBottom + editTextHeight - (screenBottom - keyboardHeightTemp)
                    recyclerView?.smoothScrollBy(0, distance)
                }
            }

        }
    private var editTextHeight = 0
    /**
     * Removes the keyboard listener added in initViews and closes any open confirm dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshLayout?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(KeyboardOnGlobalChangeListener)
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A single shared observer; a null exception is ignored.
     */
    private object ServerErrorObserver : Observer<ServerException> {
        override fun onChanged(it: ServerException?) {
            it?.let {
                ToastUtils.show(it.msg)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MomentsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MomentsFragment().apply {
                // Fragment arguments are kept when the system recreates the fragment, so onCreate
                // can read param1 and param2 back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
