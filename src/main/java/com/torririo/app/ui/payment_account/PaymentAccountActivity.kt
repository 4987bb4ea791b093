/*
 * Shows the Alipay account bound to the user and opens BindPaymentAccountActivity to bind or
 * change it. initViews starts a check for the ZFB bind type and observes BindViewModel's checkBind
 * to fill detailView. A result with request code 1 and RESULT_OK writes the returned name and
 * account into the current bean, or repeats the check when no bean has arrived yet.
 */
package com.torririo.app.ui.payment_account

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.BindAccountType
import com.torririo.app.databinding.ActivityPaymentAccountBinding
import com.torririo.app.ui.mine.withdraw_money.BindViewModel

import helper.bindLifecycle

class PaymentAccountActivity : BaseActivity() {

    /**
     * The model is created on first access through model, after the activity exists, not during
     * construction.
     */
    private val modelLazy = lazy { ViewModelProvider(this).get(BindViewModel::class.java) }
    val model: BindViewModel
        get() = modelLazy.value

    /**
     * The first read of binding calls setContentView, so the layout is set at the moment initViews
     * first touches binding.
     */
    private val bindingLazy =
        lazy { DataBindingUtil.setContentView<ActivityPaymentAccountBinding>(this, R.layout.activity_payment_account) }
    val binding: ActivityPaymentAccountBinding
        get() = bindingLazy.value

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = ClickHandler()
        model.checkBindAccount(BindAccountType.BIND_ACCOUNT_TYPE_ZFB)
        model.bindLifecycle(this, this)
        model.checkBind.observe(this, Observer {
            // Null values are skipped, so detailView keeps the last account it showed.
            it?.let {
                binding.detailView.text = it.cash_alipay
            }
        })
    }

    inner class ClickHandler {
        fun exit() {
            finish()
        }

        fun bindAccount() {
            // Either value is null if no check result has arrived yet.
            BindPaymentAccountActivity.start3(
                this@PaymentAccountActivity,
                model.checkBind.value?.realname,
                model.checkBind.value?.cash_alipay
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (1 != requestCode) return

        if (Activity.RESULT_OK == resultCode) {
            data?.run {
                val realName = getStringExtra("realName")
                val alipayAccount = getStringExtra("alipayAccount")

                val checkBindBean = model.checkBind.value

                if (checkBindBean == null) {
                    model.checkBindAccount(BindAccountType.BIND_ACCOUNT_TYPE_ZFB)
                } else {
                    checkBindBean.realname = realName
                    checkBindBean.cash_alipay = alipayAccount
                    // Setting the same bean back notifies observers again, so detailView shows the
                    // new account.
                    model.checkBind.value = checkBindBean
                }
            }
        }
    }
}
