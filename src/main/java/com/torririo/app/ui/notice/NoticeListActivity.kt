/*
 * Builds the notices screen: a title indicator linked to a pager, with three pages that each show
 * one notice category. The binding's click handler closes the screen.
 */
package com.torririo.app.ui.notice

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityNoticeListBinding
import com.torririo.lib_common.widget.CaterpillarIndicator2
import listener.CouponActionListener

class NoticeListActivity : BaseActivity() {
    private lateinit var mBinding: ActivityNoticeListBinding

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_list)
        mBinding.click = FinishListener()

        val titleList = ArrayList<CaterpillarIndicator2.TitleItem>()
        titleList.add(CaterpillarIndicator2.TitleItem("通知"))
        titleList.add(CaterpillarIndicator2.TitleItem("活动"))
        titleList.add(CaterpillarIndicator2.TitleItem("物流"))
        // The indicator starts on index 0. Titles are matched to pages by position, so title i
        // shows the fragment created with type i.
        mBinding.noticeTitleBar.setup(0, titleList, mBinding.noticeVp)

        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(NoticeItemFragment.newInstance(0))
        fragmentList.add(NoticeItemFragment.newInstance(1))
        fragmentList.add(NoticeItemFragment.newInstance(2))

        // The pager adapter gets this activity's fragment manager and lifecycle, so the pages
        // follow the activity's lifetime.
        mBinding.noticeVp.adapter =
            MainAdapter(fragmentList, supportFragmentManager, lifecycle)
    }

    /**
     * This is an inner class so that onFinish can call finish on the enclosing activity.
     */
    inner class FinishListener : CouponActionListener {
        override fun onFinish() {
            finish()
        }
    }
}
