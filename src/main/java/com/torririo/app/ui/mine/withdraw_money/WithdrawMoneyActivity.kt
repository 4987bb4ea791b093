/*
 * Lets the user withdraw part or all of a balance passed in as a string extra. Commit checks the
 * typed amount, then asks the view model whether an account of the ZFB type is bound. The
 * checkBind observer then either opens the account-binding screen or shows a confirm dialog whose
 * confirm calls withdraw. When withdrawSuccess emits true, the amount goes back to the caller with
 * result code 3 and the activity finishes.
 */
package com.torririo.app.ui.mine.withdraw_money

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.BindAccountType
import com.torririo.app.bean.CheckBindBean
import com.torririo.app.databinding.ActivityWithdrawMoneyBinding
import com.torririo.app.ui.payment_account.BindPaymentAccountActivity
import filter.MoneyInputFilter
import helper.observeErrors
import helper.observeLoading
import helper.observeToast
import app.common.support.ToastUtils

//提现
class WithdrawMoneyActivity : BaseActivity() {

    val viewModel by lazy { ViewModelProvider(this).get(BindViewModel::class.java) }

    /**
     * Lazy, so the first access, in initViews, is what calls setContentView and inflates the
     * layout.
     */
    val mBinding by lazy {
        DataBindingUtil.setContentView<ActivityWithdrawMoneyBinding>(
            this,
            R.layout.activity_withdraw_money
        )
    }

    val userMoney: Double
        get() {
            // Read again on every access. A missing or empty extra counts as 0.0, and a
            // non-numeric one makes valueOf throw.
            val money = intent.getStringExtra("user_money")
            return if (money.isNullOrEmpty()) 0.0 else java.lang.Double.valueOf(money)
        }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = WithdrawActions()
        mBinding.withdrawMoneyEt?.filters = arrayOf(MoneyInputFilter())

        viewModel.checkBind.observe(this, CheckBindObserver(this))
        viewModel.withdrawSuccess.observe(this, Observer {
            if (it) {
                // The amount is parsed again from the field at success time, e.g. text " 12.5 "
                // gives 12.5 for the "money" extra.
                val money = mBinding.withdrawMoneyEt.text.trim().toString().toDouble()
                val intent =
                    Intent().apply { putExtra("money", money) }
                setResult(3, intent)
                finish()
            }
        })
        observeErrors(viewModel, this)
        observeLoading(viewModel, this, this)
        observeToast(viewModel, this)
    }

    private class CheckBindObserver(private val activity: WithdrawMoneyActivity) :
        Observer<CheckBindBean?> {

        private class WithdrawConfirmListener(
            private val fragment: WithdrawAlertFragment,
            private val activity: WithdrawMoneyActivity
        ) : WithdrawAlertFragment.ConfirmListener {
            override fun onConfirm() {
                //提现
                val money = activity.mBinding.withdrawMoneyEt
                activity.viewModel.withdraw(money.text.trim().toString())
                fragment.dismiss()
            }
        }

        override fun onChanged(checkBind: CheckBindBean?) {
            // A null result means no bound account, so the user is sent to bind one with
            // binding_type 1, and the withdrawal is not retried from here.
            if (checkBind == null) {
                activity.startActivity(
                    Intent(activity, BindPaymentAccountActivity::class.java).apply {
                        putExtra("binding_type", 1)
                    }
                )
            } else {
                val fragment = WithdrawAlertFragment.newInstance(
                    checkBind.realname,
                    checkBind.cash_alipay
                )
                fragment.show(activity.supportFragmentManager, "WithdrawAlertFragment")
                // The confirm listener is attached after show. On confirm it sends the trimmed
                // text, unparsed, to withdraw and then dismisses the dialog.
                fragment.updateListener(WithdrawConfirmListener(fragment, activity))
            }
        }

    }

    inner class WithdrawActions {
        fun onBackClick() {
            finish()
        }

        fun onAllClick() {
            // Fills the field with Double.toString of the balance, e.g. a balance of 100 becomes
            // "100.0".
            mBinding.withdrawMoneyEt.setText(userMoney.toString())
        }

        fun onCommitClick() {
            val money = mBinding.withdrawMoneyEt.text.trim().toString()
            // Checks run in order: empty text, below 1, then above the balance. With a balance of
            // 20, "0.5" and "25" are refused and "15" goes on to the bind check.
            if (money.isEmpty()) {
                ToastUtils.showToast("请输入提现金额")
            } else {
                if (money.toDouble() < 1) {
                    ToastUtils.showToast("提现金额最少为1元")
                } else {
                    if (money.toDouble() > userMoney) {
                        ToastUtils.showToast("提现金额大于当前余额")
                    } else {
                        viewModel.checkBindAccount(BindAccountType.BIND_ACCOUNT_TYPE_ZFB)
                    }
                }
            }
        }
    }
}
