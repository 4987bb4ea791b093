/*
 * Hosts ShopsNewFragment in the shops container and hands it the user, goods and item ids from the
 * launching intent. Three view models (category list, shop listing and cart) are created here and
 * passed to the base activity's observeViewModel. The two built with factories are lazy, so that
 * call is what first creates them. A back press first closes the fragment's open merchant or
 * goods-detail overlay and only then leaves the activity.
 */
package com.torririo.app.ui.shops

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.cart.CartRepositoryProvider
import app.shops.listing.ServiceLocator
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.details.DetailsShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.viewmodel.CategoryListViewModel
import com.gyf.immersionbar.ImmersionBar

class ShopsNewActivity : BaseActivity() {
    
    
    private val categoryViewModel: CategoryListViewModel by viewModels()
    
    private val shopsViewModel: ShopsViewModel by lazy {
        ViewModelProvider(
            this,
            ShopsViewModelFactory(
                ServiceLocator
                    .getInstance(this)
                    .listingProvider
            )
        ).get(ShopsViewModel::class.java)
    }
    
    private val cartViewModel: DetailsShoppingCartViewModel by lazy {
        ViewModelProvider(
            this,
            ShoppingViewModelFactory(
                CartRepositoryProvider.instance.provide(this)
            )
        ).get(DetailsShoppingCartViewModel::class.java)
    }

    
    private var fragment: ShopsNewFragment? = null
    
    companion object {
        /**
         * These extra keys are shared by start and initViews; the user id uses the literal
         * "userId" key on both sides.
         */
        private const val GOOD_ID_KEY = "goodId"
        private const val ITEM_ID_KEY = "itemId"
        
        /**
         * 启动店铺页面
         */
        fun start(
            context: Context,
            userId: String?,
            goodsId: String? = null,
            itemId: String? = null
        ) {
            // Null goods or item ids are stored as null extras, and getStringExtra returns them as
            // null in initViews.
            val intent = Intent(context, ShopsNewActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra(GOOD_ID_KEY, goodsId)
                putExtra(ITEM_ID_KEY, itemId)
            }
            context.startActivity(intent)
        }
    }
    
    override fun getLayoutId(): Int = R.layout.activity_shops_new
    
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(
                true,
                0.4f
            )
            .init()
    }
    
    override fun initViews(savedInstanceState: Bundle?) {
      
        // The fragment reference is kept so that back handling and getFragmentIndex can reach its
        // state.
        fragment = ShopsNewFragment.newInstance(
            intent.getStringExtra("userId"),
            intent.getStringExtra(GOOD_ID_KEY),
            intent.getStringExtra(ITEM_ID_KEY),
            false,
        ).also { addFragment(it, R.id.shops_container) }
        
        observeViewModel(shopsViewModel)
        observeViewModel(cartViewModel)
        observeViewModel(categoryViewModel)
    }
    
    /**
     * Returns null until initViews has created the fragment.
     */
    fun getFragmentIndex(): Int? = fragment?.topOffset
    
    override fun onBackPressed() {
        // The checks run in order: the merchant overlay first, then the goods-detail overlay. Only
        // when neither is open does the activity handle back itself.
        if (fragment?.merchantShopsFragment != null) {
            fragment?.merchantShopsFragment?.dismiss()
        } else if (fragment?.shopGoodsFragment?.detailsFragmentAtShops != null) {
            fragment?.shopGoodsFragment?.detailsFragmentAtShops?.dismiss()
        } else {
            super.onBackPressed()
        }
    }
}
