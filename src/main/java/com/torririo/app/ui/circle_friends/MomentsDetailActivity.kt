/*
 * Fills one user's moments page from its intent extras and two sources. A MomentsListViewModel,
 * built over the repository's pager source, supplies only the fans count for the header. The
 * moments themselves come from a LivePagedListBuilder over MomentsDataSourceFactory, with user_id
 * and page_size as request parameters. The first page's NetworkState, followed through whichever
 * data source is current, decides whether the empty line shows. MomentsDetailAdapter draws moment,
 * comment and closing rows by each bean's type.
 */
package com.torririo.app.ui.circle_friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiService
import app.home.paging.NetworkState
import app.moments.repo.RepositoryProvider
import app.mine.binding.MineBindings
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.MomentsBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One user's moments page: the user's avatar, nickname and fans count over the moments they posted, paged by
 * MomentsDataSource with the moments list filtered by user_id. Started with the extras userId,
 * headImg and nickname.
 */
class MomentsDetailActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_moments_detail

    override fun initViews(savedInstance: Bundle?) {
        // A missing userId becomes an empty string and is sent as such to both requests.
        val userId = intent.getStringExtra("userId") ?: ""
        findViewById<View>(R.id.title_back_iv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.moments_detail_name_tv).text = intent.getStringExtra("nickname")
        MineBindings.loadMineImage(findViewById(R.id.moments_detail_head_iv), intent.getStringExtra("headImg"))
        val viewModel = ViewModelProvider(this, MomentsViewModelFactory(RepositoryProvider.getComponent(this).createPagerSource()))
            .get(MomentsListViewModel::class.java)
        viewModel.fansAndFollowCount.observe(this, Observer {
            // A null result shows 0 fans.
            findViewById<TextView>(R.id.moments_detail_fans_tv).text = getString(R.string.moments_fans_count, it?.fans ?: 0)
        })
        viewModel.loadFansCount(userId)

        // The same PAGE_SIZE is sent to the server and set as the paging page size below.
        val parameters = hashMapOf<String, Any>("user_id" to userId, "page_size" to PAGE_SIZE)
        val sourceFactory = MomentsDataSourceFactory(
            ApiClient.createService(ApiService::class.java), parameters, ArchTaskExecutor.getIOThreadExecutor()
        )
        // Without placeholders the list holds only loaded items and grows as pages arrive.
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        val pagedList = LivePagedListBuilder(sourceFactory, config).build()
        // Each data source the factory publishes has its own initialState; switchMap follows the
        // latest one only.
        val initialState = Transformations.switchMap(sourceFactory.dataSourceLiveData) { it.initialState }

        val adapter = MomentsDetailAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.moments_list_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        pagedList.observe(this, Observer { adapter.submitList(it) })

        val emptyView = findViewById<TextView>(R.id.empty_tv)
        initialState.observe(this, Observer {
            // The first page's state shows as a line over the list: nothing while loading or
            // loaded, the server's or network's message when it failed or came back empty.
            emptyView.visibility = if (it == NetworkState.EMPTY || it.msg != null) View.VISIBLE else View.GONE
            // An empty result without a message shows the noMoments text.
            emptyView.text = it.msg ?: getString(R.string.noMoments)
        })
    }

    /**
     * The data source gives each moment (type 0) followed by its comment rows (type 1) and a
     * closing row (type 2).
     */
    private class MomentsDetailAdapter : PagedListAdapter<MomentsBean, RecyclerView.ViewHolder>(DIFF) {
        /**
         * One formatter per adapter, used from binding on the main thread.
         */
        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        /**
         * Rows not yet loaded have no item and fall back to the closing type 2.
         */
        override fun getItemViewType(position: Int) = getItem(position)?.type ?: 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 0) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_first_moments_layout, parent, false)
            } else {
                // Comment and closing rows are plain TextViews made in code.
                TextView(parent.context)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = getItem(position) ?: return
            val view = holder.itemView
            when (bean.type) {
                0 -> {
                    view.findViewById<TextView>(R.id.moments_first_name_tv).text = bean.nickname
                    // The time below is left empty when add_time is not a number.
                    view.findViewById<TextView>(R.id.moments_first_content_tv).text = bean.moments_content
                    // add_time is in seconds.
                    view.findViewById<TextView>(R.id.moments_first_time_tv).text =
                        bean.add_time.toLongOrNull()?.let { timeFormat.format(Date(it * 1000)) } ?: ""
                    view.findViewById<TextView>(R.id.moments_first_like_tv).text = bean.likecount.toString()
                }
                // Only the first comment of the bean is shown, as nickname, a full-width colon,
                // then the content; no comment gives an empty row.
                1 -> (view as TextView).text = bean.comment?.firstOrNull()?.let { "${it.nickname}：${it.comment_content}" } ?: ""
                else -> (view as TextView).text = ""
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        private val DIFF = object : DiffUtil.ItemCallback<MomentsBean>() {
            // Identity, not an id field: a reloaded page brings new objects, so its rows count as
            // new items even when equal.
            override fun areItemsTheSame(oldItem: MomentsBean, newItem: MomentsBean) = oldItem === newItem
            override fun areContentsTheSame(oldItem: MomentsBean, newItem: MomentsBean) = oldItem == newItem
        }
    }
}
