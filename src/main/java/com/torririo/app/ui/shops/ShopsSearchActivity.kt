/*
 * Searches one merchant's goods by name, shows the results in a paged list, and lets a buyer
 * change cart counts or, on their own shop, edit, delete and move goods on or off the shelf. A
 * search builds a user_id/goods_name map for ShopsViewModel, whose paged results feed
 * ShopsSearchAdapter. Row taps go through GoodsItemClickListener, which changes HotGood.cart_num
 * in place and then calls the cart view model. Cart LiveData flows back to rewrite the bottom
 * count, total price and row ids. The badge's window position, stored in selectedIds once the
 * first layout is done, is the end point of the fly-to-cart animation. A global layout listener
 * resizes any open merchant or detail dialog when the bottom bar moves; it is removed in
 * onDestroy.
 */
package com.torririo.app.ui.shops

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.ActivityShopsSearchBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.details.DetailsGoodsFragmentAtShops
import com.torririo.app.ui.details.DetailsShoppingCartViewModel
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.mine.myshop.MyShopViewModel
import com.torririo.app.ui.release.ReleaseNewActivity
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.widget.CustomLayoutManager
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.image2.ItemClickListener
import app.home.paging.NetworkState
import app.shops.listing.ServiceLocator
import app.cart.CartRepositoryProvider
import keyboard.KeyboardUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import util.DensityUtils

class ShopsSearchActivity : BaseActivity() {

    /**
     * Built on first use with a factory over the ServiceLocator listing provider; supplies paged
     * search results, network and refresh states, and refresh().
     */
    private val shopsViewModel by lazy {
        ViewModelProvider(
            this,
            ShopsViewModelFactory(
                ServiceLocator
                    .getInstance(this).listingProvider
            )
        )
            .get(ShopsViewModel::class.java)
    }

    /**
     * Cart view model scoped to this activity. It holds the cart list, the current and added
     * entries, and selectedIds, which here carries the badge's window position.
     */
    private val shoppingCartViewModel by lazy {
        ViewModelProvider(
            this,
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(this))
        )
            .get(DetailsShoppingCartViewModel::class.java)
    }

    /**
     * Built with the default factory; its delete, unsale and sale results come back through the
     * LiveData observed in initViews.
     */
    private val myShopViewModel by lazy { ViewModelProvider(this).get(MyShopViewModel::class.java) }

    /**
     * The first read of binding calls setContentView, so the first access in initViews is what
     * inflates the layout; the findViewById calls after it depend on that order.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityShopsSearchBinding>(
            this,
            R.layout.activity_shops_search
        )
    }

    /**
     * Read before setupRecyclerView runs, because the adapter takes it at construction to pick
     * owner or buyer rows.
     */
    private var isMyself: Boolean = false

    /**
     * Set once after layout to the bottom image's height plus its bottom margin.
     */
    private var bottomHeight = 0
    lateinit var adapter: ShopsSearchAdapter
    /**
     * Last known window Y of shopsBottomView; layoutListener compares against it to skip passes
     * where the bar has not moved.
     */
    var locationY: Int = 0
    /**
     * Cart entries for this merchant only, rebuilt on each cartList emission; buying and the
     * merchant popup both do nothing while it is empty.
     */
    private var cartItems = ArrayList<ShoppingCartBean>()
    private var userId: String? = ""
    /**
     * Non-null while the merchant popup is open; cleared by its dismiss listener, and read by the
     * toggle, the back key and layoutListener.
     */
    private var merchantShopsFragment: MerchantShopsFragment? = null
    /**
     * Parent for the flying icon and the origin its coordinates are measured from; every use is
     * null-safe, so when null no icon is added and the parent offset stays (0,0).
     */
    private var shopsContainer: ConstraintLayout? = null
    /**
     * Set when the specification dialog opens and cleared by DetailDismissListener, so
     * layoutListener only resizes a dialog that is still tracked.
     */
    private var detailFragment: DetailsGoodsFragmentAtShops? = null
    /**
     * Last read value of the navigation bar setting; starting at -1 makes the first reading after
     * a bar move always count as a change.
     */
    var navigationBarMin: Int = -1

    /**
     * Reads the extras, sets up the list, then attaches observers before the keyboard and search
     * handling, so no emission is missed once data starts arriving.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The merchant being searched: it goes into every search request and filters cart entries
        // in refreshMerchantCart.
        userId = intent.getStringExtra("userId")
        registerViewModel(myShopViewModel)
        isMyself = intent.getBooleanExtra("isMyself", false)
        binding.click = ClickActions()
        binding.mySelf = isMyself
        // Posted so it runs after layout, when height and margins have real values instead of 0.
        binding.shopsBottomIv.post {
            bottomHeight =
                binding.shopsBottomIv.height + (binding.shopsBottomIv.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        }
        val editText = findViewById<EditText>(R.id.search_et)
        val cancel: TextView = findViewById(R.id.search_cancel)

        setupRecyclerView(binding.searchRv)

        // Fires on every layout pass of the whole window, including when the bottom bar shifts
        // after the system navigation bar changes.
        binding.shopsBottomIv.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)


        // After the first layout, stores the badge number's window position as the animation
        // target and the bottom view's Y as the baseline for layoutListener.
        binding.shopsBottomNub.post {
            val index = intArrayOf(0, 0)
            binding.shopsBottomNub.getLocationInWindow(index)
            shoppingCartViewModel.selectedIds.value = index

            val location = intArrayOf(0, 0)
            binding.shopsBottomView.getLocationInWindow(location)
            locationY = location[1]

        }

        cancel.setOnClickListener {
            finish()
        }


        // For the entry the cart view model emits, finds the list row with the same goods id and
        // pushes that row's count to the cart: 0 deletes the entry by its cart id, and any other
        // count is written into goods_num and updated. Example: a row lowered from 4 to 3 sends
        // goods_num 3.
        shoppingCartViewModel.currentCartItem.observe(this, Observer <ShoppingCartBean?> { it ->
            // 新添加到购物车的数据，用来记录和更改所选的数据
            it?.also {
                Logger.log(it.id.toString()+"")
                // Yields null when the list is null or no row matches; the elvis then returns from
                // the also block, so nothing is sent.
                val cartNub = binding.searchRv.adapter.let { _adapter ->
                    _adapter as ShopsSearchAdapter
                    _adapter.currentList?.filter { bean ->
                        it.goods_id.toString() == bean.goods_id
                    }?.let { list ->
                        return@let if (list.isEmpty()) {
                            null
                        } else {
                            list[0].cart_num
                        }
                    }
                }?: return@also
                // A row count of 0 means the entry should leave the cart rather than be stored
                // with zero goods.
                if (cartNub == 0) {
                    shoppingCartViewModel.deleteCartItem(it.id)
                } else {
                    it.goods_num = cartNub
                    shoppingCartViewModel.updateCartItem(it)
                }

            }
        })

        // Every cart list change recomputes this merchant's count, price and result extra.
        shoppingCartViewModel.cartList.observe(this, Observer { it ->
            // 刷新数据，来设定角标
            refreshMerchantCart(it)
        })

        // After an add, copies the stored count and the new cart id into every row with that goods
        // id, so later edits on the row refer to the right cart entry.
        shoppingCartViewModel.addedCartItem.observe(this, Observer {
            // 新添加数据后，更改之前的数据中的id
            if (it != null) {
                val bean = it
                adapter.currentList?.forEach { listItem ->
                    if (listItem.goods_id == bean.goods_id.toString()) {
                        listItem.cart_num = bean.goods_num
                        listItem.id = bean.id
                    }
                }
            }
        })

        // These three owner results reload the whole search rather than patching rows, because
        // counts, order or membership may have changed.
        myShopViewModel.totalCount.observe(this, Observer {
            if (it != null) {
                shopsViewModel.refresh()
            }
        })
        myShopViewModel.updatedPosition.observe(this, Observer {
            if (it != null) {
                shopsViewModel.refresh()
            }
        })

        myShopViewModel.deletedGoodsId.observe(this, Observer {
            if (it != null) {
                shopsViewModel.refresh()
            }
        })
        // Putting an item back on sale is patched locally: indexOfFirst gives -1 when the id is
        // absent or the list is null, and the row is skipped; otherwise it is marked "1" and only
        // that row is redrawn.
        myShopViewModel.saleGoodsId.observe(this, Observer {
            if (it != null) {
                val saleAdapter = binding.searchRv.adapter as ShopsSearchAdapter
                val position =
                    saleAdapter.currentList?.indexOfFirst { result -> result.goods_id == it } ?: -1

                if (position > -1) {
                    val result = saleAdapter.currentList?.get(position)
                    result?.is_on_sale = "1"
                    saleAdapter.notifyItemChanged(position)
                }
            }
        })

        // Shows the soft keyboard half a second after setup instead of at once.
        editText.postDelayed({
            KeyboardUtils.showKeyboard(this, editText)
        }, 500)


        // Only the IME search action is handled; other actions return false so the default
        // handling continues.
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val input = editText.text.toString().trim()

                    // Input is trimmed, so whitespace-only text sends no request; a missing
                    // merchant id also blocks the search, which makes the userId!! below non-null.
                    if (input.isNotEmpty() && !EmptyChecker.isEmptyText(userId)) {
                        val options = HashMap<String, Any>()
                        options["user_id"] = userId!!
                        options["goods_name"] = input
                        shopsViewModel.requestGoods(options)

                        KeyboardUtils.hideKeyboard(this@ShopsSearchActivity)
                    }

                    // Returns true even when nothing was sent, so the search key never falls
                    // through to default handling.
                    return true
                }

                return false
            }

        })
    }

    /**
     * Reloads the cart on every return to the screen, so counts changed elsewhere show up in the
     * bottom bar.
     */
    override fun onResume() {
        super.onResume()
        shoppingCartViewModel.refreshCart(false)
    }


    /**
     * Bound into the layout through binding.click; its methods run from layout click bindings.
     */
    inner class ClickActions {
        fun onBack() {
            finish()
        }

        /**
         * Does nothing without a logged-in user. Buying from the merchant in the userId extra is
         * refused; otherwise this merchant's cart entries go to OrdersActivity, along with the
         * shop_id of the first entry whose national_sales is "1", when there is one.
         */
        fun onBuyClick() {
            UserBeanLiveData.getInstance().value?.let {
                if (it.user_id == intent.getStringExtra("userId")) {
                    ToastUtils.show(getString(R.string.YouCannotBuyYourOwnProducts))
                } else {
                    userId?.let {
                        if (cartItems.isNotEmpty()) {
                            val nationalSalesBean =
                                cartItems.firstOrNull { bean -> bean.national_sales == "1" }
                            OrdersActivity.start(this@ShopsSearchActivity, cartItems, nationalSalesBean?.shop_id?.toString() ?: "")
                        } else {
                            ToastUtils.show("")
                        }
                    }
                }
            }
        }

        /**
         * Acts only with a non-empty cart. The first tap opens the popup at the bottom image's
         * window Y; the dismiss listener nulls the field so the next tap builds a new one, and a
         * tap while it is visible closes it.
         */
        fun toggleMerchantShops() {
            if (cartItems.isNotEmpty()) {
                if (merchantShopsFragment == null) {
                    val location = intArrayOf(0, 0)
                    binding.shopsBottomIv.getLocationInWindow(location)
                    merchantShopsFragment = MerchantShopsFragment.newInstance(userId, location[1])
                    merchantShopsFragment?.show(supportFragmentManager, "MerchantShopsFragment")
                    merchantShopsFragment?.setDismissListener(object :
                        BaseDialogFragment.DismissListener {
                        override fun onDismiss() {
                            merchantShopsFragment = null
                        }

                    })
                } else {
                    merchantShopsFragment?.let {
                        if (it.isVisible)
                            it.dismiss()
                    }
                }

            }
        }

    }

    /**
     * Resizes open dialogs when the bottom bar moves and the navigation bar setting has changed.
     * It returns early when no dialog is tracked, when the bar's Y is unchanged, or when the
     * setting matches the last reading. Example: with a popup 800 px high and a 126 px navigation
     * bar, a reading of 1 makes it 926; a later reading of 0 brings it back to 800.
     */
    private val layoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val fragment = merchantShopsFragment
                val detail = detailFragment
                if (fragment == null && detail == null) {
                    return
                }
                val location = intArrayOf(0, 0)
                binding.shopsBottomView.getLocationInWindow(location)
                if (locationY == location[1]) {
                    return
                }
                locationY = location[1]


                // The setting is read from System below Lollipop and from Global from Lollipop on;
                // 0 is used when it is absent.
                val current = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Settings.System.getInt(contentResolver, "navigationbar_is_min", 0)
                } else {
                    Settings.Global.getInt(contentResolver, "navigationbar_is_min", 0)
                }

                if (navigationBarMin == current) {
                    return
                }
                navigationBarMin = current
                Log.e(logTag, "onChange: " + navigationBarMin)
                // A value of 1 adds the navigation bar height to each tracked dialog, and any
                // other value subtracts it; each window is re-laid out with its stored width.
                if (navigationBarMin == 1) {
                    if (fragment != null) {
                        fragment.popupHeight =
                            fragment.popupHeight + getNavigationBarHeight(this@ShopsSearchActivity)
                        fragment.dialog?.window?.setLayout(
                            fragment.popupWidth,
                            fragment.popupHeight
                        )
                    }
                    if (detail != null) {
                        detail.popupHeight =
                            detail.popupHeight + getNavigationBarHeight(this@ShopsSearchActivity)
                        detail.dialog?.window?.setLayout(
                            detail.screenWidth,
                            detail.popupHeight
                        )
                    }
                } else {
                    if (fragment != null) {
                        fragment.popupHeight =
                            fragment.popupHeight - getNavigationBarHeight(this@ShopsSearchActivity)
                        fragment.dialog?.window?.setLayout(
                            fragment.popupWidth,
                            fragment.popupHeight
                        )
                    }
                    if (detail != null) {
                        detail.popupHeight =
                            detail.popupHeight - getNavigationBarHeight(this@ShopsSearchActivity)
                        detail.dialog?.window?.setLayout(
                            detail.screenWidth,
                            detail.popupHeight
                        )
                    }
                }
            }
        }

    /**
     * Keeps only entries whose merchant equals userId, replaces cartItems with them and sums count
     * and price. Example: 2 × 10.5 and 1 × 3.0 give a count of 3 and a price of 24.0. goods_price
     * must parse as a number. The count is also set as the result extra under result code 2 on
     * every call, so the caller sees the latest value whenever this screen finishes.
     */
    private fun refreshMerchantCart(list: List <ShoppingCartBean>) {
        //  重新计算商家页面所有商品的购物车数量
        val filterList = list.filter {
            it.merchant == userId
        }
        cartItems.clear()
        cartItems.addAll(filterList)
        var nub = 0
        var price = 0.0
        cartItems.forEach {
            nub += it.goods_num
            price += it.goods_num.toDouble() * it.goods_price.toDouble()
        }
        val intent = Intent()
        intent.putExtra("merchandise_shops_num", nub)
        setResult(2, intent)
        binding.shopsBottomNub.text = nub.toString()
        binding.shopsBottomPrice.text = "" + String.format("", price)
    }

    /**
     * Wires the adapter, layout manager and list observers; the adapter gets the image loader, the
     * owner flag and a callback that reloads the search.
     */
    private fun setupRecyclerView(rv: RecyclerView) {
        //用Glide当做item中的图片加载器
        adapter = ShopsSearchAdapter(
            Glide.with(this),
            isMyself,
            { shopsViewModel.refresh() }
        )
        val layoutManager =  CustomLayoutManager(this)
        rv.layoutManager = layoutManager
        rv.adapter = adapter
        shopsViewModel.pagedGoods.observe(this) { pageList ->
            adapter.submitList(pageList, Runnable {
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()

                if (position != RecyclerView.NO_POSITION) {
                    rv.scrollToPosition(position)
                }
            })
        }
        // Each network state goes to the adapter, which shows it in its own row.
        shopsViewModel.networkState.observe(this) {
            Logger.logWithTag(logTag, "${it.status}${it.msg}")
            adapter.setNetworkState(it)
        }
        // The loading flag follows the refresh state only while the first row is fully visible, so
        // a refresh started further down the list does not set it.
        shopsViewModel.refreshState.observe(this) {
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (position == 0) {
                shopsViewModel.loading.value = it == NetworkState.running
            }
            if (it == NetworkState.success) {
                Logger.log("")
            }
        }

        registerViewModel(shopsViewModel)
        registerViewModel(shoppingCartViewModel)
        // The listener holds this activity and reaches its private view models and fields from the
        // nested class.
        adapter.setClickListener(GoodsItemClickListener(this))

    }

    /**
     * Dispatches row clicks by view id; owner actions go to myShopViewModel and buyer actions to
     * the cart view model.
     */
    class GoodsItemClickListener(val activity: ShopsSearchActivity) :
        ItemClickListener <HotGood> {

        override fun onItemClick(view: View, goods: HotGood?, position: Int) {

            when (view?.id) {
                // Checks stock before counting: with cart_num 2 and store_count "2" the toast
                // shows and nothing changes. Otherwise the row count goes up at once and the fly
                // animation carries the new count on to updateCartNum.
                R.id.shop_goods_add_iv -> {
                    goods?.let { goodsBean ->
                        val currentSize = goodsBean.cart_num
                        //库存不足时，角标不会累加，提示超过最大库存
                        if (currentSize >= goodsBean.store_count.toInt()) {
                            ToastUtils.show("超过最大库存！")
                            return
                        }
                        goodsBean.cart_num = currentSize + 1

                        activity.updateGoodsCart(
                            view!!,
                            goodsBean,
                            currentSize + 1,
                            position,
                            activity.shopsContainer
                        )
                    }

                }
                // At 0 the toast shows and nothing changes; otherwise the row is lowered and
                // redrawn first, then the cart is asked for this goods id with the new count.
                R.id.shop_goods_minus_iv -> {
                    goods?.let { goodsBean ->
                        val currentSize = goodsBean.cart_num
                        if (currentSize <= 0) {
                            ToastUtils.show("不能再少了！")
                            return
                        }
                        goodsBean.cart_num = currentSize - 1
                        activity.adapter.notifyItemChanged(position)

                        activity.shoppingCartViewModel.queryCartItem(
                            goodsBean.goods_id.toInt(),
                            currentSize - 1
                        )
                    }

                }
                R.id.item_shops_old_water -> {
                    goods?.let {

                        activity.shopsViewModel.submitWater(it.goods_id)
                    }
                }
                // Reloads shop info for the logged-in user; does nothing when no user or id is
                // set.
                R.id.network_status_ll -> {
                    UserBeanLiveData.getInstance().value?.also {
                        it.user_id?.let { data ->
                            activity.shopsViewModel.loadShopInfo(data)
                        }
                    }
                }
                // Sets the goods for the detail dialog and clears currentCartItem, which the
                // observer ignores because it is null. The dismiss listener nulls detailFragment
                // so layoutListener stops resizing it.
                R.id.shop_goods_choose_specification_tv -> {
                    activity.shoppingCartViewModel.goodsDetail.value = goods
                    activity.shoppingCartViewModel.currentCartItem.value = null
                    activity.detailFragment = DetailsGoodsFragmentAtShops.newInstance(2)
                    activity.detailFragment?.show(activity.supportFragmentManager, "DetailsGoodsFragment")
                    activity.detailFragment?.setDismissListener(DetailDismissListener(activity))
                }
                // The name and the main image both open the goods detail screen with the same
                // arguments.
                R.id.shop_goods_name_tv -> {
                    goods?.let {
                        activity.startActivity(
                            ShoppingCartDetailsActivity.createGoodsIntent(
                                activity,
                                it.goods_id,
                                it.user_id,
                                false
                            )
                        )
                    }
                }

                R.id.shop_goods_master_iv -> {
                    goods?.let {
                        activity.startActivity(
                            ShoppingCartDetailsActivity.createGoodsIntent(
                                activity,
                                it.goods_id,
                                it.user_id,
                                false
                            )
                        )
                    }
                }
                // Marks the input dialog as showing, then opens a numeric dialog prefilled with
                // the current count; the cursor goes to the end of that text and the confirm
                // action is handled by CartCountInputListener.
                R.id.shop_goods_num_tv -> {
                    activity.shopsViewModel.inputDialogShowing.value = true
                    goods?.let { goodsBean ->
                        val builder =
                            QMUIDialog.EditTextDialogBuilder(activity).setPlaceholder("请输入你的内容")
                                .setDefaultText(goodsBean.cart_num.toString()).setInputType(
                                    InputType.TYPE_CLASS_NUMBER
                                ).addAction("", CancelDialogListener).addAction(
                                    "",
                                    CartCountInputListener(goodsBean, this, goodsBean, position)
                                ).create()
                        val etContent: EditText? =
                            builder.findViewById(R.id.qmui_dialog_edit_input)
                        etContent?.setSelection(goodsBean.cart_num.toString().length)
                        builder.showWithImmersiveCheck()
                    }
                }
                // Only goods whose is_verfied is "2" get a 250 dp wide popup showing
                // verfied_reason, with 4 dp extra line spacing and 20 dp padding.
                R.id.item_shops_my_status -> {
                    goods?.let {
                        if (it.is_verfied == "2") {
                            val textView = TextView(activity)
                            textView.setLineSpacing(
                                DensityUtils.dp(
                                    activity,
                                    4
                                ).toFloat(), 1.0f
                            )
                            val padding = DensityUtils.dp(activity, 20)
                            textView.setPadding(padding, padding, padding, padding)
                            textView.text = it.verfied_reason.toString()
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_333333
                                )
                            )
                            val skinBuilder = QMUISkinValueBuilder.acquire()
                            QMUISkinHelper.setSkinValue(textView, skinBuilder)
                            skinBuilder.release()
                            QMUIPopups.popup(
                                activity,
                                DensityUtils.dp(
                                    activity,
                                    250
                                )
                            ).preferredDirection(1).view(textView).edgeProtection(
                                    DensityUtils.dp(
                                        activity,
                                        20
                                    )
                                ).dimAmount(0.6f).animStyle(3)
                                .skinManager(QMUISkinManager.defaultInstance(activity))
                                .onDismiss(PopupDismissListener).show(view)
                        }
                    }
                }
                // Opens the release screen with this goods; request code 8 is matched in
                // onActivityResult to reload the list.
                R.id.shop_goods_editor_iv -> {
                    goods?.let {
                        if (!EmptyChecker.isNull(activity)) {
                            val intent = Intent(activity, ReleaseNewActivity::class.java)
                            intent.putExtra("dataBean", it)
                            intent.putExtra("userId", it.user_id)
                            activity.startActivityForResult(intent, 8)
                        }
                    }
                }
                // Deletion waits for confirmation in DeleteConfirmListener.
                R.id.item_rg_delete_tv -> {
                    goods?.let {
                        ConfirmDialog(
                            activity, "",
                            "宝贝删除后，数据将无法恢复哦",
                            "",
                            "", DeleteConfirmListener(it, this@GoodsItemClickListener, position)
                        ).show()
                    }
                }
                // Taking goods off the shelf asks for confirmation first; putting them back on
                // sale happens at once, and the saleGoodsId observer then patches the row.
                R.id.item_off_shelf_tv -> {
                    goods?.let {
                        if (it.is_on_sale == "1") {
                            ConfirmDialog(
                                activity,
                                "",
                                "宝贝下架后，将不再被买家看到，需要您重新上架才能交易哦",
                                "",
                                "",
                                OffShelfConfirmListener(
                                    it,
                                    this@GoodsItemClickListener,
                                    position
                                )
                            ).show()
                        } else {
                            activity.myShopViewModel.saleGoods(it.goods_id)
                        }
                    }

                }
                // Opens the release screen for the logged-in user under the same request code 8.
                R.id.retry_button -> {
                    val intent = Intent(activity, ReleaseNewActivity::class.java)
                    intent.putExtra(
                        "userId",
                        UserBeanLiveData.getInstance().value?.user_id
                    )
                    activity.startActivityForResult(intent, 8)
                }
            }
        }
    }

    /**
     * Adds an 18 dp icon to the container and moves it from the centre of the tapped view to just
     * right of the badge, in container coordinates found by subtracting the container's window
     * position. Example: view at (300,900), 40×40, container at (0,100) gives a start of
     * (320,820). The quadratic control point at mid X and start Y makes the path leave sideways
     * and then drop. If selectedIds is null, no animation runs and the cart is not updated.
     */
    private fun updateGoodsCart(
        goodsImg: View,
        goodsBean: HotGood,
        currentSize: Int,
        position: Int,
        shopsContainer: ViewGroup?
    ) {
        //商品飞入购物车的动画，结束后增加购物车数量
        val goods = ImageView(this)
        goods.setImageResource(R.drawable.ic_add_merchant_shops)
        val params = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dp_18),
            resources.getDimensionPixelOffset(R.dimen.dp_18)
        )
        shopsContainer?.addView(goods, params)

        val parentLocation = intArrayOf(0, 0)
        shopsContainer?.getLocationInWindow(parentLocation)
        val startLoc = IntArray(2)
        val mCurrentPosition = FloatArray(2)
        goodsImg.getLocationInWindow(startLoc)
        shoppingCartViewModel.selectedIds.value?.also { endLoc ->

            val startX = (startLoc[0] - parentLocation[0]).toFloat() + goodsImg.width.toFloat() / 2
            val startY =
                (startLoc[1] - parentLocation[1]).toFloat() + goodsImg.height.toFloat() / 2
            val endX =
                (endLoc[0] - parentLocation[0]).toFloat() + resources.getDimension(R.dimen.dp_5)
            val endY = endLoc[1].toFloat() - parentLocation[1]
            val mPath = Path()
            mPath.moveTo(startX, startY)
            mPath.quadTo((startX + endX) / 2, startY, endX, endY)
            val mPathMeasure = PathMeasure(mPath, false)
            // Animates distance along the path, not time, so at linear speed the icon covers equal
            // lengths of curve in equal time over 300 ms.
            val mValueAnimator = ValueAnimator.ofFloat(0F, mPathMeasure.length)
            mValueAnimator.duration = 300
            mValueAnimator.interpolator = LinearInterpolator()

            mValueAnimator.addUpdateListener(
                PathAnimationListener(
                    mPathMeasure,
                    this,
                    startLoc,
                    parentLocation,
                    goodsImg,
                    endLoc,
                    mCurrentPosition,
                    goods,
                    goodsBean,
                    currentSize,
                    position,
                    shopsContainer
                )
            )


            // The end listener is added right after start(); the end comes on a later frame, so it
            // is still received.
            mValueAnimator.start()
            mValueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                // Only when the animation ends is the cart updated and the icon removed; until
                // then only the row count has changed.
                override fun onAnimationEnd(animator: Animator) {
                    //更新购物车角标数
                    updateCartNum(goodsBean, currentSize, position)

                    shopsContainer?.removeView(goods)
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }

    }

    /**
     * Writes the count and redraws the row. A count of 1 or less is treated as a new cart entry
     * and added with item_id, or 0 when item_id is empty; larger counts ask the cart for the
     * existing entry. Example: the first tap from 0 gives 1, so addToCart(goodsNub = 1).
     */
    private fun updateCartNum(goods: HotGood, currentSize: Int, position: Int) {

        goods.cart_num = currentSize
        adapter.notifyItemChanged(position)

        if (currentSize <= 1)
            shoppingCartViewModel.addToCart(
                goodsId = goods.goods_id.toInt(),
                goodsNub = goods.cart_num,
                itemId = if (EmptyChecker.isEmptyText(goods.item_id)) 0
                else goods.item_id.toInt()
            )
        else
            shoppingCartViewModel.queryCartItem(goods.goods_id.toInt(), currentSize)
    }

    class PathAnimationListener(
        private val measure: PathMeasure,
        private val activity: ShopsSearchActivity,
        private val startLoc: IntArray,
        private val parentLocation: IntArray,
        private val goodsImg: View,
        private val endLoc: IntArray,
        private val mCurrentPosition: FloatArray,
        private val goods: ImageView,
        private val goodsBean: HotGood,
        private val currentSize: Int,
        private val position: Int,
        private val shopsContainer: ViewGroup?
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * getPosTan fills the shared array with the point at that distance, which becomes the
         * icon's translation from its origin in the container.
         */
        override fun onAnimationUpdate(animator: ValueAnimator) {
            // 这里获取到的是 在   0->path.getLength() 之间的距离 ，根据这个距离分别再获取对应的　x y 坐标
            val value = animator.animatedValue as Float
            measure.getPosTan(value, mCurrentPosition, null)
            goods.translationX = mCurrentPosition[0]
            goods.translationY = mCurrentPosition[1]
        }

    }

    /**
     * Back while the merchant popup is tracked closes the popup instead of passing the key to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = merchantShopsFragment
            if (fragment == null) {
                super.onKeyDown(keyCode, event)
            } else {
                fragment.dismiss()
                false
            }
        } else {
            super.onKeyDown(keyCode, event)

        }
    }

    object PopupDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {

        }
    }

    /**
     * Deletes only on a positive answer; the deletedGoodsId observer then reloads the list.
     */
    class DeleteConfirmListener(
        private val bean: HotGood,
        private val clickListener: GoodsItemClickListener,
        private val position: Int
    ) : ConfirmDialog.ConfirmCallback {
        override fun onResult(isPositive: Boolean) {
            if (isPositive) {
                clickListener.activity.myShopViewModel.deleteGoods(bean.goods_id,position)
            }
        }
    }

    /**
     * Takes the goods off sale only on a positive answer, passing the row position with the id.
     */
    class OffShelfConfirmListener(
        private val bean: HotGood,
        private val clickListener: GoodsItemClickListener,
        private val position: Int
    ) : ConfirmDialog.ConfirmCallback {
        override fun onResult(isPositive: Boolean) {
            if (isPositive) {
                clickListener.activity.myShopViewModel.unsaleGoods(bean.goods_id, position)
            }
        }

    }

    /**
     * Applies a typed count. Text that does not parse counts as 0. From 0 to n (capped at stock)
     * adds a cart entry without touching the row, which the addedCartItem observer then updates.
     * From n to 0 clears the row and asks for count 0. From n to m caps m, sets the row and asks
     * for m. 0 to 0 does nothing. Example: stock 5, current 2, input 8 shows a toast and sets 5.
     */
    class CartCountInputListener(
        private val bean: HotGood,

        val clickListener: GoodsItemClickListener,
        private val goods: HotGood,
        private val position: Int
    ) :
        QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            val etContent = dialog?.findViewById <EditText>(R.id.qmui_dialog_edit_input)
            var nub = (etContent?.text?.toString()?.toIntOrNull() ?: 0)
            dialog?.dismiss()
            val currentSize = bean.cart_num

            val storeCount = bean.store_count.toInt()

            if (currentSize == 0 && nub != 0) {
                if (nub > storeCount) {
                    ToastUtils.show("最大数量不能超过$storeCount")
                    nub = storeCount
                }
                shoppingCartViewModel().addToCart(
                    goodsId = goods.goods_id.toInt(),
                    goodsNub = nub,
                    itemId = if (EmptyChecker.isEmptyText(goods.item_id)) {
                        0
                    } else {
                        goods.item_id.toInt()
                    }
                )

            } else if (nub == 0 && currentSize != 0) {
                bean.cart_num = 0
                clickListener.activity.adapter.notifyItemChanged(position)
                shoppingCartViewModel()
                    .queryCartItem(goods.goods_id.toInt(), 0)
            } else if (nub != 0 && currentSize != 0) {
                if (nub > storeCount) {
                    ToastUtils.show("最大数量不能超过$storeCount")
                    nub = storeCount
                }
                bean.cart_num = nub
                clickListener.activity.adapter.notifyItemChanged(position)
                shoppingCartViewModel()
                    .queryCartItem(goods.goods_id.toInt(), nub)
            }
        }

        /**
         * Reads the view model through the activity each time instead of holding it.
         */
        private fun shoppingCartViewModel() = clickListener.activity.shoppingCartViewModel
    }

    /**
     * Only closes the dialog; no counts change.
     */
    object CancelDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Clears the tracked detail dialog so layoutListener no longer resizes a closed window.
     */
    class DetailDismissListener(val activity: ShopsSearchActivity) :
        BaseDialogFragment.DismissListener {
        override fun onDismiss() {
            activity.detailFragment = null
        }
    }

    /**
     * Looks up the framework dimension named navigation_bar_height by name and returns it in
     * pixels.
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val height = resources.getDimensionPixelSize(resourceId)
        Log.e(logTag, "getNavigationBarHeight: " + height)
        return height
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the search only for request code 8 with RESULT_OK and a HotGood in the returned
        // dataBean extra.
        if (8 == requestCode && resultCode == Activity.RESULT_OK) {
            val dataBean = data?.getSerializableExtra("dataBean")
            if (dataBean is HotGood) {
                shopsViewModel.refresh()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initViews, so layout passes after this point no longer
        // call into the finished activity.
        binding.shopsBottomIv.rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

}
