/*
 * Shows one category of notices as a list and lets the user open each one. The category number
 * comes in through the fragment arguments and is read in onCreate. On the first onResume it is
 * sent to the view model, whose LiveData refills the adapter. Tapping a row opens the detail
 * screen for a result. When that screen returns a rec_id, the matching rows are marked as seen and
 * redrawn.
 */
package com.torririo.app.ui.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.adapter.MessageNoticeAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.NoticeBean
import com.torririo.app.bean.NoticeItemBean
import helper.BindViewModelHelper

class NoticeItemFragment : BaseFragment() {
    private lateinit var adapter: MessageNoticeAdapter
    private var noticeType: Int = 0
    /**
     * Set to true after the first load request so that later resumes, such as coming back from the
     * detail screen, do not fetch again. A newly created fragment instance starts at false and
     * loads again.
     */
    var dataLoaded = false
    private lateinit var viewModel: NoticeItemViewModel

    companion object {
        const val NOTICE_TYPE_KEY = "noticeType"

        /**
         * The type is stored in the arguments bundle rather than a field, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(noticeType: Int): NoticeItemFragment {
            val args = Bundle()
            args.putInt(NOTICE_TYPE_KEY, noticeType)
            val fragment = NoticeItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments were set, the type falls back to 0.
        noticeType = arguments?.getInt(NOTICE_TYPE_KEY, 0) ?: 0
    }

    override fun getLayoutId(): Int = R.layout.notice_item_fragment

    override fun initViews(root: View, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)

        // The owner is this fragment, so each tab gets its own view model and its own LiveData.
        viewModel = ViewModelProvider(this).get(NoticeItemViewModel::class.java)

        val recyclerView = root.findViewById<RecyclerView>(R.id.fg_notice_rv)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = MessageNoticeAdapter()
        recyclerView?.adapter = adapter

        // The empty layout appears when the list has no rows. Its text is replaced, and its bottom
        // margin is raised by the dp_120 dimension.
        adapter.setEmptyView(R.layout.item_shopping_cart_empty)
        val emptyLayout = adapter.emptyLayout
        val mEmptyTv = emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)
        val layoutParams = mEmptyTv?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_120)
        mEmptyTv?.text = getString(R.string.noMessage)

        viewModel.getNoticeLiveData()
            .observe(viewLifecycleOwner, Observer<NoticeBean> {
                // The observer is tied to viewLifecycleOwner, so updates stop once the view is
                // destroyed. A null list is passed to the adapter unchanged.
                adapter.setNewInstance(it?.list)
            })

        adapter.setOnItemClickListener { adapter, _, position ->
            val noticeItemBean = adapter.data[position] as NoticeItemBean?
            noticeItemBean?.let {
                val intent = Intent(requireContext(), NoticeDetailActivity::class.java)
                intent.putExtra("noticeItemBean", it)
                // Request code 1 is the value that onActivityResult checks for.
                startActivityForResult(intent, 1)
            }
        }

        // These calls hook the view model's error, loading and toast outputs into this fragment
        // and its hosting BaseActivity.
        BindViewModelHelper.observeErrors(viewModel, this)
        BindViewModelHelper.observeLoading(viewModel, this, activity as BaseActivity)
        BindViewModelHelper.observeToast(viewModel, this)
    }

    override fun onResume() {
        super.onResume()
        // The list is loaded only on the first resume
        if (!dataLoaded) {
            // This uses the viewModel that initViews assigned.
            viewModel.loadNotices(noticeType)
            dataLoaded = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty return leaves the list untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val recId = data.getStringExtra("rec_id")
            // Mark the notice returned from the detail screen as seen
            recId?.let { rec_id ->
                adapter.data.forEachIndexed { index, bean ->
                    if ((bean as NoticeItemBean).rec_id == rec_id) {
                        (bean as NoticeItemBean).is_see = "1"
                        // Every row with a matching rec_id is updated, including duplicates. For
                        // example, a match at index 3 redraws only row 3.
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
