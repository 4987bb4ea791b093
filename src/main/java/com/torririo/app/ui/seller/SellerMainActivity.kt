/*
 * Hosts the seller's five tab pages in a view pager driven by a bottom bar, plus a publish action
 * and a release-status area. initViews builds the pages, selects the home tab, and registers the
 * release receiver and the unread-message receiver. onDestroy unregisters both. The companion
 * constants are page indices, so they must match the order of the pages list.
 */
package com.torririo.app.ui.seller

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.order3.OrderType2
import cn.jpush.im.android.api.JMessageClient
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivitySellerMainBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.MainTabs
import com.torririo.app.ui.circle_friends.MomentsFragment
import com.torririo.app.ui.message.MessageFragment
import com.torririo.app.ui.mine.MineFragment
import com.torririo.app.ui.mine.order.OrderStatusFragment
import com.torririo.app.ui.shops.ShopsNewFragment

/** The seller's main screen: the own shop as home, community, message, orders and mine, and publishing goods. */
class SellerMainActivity : BaseActivity() {
    /**
     * The lazy members below all read binding, so they must first be touched after setContentView
     * in initViews.
     */
    private lateinit var binding: ActivitySellerMainBinding
    /**
     * Fills the release container, progress bar and error text; registered in initViews and
     * unregistered in onDestroy.
     */
    private val releaseReceiver by lazy {
        MainTabs.releaseReceiver(binding.releaseContainer, binding.releaseProgressBar, binding.releaseErrorTv)
    }
    /**
     * Receives message events through JMessageClient and refreshes the total unread badge.
     */
    private val unread by lazy { MainTabs.UnreadBadge(binding.allUnreadNumber) }
    /**
     * Icon and label pairs in page order; MainTabs.select highlights the pair at the chosen index.
     */
    private val tabs by lazy {
        listOf(
            binding.mainHomeIv to binding.mainHomeTv,
            binding.mainCommunityIv to binding.mainCommunityTv,
            binding.mainMessageIv to binding.mainMessageTv,
            binding.mainShoppingCartIv to binding.mainShoppingCartTv,
            binding.mainMineIv to binding.mainMineTv
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seller_main)
        binding.click = ClickProxy()
        // The shop page gets the signed-in user's id, which is null if no user is loaded yet.
        val pages = listOf<Fragment>(
            ShopsNewFragment.newInstance(UserBeanLiveData.instance.value?.user_id),
            MomentsFragment.newInstance("", ""),
            MessageFragment.newInstance(),
            OrderStatusFragment.newInstance(OrderType2.ORDER_SELL.type, 0, false),
            MineFragment.newInstance(true)
        )
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size

            override fun getItem(position: Int) = pages[position]
        }
        // The limit equals the page count, so all five pages are kept once created, and the
        // adapter resumes only the current one.
        binding.viewPager.offscreenPageLimit = pages.size
        open(HOME)
        MainTabs.register(this, releaseReceiver)
        JMessageClient.registerEventReceiver(unread)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge whenever the screen comes back to the front.
        unread.show()
    }

    override fun onDestroy() {
        // Both receivers are removed before super.onDestroy, matching their registration in
        // initViews.
        MainTabs.unregister(this, releaseReceiver)
        JMessageClient.unRegisterEventReceiver(unread)
        super.onDestroy()
    }

    private fun open(index: Int) {
        // Passing false switches the page without the scroll animation.
        binding.viewPager.setCurrentItem(index, false)
        MainTabs.select(tabs, index)
    }

    /** The bottom bar's actions, bound as the layout's click handler; the middle button publishes goods. */
    inner class ClickProxy {
        fun onHomeClick() = open(HOME)

        fun onCommunityClick() = open(COMMUNITY)

        fun onMessageClick() = open(MESSAGE)

        fun onOrderClick() = open(ORDERS)

        fun onMineClick() = open(MINE)

        /**
         * The middle button publishes goods, whatever the method's name.
         */
        fun onLoginClick() = MainTabs.publish(this@SellerMainActivity)

        /**
         * Retries a release through MainTabs from the status area.
         */
        fun onReleaseClick() = MainTabs.retryRelease(this@SellerMainActivity)
    }

    companion object {
        /**
         * Page indices into the pages list built in initViews.
         */
        const val HOME = 0
        const val COMMUNITY = 1
        const val MESSAGE = 2
        const val ORDERS = 3
        const val MINE = 4
    }
}
