/*
 * Hosts the five buyer pages in a ViewPager2 that only the bottom bar can switch, and keeps the
 * bar's badges current. initViews sets binding first, because the lazy receiver, badge, tab and
 * view-model properties all read binding on first use. The release and unread receivers are
 * registered in initViews and unregistered in onDestroy. The cart count is reloaded on every
 * resume, and its LiveData updates the cart tab.
 */
package com.torririo.app.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cart.CartRepositoryProvider
import cn.jpush.im.android.api.JMessageClient
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityMainBinding
import com.torririo.app.ui.circle_friends.MomentsFragment
import com.torririo.app.ui.home.HomeFragment
import com.torririo.app.ui.message.MessageFragment
import com.torririo.app.ui.mine.MineFragment
import com.torririo.app.ui.shopping_cart.ShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment

/** The buyer's main screen: home, community, message, cart and mine tabs, and the publish button. */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Lazy so that binding is already set when it is first used; MainTabs.register is that first
     * access.
     */
    private val releaseReceiver by lazy {
        MainTabs.releaseReceiver(binding.releaseContainer, binding.releaseProgressBar, binding.releaseErrorTv)
    }
    private val unread by lazy { MainTabs.UnreadBadge(binding.allUnreadNumber) }
    private val tabs by lazy {
        // The pairs follow the page order and the index constants, so index 3 is both the cart
        // page and the cart icon.
        listOf(
            binding.mainHomeIv to binding.mainHomeTv,
            binding.mainCommunityIv to binding.mainCommunityTv,
            binding.mainMessageIv to binding.mainMessageTv,
            binding.mainShoppingCartIv to binding.mainShoppingCartTv,
            binding.mainMineIv to binding.mainMineTv
        )
    }

    /** The cart tab's view model, shared with ShoppingCartDiffFragment: its count is the cart tab's dot. */
    private val cartViewModel by lazy {
        ViewModelProvider(this, ShoppingViewModelFactory(CartRepositoryProvider.provide(this)))
            .get(ShoppingCartViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.click = Actions()
        val pages = listOf<Fragment>(
            HomeFragment(),
            MomentsFragment.newInstance("", ""),
            MessageFragment.newInstance(),
            ShoppingCartDiffFragment.newInstance(),
            MineFragment.newInstance(false)
        )
        binding.viewPager.adapter = MainAdapter(pages, supportFragmentManager, lifecycle)
        // Swiping is off, so pages change only through open().
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the page count keeps all five pages alive across tab switches instead
        // of recreating them.
        binding.viewPager.offscreenPageLimit = pages.size
        open(HOME)
        MainTabs.register(this, releaseReceiver)
        JMessageClient.registerEventReceiver(unread)
        // Each count produced by loadCartCount redraws the cart tab's dot.
        cartViewModel.cartCount.observe(this) { MainTabs.showCount(binding.mainShoppingCartNub, it) }
    }

    override fun onResume() {
        super.onResume()
        cartViewModel.loadCartCount()
        unread.show()
    }

    override fun onDestroy() {
        // Unregisters the same instances registered in initViews, so no events reach this activity
        // after it is destroyed.
        MainTabs.unregister(this, releaseReceiver)
        JMessageClient.unRegisterEventReceiver(unread)
        super.onDestroy()
    }

    private fun open(index: Int) {
        // Passing false switches without the scroll animation; select then highlights the matching
        // icon and label.
        binding.viewPager.setCurrentItem(index, false)
        MainTabs.select(tabs, index)
    }

    /** The bottom bar's actions, bound as the layout's click handler. */
    interface MainActivityActions {
        fun openHome()
        fun openCommunity()
        fun openMessage()
        fun openShoppingCart()
        fun openMine()
        fun publish()
        fun retryRelease()
    }

    inner class Actions : MainActivityActions {
        override fun openHome() = open(HOME)

        override fun openCommunity() = open(COMMUNITY)

        override fun openMessage() = open(MESSAGE)

        override fun openShoppingCart() = open(CART)

        override fun openMine() = open(MINE)

        override fun publish() = MainTabs.publish(this@MainActivity)

        override fun retryRelease() = MainTabs.retryRelease(this@MainActivity)
    }

    companion object {
        /**
         * These indexes must stay in step with the page list in initViews and with the tabs list.
         */
        const val HOME = 0
        const val COMMUNITY = 1
        const val MESSAGE = 2
        const val CART = 3
        const val MINE = 4
    }
}
