/*
 * Shows a single notice passed in the Intent extra "noticeItemBean" and marks it as read on the
 * server. The ViewModel's markReadLiveData reports success, and the activity then stores RESULT_OK
 * with the notice's rec_id as its result. The caller can use that result to update the notice's
 * read state.
 */
package com.torririo.app.ui.notice

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.NoticeItemBean
import com.torririo.app.databinding.ActivityNoticeDetailBinding
import listener.CouponActionListener

/**
 * Description: 消息详情
 */
class NoticeDetailActivity : BaseActivity() {
    private lateinit var viewModel: NoticeDetailViewModel
    private lateinit var binding: ActivityNoticeDetailBinding
    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[NoticeDetailViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_detail)
        binding.click = NoticeBackListener()
        val noticeItemBean = intent.getParcelableExtra<NoticeItemBean>("noticeItemBean")
        // If the extra is missing, nothing is bound and no read request is sent.
        noticeItemBean?.also {
            binding.bean = it
            viewModel.markMessageRead(it.message_notice.type, it.rec_id)
        }
        viewModel.markReadLiveData.observe(this, Observer {
            if (it){
                val intent = Intent()
                intent.putExtra("rec_id", binding.bean?.rec_id)
                // This only records the result. The caller receives it when the activity finishes,
                // through NoticeBackListener or otherwise.
                setResult(RESULT_OK, intent)
            }
        })
    }

    /**
     * This inner class is bound to the layout's click variable, and its action simply closes the
     * screen.
     */
    inner class NoticeBackListener : CouponActionListener {
        override fun onAction() {
            finish()
        }
    }
}
