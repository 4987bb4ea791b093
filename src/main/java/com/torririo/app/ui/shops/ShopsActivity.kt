/*
 * Shows one shop, identified by the "userId" extra, as a header, a two-column paged goods grid and
 * a cart bar. The shop view model loads the header, the goods pages and the follow state. The cart
 * view model reloads the cart on every resume, and updateCart keeps only this shop's items in
 * cartItems, which the settlement button orders. Follow state lives in the follow label's text,
 * which the collect observers set and onFollowClick reads.
 */
package com.torririo.app.ui.shops

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ViewBindingAdapter
import app.cart.CartRepositoryProvider
import app.common.support.ToastUtils
import app.image2.ImageLoaders
import app.shops.listing.ServiceLocator
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ActivityShopsBinding
import com.torririo.app.ui.MyQrCodeActivity
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.category.ShopsAdapter
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.shopping_cart.ShoppingCartActivity
import com.torririo.app.ui.shopping_cart.ShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory

/**
 * The older shop page (activity_shops), superseded by ShopsNewActivity: the shop's header, its goods
 * in a paged grid, and a bottom bar with this shop's cart count and total. Opened with the shop's
 * "userId" extra, as ShopsNewActivity is.
 */
class ShopsActivity : BaseActivity() {

    /**
     * setContentView runs on first access, which is the binding.click assignment at the start of
     * initViews.
     */
    private val binding: ActivityShopsBinding by lazy {
        DataBindingUtil.setContentView<ActivityShopsBinding>(this, R.layout.activity_shops)
    }

    /**
     * If the extra is missing, no shop info or goods are requested, and follow calls get null.
     */
    private val userId: String? by lazy { intent.getStringExtra("userId") }

    private val shopsViewModel: ShopsViewModel by lazy {
        // The factory passes in the listing provider from ServiceLocator.
        ViewModelProvider(this, ShopsViewModelFactory(ServiceLocator.getInstance(this).listingProvider))
            .get(ShopsViewModel::class.java)
    }

    private val cartViewModel: ShoppingCartViewModel by lazy {
        // The cart repository comes from CartRepositoryProvider and is handed to the view model
        // through its factory.
        ViewModelProvider(this, ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(this)))
            .get(ShoppingCartViewModel::class.java)
    }

    /** This shop's items in the cart; the settlement button orders them. */
    private val cartItems = ArrayList<ShoppingCartBean>()

    override fun initViews(savedInstance: Bundle?) {
        binding.click = ShopsClickHandler()
        binding.shopsToolbar.addLeftBackImageButton().setOnClickListener { finish() }

        // The adapter's callback refreshes the listing, e.g. to retry after a failed page load.
        val adapter = ShopsAdapter(ImageLoaders.with(this)) { shopsViewModel.refreshListing() }
        // Two goods per row.
        binding.shopsRv.layoutManager = GridLayoutManager(this, 2)
        binding.shopsRv.adapter = adapter

        observeViewModel(shopsViewModel)
        observeViewModel(cartViewModel)
        // Each new paged list replaces the adapter's contents, and network state changes go to the
        // adapter as well.
        shopsViewModel.pagedGoods.observe(this) { adapter.submitList(it) }
        shopsViewModel.networkState.observe(this) { adapter.updateNetworkState(it) }
        shopsViewModel.shopInfo.observe(this) { shopInfo ->
            shopInfo ?: return@observe
            binding.shopsToolbar.setTitle(shopInfo.shop_name)
            ImageLoaders.with(this)
                .load(ViewBindingAdapter.imageUrl(shopInfo.backimg))
                .placeholder(R.drawable.shop_top_img).error(R.drawable.shop_top_img)
                .into(binding.topBgIv)
            // Shows the free-shipping rule only for a positive whole-number threshold, e.g.
            // exemption "50" and distance "3" give "一次购满50元3公里免运费", while null, "0" or a
            // non-number give "无".
            binding.shopInfoDetail.text = if (shopInfo.exemption?.toIntOrNull()?.let { it > 0 } == true) {
                "一次购满${shopInfo.exemption}元" + shopInfo.exemption_distance + "公里免运费"
            } else {
                "无"
            }
            // The activity icon is hidden only when activity_type is exactly "0"; null shows it.
            binding.topActivityIv.visibility = if (shopInfo.activity_type != "0") View.VISIBLE else View.GONE
        }
        // The follow label starts as "关注" and turns to "已关注" when this shop is in the collect list.
        shopsViewModel.shopCollectList.observe(this) { list ->
            val followed = list?.any { it.user_id == userId } == true
            // Matches by the shop's user id; a null list counts as not followed.
            binding.topFollowTv.text = getString(if (followed) R.string.hasFocusOn else R.string.focusOn)
        }
        shopsViewModel.collectSuccess.observe(this) {
            // After a successful follow or unfollow the label is set directly, without reloading
            // the collect list.
            if (it) binding.topFollowTv.text = getString(R.string.hasFocusOn)
        }
        shopsViewModel.deleteCollectSuccess.observe(this) {
            if (it) binding.topFollowTv.text = getString(R.string.focusOn)
        }
        cartViewModel.cartList.observe(this) { updateCart(it) }

        // Both the header and the goods are requested with the shop's user id.
        userId?.let { id ->
            shopsViewModel.loadShopInfo(id)
            shopsViewModel.requestGoods(hashMapOf("user_id" to id))
        }
        shopsViewModel.loadShopCollectList()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume keeps the bottom bar current after a visit to the cart screen;
        // the observer then calls updateCart.
        cartViewModel.loadCarts()
    }

    /** Counts and totals only this shop's items, e.g. 2 x 3.50 and 1 x 10 give 3 and ¥17.00. */
    private fun updateCart(newList: List<ShoppingCartBean>?) {
        cartItems.clear()
        // Items whose merchant differs from this shop's user id are left out; a null list leaves
        // cartItems empty.
        newList?.filter { it.merchant == userId }?.let { cartItems.addAll(it) }
        var num = 0
        var price = 0.0
        cartItems.forEach {
            num += it.goods_num
            // A price that does not parse counts as 0.
            price += it.goods_num * (it.goods_price.toDoubleOrNull() ?: 0.0)
        }
        binding.shopsBottomNub.text = num.toString()
        // Two decimals, formatted with the device's default locale.
        binding.shopsBottomPrice.text = "¥${String.format("%.2f", price)}"
    }

    inner class ShopsClickHandler {
        fun onQrCodeClick() {
            val intent = Intent(this@ShopsActivity, MyQrCodeActivity::class.java)
            // Sends the loaded shop info, which is null if it has not arrived yet.
            intent.putExtra("shopInfo", shopsViewModel.shopInfo.value)
            startActivity(intent)
        }

        fun onFollowClick() {
            // The label text decides the action: "已关注" unfollows, anything else follows.
            if (binding.topFollowTv.text == getString(R.string.hasFocusOn)) {
                shopsViewModel.cancelCollectShop(userId)
            } else {
                shopsViewModel.collectShop(userId)
            }
        }

        fun onCartClick() {
            startActivity(Intent(this@ShopsActivity, ShoppingCartActivity::class.java))
        }

        fun onSettlementClick() {
            // An empty cartItems means this shop has nothing in the cart.
            if (cartItems.isEmpty()) {
                ToastUtils.show("请选择商品")
            } else {
                // A copy is passed, so later cart updates clearing cartItems do not change the
                // order's list.
                OrdersActivity.start(this@ShopsActivity, ArrayList(cartItems))
            }
        }
    }
}
