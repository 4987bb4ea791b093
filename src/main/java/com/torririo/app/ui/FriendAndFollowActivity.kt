package com.torririo.app.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityFriendAndFollowBinding
import com.torririo.app.ui.mine.friends.FriendAllyFragment
import com.torririo.app.ui.mine.friends.FriendFansFragment
import com.torririo.app.ui.mine.order.BuyVpAdapter
import com.torririo.lib_common.widget.CaterpillarIndicator
import com.gyf.immersionbar.ImmersionBar

/**
 * Friends and followers in two tabs (ally list, fans list) under a caterpillar indicator, for the
 * activity_friend_and_follow layout; the same screen as FriendsActivity on its own binding.
 */
class FriendAndFollowActivity : BaseActivity() {

    /**
     * The layout is inflated on the first access to mBinding, which is in initViews.
     */
    val mBinding: ActivityFriendAndFollowBinding by lazy {
        DataBindingUtil.setContentView<ActivityFriendAndFollowBinding>(this, R.layout.activity_friend_and_follow)
    }

    override fun initStatusBar() {
        // titleBar pads friend_title below the status bar, so that id must stay in the layout.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).titleBar(R.id.friend_title).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = ClickHandler()

        val titles = ArrayList<CaterpillarIndicator.TitleItem>().apply {
            add(CaterpillarIndicator.TitleItem("\u6211\u7684\u76df\u53cb"))
            add(CaterpillarIndicator.TitleItem("\u6211\u7684\u7c89\u4e1d"))
        }
        // Titles and fragments are in the same order: index 0 is the ally list, 1 the fans list.
        mBinding.titleBar.setup(0, titles, mBinding.viewPager)
        // Two fragments for two titles; a page added to one list needs a matching entry in the
        // other.
        val list = ArrayList<Fragment>().apply {
            add(FriendAllyFragment())
            add(FriendFansFragment())
        }
        mBinding.viewPager.adapter = BuyVpAdapter(supportFragmentManager, list)
    }

    /** The back button's handler; the binding calls it as a(). */
    inner class ClickHandler {
        /**
         * finish closes only this screen and returns to the one that opened it.
         */
        fun a() {
            finish()
        }
    }
}
