/*
 * Final rental-application screen: it makes the user pick one of two cooperation types and accept
 * the promotion agreement, then sends a parameter map to RentalApplyViewModel. Clicks reach
 * ActionListener through the data-binding variable click, and the activity closes once the view
 * model's submitted() LiveData emits true.
 */
package com.torririo.app.ui.rental_apply

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityRentalApply4Binding
import app.common.support.ToastUtils
import listener.CouponActionListener
import com.gyf.immersionbar.ImmersionBar

class RentalApply4Activity : BaseActivity() {

    private lateinit var viewModel: RentalApplyViewModel

    private lateinit var binding: ActivityRentalApply4Binding

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.rental_apply4_ll)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(RentalApplyViewModel::class.java)

        // The binding must exist before setupAgreementText, which writes into it, and before
        // ActionListener's methods read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rental_apply4)
        binding.click = ActionListener()
        setupAgreementText()
        registerViewModel(viewModel)

        // 提交成功后关闭页面
        viewModel.submitted().observe(this, Observer {
            // A false value is ignored, so the page stays open.
            if (it) {
                ToastUtils.show("提交成功")
                finish()
            }
        })
    }

    /**
     * 设置协议文字
     */
    private fun setupAgreementText() {
        val string = SpannableString(getString(R.string.PromotionAgreementCue))
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF9655))
        // Colors characters 8 to 15 (end index exclusive), so the agreement string must be at
        // least 16 characters long or setSpan throws.
        string.setSpan(colorSpan, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.loginUserAgreementTv.text = string
    }

    inner class ActionListener : CouponActionListener {
        override fun onBack() {
            finish()
        }

        /**
         * 打开推广协议页面
         */
        fun openPromotionAgreement() {
            startActivity(Intent(this@RentalApply4Activity, PromotionAgreementActivity::class.java))
        }

        /**
         * 提交
         */
        fun submit() {
            val radioBtn1 = binding.rentalApplyRadioBtn1
            val radioBtn2 = binding.rentalApplyRadioBtn2
            if (!radioBtn1.isChecked && !radioBtn2.isChecked) {
                ToastUtils.show("请选择合作方式")
                return
            }

            val checkbox = binding.promotionAgreementCheckbox
            if (!checkbox.isChecked) {
                ToastUtils.show("请阅读并接受《广告发布合作协议》")
                return
            }

            // Both values are strings; step is "4" either way, and spread_type is "1" when the
            // first button is checked, otherwise "2", so the first button wins if both were
            // checked.
            val map = hashMapOf<String, Any>()
            if (radioBtn1.isChecked) {
                map["spread_type"] = "1"
                map["step"] = "4"
            } else {
                map["spread_type"] = "2"
                map["step"] = "4"
            }
            // The outcome comes back through submitted(), observed in initViews.
            viewModel.submit(map)
        }
    }
}
