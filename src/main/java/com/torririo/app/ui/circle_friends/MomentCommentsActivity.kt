/*
 * Shows the comments of one moment as a single flat RecyclerView list, where top-level comments,
 * their replies and per-parent line rows are all entries of one dataList that the adapter renders.
 * Pages of 20 top-level comments come from CommentsListViewModel through loadComments. Reply pages
 * of 5 are requested from a line row's tap and arrive through secondCommentsLiveData, as do
 * replays of cached replies. Deletions, errors and newly posted comments from
 * CommentMomentsViewModel each arrive through their own observer, which edits dataList in place,
 * finds rows by comment_id and first_comment_id, and sends the matching adapter notification. A
 * global layout listener measures the soft keyboard and scrolls the tapped row above the comment
 * input, using the position and bounds recorded before the input opened; on finish a positive
 * comment count is returned to the caller.
 */
package com.torririo.app.ui.circle_friends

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
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter as ClickBindings
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CommentsFirstBean
import com.torririo.app.bean.CommentsLineBean
import com.torririo.app.bean.CommentsSecondBean
import com.torririo.app.bean.MomentsBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.paging.NetworkStateItemViewHolder
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.circle_friends.common.CommentMomentsFragment
import com.torririo.app.ui.circle_friends.common.CommentMomentsViewModel
import com.torririo.app.ui.circle_friends.common.CommentsListNewAdapter
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import listener.ItemSelectListener
import listener.OnItemChildClickListener2
import network.NetworkUtils
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus
import util.ScreenUtils as ScreenSize
import state.LoadState
import state.LoadStatus
import statusbar.StatusBarHelper
import java.util.ArrayList

/**
 * The activity is both the click and the long-click listener given to the adapter, so every row
 * tap ends in onItemChildClick or onItemChildLongClick with the row's entity and position.
 */
class MomentCommentsActivity : BaseActivity(), ItemSelectListener<MultiItemEntity>,
    OnItemChildClickListener2<MultiItemEntity> {

    /**
     * Activity-scoped view model whose commentsLiveData carries a newly posted comment;
     * observeNewComment consumes each value and sets it back to null.
     */
    private val viewModelLazy: CommentMomentsViewModel by viewModels()
    /**
     * Source of comment pages, reply pages, deletions, errors and the running comment count; it is
     * assigned first in initViews because loadComments reads it.
     */
    private lateinit var listViewModel: CommentsListViewModel
    /**
     * Number of top-level comments in the latest page, recounted in the comments observer and
     * compared with the page size of 20 to decide whether more pages exist; loadComments also
     * writes the requested page number into it before the response arrives.
     */
    private var firstCommentCount = -1
    /**
     * dataList index of the row last tapped for a reply; the new-comment observer reads it to find
     * the parent comment, so it has to be set before the input sheet is shown.
     */
    private var clickedPosition = 0
    /**
     * Height of the tapped row, used only to derive selectItemBottom.
     */
    private var selectItemHeight = 0
    private var maxVisibleHeight = 0//记录可视区域最大高度
    private var keyboardHeight = 0//键盘高度
    /**
     * Bottom edge of the tapped row in RecyclerView coordinates, one term of the scroll distance
     * computed when the keyboard opens.
     */
    private var selectItemBottom = 0
    /**
     * Height of the comment input in pixels, read from a dimension resource in observeNewComment
     * and added to the scroll distance.
     */
    private var commentEditHeight = 0
    private var recyclerView: RecyclerView? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Handed to the adapter at construction; each change to it below is paired with a notify call
     * that uses the same index, so list indexes and adapter positions are kept equal.
     */
    private val dataList = arrayListOf<MultiItemEntity>()
    private var networkStateView: View? = null
    /**
     * Page index for top-level comments: 0 makes the next response replace the list, higher values
     * append. The load-more listener increments it and the retry button reloads it.
     */
    private var currentPage = 0
    private lateinit var adapter: CommentsListNewAdapter
    /**
     * The input sheet currently shown, replaced on every open and dismissed once a new comment
     * arrives.
     */
    private var commentFragment: CommentMomentsFragment? = null
    /**
     * Last confirm dialog shown, kept so onDestroy can dismiss it.
     */
    private var dialog: ConfirmDialog? = null
    private var progressBar: ProgressBar? = null
    private var retryButton: Button? = null
    private var errorTextView: TextView? = null
    private var errorImageView: ImageView? = null
    /**
     * Moment whose comments are listed; read from the launching intent, sent with every request
     * and returned from finish.
     */
    private var momentsId: String? = null
    private var commentId: String? = null//评论id
    override fun getLayoutId() = R.layout.activity_moment_list

    override fun initViews(savedInstanceState: Bundle?) {

        // Has to run before loadComments below, which reads listViewModel.
        listViewModel = ViewModelProvider(this).get(CommentsListViewModel::class.java)

        momentsId = intent.getStringExtra("moments_id")
        commentId = intent.getStringExtra("comment_id")
        // The first page is requested before the list exists; its result is handled in
        // observeViewModel, and if it is already set by then, LiveData delivers that latest value
        // when observation starts.
        loadComments(0)
        recyclerView = findViewById(R.id.moments_list_rv)
        findViewById<ImageView>(R.id.title_back_iv).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv).text = "评论列表"
        // Opens the input for a top-level comment with a null parent argument; the new-comment
        // observer treats a result with an empty pid as top-level and inserts it at index 0.
        ClickBindings.onClick(findViewById<View>(R.id.moments_comment_tv), View.OnClickListener {
            commentFragment = CommentMomentsFragment.newInstance(momentsId, null)
            commentFragment?.show(supportFragmentManager, "CommentMomentsFragment")
        }, true)
        // Creates adapter and its empty view, so it must come before observeNewComment and
        // observeViewModel, whose handlers use adapter.
        setupRecyclerView(recyclerView!!)
        observeNewComment()
        // 观察ViewModel中的数据
        observeViewModel()
    }

    /**
     * 加载评论列表评论数据
     */
    private fun loadComments(page: Int) {
        firstCommentCount = page
        // Blank ids are left out of the request rather than sent empty; page_size 20 is the same
        // threshold the comments observer uses to detect the last page.
        val map = hashMapOf<String, Any?>()
        if (!EmptyChecker.isEmptyText(momentsId)) {
            map["moments_id"] = momentsId!!
        }
        if (!EmptyChecker.isEmptyText(commentId)) {
            map["comment_id"] = commentId!!
        }
        map["page_size"] = 20
        // The current list value is passed along with the parameters and the page number.
        listViewModel.loadComments(map, page, listViewModel.commentsLiveData.value)
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        adapter = CommentsListNewAdapter(dataList, commentId)
        rv.adapter = adapter
        // With no item animator, notifyItemChanged after like or status changes redraws the row in
        // place without a change animation.
        rv.itemAnimator = null
        layoutManager = LinearLayoutManager(self())
        rv.layoutManager = layoutManager

        // Needs adapter to exist already, because it installs the empty view on it.
        setupNetworkStateView()

        adapter.setClickListener(this)
        adapter.setLongClickListener(this)

        // Posting with a zero delay runs the load on a later pass of the main loop instead of
        // inside the load-more callback. currentPage is bumped before the request, so after a
        // failure the retry button reloads that same page number.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            rv.postDelayed({
                currentPage++
                loadComments(currentPage)
            }, 0)
        }

    }


    /**
     * Watches the window's visible frame to infer the keyboard height and, when the keyboard
     * appears, scrolls so the tapped row ends just above the comment input.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = Rect()
            /**
             * 获取窗口可见区域
             */
            recyclerView?.getWindowVisibleDisplayFrame(r)
            val height = r.height()
            // The first layout pass is taken as the frame without a keyboard; every later height
            // is compared against it.
            if (maxVisibleHeight == 0) {
                maxVisibleHeight = height
            } else {
                val h = maxVisibleHeight - height
                // Only a change in the difference is acted on; a difference of 200 px or less,
                // including 0 when the keyboard closes, only updates keyboardHeight and scrolls
                // nothing.
                if (h != keyboardHeight) {
                    keyboardHeight = h
                    if (keyboardHeight > 200) {
                        /**
                         * 软键盘显示
                         */
                        val keyboardBottom =
                            maxVisibleHeight - StatusBarHelper.getStatusBarHeight(this@MomentCommentsActivity)
                        // Example: maxVisibleHeight 2000 and a 60 px status bar give
                        // keyboardBottom 1940; with an 800 px keyboard the visible bottom is 1140,
                        // so a row ending at 1300 plus a 150 px input gives scrollY 310 and the
                        // list moves up 310 px. A negative result scrolls the other way.
                        var scrollY =
                            selectItemBottom + commentEditHeight - (keyboardBottom - keyboardHeight)
                        recyclerView?.smoothScrollBy(0, scrollY)
                    }
                }
            }
        }
    }

    private fun observeNewComment() {
        // The same listener object is removed again in onDestroy.
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        commentEditHeight = resources.getDimensionPixelOffset(R.dimen.moments_et_height)
        // Nickname and avatar are read once here, so rows built for later posts use the values
        // current at setup time.
        val myNickName = UserBeanLiveData.getInstance().value?.nickname
        val myHeadPic = UserBeanLiveData.getInstance().value?.head_pic
        viewModelLazy.commentsLiveData.observe(this) { bean ->
            if (bean == null) return@observe
            // Setting the value to null marks it consumed; a later redelivery then hits the null
            // check above instead of inserting the same comment twice.
            viewModelLazy.commentsLiveData.value = null
            commentFragment?.dismiss()
            // Every accepted post adds one to the count that finish reports back.
            listViewModel.commentCountLiveData.value =
                (listViewModel.commentCountLiveData.value ?: 0) + 1
            // An empty pid marks a top-level comment, which goes to index 0 and is scrolled into
            // view; any other value is handled as a reply.
            if (EmptyChecker.isEmptyText(bean.pid)) {
                // 一级评论插入到列表顶部
                val commentsFirstBean = CommentsFirstBean(
                    add_time = bean.add_time,
                    comment_content = bean.comment_content,
                    comment_id = bean.comment_id,
                    head_pic = myHeadPic,
                    moments_id = bean.moments_id,
                    nickname = myNickName,
                    user_id = bean.user_id
                )
                dataList.add(0, commentsFirstBean)
                adapter.notifyItemInserted(0)
                recyclerView?.scrollToPosition(0)
            } else {
                // 回复插入到所属一级评论下方
                val itemEntity = dataList[clickedPosition]
                var firstCommentId: String? = ""
                var firstCommentIndex = 0
                if (itemEntity is CommentsSecondBean) {
                    firstCommentId = itemEntity.first_comment_id
                    firstCommentIndex = dataList.indexOfFirst {
                        it is CommentsFirstBean && it.comment_id == firstCommentId
                    }
                } else if (itemEntity is CommentsFirstBean) {
                    firstCommentId = itemEntity.comment_id
                    firstCommentIndex = clickedPosition
                }
                // The reply is put both into the parent's child cache at position 0 and into
                // dataList directly below the parent, flagged addLocal so later reply pages can
                // skip it as already shown.
                if (firstCommentIndex > -1) {
                    val commentsFirstBean = dataList[firstCommentIndex] as CommentsFirstBean
                    // childcount is increased once below, after the child list update.
                    val lineIndex = dataList.indexOfFirst {
                        it is CommentsLineBean && it.first_comment_id == firstCommentId
                    }
                    val commentsSecondBean = CommentsSecondBean(
                        first_comment_id = commentsFirstBean.comment_id,
                        add_time = bean.add_time,
                        comment_content = bean.comment_content,
                        comment_id = bean.comment_id,
                        head_pic = myHeadPic,
                        moments_id = bean.moments_id,
                        nickname = myNickName,
                        p_name = bean.p_name,
                        pid = bean.pid,
                        user_id = bean.user_id,
                        addLocal = true
                    )
                    if (commentsFirstBean.child == null) {
                        commentsFirstBean.child = arrayListOf()
                    }
                    commentsFirstBean.child?.add(0, commentsSecondBean)
                    commentsFirstBean.childcount = commentsFirstBean.childcount + 1
                    dataList.add(firstCommentIndex + 1, commentsSecondBean)
                    adapter.notifyItemInserted(firstCommentIndex + 1)
                }
            }
        }
    }

    /**
     * Wires every observer that changes the list; each handler searches dataList again because
     * inserts and removals shift indexes.
     */
    private fun observeViewModel() {
        // 观察评论列表的变化
        listViewModel.commentsLiveData.observe(
            this
        ) { data ->
            if (dataList.isEmpty() && EmptyChecker.isEmptyCollection(data)) {
                // The empty state appears only when nothing is listed yet and the page is empty;
                // an empty later page goes to the else branch, where a count of 0 ends paging.
                applyNetworkState(NetworkState.empty())
            } else {
                // Only CommentsFirstBean entries are counted, so reply and line rows in a page do
                // not affect the comparison with 20 below.
                firstCommentCount = 0
                data.forEach {
                    if (it is CommentsFirstBean) {
                        ++firstCommentCount
                    }
                }
                // Page 0 replaces the list and drops any end footer added by an earlier last page.
                if (currentPage == 0) {
                    adapter.removeAllFooterView()
                    dataList.clear()
                    dataList.addAll(data)
                    // When the screen targets a comment and the first row is a different top-level
                    // comment, that row's first cached reply is also shown right below it as a
                    // local row.
                    if (!dataList.isEmpty()) {
                        val commentsFirstBean = dataList[0]
                        if (commentsFirstBean is CommentsFirstBean && !EmptyChecker.isEmptyText(commentId)) {
                            if (commentsFirstBean.comment_id != commentId) {
                                val child = commentsFirstBean.child
                                if (child != null && child.isNotEmpty()) {
                                    // Only child[0] is read.
                                    val child1 = child[0]
                                    child1.addLocal = true
                                    child1.first_comment_id = commentsFirstBean.comment_id
                                    dataList.add(1, child1)
                                    adapter.notifyItemInserted(1)
                                }
                            }
                        }
                    }
                    // The whole list is rebound after the optional insert above; load-more is
                    // re-enabled because an earlier last page may have ended it.
                    adapter.notifyDataSetChanged()
                    adapter.loadMoreModule?.isEnableLoadMore = true
                } else {
                    // Later pages are appended through the adapter instead of the list being
                    // rebuilt.
                    adapter.addData(data)
                }
                // Fewer than 20 top-level comments marks the last page: 12 ends paging, exactly 20
                // keeps load-more open. The end is marked with loadMoreEnd(true) plus a footer
                // half the screen tall.
                if (firstCommentCount < 20) {
                    adapter.loadMoreModule?.loadMoreEnd(true)
                    val footView = LayoutInflater.from(self())
                        .inflate(R.layout.item_home_footer, null)
                    val rootLayout = footView.findViewById<TextView>(R.id.empty_tv)
                    footView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenSize.screenHeight / 2
                    )
                    adapter.addFooterView(footView)
                } else {
                    adapter.loadMoreModule?.loadMoreComplete()
                }
            }
        }
        // Scratch list reused across reply responses; it holds rows already shown under the
        // parent, so incoming replies with the same comment_id are skipped.
        val localAddList = arrayListOf<CommentsSecondBean>()
        listViewModel.secondCommentsLiveData.observe(
            this
        ) { data ->
            if (data == null) {
                return@observe
            }
            // Only a line row that is waiting, on the network (loading) or on a cached replay
            // (localLoading), can own this response.
            val lineBeanIndex =
                dataList.indexOfFirst { it is CommentsLineBean && (it.status == LoadState.loading() || it.status == LoadState.localLoading()) }
            if (lineBeanIndex > -1) {
                val item = dataList[lineBeanIndex] as CommentsLineBean
                val isLocal = item.status == LoadState.localLoading()
                val isNet = item.status == LoadState.loading()
                // Normally only locally added replies count as shown. For a network page after the
                // first, and only when local replies exist, every shown reply of that parent is
                // used instead, so rows from earlier pages are not added again.
                localAddList.clear()
                dataList.forEach {
                    if (it is CommentsSecondBean && it.addLocal && it.first_comment_id == item.first_comment_id) {
                        localAddList.add(it)
                    }
                }
                if (isNet && !localAddList.isNullOrEmpty() && item.page > 0) {
                    localAddList.clear()
                    dataList.forEach {
                        if (it is CommentsSecondBean && it.first_comment_id == item.first_comment_id) {
                            localAddList.add(it)
                        }
                    }
                }
                val currentSize = data.size
                // A response shorter than page_size 5 means no more replies: 3 items give
                // allLoaded, 5 from the network give hasMore, 5 from a replay give collapsed.
                if (currentSize < 5) {
                    item.status = LoadState.allLoaded()
                } else if (item.status == LoadState.loading()) {
                    item.status = LoadState.hasMore()
                } else if (isLocal) {
                    item.status = LoadState.collapsed()
                }
                // page counts responses handled for this line; it is sent with the next request
                // and decides below whether rows go right after the parent's shown replies (page
                // 1) or after its last reply row.
                item.page += 1
                adapter.notifyItemChanged(lineBeanIndex)
                val firstIndex = dataList.indexOfFirst {
                    it is CommentsFirstBean && it.comment_id == item.first_comment_id
                }
                if (firstIndex > -1) {
                    val commentsFirstBean = dataList[firstIndex] as CommentsFirstBean
                    //data 去重处理
                    val listNew = arrayListOf<CommentsSecondBean>()
                    data.forEach {
                        if (!isCommentInList(localAddList, it)) {
                            (it as CommentsSecondBean).first_comment_id = item.first_comment_id
                            listNew.add(it)
                        }
                    }
                    // Replays come from child itself, so only network pages change the cache: page
                    // 1 rebuilds it as the already shown rows followed by the new ones, and later
                    // pages append.
                    if (!isLocal) {
                        if (commentsFirstBean.child == null) {
                            commentsFirstBean.child = arrayListOf()
                        }
                        commentsFirstBean.child?.apply {
                            if (item.page == 1) {
                                if (this.isNotEmpty()) {
                                    this.clear()
                                }
                                this.addAll(localAddList)
                            }
                            this.addAll(listNew)
                        }
                    }
                    // On the last page the parent's and the line's childcount are both set to the
                    // cache size.
                    if (currentSize < 5) {
                        commentsFirstBean.childcount = commentsFirstBean.child?.size ?: 0
                        item.childcount = commentsFirstBean.child?.size ?: 0
                    }
                    if (listNew.isNotEmpty()) {
                        // Example: a parent at 3 with two local replies at 4 and 5, and a first
                        // page of five items of which one is already shown, inserts four new rows
                        // at 6 to 9.
                        val commentIndex = firstIndex + localAddList.size
                        if (item.page == 1) {
                            dataList.addAll(commentIndex + 1, listNew)
                            adapter.notifyItemRangeInserted(commentIndex + 1, listNew.size)
                        } else {
                            // Later pages go after the parent's last reply row, wherever it
                            // currently sits.
                            val index = dataList.indexOfLast {
                                it is CommentsSecondBean
                                        && it.first_comment_id == item.first_comment_id
                            }
                            dataList.addAll(index + 1, listNew)
                            adapter.notifyItemRangeInserted(index + 1, listNew.size)
                        }
                    }
                }
            }
        }
        // Removes the rows for a deleted id, whether top-level comment or reply, and adjusts the
        // counts.
        listViewModel.deletedCommentIdLiveData.observe(
            this
        ) { commentId ->
            if (commentId == null) return@observe
            val index = dataList.indexOfFirst {
                it is CommentsFirstBean && commentId == it.comment_id
                        || it is CommentsSecondBean && commentId == it.comment_id
            }
            if (index > -1) {
                val data = dataList[index]
                if (data is CommentsFirstBean) {
                    val commentId = data.comment_id
                    // The end of a parent's block is its line row or, when it has none, its last
                    // reply row.
                    var lastIndex = dataList.indexOfFirst {
                        it is CommentsLineBean && it.first_comment_id == commentId
                    }
                    var endLineIndex = 0
                    if (lastIndex == -1) {
                        lastIndex = dataList.indexOfLast {
                            it is CommentsSecondBean && it.first_comment_id == commentId
                        }
                        endLineIndex = lastIndex
                    }
                    if (lastIndex > -1) {//有 删除child
                        // The block is taken as contiguous from the parent for the range
                        // notification: a parent at 2 and line at 6 give removedCount 5. The
                        // iterator then removes every row tied to the parent wherever it is.
                        val removedCount = lastIndex - index + 1
                        val iterator = dataList.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next is CommentsFirstBean && next.comment_id == commentId) {
                                iterator.remove()
                            } else if (next is CommentsSecondBean && next.first_comment_id == commentId) {
                                iterator.remove()
                            } else if (next is CommentsLineBean && next.first_comment_id == commentId) {
                                iterator.remove()
                            }
                        }
                        adapter.notifyItemRangeRemoved(index, removedCount)
                        if (endLineIndex > -1){
                            listViewModel.commentCountLiveData.value =
                                (listViewModel.commentCountLiveData.value ?: 0) - (lastIndex - index + 1)
                        } else {
                            listViewModel.commentCountLiveData.value =
                                (listViewModel.commentCountLiveData.value ?: 0) - (data.childcount - 1)
                        }
                        return@observe
                    } else {
                        // A parent with neither replies nor a line row: one comment is subtracted
                        // and only its own row is removed below.
                        listViewModel.commentCountLiveData.value =
                            (listViewModel.commentCountLiveData.value ?: 0) - 1
                    }
                    dataList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                } else if (data is CommentsSecondBean) {
                    // A deleted reply is also removed from the parent's cached child list and its
                    // childcount; its line row's childcount drops too, and the line row is removed
                    // when that reaches 0.
                    dataList.remove(data)
                    adapter.notifyItemRemoved(index)
                    val firstIndex = dataList.indexOfFirst {
                        it is CommentsFirstBean && it.comment_id == data.first_comment_id
                    }
                    if (firstIndex > -1) {
                        val commentFistBean = dataList[firstIndex] as CommentsFirstBean
                        val child = commentFistBean.child
                        commentFistBean.childcount = --commentFistBean.childcount
                        val iterator = child?.iterator()
                        while (iterator != null && iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.comment_id == data.comment_id) {
                                iterator.remove()
                            }
                        }
                    }
                    val lineIndex = dataList.indexOfFirst {
                        it is CommentsLineBean && it.first_comment_id == data.first_comment_id
                    }
                    if (lineIndex > -1) {
                        val line = dataList[lineIndex] as CommentsLineBean
                        --line.childcount
                        if (line.childcount == 0) {
                            dataList.removeAt(lineIndex)
                            adapter.notifyItemRemoved(lineIndex)
                        }
                    }
                }
            }
        }
        // A failed page shows the error in the empty view and marks load-more as failed, so it can
        // be triggered again.
        listViewModel.commentsErrorLiveData.observe(this) { error ->
            if (error != null) {
                val listState = NetworkState.error(error.msg)
                applyNetworkState(listState)
                adapter.loadMoreModule?.loadMoreFail()
            }
        }
        // The line row in loading state owns the failed reply request; onCommentStatusClick sends
        // the request again for any status whose loadStatus is FAILED.
        listViewModel.secondCommentsErrorLiveData.observe(this) { error ->
            if (error != null) {
                val index =
                    dataList.indexOfFirst { it is CommentsLineBean && it.status == LoadState.loading() }
                if (index > -1) {
                    val item = dataList[index] as CommentsLineBean
                    item.status = LoadState.error(error.msg)
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Handles taps on a line row, which moves between fetching more replies, collapsing them and
     * replaying the cached ones.
     */
    private fun onCommentStatusClick(data: MultiItemEntity?, position: Int) {
        if (data is CommentsLineBean) {
            // Idle, hasMore or failed: page data.page of 5 replies is requested for the parent,
            // and the line switches to loading so the reply observers can find it.
            if (data.status == LoadState.idle() || data.status == LoadState.hasMore() || data.status.loadStatus == LoadStatus.FAILED) {
                val map = hashMapOf<String, Any?>()
                if (momentsId != null) {
                    map["moments_id"] = momentsId
                }
                map["comment_id"] = data.first_comment_id
                map["page_size"] = 5
                val index = dataList.indexOfFirst {
                    it is CommentsLineBean &&
                            it.first_comment_id == data.first_comment_id
                }
                if (index > -1) {
                    val item = dataList[index] as CommentsLineBean
                    item.status = LoadState.loading()
                    adapter.notifyItemChanged(index)
                }
                listViewModel.loadSecondComments(map, data.page)
            } else if (data.status == LoadState.allLoaded()) {//收起
                data.status = LoadState.collapsed()
                data.page = 0
                adapter.notifyItemChanged(position)
                val deleteFirstIndex = dataList.indexOfFirst {
                    it is CommentsSecondBean && it.first_comment_id == data.first_comment_id
                }
                val deleteLastIndex = dataList.indexOfLast {
                    it is CommentsSecondBean && it.first_comment_id == data.first_comment_id
                }
                // The range notification assumes the removed reply rows were contiguous.
                if (deleteFirstIndex > -1 && deleteLastIndex > -1) {
                    val iterator = dataList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next is CommentsSecondBean && next.first_comment_id == data.first_comment_id) {
                            iterator.remove()
                        }
                    }
                    adapter.notifyItemRangeRemoved(
                        deleteFirstIndex,
                        ((deleteLastIndex + 1) - deleteFirstIndex)
                    )
                }
            } else if (data.status == LoadState.collapsed() || data.status == LoadState.localLoading()) {
                // Expanding from collapsed or localLoading replays the cache: the line is marked
                // localLoading so the reply observer treats the next value as a replay, then the
                // next slice of child is pushed straight into secondCommentsLiveData.
                var firstIndex = -1
                var secondFirstIndex = -1
                var secondLastIndex = -1
                dataList.forEachIndexed { index, multiItemEntity ->
                    if (multiItemEntity is CommentsSecondBean && multiItemEntity.first_comment_id == data.first_comment_id) {
                        if (secondFirstIndex == -1) {
                            secondFirstIndex = index
                        }
                        secondLastIndex = index
                    }
                    if (multiItemEntity is CommentsFirstBean && multiItemEntity.comment_id == data.first_comment_id) {
                        firstIndex = index
                    }
                    if (multiItemEntity is CommentsLineBean && multiItemEntity.first_comment_id == data.first_comment_id) {
                        multiItemEntity.status = LoadState.localLoading()
                    }
                }
                // The parent row is expected in dataList here, as firstIndex is indexed directly.
                val commentsFirstBean = dataList[firstIndex] as CommentsFirstBean
                val child = commentsFirstBean.child ?: arrayListOf()
                if (secondFirstIndex > -1 && secondLastIndex > -1) {
                    // Shown replies are taken as the first localSize entries of child. Example: 12
                    // cached and 2 shown give netSize 10, so child[2, 7) is sent; with 4 left, all
                    // remaining are sent.
                    val localSize = secondLastIndex - secondFirstIndex + 1
                    val netSize = child.size - localSize
                    if (netSize - 5 > 0) {
                        listViewModel.secondCommentsLiveData.value =
                            child.subList(localSize, Math.min(localSize + 5, child.size))
                    } else {
                        listViewModel.secondCommentsLiveData.value =
                            child.subList(localSize, child.size)
                    }
                } else {
                    // Nothing shown yet, as right after a collapse: the first up to 5 cached
                    // replies are replayed.
                    listViewModel.secondCommentsLiveData.value =
                        child.subList(0, Math.min(5, child.size))

                }
            }
        }
    }

    /**
     * Linear match by comment_id; an entity that is not a reply never matches.
     */
    private fun isCommentInList(
        localAddList: ArrayList<CommentsSecondBean>,
        entity: MultiItemEntity
    ): Boolean {
        localAddList.forEach {
            if (entity is CommentsSecondBean && entity.comment_id == it.comment_id) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the view the adapter shows while it has no rows, starting in the loading state; its
     * retry button reloads currentPage.
     */
    private fun setupNetworkStateView() {
        networkStateView =
            LayoutInflater.from(self()).inflate(R.layout.network_state_item, null).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
            }
        progressBar = networkStateView?.findViewById(R.id.progress_bar)
        retryButton = networkStateView?.findViewById(R.id.retry_button)
        errorTextView = networkStateView?.findViewById(R.id.error_msg)
        errorImageView = networkStateView?.findViewById(R.id.error_iv)
        ClickBindings.onClick(retryButton, View.OnClickListener {
            loadComments(currentPage)
        })
        applyNetworkState(NetworkState.loading())
        adapter.setEmptyView(networkStateView!!)
    }

    /**
     * EMPTY shows the image and a prompt and hides retry and progress. Every other state shows
     * retry only for FAILED, progress only for RUNNING, the text only when a message exists, and
     * hides the image.
     */
    private fun applyNetworkState(networkState: NetworkState?) {
        val status = networkState?.status
        if (status == NetworkStatus.EMPTY) {
            retryButton?.visibility = View.INVISIBLE
            errorTextView?.visibility = View.VISIBLE
            progressBar?.visibility = View.INVISIBLE
            errorImageView?.visibility = View.VISIBLE
            errorTextView?.text = "快来添加评论吧"
        } else {
            retryButton?.visibility =
                NetworkStateItemViewHolder.toVisibility(networkState?.status == NetworkStatus.FAILED)
            errorTextView?.visibility =
                NetworkStateItemViewHolder.toVisibility(networkState?.msg != null)

            // The text depends on connectivity: the state's own message only when connected and
            // available, otherwise one of two fixed texts. A message starting with the
            // notLoginStart string relabels the retry button as login; its click still calls
            // loadComments.
            if (NetworkUtils.isConnected()) {
                if (NetworkUtils.isAvailable()) {
                    errorTextView?.text = networkState?.msg
                    //如果msg以NotLoginStart开头，则为登录异常
                    if (networkState != null) {
                        if (networkState.msg?.startsWith(getString(R.string.notLoginStart)) == true
                        ) {
                            retryButton?.text = getString(R.string.login)
                        }
                    }
                } else {
                    errorTextView?.text = "网络异常"
                    if (networkState != null) {
                        if (networkState.msg?.startsWith(getString(R.string.notLoginStart)) == true
                        ) {
                            retryButton?.text = getString(R.string.login)
                        }
                    }
                }
            } else {
                errorTextView?.text = "没有网络"
                retryButton?.text = "重新加载"
            }

            progressBar?.visibility =
                NetworkStateItemViewHolder.toVisibility(networkState?.status == NetworkStatus.RUNNING)
            errorImageView?.visibility = View.GONE
        }
    }

    /**
     * Gives lambdas and apply blocks the activity where this would mean the Intent or another
     * receiver.
     */
    private fun self(): MomentCommentsActivity {
        return this
    }

    /**
     * 记录选中item的高度和底部位置
     */
    private fun updateSelectItemBounds() {
        // getChildAt indexes attached children, so the position is offset by the first visible
        // one: first visible 4 and clicked 7 read child 3. If the row is not attached, the
        // previous bounds are kept.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.getChildAt(clickedPosition - firstPosition)//获取选中item的view对象
        if (view != null) {
            selectItemHeight = view.height
            selectItemBottom = view.top + selectItemHeight
        }
        val childCount = layoutManager.childCount
        if (childCount <= 0) {
            return
        }
    }

    /**
     * Detaches the keyboard listener added in observeNewComment and closes any open confirm
     * dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        dialog?.dismiss()
    }

    /**
     * Every child click requires login; otherwise the login screen opens and nothing else happens.
     */
    override fun onItemChildClick(view: View?, position: Int, data: MultiItemEntity?) {
        if (LoginInfoLiveData.isLoggedIn().not()) {
            LoginActivity.start(self())
            return
        }
        if (view?.id == R.id.moments_first_like_container || view?.id == R.id.moments_second_like_container) {
            // Likes are toggled right after the request call: liked and like_sum are flipped
            // locally and the row is rebound, without waiting for any result.
            val indexOf = dataList.indexOf(data)
            if (data is CommentsFirstBean) {
                if (data.liked == 1) {
                    listViewModel.unlikeMoment(data.comment_id)
                    data.liked = 0
                    data.like_sum--
                    adapter.notifyItemChanged(indexOf)
                } else {
                    listViewModel.likeMoment(data.comment_id)
                    data.liked = 1
                    data.like_sum++
                    adapter.notifyItemChanged(indexOf)
                }
            } else if (data is CommentsSecondBean) {
                if (data.liked == 1) {
                    listViewModel.unlikeMoment(data.comment_id)
                    data.liked = 0
                    data.like_sum--
                    adapter.notifyItemChanged(indexOf)
                } else {
                    listViewModel.likeMoment(data.comment_id)
                    data.liked = 1
                    data.like_sum++
                    adapter.notifyItemChanged(indexOf)
                }
            }
        } else if (view?.id == R.id.moments_first_comment_cl) { //显示评论框
            // Position and on-screen bounds of the tapped row are recorded before the input opens,
            // because the keyboard listener and the new-comment observer read them later.
            clickedPosition = dataList.indexOf(data)
            updateSelectItemBounds()//更新点击项数据
            if (data is CommentsFirstBean) {
                commentFragment = CommentMomentsFragment.newInstance(
                    data.moments_id,
                    data.comment_id,
                    getString(R.string.commentOther, data.nickname)
                )
                commentFragment?.show(supportFragmentManager, "CommentMomentsFragment")
            }
        } else if (view?.id == R.id.moments_second_cl) { //显示评论框
            clickedPosition = dataList.indexOf(data)
            updateSelectItemBounds()//更新点击项数据
            if (data is CommentsSecondBean) {
                commentFragment = CommentMomentsFragment.newInstance(
                    data.moments_id,
                    data.comment_id,
                    getString(R.string.commentOther, data.nickname)
                )
                commentFragment?.show(supportFragmentManager, "CommentMomentsFragment")
            }
        } else if (view?.id == R.id.comments_status_ll) {
            onCommentStatusClick(data, position)
        } else if (view?.id == R.id.moments_first_head_iv) {
            // Avatar taps open MomentsDetailActivity with the row author's id, avatar and
            // nickname, the same for both comment levels.
            if (data is CommentsSecondBean) {
                val intent = Intent(self(), MomentsDetailActivity::class.java).apply {
                    putExtra("userId", data.user_id)
                    putExtra("headImg", data.head_pic)
                    putExtra("nickname", data.nickname)
                }
                startActivity(intent)
            } else if (data is CommentsFirstBean) {
                val intent = Intent(self(), MomentsDetailActivity::class.java).apply {
                    putExtra("userId", data.user_id)
                    putExtra("headImg", data.head_pic)
                    putExtra("nickname", data.nickname)
                }
                startActivity(intent)
            }
        } else if (view?.id == R.id.moments_delete_tv && data is MomentsBean) {
            dialog = ConfirmDialog(
                self(),
                "",
                "是否删除动态",
                "确认",
                "取消",
                object : ConfirmDialog.ConfirmCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            dialog?.dismiss()
                        } else {
                            dialog?.dismiss()
                        }
                    }

                }).also { it.show() }
        }
    }

    /**
     * Deletion is offered only for the user's own comments, matched by user_id against the current
     * user; the rows change only when deletedCommentIdLiveData emits the id, not here.
     */
    override fun onItemChildLongClick(view: View?, position: Int, data: MultiItemEntity?) {
        if (LoginInfoLiveData.isLoggedIn().not()) {
            LoginActivity.start(self())
            return
        }
        if (data is CommentsFirstBean && data.user_id == UserBeanLiveData.getInstance().value?.user_id) {
            dialog = ConfirmDialog(
                self(),
                "",
                "是否删除评论",
                "确认",
                "取消",
                object : ConfirmDialog.ConfirmCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            listViewModel.deleteComment(data.comment_id)
                            dialog?.dismiss()
                        } else {
                            dialog?.dismiss()
                        }
                    }

                }).also { it.show() }
        }
        if (data is CommentsSecondBean && data.user_id == UserBeanLiveData.getInstance().value?.user_id) {
            dialog = ConfirmDialog(
                self(),
                "",
                "是否删除评论",
                "确认",
                "取消",
                object : ConfirmDialog.ConfirmCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            listViewModel.deleteComment(data.comment_id)
                            dialog?.dismiss()
                        } else {
                            dialog?.dismiss()
                        }
                    }

                }).also { it.show() }
        }
    }

    override fun finish() {
        // A missing count is read as 0.
        val commentCount = listViewModel.commentCountLiveData.value ?: 0
        // The result, with the moment id, is set only when the count is above 0; otherwise no
        // result is set and the caller receives the default cancelled code.
        if (commentCount > 0) {
            val intent = Intent().apply {
                putExtra("count", commentCount)
                putExtra("momentId", momentsId)
            }
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }
}
