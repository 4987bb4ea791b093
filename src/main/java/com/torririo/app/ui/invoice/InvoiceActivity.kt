/*
 * Collects invoice details in a form, optionally prefilled from an InvoiceBean in the launching
 * intent, and hands them back to the caller. initViews binds the layout and installs the inner
 * callback. The callback's submit validates the fields, builds a new InvoiceBean and finishes with
 * RESULT_OK, carrying that bean and the incoming shopId.
 */
package com.torririo.app.ui.invoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.InvoiceBean
import com.torririo.app.databinding.ActivityInvoiceBinding
import listener.CouponActionListener
import app.common.support.EmptyChecker
import app.common.support.ToastUtils

class InvoiceActivity : BaseActivity() {

    private lateinit var binding: ActivityInvoiceBinding

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice)
        // The layout's click handlers reach onBack and submit through this object.
        binding.click = InvoiceSubmitCallback()

        val bean = intent.getParcelableExtra<InvoiceBean>("invoiceBean")
        // Without the extra, the form starts empty.
        bean?.let { binding.invoice = bean }
    }

    inner class InvoiceSubmitCallback : CouponActionListener {
        override fun onBack() {
            finish()
        }

        /**
         * Checks run in the order company, tax ID, phone, email. The first empty field shows a
         * toast and returns with no result set. The register address may stay empty.
         */
        fun submit() {
            val companyName = binding.invoiceCompanyEt.text.trim().toString()
            if (EmptyChecker.isEmptyText(companyName)) {
                ToastUtils.show("请输入企业名称")
                return
            }
            val taxId = binding.invoiceNumEt.text.trim().toString()
            val registerAddress = binding.invoiceDesEt.text.trim().toString()
            if (EmptyChecker.isEmptyText(taxId)) {
                ToastUtils.show("请输入纳税编号")
                return
            }
            val phone = binding.invoicePhoneEt.text.trim().toString()
            if (EmptyChecker.isEmptyText(phone)) {
                ToastUtils.show("请输入手机号")
                return
            }
            val email = binding.invoiceEmailEt.text.trim().toString()
            if (EmptyChecker.isEmptyText(email)) {
                ToastUtils.show("请输入邮箱")
                return
            }
            val bean = InvoiceBean(companyName, registerAddress, taxId, phone, email)
            val intent = Intent().apply {
                putExtra("invoiceBean", bean)
                // The shopId is echoed back unchanged from the launching intent, or null if it was
                // absent.
                putExtra("shopId", getIntent().getStringExtra("shopId"))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
