/*
 * Shows a bottom dialog where the user picks Alipay or WeChat. The choice is written into the
 * activity-scoped OrderViewStatusModel.loadState, so the host activity's loadState observer starts
 * the payment, and the dialog then dismisses itself. The window is made transparent, pinned to the
 * bottom and stretched to the full screen width. An analytics event is logged each time the view
 * is created while a user is loaded.
 */
package com.torririo.app.ui.buy

import analytics.EventTracker as AppComponent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.databinding.FragmentPaymentTypeBinding
import com.torririo.app.live_data.UserBeanLiveData
import payment.PaymentType

class PaymentTypeFragment : BaseDialogFragment() {

    /**
     * requireActivity throws if the fragment is detached; the lazy delegate delays the lookup
     * until first use in a click.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this.requireActivity()).get(OrderViewStatusModel::class.java)
    }

    val viewModel: OrderViewStatusModel by viewModelLazy

    inner class PaymentTypeClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        /**
         * With any other selection, or with no binding, loadState is left unchanged, but the
         * dialog still dismisses.
         */
        fun onConfirmClick() {
            if (binding?.paymentRadioGroup?.checkedRadioButtonId == R.id.payment_type_zhifubao) {
                viewModel.loadState.value = PaymentType.ZHIFUBAO
            } else if (binding?.paymentRadioGroup?.checkedRadioButtonId == R.id.payment_type_weixin) {
                viewModel.loadState.value = PaymentType.WEIXIN
            }
            dismiss()
        }
    }

    /**
     * Set in onCreateView; stays null until then.
     */
    var binding: FragmentPaymentTypeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.run {
            val window = this.window
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is built, so the bottom style applies when
        // DialogFragment creates it later.
        setStyle(STYLE_NORMAL, R.style.bottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.run {
            window?.apply {
                super.onActivityCreated(savedInstanceState)
                //设置背景
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //修改位置
                val manager = windowManager
                val outMetrics = DisplayMetrics()
                manager.defaultDisplay.getMetrics(outMetrics)
                //设置Gravity属性，位置靠底
                setGravity(Gravity.BOTTOM)
                //在代码中通过这种方式可以直接设置布局的大小
                val width = outMetrics.widthPixels //直接获取屏幕的宽度
                // For example, on a 1080-pixel-wide screen the window becomes 1080 wide with
                // height set to wrap its content.
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_payment_type, container, false)
        // The view is inflated first and then bound, so the binding wraps the same root that is
        // returned.
        binding = DataBindingUtil.bind(root)
        binding?.run {
            this.click = PaymentTypeClickHandler()
            // Preselects Alipay, so confirming without a change picks ZHIFUBAO.
            this.paymentRadioGroup?.check(R.id.payment_type_zhifubao)
        }
        UserBeanLiveData.instance.value?.let { userBean ->
            AppComponent.onEvent(this.requireContext(), "clickGoodsDetails", "userId", userBean.user_id)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
