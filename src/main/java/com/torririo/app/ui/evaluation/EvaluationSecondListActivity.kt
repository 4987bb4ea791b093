/*
 * Shows one comment's like state and a paged list of its replies, and lets the user like or unlike
 * the comment and its replies, or post a reply through a dialog. initViews reads the comment's ids
 * and like data from the launching Intent, submits the reply query to the view model and sets the
 * header like icon. Once UserBeanLiveData emits a user, bindCommentList builds the reply adapter
 * and observes the view model's paged list, network state and refresh state. Like toggles change
 * the local counts at once, next to the view model call, and results go back to the caller through
 * setResult: code 2 for header like changes, code 3 with the reply total.
 */
package com.torririo.app.ui.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.databinding.ActivityEvalutionSecondListBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.evaluation.datasource.EvaluateViewModelFactory
import com.torririo.app.widget.CustomLayoutManager
import app.image2.ImageLoaders
import app.evaluation.ServiceLocator
import app.home.paging.NetworkState
import app.common.support.Logger

class EvaluationSecondListActivity : BaseActivity() {

    /**
     * Lazy, so setContentView runs the first time binding is read, which is the first statement of
     * initViews.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityEvalutionSecondListBinding>(this, R.layout.activity_evalution_second_list)
    }

    /**
     * Lazy, so the view model and its repository are first obtained when loadCommentDetail or
     * bindCommentList touches it.
     */
    private val viewModel by lazy {
        val locator = ServiceLocator.locate(this)
        val factory = EvaluateViewModelFactory(locator.getEvaluationRepository())
        ViewModelProvider(this, factory).get(EvaluationSecondListViewModel::class.java)

    }

    /**
     * Copied from Intent extras in initViews; zanUserIds is a comma-separated list of the ids that
     * liked the comment, and zanNum is the like count as a string.
     */
    private var commentId: String? = null
    private var orderId: String? = null
    private var goodsId: String? = null
    private var parentId: String? = null
    private var zanNum: String? = null
    private var zanUserIds: String? = null
    private var userId: String? = null


    /**
     * Non-null while the reply dialog is open; its dismiss listener resets it to null, so
     * showCommentDialog never opens a second dialog.
     */
    var commentFragment: CommentShopFragment? = null

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = CommentActions()
        commentId = intent.getStringExtra("comment_id")
        orderId = intent.getStringExtra("order_id")
        goodsId = intent.getStringExtra("goods_id")
        parentId = intent.getStringExtra("parent_id")
        zanNum = intent.getStringExtra("zan_num")
        zanUserIds = intent.getStringExtra("zan_userid")
        userId = intent.getStringExtra("userId")
        // The reply query is submitted only when the comment_id extra is present.
        commentId?.let {
            loadCommentDetail(it)
        }
        // The icon is set only when zan_userid was passed; it shows liked only if userId equals a
        // whole entry, e.g. "7,12" with "12" is liked but with "2" is not.
        zanUserIds?.let {
            if (userId != null) {
                if (it.split(",").contains(userId!!)) {
                    ImageLoaders.with(this).load(R.drawable.ic_liked).into(binding.commentLikeIv)

                } else {
                    ImageLoaders.with(this).load(R.drawable.ic_like).into(binding.commentLikeIv)

                }
            } else {
                ImageLoaders.with(this).load(R.drawable.ic_like).into(binding.commentLikeIv)

            }
        }


        // Binding waits for the user id; every non-null emission builds a new adapter and
        // registers the list observers again.
        UserBeanLiveData.getInstance().observe(this, Observer {
            it?.let {
                bindCommentList(it.user_id, binding.evaluationRv)

            }
        })
    }


    private fun loadCommentDetail(commentId: String) {

        // The query sent to submitQuery holds comment_id and commenttype 1.
        val map = hashMapOf<String, Any>()
        map["comment_id"] = commentId
        map["commenttype"] = 1
        viewModel.submitQuery(map)
    }


    /**
     * 显示评轮列表
     */
    private fun bindCommentList(userId: String, evaluationRv: RecyclerView) {

        // The trailing lambda gives the adapter a way to ask the view model to refresh.
        val adapter = EvaluateListAdapter(
            Glide.with(this),
            userId,
            false
        ) { viewModel.refresh() }
        adapter.setOnItemClickListener(object : EvaluateListAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View?, bean: EvaluationListBean?, position: Int) {
                // Only clicks on the like area of a row with a bean are handled.
                if (view != null && view.id == R.id.item_evaluate_like_ll && bean != null) {
                    // Membership decides the action; e.g. zan_num "5" and zan_userid "3,9" with
                    // user "9" unlikes to "4" and "3", while user "4" likes to "6" and "3,9,4".
                    // The row is redrawn at once, without waiting for the request.
                    if (bean.zan_userid.split(",").contains(userId)) {
                        viewModel.unlikeComment(bean.comment_id, bean.user_id)
                        bean.zan_num = (bean.zan_num.toInt() - 1).toString()
                        bean.zan_userid = bean.zan_userid.split(",").filter { id -> id != userId }.joinToString(",")
                        adapter.notifyItemChanged(position)
                    } else {
                        viewModel.likeComment(bean.comment_id, bean.user_id)
                        bean.zan_num = (bean.zan_num.toInt() + 1).toString()
                        bean.zan_userid = bean.zan_userid + "," + userId
                        adapter.notifyItemChanged(position)
                    }
                }
            }

        })

        evaluationRv.layoutManager = CustomLayoutManager(this)
        evaluationRv.adapter = adapter
        viewModel.pagedList.observe(this, Observer {

            // The callback runs after the new list is committed.
            adapter.submitList(it) {
                // Scrolls to the first fully visible row, when there is one, to keep the view in
                // place after the update.
                val layoutManager = evaluationRv?.layoutManager as LinearLayoutManager
                val firstVisibleItem =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItem != RecyclerView.NO_POSITION) {
                    evaluationRv?.scrollToPosition(
                        firstVisibleItem
                    )
                }
                // The first item's total_size goes back to the caller under result code 3, with
                // commentId.
                if (!it.isNullOrEmpty()) {
                    val bean = it.get(0)
                    if (bean != null) {
                        val data = Intent()
                        data.putExtra("total_size", bean.total_size)
                        data.putExtra("commentId", commentId)
                        setResult(3, data)

                    }
                }

            }

        })
        // Each network state is logged and passed to the adapter.
        viewModel.networkState.observe(this, Observer {
            Logger.log(logTag, "${it.status}${it.msg}")
            adapter.setNetworkState(it)
        })
        viewModel.refreshState.observe(this, Observer {
            val layoutManager = evaluationRv?.layoutManager as LinearLayoutManager
            val firstVisibleItem =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // The loading indicator follows the refresh state only while the list shows its first
            // row.
            if (firstVisibleItem == 0) {
                viewModel.loadingLiveData.value = it == NetworkState.running
            }
            if (it == NetworkState.success) {
                Logger.clear("")
            }
        })
    }


    /**
     * Set as binding.click in initViews, so the layout calls these handlers.
     */
    inner class CommentActions {
        fun close() {
            finish()
        }

        /**
         * A dialog is built only if none is open, but the submit listener is set on every call; a
         * successful reply retries the query and scrolls to the top.
         */
        fun showCommentDialog() {
            if (commentFragment == null) {
                commentFragment = CommentShopFragment.newInstance(
                    commentId,
                    orderId,
                    goodsId,
                    parentId
                )
                commentFragment?.show(
                    supportFragmentManager,
                    "CommentFragment"
                )
                commentFragment?.dismissListener = object : BaseDialogFragment.DismissListener {
                    override fun onDismiss() {
                        commentFragment = null
                    }
                }
            }
            commentFragment?.listener = object : CommentShopFragment.SubmitListener {
                override fun onSubmit(success: Boolean) {
                    if (success) {
                        viewModel.retry()
                        val evaluationRv = binding.evaluationRv
                        val layoutManager = evaluationRv?.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPosition(0)
                    }
                }
            }

        }


        /**
         * 点赞/取消点赞
         */
        fun toggleLike() {
            // Does nothing without a userId; the branch depends on whether userId is in
            // zanUserIds, and a null list counts as not liked.
            userId?.let {
                if (zanUserIds == null || !zanUserIds!!.split(",").contains(it)) {
                    // The comment author's id comes from the comment_user_id extra, or an empty
                    // string when it is absent.
                    commentId?.let { topic ->
                        viewModel.likeComment(topic, intent.getStringExtra("comment_user_id").orEmpty())

                    }
                    ImageLoaders.with(this@EvaluationSecondListActivity).load(R.drawable.ic_liked)
                        .into(binding.commentLikeIv)
                    zanNum = (zanNum!!.toInt() + 1).toString()
                    zanUserIds += "," + userId
                    val data = Intent()
                    data.putExtra("zanNum", zanNum)
                    data.putExtra("zanUserId", zanUserIds)
                    data.putExtra("commentId", commentId)

                    // Result code 2 carries the new count, id list and commentId back to the
                    // caller.
                    setResult(2, data)
                } else {
                    commentId?.let { topic ->
                        viewModel.unlikeComment(topic, intent.getStringExtra("comment_user_id").orEmpty())
                    }
                    zanNum = (zanNum!!.toInt() - 1).toString()
                    // Removes every entry equal to userId, then joins the rest back with commas.
                    zanUserIds = zanUserIds!!.split(",").filter { id -> id != userId }.joinToString(",")
                    ImageLoaders.with(this@EvaluationSecondListActivity).load(R.drawable.ic_like)
                        .into(binding.commentLikeIv)
                    val data = Intent()
                    data.putExtra("zanNum", zanNum)
                    data.putExtra("zanUserId", zanUserIds)
                    data.putExtra("commentId", commentId)

                    setResult(2, data)
                }
            }


        }
    }
}
