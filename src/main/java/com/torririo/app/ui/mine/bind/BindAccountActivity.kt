/*
 * Collects a name and an account and submits them to BindViewModel as type BIND_ACCOUNT_TYPE_ZFB.
 * The layout is inflated lazily the first time mBinding is read, which happens when initViews
 * installs the click handler. BindViewModelHelper then links the view model to this activity. The
 * screen closes once bindSuccess emits true.
 */
package com.torririo.app.ui.mine.bind

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.BindAccountType
import com.torririo.app.databinding.ActivityBindBinding
import com.torririo.app.ui.mine.withdraw_money.BindViewModel
import helper.BindViewModelHelper

class BindAccountActivity : BaseActivity() {
    val viewModel by lazy {
        ViewModelProvider(this).get(BindViewModel::class.java)
    }
    val mBinding by lazy {
        DataBindingUtil.setContentView<ActivityBindBinding>(this, R.layout.activity_bind)
    }


    inner class BindAccountClickHandler {

        fun close() {
            finish()
        }

        /**
         * Both fields are trimmed. The name is checked first, and an empty field shows a toast and
         * returns before any request is made.
         */
        fun submit() {
            val name = mBinding.bindName.text.trim().toString()
            val account = mBinding.bindAccount.text.trim().toString()
            if (name.isEmpty()) {
                ToastUtils.show("请输入姓名")
                return
            }
            if (account.isEmpty()) {
                ToastUtils.show("请输入账号")
                return
            }
            viewModel.bindAccount(BindAccountType.BIND_ACCOUNT_TYPE_ZFB, name, account)

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = BindAccountClickHandler()
        BindViewModelHelper.bindViewModel(viewModel, this, this)
        viewModel.bindSuccess.observe(this, Observer {
            // A false value leaves the screen open, so the user can edit and submit again.
            if (it) finish()
        })
    }

}
