/*
 * Lists coupons, lets the user expand each one's rules, and sends a claim for unclaimed ones.
 * couponList is filtered through isCouponAvailable before it reaches the adapter. A claim goes to
 * receiveCoupon, and couponIdResult then finds that coupon by id. It marks the coupon claimed in
 * place or removes it when it is no longer available. SpaceItemDecoration pads the rows.
 */
package com.torririo.app.ui.counpon

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CouponListBean
import com.torririo.app.databinding.ActivityGetCouponBinding
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator
import listener.CouponActionListener
import app.common.support.EmptyChecker

class GetCouponActivity : BaseActivity() {

    private lateinit var mBinding: ActivityGetCouponBinding
    private lateinit var mViewModel: GetCouponViewModel

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_get_coupon)
        mBinding.click = BackClickHandler()
        mViewModel = ViewModelProvider(this)[GetCouponViewModel::class.java]
        // Loading starts before the observers are attached, but LiveData delivers its latest value
        // on observe, so an early result still reaches them.
        mViewModel.loadCouponList()

        bindViewModel(mViewModel)

        mBinding.getCouponRv.layoutManager = LinearLayoutManager(this)
        val couponAdapter = GetCouponAdapter()
        mBinding.getCouponRv.adapter = couponAdapter
        mBinding.getCouponRv.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.dp_15)
            )
        )
        mBinding.getCouponRv.itemAnimator = SlideInLeftAnimator()
        // Removed rows slide out over 1000 ms, while a changeDuration of 0 makes notifyItemChanged
        // redraws, such as toggling rules or marking a coupon claimed, instant.
        mBinding.getCouponRv.itemAnimator?.removeDuration = 1000
        mBinding.getCouponRv.itemAnimator?.changeDuration = 0

        couponAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The nullable cast means a null entry ignores the click.
                val bean = adapter.data[position] as CouponListBean?
                if (bean != null) {
                    when (view.id) {
                        R.id.et_coupon_rules_left -> {
                            // Flips the flag that the adapter's convert reads for rule visibility,
                            // then rebinds only that row.
                            bean.ruleCheck = !bean.ruleCheck
                            adapter.notifyItemChanged(position)
                        }
                        R.id.get_coupon_btn -> {
                            // A coupon whose isget is 1 sends no claim request.
                            if (bean.isget != 1) {
                                mViewModel.receiveCoupon(bean.id)
                            }
                        }
                    }
                }
            }
        })

        mViewModel.couponList.observe(this) { couponList ->
            val availableCoupons = couponList?.filter { isCouponAvailable(it) }?.toList() ?: emptyList()
            if (EmptyChecker.isEmptyCollection(availableCoupons)) {
                // The view is inflated with no parent, and its label is set to the no-coupon
                // message.
                val emptyView = LayoutInflater.from(this).inflate(R.layout.item_shopping_cart_empty, null)
                emptyView?.findViewById<TextView?>(R.id.empty_shopping_cart_tv)?.text = "暂无优惠券"
                couponAdapter.setEmptyView(emptyView)
            } else {
                couponAdapter.setNewInstance(availableCoupons.toMutableList())
            }
        }

        mViewModel.couponIdResult.observe(this) { id ->
            id?.let {
                var targetList: CouponListBean? = null
                var index = -1
                // Every row is scanned, so if ids repeat, the last match wins.
                couponAdapter.data.forEachIndexed { i, couponListBean ->
                    if (it == couponListBean.id) {
                        index = i
                        targetList = couponListBean
                    }
                }
                if (index != -1){
                    // An unclaimed match always passes isCouponAvailable, so it is marked claimed
                    // and redrawn. A match already marked claimed stays only while its end time is
                    // in the future, otherwise it is removed with the slide-out animation.
                    if (isCouponAvailable(targetList)) {
                        targetList?.isget = 1
                        couponAdapter.notifyItemChanged(index)
                    } else {
                        couponAdapter.data.removeAt(index)
                        couponAdapter.notifyItemRemoved(index)
                    }
                }
            }
        }
    }

    // 未领取，或已领取但尚未过期的优惠券视为可用
    private fun isCouponAvailable(bean: CouponListBean?): Boolean {
        if (bean == null) return false
        val endTimestamp = bean.use_end_time.toLongOrNull()
        val currentTimestamp = System.currentTimeMillis()

        // use_end_time holds seconds, so "100" becomes 100000 ms before it is compared with the
        // clock. A claimed coupon with an unparsable end time counts as unavailable.
        return bean.isget != 1 || (endTimestamp != null && endTimestamp * 1000 > currentTimestamp)
    }

    inner class BackClickHandler : CouponActionListener {
        override fun onBack() {
            finish()
        }
    }

    class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only adapter position 0 gets top padding, and every row gets bottom padding, so
            // neighbouring rows are one space apart rather than two.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space
            }
            outRect.left = space
            outRect.right = space
            outRect.bottom = space
        }
    }
}
