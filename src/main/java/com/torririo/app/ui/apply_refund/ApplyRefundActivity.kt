/*
 * Submits a refund request for an order to the account returned by the bound-account lookup. On
 * open it asks the view model for that account. A result fills and locks the account field, while
 * a null result turns the commit button into a retry. Commit checks the order's age from
 * ORDER_TIME. Orders of up to 8 minutes are submitted at once; older ones first show a
 * NormalFragment notice, and submission waits for that dialog to report false while isCanSubmit is
 * still true. A successful refund returns RESULT_OK and closes the screen.
 */
package com.torririo.app.ui.apply_refund

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.BindAccountType
import com.torririo.app.databinding.ActivityApplyRefundBinding
import com.torririo.app.dialog.NormalFgViewModel
import com.torririo.app.dialog.NormalFragment
import helper.BindViewModelHelper

class ApplyRefundActivity : BaseActivity() {
    /**
     * First access inside initViews inflates the layout and sets it as the content view.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityApplyRefundBinding>(this, R.layout.activity_apply_refund)
    }
    private val viewModel by lazy { ViewModelProvider(this)[ApplyRefundViewModel::class.java] }
    private val normalFgViewModel by lazy { ViewModelProvider(this)[NormalFgViewModel::class.java] }

    // Cleared once the order is too old to be refunded, so closing the dialog does not submit
    private var isCanSubmit = true
    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = RefundClickHandler()
        viewModel.refundSuccess.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        viewModel.checkBindAccount(BindAccountType.BIND_ACCOUNT_TYPE_ZFB)
        viewModel.checkBindLiveData.observe(this) {

            with(binding){
                // Null means no account came back; the field stays editable and empty, so commit
                // ends in submitRefund re-running the lookup.
                if(it==null){
                    refundCommit.text = getString(R.string.retry)
                }else{
                    refundCommit.text = getString(R.string.commit)
                    applyRefundEdit.setText(it?.cash_alipay)
                    // Locked so the refund goes to the looked-up account and not a typed one.
                    applyRefundEdit.setFocusable( false);
                }
            }
        }

        BindViewModelHelper.observeToast(viewModel, this)
        BindViewModelHelper.observeError(viewModel, this)

        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        normalFgViewModel.dialogResult.observe(this) {
            if (it != null) {
                // Only a false result submits; null is skipped, and a blocked order never submits.
                if (it.not() && isCanSubmit) {
                    submitRefund()
                }
            }
        }
    }


    private fun submitRefund() {
        val loginName = binding.applyRefundEdit.text.toString().trim();
        // An empty field re-runs the account lookup in place of submitting.
        if (loginName.isEmpty()) {
            viewModel.checkBindAccount(BindAccountType.BIND_ACCOUNT_TYPE_ZFB)
        } else {
            // Without an ORDER_ID extra nothing is sent.
            this.intent.getStringExtra(ORDER_ID)?.let {
                viewModel.applyRefund(loginName, it)
            }
        }
    }


    inner class RefundClickHandler {
        fun back() {
            finish()
        }

        fun commit() {
            // ORDER_TIME is epoch seconds as text; when it is missing the age check is skipped,
            // and non-numeric text makes toLong throw.
            val orderTime = this@ApplyRefundActivity.intent.getStringExtra(ORDER_TIME)
            if (orderTime == null) {
                submitRefund()
            } else {
                val placeOrderTime = orderTime.toLong() * 1000
                val nowTime = System.currentTimeMillis()
                // Whole minutes since the order: placed 25 min 40 s ago gives 1 540 000 / 1000 /
                // 60 = 25, which takes the 20-minute branch; 8 min 59 s floors to 8 and submits
                // directly.
                val passedClassTime = (nowTime - placeOrderTime) / 1000 / 60
                if (passedClassTime > 30) {
                    // Nothing here sets it back to true, so once blocked this screen never submits
                    // from the dialog.
                    isCanSubmit = false
                    val dialog = NormalFragment.newInstance("退款提示", "该订单已超30分钟无法申请退货")
                    dialog.show(supportFragmentManager, "NormalFragment")
                } else if (passedClassTime > 20) {
                    val dialog = NormalFragment.newInstance("退款提示", "订单超过20分钟将无法退专车运费")
                    dialog.show(supportFragmentManager, "NormalFragment")
                } else if (passedClassTime > 8) {
                    val dialog = NormalFragment.newInstance("退款提示", "订单超过8分钟退货退款需要支付15元违约金")
                    dialog.show(supportFragmentManager, "NormalFragment")
                } else {
                    submitRefund()
                }
            }
        }
    }

    companion object {
        const val ORDER_ID = "orderId"
        const val ORDER_TIME = "orderTime"
        const val CODE = 1
    }

}
