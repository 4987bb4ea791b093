/*
 * Shows the bank details a customer pays a company to, with the amount from the launching intent's
 * "money" extra. initViews sets up the data binding and view model, then calls loadCompanyInfo.
 * Two LiveData observers then switch between an empty view with a retry button on error and the
 * bound company info on success. PayFinishActions is set as the layout's click handler, so its
 * methods run from views: close, open the order list, or copy the shown payee, account, bank and
 * bank number to the clipboard.
 */
package com.torririo.app.ui.buy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityCompanyPayFinishBinding
import com.torririo.app.ui.mine.order.OrderStatusActivity
import com.torririo.app.viewmodel.CompanyPayFinishViewModel
import app.common.support.ToastUtils
import helper.bindViewModel
import helper.observeViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 公司打款信息
 */
class CompanyPayFinishActivity : BaseActivity() {

    /**
     * Both lateinit fields are assigned in initViews, and any use before that throws.
     */
    private lateinit var mViewModel: CompanyPayFinishViewModel
    private lateinit var mBinding: ActivityCompanyPayFinishBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_company_pay_finish
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.company_pay_finish_tv)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The binding inflates and sets the layout itself, so the layout id from getLayoutId is
        // applied here.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Layout click expressions call into this object, so it is set before any view can be
        // tapped.
        mBinding.click = PayFinishActions()

        mViewModel = ViewModelProvider(this)[CompanyPayFinishViewModel::class.java]

        val money = intent.getStringExtra("money")
        // With no extra, moneyText keeps whatever text the layout gives it.
        if (money != null) {
            mBinding.moneyText.text = "实付款¥$money"
        }

        bindViewModel(mViewModel, this)
        observeViewModel(mViewModel, this, this)
        mViewModel.loadCompanyInfo()

        // Both observers are registered after the load starts; LiveData still hands them the
        // latest value once the activity becomes active, so an early result is not lost.
        mViewModel.exceptionLiveData.observe(this) { error ->
            if (error != null) {
                mBinding.emptyView.visibility = View.VISIBLE
                // The retry callback only reloads; the empty view stays visible until company info
                // arrives and the success observer hides it.
                mBinding.emptyView.show(false, "", error.msg, "请重试") {
                    mViewModel.loadCompanyInfo()
                }
            }
        }

        mViewModel.getCompanyInfo().observe(this) { companyInfo ->
            if (companyInfo != null) {
                mBinding.emptyView.visibility = View.GONE
                // Binding the info fills the name, account, bank and bank number views that
                // copyPaymentInfo later reads back.
                mBinding.companyInfo = companyInfo
            }
        }
    }

    inner class PayFinishActions {
        fun closeActivity() {
            finish()
        }

        /**
         * 打开订单列表
         */
        fun openOrderStatus() {
            val intent = Intent(this@CompanyPayFinishActivity, OrderStatusActivity::class.java)
            // Passes the same orderPosition value as the cancel dialog does.
            intent.putExtra("orderPosition", 2)
            startActivity(intent)
            // Finishing after the start keeps this screen out of the back stack.
            finish()
        }

        /**
         * 复制支付信息到剪切板
         */
        fun copyPaymentInfo() {

            // Builds four "title + value" lines, each ending in a newline. The text is read from
            // the views, so if the info has not loaded it copies whatever the views show at that
            // moment.
            val stringBuilder = StringBuilder()
            stringBuilder.append(mBinding.nameTitle.text.toString())
                .append(mBinding.nameValue.text.toString())
                .append("\n")
                .append(mBinding.accountTitle.text.toString())
                .append(mBinding.accountValue.text.toString())
                .append("\n")
                .append(mBinding.bankTitle.text.toString())
                .append(mBinding.bankValue.text.toString())
                .append("\n")
                .append(mBinding.bankNumTitle.text.toString())
                .append(mBinding.bankNumValue.text.toString())
                .append("\n")
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            val mClipData = ClipData.newPlainText("Label", stringBuilder.toString())
            cm.setPrimaryClip(mClipData)

            ToastUtils.show("复制到剪贴版")
        }
    }

}
