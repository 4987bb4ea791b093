/*
 * Shows the user's wallet: initViews loads the user data and credit through WalletViewModel and
 * copies each loaded user into the binding through an observer. ClickHandler opens the capital,
 * credibility and friend income screens and starts the withdrawal screen for a result, passing the
 * current balance. When that screen returns request 2 with result 3, the withdrawn amount is
 * subtracted locally from the bound user and the credit is reloaded.
 */
package com.torririo.app.ui.mine.wallet

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.UserBean
import com.torririo.app.databinding.ActivityWalletBinding
import com.torririo.app.ui.mine.capital.CapitalDetailActivity
import com.torririo.app.ui.mine.credibility.CredibilityActivity
import com.torririo.app.ui.mine.friend_income.FriendIncomeActivity
import com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity
import com.gyf.immersionbar.ImmersionBar

class WalletActivity : BaseActivity() {

    /**
     * Lazy, so setContentView runs on first access of binding in initViews.
     */
    val viewModel by lazy { ViewModelProvider(this).get(WalletViewModel::class.java) }
    val binding by lazy { DataBindingUtil.setContentView<ActivityWalletBinding>(this, R.layout.activity_wallet) }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.my_wallet_title_cl)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.setClick(ClickHandler())
        viewModel.loadUserData()
        // Each new userData value replaces the bound user; onActivityResult later edits that same
        // bound object.
        viewModel.userData.observe(this, Observer {
            binding.setUserBean(it)
        })
        binding.setViewModel(viewModel)
        // Needed so LiveData read by the layout through viewModel updates the views.
        binding.setLifecycleOwner(this)
        viewModel.loadCredit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 2 is the withdrawal screen started in onWithdrawClick; any other request or
        // result leaves the balance untouched.
        if (requestCode == 2 && resultCode == 3) {
            // The balance is taken from binding.getUserBean(), the data loaded by loadUserData.
            binding.getUserBean()?.run {
                if (data != null) {
                    val money = data.getDoubleExtra("money", 0.0)
                    // Example: balance "100.0" and money 30.0 give "70.0"; a missing extra reads
                    // as 0.0 and leaves the amount unchanged.
                    user_money = "${user_money.toDouble() - money}"
                    binding.setUserBean(this)
                    viewModel.loadCredit()
                }
            }
        }
    }

    inner class ClickHandler {

        fun onBackClick() {
            finish()
        }


        //跳转至资金明细页面
        fun onCapitalClick(){
            startActivity(Intent(this@WalletActivity,CapitalDetailActivity::class.java))
        }
        //判断用户提现了多少钱价

        fun onWithdrawClick() {
            val intent = Intent(this@WalletActivity, WithdrawMoneyActivity::class.java)
            val user = binding.getUserBean()
            // With no user loaded yet, the withdrawal screen gets no balance extra.
            user?.run {
                intent.putExtra("user_money", user_money)
            }
            startActivityForResult(intent, 2)
        }

        fun onCredibilityClick(){
            val intent = Intent(this@WalletActivity, CredibilityActivity::class.java)
            startActivity(intent)
        }

        fun onFriendIncomeClick(){
            val intent=Intent(this@WalletActivity,FriendIncomeActivity::class.java)
            startActivity(intent)
        }

    }
}
