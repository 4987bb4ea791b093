/*
 * Shows the user's coupons in three tabs, one MyCouponFragment per requestType "0", "1" and "2",
 * paged by a ViewPager that the CaterpillarIndicator2 title bar also drives. The activity also
 * submits an exchange code through AvailableCouponViewModel and, when exchangeSuccessLiveData
 * emits true, refetches type "0".
 */
package com.torririo.app.ui.my_coupon

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CouponListBean
import com.torririo.app.databinding.ActivityMyCoupon2Binding
import com.torririo.app.ui.available_coupon.AvailableCouponViewModel
import com.torririo.lib_common.widget.CaterpillarIndicator2
import listener.CouponActionListener
import app.common.support.ToastUtils

class MyCouponActivity : BaseActivity() {

    private lateinit var mBinding: ActivityMyCoupon2Binding
    private lateinit var mViewModel: AvailableCouponViewModel

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupon2)
        mBinding.click = CouponActions()
        mViewModel = ViewModelProvider(this).get(AvailableCouponViewModel::class.java)
        registerViewModel(mViewModel)
        val titles = mutableListOf<CaterpillarIndicator2.TitleItem>()
        titles.add(CaterpillarIndicator2.TitleItem("未使用"))
        titles.add(CaterpillarIndicator2.TitleItem("已使用"))
        titles.add(CaterpillarIndicator2.TitleItem("已过期"))
        // Tab 0 is selected first. The title order must match the fragment order below, since both
        // index the same pager.
        mBinding.titleBar.initTitles(0, titles, mBinding.viewPager)

        val fragments = arrayListOf<Fragment>()
        fragments.add(MyCouponFragment.createInstance("0"))
        fragments.add(MyCouponFragment.createInstance("1"))
        fragments.add(MyCouponFragment.createInstance("2"))
        mBinding.viewPager.adapter = MainAdapter(fragments, supportFragmentManager, lifecycle)

        // Only the type "0" list is refetched after an exchange, and the other two tabs are left
        // as they were.
        mViewModel.exchangeSuccessLiveData.observe(this, Observer {
            if (it)
                mViewModel.fetchCoupons("0")
        })
    }

    /**
     * Stops at the first item whose requestType matches, and an empty list gives false.
     */
    private fun hasCouponOfType(requestType: String, sourceList: List<CouponListBean>): Boolean {
        sourceList.forEach {
            if (it.requestType == requestType)
                return true
        }
        return false
    }

    inner class CouponActions : CouponActionListener {
        override fun onBack() {
            finish()
        }

        fun submitCode() {
            val code = mBinding.couponEditText.text?.trim().toString()
            // The code is trimmed first, so a blank entry only shows a toast and never reaches
            // exchangeCoupon.
            if (code.isEmpty()) {
                ToastUtils.showToast("请输入优惠码")
            } else {
                mViewModel.exchangeCoupon(code)
            }
        }
    }
}
