package com.torririo.app.ui.evaluation_details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.adapter.LikesAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.MyCommentLikesItemBean
import com.torririo.app.databinding.ActivityCommentLikesBinding
import com.torririo.app.ui.circle_friends.MomentsDetailActivity
import listener.CouponActionListener

class CommentLikesActivity:BaseActivity() {
    private lateinit var mBinding : ActivityCommentLikesBinding
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_comment_likes)
        mBinding.likeRv.apply {
            layoutManager = LinearLayoutManager(this@CommentLikesActivity)
        }
        val adapter = LikesAdapter()
        mBinding.likeRv.adapter = adapter
        mBinding.click = BackClickListener()
        // The "list" extra is what LikesFragment puts in when a comment row is tapped; if it is
        // absent the adapter keeps its empty data and nothing is shown.
        val list = intent.getParcelableArrayListExtra<MyCommentLikesItemBean>("list")
        list?.let {
            adapter.setNewData(it)
        }

        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast allows a null element, so a null entry at the tapped position opens
                // nothing.
                val item = adapter.data[position] as MyCommentLikesItemBean?
                item?.let {
                    // The profile screen gets the liker's id, avatar and nickname from this row's
                    // own fields, not from the comment that was liked.
                    val intent = Intent(this@CommentLikesActivity, MomentsDetailActivity::class.java)
                    intent.putExtra("userId",item.user_id)
                    intent.putExtra("headImg",item.head_pic)
                    intent.putExtra("nickname",item.nickname)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * The layout's back button calls onBackClick through the click binding, and this only closes
     * the screen.
     */
    inner class BackClickListener: CouponActionListener {
        override fun onBackClick() {
            finish()
        }

    }

}
