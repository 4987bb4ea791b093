/*
 * Shows a list of service articles in which tapping a row expands it to show its content, fetching
 * that content the first time the row is opened. The screen also has a shared empty and error view
 * and actions for back, feedback and chat. initViews binds the layout, asks the view model for the
 * list and builds the adapter and empty view. It then observes four LiveData streams: the list
 * refills sourceList, a loaded article fills its matching row, an exception shows the error state,
 * and a loading flag toggles the loading indicator. Every change is made to sourceList in place
 * and followed by a notify call on the adapter.
 */
package com.torririo.app.ui.service

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatHelper as CustomerServiceHelper
import app.common.support.EmptyChecker
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.ArticleBean
import com.torririo.app.databinding.ActivityServiceBinding
import com.torririo.app.paging.NetworkStateItemViewHolder
import com.torririo.app.ui.mine.FeedbackActivity
import ext.setOnClick as onSingleClick
import listener.CouponActionListener
import network.NetworkUtils
import app.home.paging.NetworkState
import app.home.paging.NetworkStatus

class ServiceActivity : BaseActivity() {
    /**
     * The empty view and its child views stay null until initEmptyView runs, and showNetworkState
     * only updates them through safe calls.
     */
    private var emptyView: View? = null
    private var progressBar: ProgressBar? = null
    private var retryButton: Button? = null
    private var errorMessageView: TextView? = null
    private var errorImage: ImageView? = null

    /**
     * Handed to ArticleListNewAdapter when it is built and only mutated in place afterward, never
     * reassigned.
     */
    private val sourceList = arrayListOf<MultiItemEntity>()
    private lateinit var articleAdapter: ArticleListNewAdapter
    private lateinit var viewModel: ServiceViewModel
    private lateinit var binding: ActivityServiceBinding

    override fun getLayoutId(): Int = R.layout.activity_service

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, getLayoutId()) as ActivityServiceBinding
        binding.click = ServiceClickHandler()

        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
        // The list request starts before the adapter exists, but its results are read only by the
        // observer below, which is registered after setupRecyclerView has set articleAdapter.
        loadData()
        setupRecyclerView(binding.serviceRv)

        viewModel.sourceListLiveData.observe(this) {
            // An empty result while nothing is shown passes the success state to the empty view,
            // replacing its initial running state. Any other result replaces the rows wholesale,
            // so an empty result after earlier data clears the list.
            if (sourceList.isEmpty() && EmptyChecker.isEmptyCollection(it)) {
                showNetworkState(NetworkState.success)
            } else {
                sourceList.clear()
                sourceList.addAll(it)
                articleAdapter.notifyDataSetChanged()
            }
        }

        viewModel.articleLiveData.observe(this) {
            it?.let {
                // Matches the loaded article to its row by article_id; if no row matches, index is
                // -1 and the result is dropped.
                val index = sourceList.indexOfFirst { item ->
                    item is ArticleBean && item.article_id == it.article_id
                }
                if (index > -1) {
                    val selectItem = sourceList[index] as ArticleBean
                    // Storing the content and setting status 1 expands the row, so the next tap on
                    // it takes the collapse branch.
                    selectItem.content = it.content
                    selectItem.status = 1
                    articleAdapter.notifyItemChanged(index)
                }
            }
        }

        viewModel.exceptionLiveData.observe(this) {
            it?.let {
                // The exception's message is shown in the empty view as an error state.
                showNetworkState(NetworkState.error(it.msg))
            }
        }

        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    // 数据为空的时候展示的View
    private fun initEmptyView() {
        // The view is inflated with no parent, so its layout params are set here by hand: full
        // width and the dp_300 height.
        emptyView = LayoutInflater.from(this).inflate(R.layout.network_state_item, null)
        emptyView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.dp_300)
        )

        progressBar = emptyView?.findViewById(R.id.progress_bar)
        retryButton = emptyView?.findViewById(R.id.retry_button)
        errorMessageView = emptyView?.findViewById(R.id.error_msg)
        errorImage = emptyView?.findViewById(R.id.error_iv)

        // Retry reloads the whole list through the view model.
        retryButton?.onSingleClick(View.OnClickListener {
            loadData()
        })

        // 初始化状态
        showNetworkState(NetworkState.running)

        // 添加到适配器中
        articleAdapter.setEmptyView(emptyView!!)
    }

    private fun loadData() {
        viewModel.loadList()
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        articleAdapter = ArticleListNewAdapter(sourceList)
        rv.adapter = articleAdapter
        // With no item animator, notifyItemChanged rebinds the row without a change animation.
        rv.itemAnimator = null
        rv.layoutManager = LinearLayoutManager(this)

        // Must run after the adapter is created, because initEmptyView attaches the view to
        // articleAdapter.
        initEmptyView()

        articleAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_service_content_ll -> {
                    // 收起当前已展开的条目
                    val openedIndex = sourceList.indexOfFirst { it is ArticleBean && it.status == 1 }
                    if (openedIndex > -1 && openedIndex != position) {
                        (sourceList[openedIndex] as ArticleBean).status = 0
                        adapter.notifyItemChanged(openedIndex)
                    }
                    sourceList[position].let {
                        if (it is ArticleBean) {
                            if (it.status == 0) {
                                // When the content has never been fetched, the row expands only
                                // once articleLiveData delivers it; content already held expands
                                // the row at once, with no request.
                                if (EmptyChecker.isEmptyText(it.content)) {
                                    viewModel.loadArticle(it.article_id)
                                } else {
                                    it.status = 1
                                    adapter.notifyItemChanged(position)
                                }
                            } else {
                                // The tapped row is expanded, so the tap collapses it.
                                it.status = 0
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showNetworkState(networkState: NetworkState?) {
        // A null state falls through to the else branch.
        when (networkState?.status) {
            NetworkStatus.EMPTY -> {
                retryButton?.visibility = View.INVISIBLE
                errorMessageView?.visibility = View.VISIBLE
                progressBar?.visibility = View.INVISIBLE
                errorImage?.visibility = View.VISIBLE
                errorMessageView?.text = "没有更多数据了"
            }
            else -> {
                // The retry button is shown only for FAILED, and the message only when msg is
                // non-null. The message text depends on connectivity: connected and available
                // shows msg; connected but not available shows a fixed network-error text; not
                // connected shows a no-network text and resets the retry label.
                retryButton?.visibility =
                    NetworkStateItemViewHolder.toVisibility(networkState?.status == NetworkStatus.FAILED)
                errorMessageView?.visibility =
                    NetworkStateItemViewHolder.toVisibility(networkState?.msg != null)
                if (NetworkUtils.isConnected()) {
                    if (NetworkUtils.isAvailable()) {
                        errorMessageView?.text = networkState?.msg
                        // When msg starts with the notLoginStart string, the retry button is
                        // relabeled with the login string, and its click handler still calls
                        // loadData.
                        if (networkState?.msg?.startsWith(
                                getString(R.string.notLoginStart)
                            ) == true
                        ) {
                            retryButton?.text = getString(R.string.login)
                        }
                    } else {
                        errorMessageView?.text = "网络异常"
                        if (networkState?.msg?.startsWith(
                                getString(R.string.notLoginStart)
                            ) == true
                        ) {
                            retryButton?.text = getString(R.string.login)
                        }
                    }
                } else {
                    errorMessageView?.text = "没有网络"
                    retryButton?.text = "重新加载"
                }
                progressBar?.visibility =
                    NetworkStateItemViewHolder.toVisibility(networkState?.status == NetworkStatus.RUNNING)
                // The error image is hidden for every state except EMPTY.
                errorImage?.visibility = View.GONE
            }
        }
    }

    /**
     * Set as binding.click, so the layout's bindings call these methods.
     */
    inner class ServiceClickHandler : CouponActionListener {
        override fun onBack() {
            finish()
        }

        fun openFeedback() {
            startActivity(Intent(this@ServiceActivity, FeedbackActivity::class.java))
        }

        /**
         * Opens the chat helper with fixed arguments for the service contact.
         */
        fun contactService() {
            CustomerServiceHelper.startChat(this@ServiceActivity, "18", "客服", "/public/upload/head_pic/20191217/a7e616bdde0bedb0ef6eeb2e0aeb8bfe.jpg")
        }
    }

}
