/*
 * Collects a complaint about the seller of an order and sends it through the view model. The
 * companion's start puts orderId and sellerId into the launching intent, and submitComplaint reads
 * them back. The view model's complaintSuccess, loading, toast and error LiveData then drive the
 * screen, which closes once a submission reports success.
 */
package com.torririo.app.ui.complaints_businessman

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityComplaintMerchantBinding
import helper.BindViewModelHelper
import app.common.support.ToastUtils

class ComplaintMerchantActivity : BaseActivity() {

    /**
     * 启动辅助对象，负责处理 Activity 的启动逻辑
     */
    companion object Launcher {
        /**
         * start and submitComplaint must use the same keys, or the extras read back as null.
         */
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_SELLER_ID = "sellerId"

        /**
         * 启动投诉商家页面
         * orderId 订单ID
         * sellerId 商家ID
         */
        fun start(context: Context, orderId: String, sellerId: String) {
            val intent = Intent(context, ComplaintMerchantActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_SELLER_ID, sellerId)
            context.startActivity(intent)
        }
    }
    /**
     * 数据绑定对象，懒加载
     */
    val mBinding: ActivityComplaintMerchantBinding by lazy {
        // setContentView runs on first access, so the first read of mBinding in initViews also
        // inflates the layout.
        DataBindingUtil.setContentView(this, R.layout.activity_complaint_merchant)
    }

    /**
     * ViewModel 实例，懒加载
     */
    val mViewModel: ComplaintMerchantViewModel by lazy {
        ViewModelProvider(this)[ComplaintMerchantViewModel::class.java]
    }

    /**
     * 设置视图和处理点击事件
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // Click bindings in the layout call into this object.
        mBinding.click = ComplaintActions()
        mViewModel.complaintSuccess.observe(this) {
            // Only true closes the screen, while false leaves the form open for another try.
            if (it) finish()
        }
        BindViewModelHelper.bindToast(mViewModel, this)
        BindViewModelHelper.bindError(mViewModel, this)
        mViewModel.loadingLiveData.observe(this) {
            if (it) showLoading()
            else hideLoading()
        }
    }

    /**
     * 投诉商家页面的操作
     */
    inner class ComplaintActions {
        /**
         * 取消操作，返回上一页面
         */
        fun cancel() {
            finish()
        }

        /**
         * 提交投诉
         * 检查投诉内容是否为空，若为空则提示用户输入，否则调用提交投诉方法
         */
        fun submitComplaint() {
            // Trimming first means input made only of spaces counts as empty.
            val account = mBinding.complaintEdit.text.trim().toString()
            if (account.isEmpty()) {
                ToastUtils.show("请输入您的投诉原因")
            } else {
                // If either extra is missing, the method returns with no toast and no request.
                val orderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: return
                val sellerId = intent.getStringExtra(EXTRA_SELLER_ID) ?: return
                // The arguments go in the order reason, sellerId, orderId to match the view
                // model's signature.
                mViewModel.submitComplaint(account, sellerId, orderId)
            }
        }
    }
}
