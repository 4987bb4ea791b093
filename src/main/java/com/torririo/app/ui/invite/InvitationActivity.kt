/*
 * Shows the invites passed in the "list" intent extra in a RecyclerView, with an empty view when
 * there are none. Row taps go to ItemChildClickListener, which can ask the view model to delete an
 * invite. A successful delete emits the id through removedId to InviteChangeObserver, which
 * updates the list and sets the activity result.
 */
package com.torririo.app.ui.invite

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torririo.app.R
import com.torririo.app.adapter.InviteListAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.InviteDataListBean
import com.torririo.app.databinding.ActivityInvitationBinding
import helper.bindViewModel
import helper.observeError
import helper.observeToast

class InvitationActivity : BaseActivity(){
    private val binding by lazy { DataBindingUtil.setContentView<ActivityInvitationBinding>(this,R.layout.activity_invitation)}
     /**
      * Left public because ItemChildClickListener calls activity.viewModel.removeInvite.
      */
     val viewModel by lazy { ViewModelProvider(this)[InvitationViewModel::class.java] }
    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = ActivityCloser()
        // A missing extra falls back to an empty list, so the empty view is shown.
        val list = intent.getParcelableArrayListExtra<InviteDataListBean>("list") ?: ArrayList()
        val adapter = InviteListAdapter(R.layout.item_invitation_layout, list)
        binding.inviteRv.layoutManager =  LinearLayoutManager(this)
        binding.inviteRv.adapter = adapter
        adapter.setEmptyView(R.layout.item_shopping_cart_empty)
        adapter.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)?.text = "您还没有被邀请"
        adapter.setOnItemChildClickListener(ItemChildClickListener(list,this))
        // The click listener and the observer share this list instance, so removals keep click
        // positions in step.
        viewModel.removedId.observe(this, InviteChangeObserver(list,adapter,this))
        observeToast(viewModel, this)
        observeError(viewModel, this)
        bindViewModel(viewModel, this,this)
    }
    inner class ActivityCloser {
        fun close(){
            finish()
        }
    }
}
