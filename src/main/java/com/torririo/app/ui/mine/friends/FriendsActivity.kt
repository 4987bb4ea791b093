/*
 * Shows two swipeable tabs, each backed by its own fragment, under a caterpillar-style title
 * indicator tied to the pager, and closes through a handler exposed to the data-binding layout.
 * The binding is inflated lazily, and its first access also sets the activity's content view.
 */
package com.torririo.app.ui.mine.friends

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityFriendsBinding
import com.torririo.app.ui.mine.order.BuyVpAdapter
import com.torririo.lib_common.widget.CaterpillarIndicator
import com.gyf.immersionbar.ImmersionBar

class FriendsActivity : BaseActivity() {
    val mBinding: ActivityFriendsBinding by lazy {
        DataBindingUtil.setContentView<ActivityFriendsBinding>(
            this@FriendsActivity,
            R.layout.activity_friends
        )
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).titleBar(R.id.friend_container).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The layout's click variable gets this handler, whose method ends the activity.
        mBinding.click = CloseHandler()


        val titles = ArrayList<CaterpillarIndicator.TitleItem>().apply {
            add(CaterpillarIndicator.TitleItem("\u6211\u7684\u76df\u53cb"))
            add(CaterpillarIndicator.TitleItem("\u6211\u7684\u7c89\u4e1d"))
        }
        // The indicator starts on index 0, and the title order must match the fragment list below,
        // because each title maps to the fragment at the same position.
        mBinding.friendTitleBar.setup(0, titles, mBinding.friendVp)

        val list = ArrayList<Fragment>().apply {
            add(FriendAllyFragment())
            add(FriendFansFragment())
        }
        // The fragments are handed over through the activity's own supportFragmentManager.
        mBinding.friendVp.adapter = BuyVpAdapter(supportFragmentManager, list)

    }

    inner class CloseHandler {
        /**
         * Finishes the activity, taking the user back to the previous screen.
         */
        fun a() {
            finish()
        }

    }

}
