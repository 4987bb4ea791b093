/*
 * Collects an open-market application: the market name, address, market phone and contact phone.
 * Each field must be non-empty. The values are passed as a parameter map to
 * OpenMarketViewModel.submitOpenMarket. initViews binds the ClickHandler to the layout and wires
 * the view model's helper bindings. It then observes resultLiveData and closes the screen when the
 * submission reports success.
 */
package com.torririo.app.ui.business_checkin

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityBusinessCheckInFeedbackBinding
import helper.bindViewModel
import helper.bindViewModelEvents
import helper.bindViewModelState

class ApplyOpenMarketFeedbackActivity : BaseActivity() {

    /**
     * Lazy, so setContentView runs on first access. That first access is the click assignment in
     * initViews, so the layout is inflated there.
     */
    private val binding: ActivityBusinessCheckInFeedbackBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_business_check_in_feedback)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    private val viewModel: OpenMarketViewModel by lazy {
        ViewModelProvider(this)[OpenMarketViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = ClickHandler()
        viewModel.bindViewModel(this)
        viewModel.bindViewModelEvents(this)
        viewModel.bindViewModelState(this, this)
        viewModel.resultLiveData.observe(this){
            // Only a true result closes the screen, and false leaves the form filled in.
            if (it) finish()
        }
    }

    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        /**
         * 申请开通商机发送
         */
        fun onSubmitClick() {
            // The fields are checked in this order, and the first empty one shows its toast and
            // aborts, so one tap gives at most one toast. isEmpty lets whitespace-only input
            // through.
            val name = binding.openMarketName.text.toString()
            if (name.isEmpty()) {
                ToastUtils.show("请输入市场名称")
                return
            }
            val address = binding.openMarketAddress.text.toString()
            if (address.isEmpty()) {
                ToastUtils.show("请输入市场地址")
                return
            }
            val marketPhone = binding.openMarketPhone.text.toString()
            if (marketPhone.isEmpty()) {
                ToastUtils.show("请输入市场电话")
                return
            }
            val applyMobile = binding.openMarketApplyPhone.text.toString()
            if (applyMobile.isEmpty()) {
                ToastUtils.show("请输入联系人电话")
                return
            }
            // The keys are the parameter names handed to submitOpenMarket.
            val map = HashMap<String, Any>().apply {
                put("name", name)
                put("address", address)
                put("apply_name", marketPhone)
                put("apply_mobile", applyMobile)
            }
            viewModel.submitOpenMarket(map)
        }
    }
}
