/*
 * Shows a paged list of comments for the goods id passed in the launching intent, lets the current
 * user like or unlike a comment, and opens a second-level comment screen on any other tap.
 * initViews asks the view model to refresh with that goods id and comment type 1. It then waits
 * for the user live data to emit a non-null user before it builds the adapter and wires the
 * observers. Like toggles are sent to the view model and also applied straight to the row's bean,
 * without reloading the list. A result with code 2 from the second screen copies its like count
 * and liker ids back onto the matching row.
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
import app.common.support.Logger
import app.evaluation.ServiceLocator
import app.home.paging.NetworkState
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.databinding.ActivityEvalutionListBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.evaluation.datasource.EvaluateViewModelFactory
import com.torririo.app.widget.CustomLayoutManager
import com.bumptech.glide.Glide

class EvaluationListActivity : BaseActivity() {
    /**
     * Sets the content view the first time it is read, so initViews reading it first makes this
     * layout the activity's screen.
     */
    val mBinding by lazy { DataBindingUtil.setContentView<ActivityEvalutionListBinding>(this, R.layout.activity_evalution_list) }
    /**
     * Scoped to this activity by ViewModelProvider and built by the factory from the evaluation
     * repository that ServiceLocator returns.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, EvaluateViewModelFactory(ServiceLocator.locate(this).getEvaluationRepository())).get(EvaluationListViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = FinishAction()
        val goodsId = intent.getStringExtra("goods_id")
        loadComments(goodsId)
        // Each non-null user emission builds a fresh adapter and registers the observers again,
        // with that user's id used for like checks.
        UserBeanLiveData.getInstance().observe(this, Observer {
            it?.let { userBean ->
                setupAdapter(userBean.user_id, mBinding.evaluationRv)
            }
        })
    }

    private fun loadComments(goodId: String) {
        val map = hashMapOf<String, Any>()
        map["goods_id"] = goodId
        map["commenttype"] = 1
        viewModel.refresh(map)
    }

    private fun setupAdapter(userId: String, evaluationRv: RecyclerView) {
        val glide = Glide.with(this)
        // Tapping retry on the adapter's error row invalidates the data source so paging loads
        // again.
        val adapter = EvaluateListAdapter(glide, userId, retryCallback = {
            viewModel.invalidateDataSource()
        })
        adapter.setOnItemClickListener(object : EvaluateListAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View?, bean: EvaluationListBean?, position: Int) {
                if (view?.id == R.id.item_evaluate_like_ll) {
                    // Toggle the current user's like on this comment
                    bean?.let {
                        // zan_userid holds comma-separated liker ids; with "5,9" and userId "9"
                        // this branch unlikes, leaving "5" and lowering zan_num by one.
                        if (it.zan_userid.split(",").contains(userId)) {
                            viewModel.unlikeComment(it.comment_id, it.user_id)
                            it.zan_num = (it.zan_num.toInt() - 1).toString()
                            it.zan_userid = it.zan_userid.split(",").filter { id -> id != userId }.joinToString(",")
                            adapter.notifyItemChanged(position)
                        } else {
                            viewModel.likeComment(it.comment_id, it.user_id)
                            it.zan_num = (it.zan_num.toInt() + 1).toString()
                            // Appends with a leading comma, so "" becomes ",9"; the split check
                            // above still finds "9" afterwards.
                            it.zan_userid = it.zan_userid + "," + userId
                            adapter.notifyItemChanged(position)
                        }
                    }
                } else {
                    bean?.let { it1 ->
                        startActivityForResult(Intent(this@EvaluationListActivity, EvaluationSecondListActivity::class.java).run {
                            this.putExtra("comment_id", it1.comment_id)
                            this.putExtra("order_id", it1.order_id)
                            this.putExtra("goods_id", it1.goods_id)
                            this.putExtra("parent_id", it1.comment_id)
                            this.putExtra("zan_num", it1.zan_num)
                            this.putExtra("zan_userid", it1.zan_userid)
                            this.putExtra("comment_user_id", it1.user_id)
                            this.putExtra("userId", userId)
                        }, 1)
                    }
                }
            }
        })
        evaluationRv.layoutManager = CustomLayoutManager(this)
        evaluationRv.adapter = adapter
        viewModel.pagedList.observe(this, PagedListObserver(adapter))
        viewModel.networkState.observe(this, Observer {
            Logger.debug(logTag, it.status.toString() + "" + it.msg + "")
            when (it) {
                else -> {
                    it.msg
                }
            }
            adapter.setNetworkState(it)
        })
        viewModel.refreshState.observe(this, Observer {
            // Throws ClassCastException unless CustomLayoutManager is a LinearLayoutManager.
            val manager = evaluationRv.layoutManager as LinearLayoutManager
            val position = manager.findFirstCompletelyVisibleItemPosition()
            // Only show the loading indicator while the list is scrolled to the top
            if (position == 0) {
                // True only while the refresh is running; when the list is not at the top, the
                // last value is kept.
                viewModel.loadingLiveData.value = (it == NetworkState.running())
            }
            when (it) {
                NetworkState.success() -> {
                    Logger.log("")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2 from request 1 carries updated like data back.
        if (requestCode == 1 && resultCode == 2) {
            data?.let {
                val zanNum = data.getStringExtra("zanNum")
                val zanUserId = data.getStringExtra("zanUserId")
                val commentId = data.getStringExtra("commentId")
                val adapter = mBinding.evaluationRv.adapter as EvaluateListAdapter
                // Apply the like state returned for the matching comment and refresh its row
                adapter.currentList?.let { list ->
                    adapter.notifyItemChanged(list.indexOfFirst {
                        if (it != null && it.comment_id == commentId) {
                            it.zan_num = zanNum
                            it.zan_userid = zanUserId
                            true
                        } else {
                            false
                        }
                    })
                }
            }
        }
    }

    /**
     * Bound to the layout as click so that a view's handler can close the activity.
     */
    inner class FinishAction {
        fun finish() {
            this@EvaluationListActivity.finish()
        }
    }
}
