/*
 * Shows the payment screen for one order and starts payment through Alipay, WeChat or company pay.
 * The order id and amount come from the launching intent. The pay button turns the chosen radio
 * button into a PaymentType in viewModel.loadState. An observer turns that value into an Alipay or
 * WeChat request keyed by order_id and pay_code. Replies come back as LiveData: a WeChat payload
 * goes to WxPay, and an Alipay order string goes to PayTask. Success shows OrderSuccessFragment,
 * which finishes the activity when dismissed, and a user cancel opens OrderStatusActivity. The
 * ViewModel is activity-scoped, so a fragment that sets loadState through requireActivity() also
 * triggers payment here.
 */
package com.torririo.app.ui.buy

import analytics.EventTracker as AppComponent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callback.PayCallback
import com.alipay.sdk.app.PayTask
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.PayResult
import com.torririo.app.databinding.ActivityOrdersCenterBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.mine.order.OrderStatusActivity
import com.torririo.app.wxapi.WxPay
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.PaymentType
import app.common.support.ToastUtils

class OrdersCenterActivity : BaseActivity() {

    /**
     * Scoped to the activity, so PaymentTypeFragment's ViewModelProvider(requireActivity()) gets
     * this same instance.
     */
    private val orderViewModelLazy = lazy {
        ViewModelProvider(this).get(OrderViewStatusModel::class.java)
    }

    val viewModel: OrderViewStatusModel by orderViewModelLazy

    /**
     * The layout is not inflated until the first read of mBinding, which happens in initViews when
     * the click handler is bound.
     */
    private val bindingLazy: Lazy<ActivityOrdersCenterBinding> = lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_orders_center)
    }

    val mBinding: ActivityOrdersCenterBinding
        get() = bindingLazy.value

    var wxPay: WxPay? = null
    var orderMoney: String = ""
    /**
     * Nullable because getStringExtra can return null; when it is null, the loadState observer
     * starts no Alipay or WeChat request.
     */
    var orderId: String? = ""
    /**
     * Created on the first WeChat pay click and then reused.
     */
    private var wxApi: IWXAPI? = null

    inner class PaymentClickHandler {
        fun onCancelClick() {
            showCancelDialog()
        }

        fun onViewOrdersClick() {
            startActivity(Intent(this@OrdersCenterActivity, OrderStatusActivity::class.java).apply {
                putExtra("orderPosition", 2)
            })
            finish()
        }

        fun onPayClick() {
            // If no button matches any of the three ids, the click does nothing.
            if (mBinding.paymentGroup.checkedRadioButtonId == R.id.payment_type_zhifubao) {
                viewModel.loadState.value = PaymentType.ZHIFUBAO
            } else if (mBinding.paymentGroup.checkedRadioButtonId == R.id.payment_type_weixin) {
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(this@OrdersCenterActivity, "YOUR_WX_APP_ID", true)
                }
                // When WeChat is missing, a toast is shown and loadState is left unchanged, so no
                // request is sent.
                if (wxApi != null && wxApi!!.isWXAppInstalled) {
                    viewModel.loadState.value = PaymentType.WEIXIN
                } else {
                    ToastUtils.show("微信未安装")
                }
            } else if (mBinding.paymentGroup.checkedRadioButtonId == R.id.payment_type_company) {
                // Company pay skips loadState; its outcome arrives through companyPaySuccess.
                viewModel.checkCompanyPay(orderId)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = PaymentClickHandler()
        mBinding.zhifubaoRadio.isChecked = true

        // Read before the observers are registered, so they see the intent value.
        orderId = intent.getStringExtra("orderId")

        // Runs before wxPayResult is observed, so wxPay already exists when a WeChat payload
        // arrives.
        initWxPay()

        observeViewModel(viewModel)
        // orEmpty keeps the labels from showing "null" when the extra is absent; an empty amount
        // gives a label ending in "¥".
        orderMoney = intent.getStringExtra("money").orEmpty()

        mBinding.centerButton.text = "支付宝支付¥$orderMoney"
        // Keeps the button label in step with the selection; an unknown id leaves the previous
        // label.
        mBinding.paymentGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.payment_type_zhifubao) {
                mBinding.centerButton.text = "支付宝支付¥$orderMoney"
            } else if (checkedId == R.id.payment_type_weixin) {
                mBinding.centerButton.text = "微信支付¥$orderMoney"
            } else if (checkedId == R.id.payment_type_company) {
                mBinding.centerButton.text = "企业支付¥$orderMoney"
            }
        }

        UserBeanLiveData.instance.value?.let { userBean ->
            AppComponent.onEvent(this, "order_cid", "userId", userBean.user_id)
        }

        // For example, tapping pay with Alipay selected sets ZHIFUBAO, which leads to
        // payWithAlipay(order_id to the intent id, pay_code to ZHIFUBAO.payCode). Any other
        // PaymentType is ignored here.
        viewModel.loadState.observe(this, Observer {
            if (orderId != null) {
                when (it) {
                    PaymentType.ZHIFUBAO -> {
                        viewModel.payWithAlipay(hashMapOf("order_id" to orderId!!, "pay_code" to it.payCode))
                    }
                    PaymentType.WEIXIN -> {
                        viewModel.payWithWechat(hashMapOf("order_id" to orderId!!, "pay_code" to it.payCode))
                    }
                    else -> {

                    }
                }
            }
        })

        // Null payloads are skipped; a non-null one is handed to WxPay to launch WeChat.
        viewModel.wxPayResult.observe(this, Observer {
            it?.let { wxBean ->
                wxPay?.pay(wxBean)
            }
        })

        // payMessage carries the Alipay order string that OrderInfoObserver passes to PayTask.
        viewModel.payMessage.observe(this, OrderInfoObserver())

        // Only a true value navigates; the amount is forwarded so the finish screen can show it.
        viewModel.companyPaySuccess.observe(this, Observer {
            if (it) {
                val intent = Intent(this, CompanyPayFinishActivity::class.java)
                intent.putExtra("money", orderMoney)
                startActivity(intent)
                finish()
            }
        })

        viewModel.submitFlag.observe(this, Observer {
            if (it) {
                finish()
            }
        })
    }

    /**
     * Shared by the WeChat and Alipay cancel outcomes; orderPosition 2 is the same extra the
     * view-orders click sends.
     */
    private fun openOrderStatusPage() {
        startActivity(Intent(this@OrdersCenterActivity, OrderStatusActivity::class.java).apply {
            putExtra("orderPosition", 2)
        })
        finish()
    }

    /**
     * Registration here is paired with unregister in onDestroy. The callback maps success to the
     * success dialog, an error to a toast, and a cancel to the order status page.
     */
    private fun initWxPay() {
        wxPay = WxPay(this@OrdersCenterActivity)
        wxPay?.register()
        wxPay?.setPayCallback(object : PayCallback {
            override fun onSuccess() {
                showPaymentSuccessDialog()
            }

            override fun onError(message: String?) {
                ToastUtils.show(message)
            }

            override fun onCancel() {
                openOrderStatusPage()
            }
        })
    }

    /**
     * The analytics event is logged only when a user is loaded, and it records the amount rather
     * than the user id. Dismissing the dialog closes this activity.
     */
    private fun showPaymentSuccessDialog() {
        val userBean = UserBeanLiveData.instance.value
        if (userBean != null) {
            AppComponent.onEvent(this, "pay_cid", "money", orderMoney)
        }
        val orderSuccessFragment = OrderSuccessFragment()
        orderSuccessFragment.show(supportFragmentManager, "OrderSuccessFragment")
        orderSuccessFragment.setDismissListener(object : BaseDialogFragment.DismissListener {
            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * The back press does not close the screen directly; it opens the same cancel dialog as the
     * cancel click.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        val orderCancelFragment = OrderCancelFragment()
        orderCancelFragment.show(supportFragmentManager, "OrderCancelFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        wxPay?.unregister()
    }

    /**
     * payV2 runs on the IO dispatcher and the result is handled on Main. GlobalScope is not tied
     * to this activity's lifecycle, so the finishing/destroyed check stops the result from
     * touching a closed screen.
     */
    inner class OrderInfoObserver : Observer<String> {
        override fun onChanged(it: String?) {
            it?.let { orderInfo ->
                GlobalScope.launch(Dispatchers.Main) {
                    val aliPay = PayTask(this@OrdersCenterActivity)
                    var result = withContext(Dispatchers.IO) {
                        aliPay.payV2(orderInfo, true)
                    }
                    if (isFinishing || isDestroyed) return@launch
                    // Any status other than the two below leaves the page unchanged, so the user
                    // can try again.
                    val payResult = PayResult(result)
                    // 9000 表示支付成功，6001 表示用户取消
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showPaymentSuccessDialog()
                    } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
                        openOrderStatusPage()
                    }
                }
            }
        }
    }
}
