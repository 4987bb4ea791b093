/*
 * Shows a searchable, paged list of results. launch puts coordinates and an optional category into
 * the intent, and readIntentExtras copies them into fields. When the user presses the keyboard's
 * search action, those fields and the trimmed text become a parameter map for the view model. The
 * view model's LiveData streams then drive the screen: paged lists go to the adapter with the
 * scroll position kept, network state goes to the adapter, refresh state toggles the loading
 * dialog only when the list is at the top, and server exceptions become toasts.
 */
package com.torririo.app.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import keyboard.KeyboardUtils
import app.common.support.Logger
import app.common.support.ToastUtils
import app.home.paging.NetworkState
import app.home.paging.ServiceLocator
import app.image2.ImageLoaders
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.SearchNewItemBean
import com.torririo.app.paging.search.SearchAdapter
import com.torririo.app.paging.search.SearchViewModel
import com.torririo.app.paging.search.SearchViewModelFactory
import com.torririo.app.widget.CustomLayoutManager
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import com.umeng.analytics.MobclickAgent

/**
 * 搜索结果页
 */
class SearchActivity : BaseActivity() {

    private var lat = 0.0
    private var lng = 0.0
    private var categoryId = 0
    private var keyword = ""

    /**
     * Created lazily on first access. ViewModelProvider keyed on this activity returns the same
     * instance across configuration changes, so the factory is only used to build the first
     * instance.
     */
    private val viewModel by lazy {
        val factory = SearchViewModelFactory(ServiceLocator.getComponent(this).getSearchRepository())
        ViewModelProvider(this, factory).get(SearchViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val editText = findViewById<EditText>(R.id.search_et)
        val searchCancel = findViewById<TextView>(R.id.search_cancel)
        val searchRv = findViewById<RecyclerView>(R.id.search_rv)

        // Runs before any search can be submitted, so lat, lng and categoryId hold the launcher's
        // values rather than their defaults.
        readIntentExtras()

        initRecyclerView(searchRv)
        searchCancel.setOnClickListener { finish() }
        // Posting with a 500 ms delay sends the keyboard request after the current setup pass,
        // once the field is attached.
        editText.postDelayed({ KeyboardUtils.showKeyboard(this, editText) }, 500)
        // Only the search action is consumed (returns true), and other actions return false so
        // default handling continues. Blank or whitespace-only input is consumed but starts no
        // search.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val trim = editText.text.toString().trim()
                if (trim.isNotEmpty()) {
                    val params = HashMap<String, Any>()
                    // A negative category, such as launch's default of -1, leaves cat_id out of
                    // the request.
                    if (categoryId >= 0) {
                        params["cat_id"] = categoryId
                    }
                    params["lat"] = lat
                    params["lng"] = lng
                    params["keyword"] = trim
                    viewModel.search(params)

                    // Records the submitted text under searchContent in analytics, only for
                    // non-blank searches.
                    val eventParams = HashMap<String, Any>().apply {
                        put("searchContent", trim)
                    }
                    MobclickAgent.onEventObject(this, "search", eventParams)

                    KeyboardUtils.hideKeyboard(this)
                }
                true
            } else {
                false
            }
        }

    }

    private fun readIntentExtras() {
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)
        // Uses the same key that launch writes. If the extra is absent the value is 0, which the
        // search listener still sends as cat_id because it is not negative.
        categoryId = intent.getIntExtra("", 0)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        val glide = ImageLoaders.with(this)
        // The adapter gets a callback that calls viewModel.refresh, so adapter rows can trigger a
        // reload.
        val adapter = SearchAdapter(glide) { viewModel.refresh() }

        val layoutManager = CustomLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Observers are bound to this activity's lifecycle, so they receive updates only while it
        // is active and get the latest value again after re-creation.
        viewModel.pagedList.observe(this, PagedListObserver(adapter, layoutManager, recyclerView))
        viewModel.networkState.observe(this, Observer {
            Logger.d(
                tag,
                "${it.status}" + "${it.msg}" + ""
            )
            adapter.setNetworkState(it)
        })
        viewModel.refreshState.observe(this, Observer {
            // 列表位于顶部时才显示刷新加载状态
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // Example: if item 0 is fully visible, a running refresh sets loadingLiveData to true
            // and a later state sets it to false. When the list is scrolled down, the dialog is
            // left as it is.
            if (firstCompletelyVisibleItemPosition == 0)
                viewModel.loadingLiveData.value = it == NetworkState.running
            if (it == NetworkState.success) {
                Logger.d("")
            }
        })
        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        viewModel.exceptionLiveData.observe(this, ErrorToastObserver)
    }

    /**
     * Declared as a nested class rather than an inner class, so it holds only the three references
     * passed in and not the activity.
     */
    class PagedListObserver(
        private val adapter: SearchAdapter,
        private val layoutManager: CustomLayoutManager,
        private val recyclerView: RecyclerView
    ) : Observer<PagedList<SearchNewItemBean>> {
        override fun onChanged(pageList: PagedList<SearchNewItemBean>?) {
            // The callback runs after the new list is committed. Scrolling back to the first fully
            // visible item keeps the viewport from jumping. NO_POSITION, for example on an empty
            // list, skips the scroll.
            adapter.submitList(pageList){
                // 保持列表位置不变
                val firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    recyclerView.scrollToPosition(firstCompletelyVisibleItemPosition)
                }
            }
        }
    }

    /**
     * A single stateless instance shared by every activity instance. It toasts through the
     * application context, so it keeps no activity reference.
     */
    object ErrorToastObserver : Observer<ServerException> {
        override fun onChanged(t: ServerException) {
            ToastUtils.show(Utils.getApp(), t.msg)
        }
    }

    /**
     * Callers start this screen with SearchActivity.launch. If categoryId is omitted it is -1,
     * which leaves the category out of searches.
     */
    companion object SearchLauncher {
        fun launch(context: Context, lat: Double, lng: Double, categoryId: Int = -1) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("", categoryId)
            context.startActivity(intent)
        }
    }
}
