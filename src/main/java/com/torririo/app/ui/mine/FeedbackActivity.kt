/*
 * Collects feedback text, passes non-blank text to FeebackViewModel, and mirrors the view model's
 * toast, exception, loading and success LiveData onto this screen. Observers are registered in
 * initViews with the activity as lifecycle owner, so updates stop when it is destroyed. A true
 * submitSuccess closes the screen.
 */
package com.torririo.app.ui.mine

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityFeedbackBinding
import app.common.support.ToastUtils

class FeedbackActivity : BaseActivity() {
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityFeedbackBinding>(this, R.layout.activity_feedback)
    }
    val viewModel by lazy {
        ViewModelProvider(this).get(FeebackViewModel::class.java)
    }

    inner class ClickHandler {
        fun close() {
            finish()
        }

        fun submit() {
            // Trimming first means text made only of whitespace is rejected as empty rather than
            // sent.
            val content = binding.contentEt.text.trim().toString()
            if (content.isNotEmpty()) {
                viewModel.submitFeedback(content)
            } else {
                ToastUtils.toast("反馈内容不能为空")
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = ClickHandler()
        viewModel.toastLiveData.observe(this, Observer {
            ToastUtils.toast(it)
        })
        // The activity itself is passed as the observer, so it must implement Observer for the
        // exception type.
        viewModel.exceptionLiveData.observe(this, this)
        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // A false result keeps the screen open, so the user still has the typed text and sees the
        // server message as a toast.
        viewModel.submitSuccess.observe(this, Observer {
            if (it) {
                finish()
            }
        })
    }
}
