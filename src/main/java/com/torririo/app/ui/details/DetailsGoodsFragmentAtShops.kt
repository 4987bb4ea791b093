/*
 * Shows a top-anchored dialog for one product and its spec variants, lets the user pick one, and
 * changes its cart quantity or starts checkout. bindGoodsDetail builds goodsList, with the base
 * product first and then one row per specGoodsPrice entry. updateSelection redraws the header for
 * the checked row, or for the unselected state with a price range. The cart and list state live in
 * view models scoped to the host activity. LiveData observers keep each row's cart_num, the shared
 * quantity and the cart records in step with each other in both directions.
 */
package com.torririo.app.ui.details

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.FragmentDetailsGoodsAtShopBinding
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.shopping_cart.ShoppingCartViewModel
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.ui.shops.ShopsSearchActivity

import app.cart.CartRepositoryProvider
import app.shops.listing.ServiceLocator
import app.image2.ImageLoaders
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.mine.binding.MineBindings.setVisible
import app.binding.ProductBindingAdapters
import app.binding.setFlowerpotText

/**
 * Dialog fragment with a goods grid. At most one row has check set at a time, and most click
 * handlers act only on that row.
 */
class DetailsGoodsFragmentAtShops : BaseDialogFragment() {
    /**
     * Window height in pixels, resolved in onActivityCreated. It is 0 until the host activity
     * supplies a value or the fallback applies.
     */
    var popupHeight:Int = 0
    var screenWidth:Int = 0
    var screenHeight:Int = 0
    /**
     * Stays null if DataBindingUtil.bind fails, which is why every UI access below uses safe
     * calls.
     */
    private var binding: FragmentDetailsGoodsAtShopBinding? = null

    /**
     * Mode from the "param1" argument. 0 adds to the cart; 1 and 2 build a single-item order and
     * open OrdersActivity.
     */
    private var shopType: Int? = null
    private var shopParam: String? = null
    /**
     * Index 0 is the base product and later indices are spec variants. The adapter gets this same
     * list, so positions match adapter positions.
     */
    private val goodsList = ArrayList<HotGood>()
    private val goodsAdapter = DetailGoodsItemAdapter()
    /**
     * Scoped to the activity, so its LiveData values outlive this dialog and are shared with other
     * screens of the same activity.
     */
    private val cartModelLazy = lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireActivity()))
        )[DetailsShoppingCartViewModel::class.java]
    }
    /**
     * Built from the same factory and repository as cartModelLazy but resolves a different view
     * model class. It supplies selectedItem and deleteAllResult.
     */
    private val cartViewModelLazy = lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireActivity())),
        )[ShoppingCartViewModel::class.java]
    }
    private val cartViewModel: ShoppingCartViewModel
        get() = cartViewModelLazy.value
    /**
     * Activity-scoped shop view model, read only for the shop logo and the national_sales flag
     * when building an order.
     */
    private val shopsViewModelLazy = lazy {
        ViewModelProvider(
            requireActivity(),
            ShopsViewModelFactory(
                ServiceLocator.getInstance(requireContext())
                    .listingProvider
            )
        )[ShopsViewModel::class.java]
    }

    /**
     * Price range shown when no row is selected, such as "¥12.50 - ¥30.00". It is rebuilt on every
     * bindGoodsDetail call.
     */
    var priceText: String = "0.00"

    companion object {
        @JvmStatic
        fun newInstance(param1: Int) = DetailsGoodsFragmentAtShops().apply {
            arguments = Bundle().apply {
                putInt("param1", param1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the immersive status-bar setup to this fragment's window once its view exists.
        ImmersionBar.with(this)
            .init()
    }


    //设置dialog属性， 以及位置坐标等
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // All window setup runs only when a dialog window exists. It makes the window full width,
        // popupHeight tall and anchored to the top of the screen.
        dialog?.window?.run {
            super.onActivityCreated(savedInstanceState)
            // Colour 0 is fully transparent, so only the inflated layout is visible.
            setBackgroundDrawable(ColorDrawable(0))
            val wm = windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            this.setGravity(Gravity.TOP)
            val lp = attributes
            lp.apply {
                // Replaces all existing flags with this one, so the dialog window does not take
                // key input focus.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
            attributes = lp

            // 获取屏幕宽度
            screenWidth = dm.widthPixels
            // Prefers the real display height from getWindowSize and falls back to the metrics
            // height when no window is passed.
            screenHeight = getWindowSize(this).let {
                it?.get(1) ?: dm.heightPixels
            }
            // The host activity decides the height. ShopsNewActivity supplies it via
            // getFragmentIndex (null becomes 0) and ShopsSearchActivity via locationY.
            if(activity is ShopsNewActivity){
                popupHeight = (activity as ShopsNewActivity).getFragmentIndex() ?: 0
            }else if(activity is ShopsSearchActivity){
                popupHeight = (activity as ShopsSearchActivity).locationY
            }

            Logger.logValue("popupHeight",popupHeight)
            // 0 means the host gave no height. For example, a 2000 px screen with dp_75 at 225 px
            // gives 1775 px.
            if(popupHeight == 0){
                popupHeight = (screenHeight - resources.getDimension(R.dimen.dp_75)).toInt()
            }
            setLayout(screenWidth, popupHeight)

        }
    }

    /**
     * Redraws the header. With select true and a non-null bean it shows that row; otherwise it
     * resets to the range view. Price, name and stock lines change only when the row's store_count
     * parses above 0.
     */
    private fun updateSelection(binding: FragmentDetailsGoodsAtShopBinding?, bean: HotGood?, select: Boolean = true) {
        // The VIP and market price views show only when the base product's shop_price and
        // market_price parse to different values. An empty list hides both.
        binding?.detailsGoodsPriceVip?.setVisible(!goodsList.isEmpty() && goodsList[0].shop_price.toDoubleOrNull() != goodsList[0].market_price.toDoubleOrNull())
        binding?.detailsGoodsPriceMaster?.setVisible(!goodsList.isEmpty() && goodsList[0].shop_price.toDoubleOrNull() != goodsList[0].market_price.toDoubleOrNull())
        if (select && bean != null) {
            requireCartModel().quantity.value = bean.cart_num
            // A non-numeric store_count counts as 0, which leaves the previous price, name and
            // stock text on screen.
            if (bean.store_count.toIntOrNull() ?: 0 > 0) {

                // The base product has no item_id and shows shop_price. Spec rows show price,
                // which bindGoodsDetail set from the VIP price when one exists.
                ProductBindingAdapters.setPriceSpan(binding?.detailsGoodsPrice,
                    if(EmptyChecker.isEmptyText(bean.item_id)) bean.shop_price
                    else bean.price
                )
                ProductBindingAdapters.bindMarketPrice(binding?.detailsGoodsPriceMaster, bean.market_price)
                binding?.detailsGoodsName?.text = "选中" + bean.height + "cm  " + bean.goods_name
                binding?.detailsGoodsCount?.text = "库存" + bean.store_count + "件"
            }

            // Base product uses original_img; spec rows use spec_img.
            binding?.detailsGoodsIv?.let {
                if (EmptyChecker.isEmptyText(bean.item_id)) {
                    ImageLoaders.with(this).load(bean.original_img).centerCrop().into(it)
                } else {
                    ImageLoaders.with(this).load(bean.spec_img).centerCrop().into(it)
                }
            }
        } else {
            // Unselected state: quantity goes to 0 and the market price is hidden, whatever bean
            // is.
            requireCartModel().quantity.value = 0
            binding?.detailsGoodsPriceMaster?.setVisible(false)
            binding?.detailsGoodsIv?.let {
                // Uses the first master image if the list is non-empty, else master_img, with a
                // placeholder while loading.
                if (bean?.goodsMasterImages.isNullOrEmpty() || bean!!.goodsMasterImages!!.size <= 0) {
                    ImageLoaders.with(this).load(bean?.master_img).placeholder(R.drawable.img_place_holder).centerCrop().into(it)
                } else {
                    ImageLoaders.with(this)
                        .load(
                            bean?.goodsMasterImages?.get(0)?.image_url
                        )
                        .placeholder(R.drawable.img_place_holder).centerCrop().into(it)
                }
            }

            // For "¥12.50 - ¥30.00" the first '.' is at index 3. Spans cover indices 1–6 ("12.50
            // ") and 10 to the end ("30.00") at 16 dp, leaving the rest at the view's own size.
            // Strings of 8 characters or fewer get no spans.
            val spannableString = SpannableString(priceText)
            if (spannableString.length > 8) {
                val fitst = spannableString.indexOfFirst { target -> target == '.' }
                val last = spannableString.lastIndexOf(".")

                spannableString.setSpan(
                    AbsoluteSizeSpan(16, true), 1, fitst + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(16, true), fitst + 7, spannableString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

            }
            binding?.detailsGoodsPrice?.text = spannableString
            binding?.detailsGoodsName?.text = "请选择商品"
            binding?.detailsGoodsCount?.text = "请选择商品"
        }
    }


    /**
     * Returns [width, height] in pixels, or null for a null window.
     */
    fun getWindowSize(window: Window?): Array<Int?>? {
        if (window == null) {
            return null
        }
        val screenSize = arrayOfNulls<Int>(2)
        val dm = DisplayMetrics()
        // getRealMetrics includes the system bars, so the height is the full physical display.
        // Older releases only report the usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.windowManager.defaultDisplay.getRealMetrics(dm)
        } else {
            window.windowManager.defaultDisplay.getMetrics(dm)
        }
        screenSize[0] = dm.widthPixels
        screenSize[1] = dm.heightPixels
        return screenSize
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
        // getInt gives 0 when "param1" is absent, so a missing argument behaves like mode 0.
        arguments?.let {
            shopType = it.getInt("param1")
            shopParam = it.getString("param2")
        }

        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        // These view models are activity-scoped and LiveData replays its last value to new
        // observers. Clearing them stops a leftover addedCartItem from dismissing this dialog as
        // soon as it is observed, and stops stale selection or cart records from being applied.
        requireCartModel().addedCartItem.value = null
        cartViewModel.selectedItem.value = null
        requireCartModel().currentCartItem.value = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_details_goods_at_shop, container, false)
        // The binding's lifecycle owner lets the layout observe requireCartModel's LiveData
        // directly.
        binding = DataBindingUtil.bind(view)
        binding?.viewModel = requireCartModel()
        binding?.lifecycleOwner = this


        //获取 ConstraintLayout 对象
        binding?.detailGoodsCl?.let {
            // 创建属性动画对象
            val animator: ObjectAnimator  = ObjectAnimator.ofFloat(it, "translationY", 800f, 0f)

            // 添加动画监听器，设置动画结束时的操作
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {
                }

                // topView appears only after the slide-in finishes.
                override fun onAnimationEnd(animation: Animator) {
                    binding?.topView?.visibility = View.VISIBLE
                }


                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {

                }
            })

            // 设置动画运行时长
            animator.duration = 300
            // 启动动画
            animator.start()
        }
        binding?.click = ClickHandler()
        // Both branches hide the same three buttons; only the first also sets the buy label for
        // modes other than 2.
        if (shopType == null || shopType != 2){
            binding?.detailsBuy?.text = if (shopType == 0) "确定" else "立即购买"
            binding?.detailsBuy?.visibility = View.GONE
            binding?.detailsBuyAll?.visibility = View.GONE
            binding?.detailsAddCartAll?.visibility = View.GONE
        }else{
            binding?.detailsBuy?.visibility = View.GONE
            binding?.detailsBuyAll?.visibility = View.GONE
            binding?.detailsAddCartAll?.visibility = View.GONE
        }


        // The emitted string is used as an id. The header first resets to unselected and every
        // checked row is cleared. Any row whose goods_id or item_id equals the value is then
        // checked and shown. An empty value leaves nothing selected.
        requireCartModel().toastMessage.observe(viewLifecycleOwner) {
            it?.let { url ->
                updateSelection(binding, requireCartModel().goodsDetail.value, false)
                // With duplicates, each matching row is checked and the last one's details stay in
                // the header.
                goodsList.forEachIndexed { i1, hotGood ->

                    if (hotGood.check) {
                        hotGood.check = !hotGood.check
                        goodsAdapter.notifyItemChanged(i1)
                    }

                    if (!EmptyChecker.isEmptyText(url) && (hotGood.goods_id == url || hotGood.item_id == url)) {
                        hotGood.check = true
                        goodsAdapter.notifyItemChanged(i1)

                        // 更新选中商品信息
                        updateSelection(binding, hotGood)
                    }
                }
            }
        }
        // Each new goods detail rebuilds the grid. The header then shows whichever row is still
        // checked, or the range view if none is.
        requireCartModel().goodsDetail.observe(viewLifecycleOwner) {
            it?.let { bean ->
                if (!EmptyChecker.isEmptyText(bean.exemption)&&bean.exemption!="0") {
                    binding?.detailsFullReduceTv?.text = getString(R.string.fullReduce, bean.exemption,bean.exemption_distance)
                }
                setFlowerpotText(binding?.itemScFlowerpotStatus, bean.showpot, bean.flowerpot)
                bindGoodsDetail(binding, bean)
                // 更新选中的数据到界面
                goodsList.find(HotGood::check)?.also { curBean ->
                    updateSelection(binding, curBean, select = true)
                } ?: updateSelection(binding, bean, select = false)
            }
        }
        // Clears any in-progress submit flag left in the shared view model from an earlier dialog.
        requireCartModel().submitting.value = false
        // Handles a cart record emitted for the current product. It matches a row by goods_id and
        // item_id, with an empty item_id counted as 0. The row's local cart_num then decides
        // whether the record is deleted or rewritten.
        requireCartModel().currentCartItem.observe(viewLifecycleOwner) {
            it?.let { cart ->
                Logger.log("查询到当前在购物车的商品，id = ${cart.id}")
                goodsAdapter.data?.find { hotGood ->
                    cart.goods_id.toString() == hotGood.goods_id && cart.item_id == hotGood.item_id.parseItemId()
                }?.also {
                    val cartNub = it.cart_num
                    // A count of 0 removes the cart record by its id. Any other count is copied
                    // into goods_num before the update call.
                    if (cartNub == 0) {
                        requireCartModel().deleteCartItem(cart.id)
                    } else {
                        cart.goods_num = cartNub
                        requireCartModel().updateCartItem(cart)
                    }
                }
            }
        }
        // Runs after an add-to-cart result. It copies the record's count and id into the matching
        // row and the shared quantity.
        requireCartModel().addedCartItem.observe(viewLifecycleOwner) {
            it?.let { bean ->
                goodsAdapter.data?.forEachIndexed { i1, hotGood ->
                    if (hotGood.goods_id == bean.goods_id.toString() && hotGood.item_id.parseItemId() == bean.item_id) {
                        hotGood.cart_num = bean.goods_num
                        hotGood.id = bean.id
                        requireCartModel().quantity.value = bean.goods_num
                    }
                }
                // Closes the dialog after any non-null result, even when no row matched.
                dismiss()
            }

        }

        // Copies a cart record's count into the matching row. The header quantity changes only
        // when that row is the checked one.
        cartViewModel.selectedItem.observe(viewLifecycleOwner) {
            it?.let { bean ->
                goodsAdapter.data?.find { hotGood ->
                    bean.goods_id.toString() == hotGood.goods_id && bean.item_id == hotGood.item_id.parseItemId()
                }?.also {
                    it.cart_num = bean.goods_num
                    if (it.check) {
                        requireCartModel().quantity.value = bean.goods_num // 更新数量显示
                    }
                }
            }
        }

        // When a delete-all succeeds, every row with a non-zero count goes to 0 and is redrawn,
        // and the quantity resets to 0.
        cartViewModel.deleteAllResult.observe(viewLifecycleOwner) {
            if (it){
                goodsAdapter.data?.forEachIndexed { i1, hotGood ->
                    if(hotGood.cart_num != 0){
                        hotGood.cart_num = 0
                        goodsAdapter.notifyItemChanged(i1)
                    }
                }
                requireCartModel().quantity.value = 0
            }

        }


        return binding?.root
    }

    /**
     * First access creates the view model, so it requires the fragment to be attached to an
     * activity.
     */
    private fun requireCartModel() = cartModelLazy.value

    /**
     * Configures the grid, rebuilds goodsList from bean and its specs with cart counts, recomputes
     * priceText, and installs the single-selection click handler.
     */
    private fun bindGoodsDetail(binding: FragmentDetailsGoodsAtShopBinding?, bean: HotGood) {
        binding?.detailsGoodsRv?.apply {
            // Three columns per row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = goodsAdapter
            // With no item animator, notifyItemChanged redraws rows without the default change
            // animation.
            itemAnimator = null
            addItemDecoration(
                SpacingDecoration(
                    spaceHorizontal = this@DetailsGoodsFragmentAtShops.resources.getDimensionPixelOffset(R.dimen.dp_5),
                    spaceVertical = this@DetailsGoodsFragmentAtShops.resources.getDimensionPixelOffset(R.dimen.dp_10),
                )
            )
        }
        //因为 shop_price 为String ，所以将 price转换为 double
        var min = bean.shop_price.toDoubleOrNull() ?: 0.0
        // min and max start from the base shop_price; an unparsable value starts them at 0.0.
        var max = bean.shop_price.toDoubleOrNull() ?: 0.0
        // Without a master image, the first gallery image becomes the base product's master_img.
        if (EmptyChecker.isEmptyText(bean.master_img)) {
            bean.master_img = bean.images[0].image_url
        }
        // The count is reset and then taken from a cart record with the same goods_id and an
        // item_id of 0.
        bean.cart_num = 0
        // 购物车 根据ID数量初始化
        requireCartModel().cartList.value?.find {
            it.goods_id.toString() == bean.goods_id && bean.item_id.parseItemId() == it.item_id
        }?.also { bean.cart_num = it.goods_num }
        // Clearing drops all previous spec rows, so the list always reflects only the latest bean.
        goodsList.clear()
        goodsList.add(bean)

        if (!EmptyChecker.isEmptyCollection(bean.specGoodsPrice)) {
            // Each spec becomes its own HotGood. It shares the base's goods_id and takes the
            // spec's item_id, name, height, image and stock.
            for (item in bean.specGoodsPrice) {
                val hotGood = HotGood()
                hotGood.activity_type = bean.activity_type
                hotGood.address_info = bean.address_info
                hotGood.user_id = bean.user_id
                hotGood.goods_id = bean.goods_id
                hotGood.goods_name = item.goods_name
                // A non-empty VIP price wins; market_price keeps the regular price, so
                // updateSelection can show both.
                hotGood.price = if (EmptyChecker.isEmptyText(item.vip_price)) item.price else item.vip_price
                    ?: ""
                hotGood.market_price = item.price
                hotGood.item_id = item.item_id
                hotGood.height = item.height
                hotGood.spec_img = item.spec_img
                hotGood.store_count = item.store_count
                hotGood.cart_num = 0

                if (EmptyChecker.isEmptyText(bean.master_img)) {
                    hotGood.master_img = bean.images[0].image_url
                } else {
                    hotGood.master_img = bean.master_img
                }

                // 购物车 根据ID数量初始化
                requireCartModel().cartList.value?.find {
                    it.goods_id.toString() == hotGood.goods_id && hotGood.item_id.parseItemId() == it.item_id
                }?.also { hotGood.cart_num = it.goods_num }

                // Spec prices widen the range. An unparsable price counts as 0.0, which pulls the
                // minimum to 0.
                min = Math.min(hotGood.price.toDoubleOrNull() ?: 0.0, min)
                max = Math.max(hotGood.price.toDoubleOrNull() ?: 0.0, max)
                goodsList.add(hotGood)
            }
        }

        // Pads to two decimals. For 12.5, "¥12.5" has '.' at 3, and 3 + 3 ≠ 5, so "0" is appended
        // to give "¥12.50"; "¥12.25" is kept as is.
        if (("¥" + min.toString())
                .indexOf(".") + 3 == ("¥" + min.toString()).length
        ) priceText = "¥$min" else priceText =
            ("¥" + min.toString()) + "0"

        // Appends the maximum with the same padding rule. For 30.0 it gives " - ¥30.00".
        if (("¥" + max.toString())
                .indexOf(".") + 3 == ("¥" + max.toString()).length
        ) priceText += " - ¥$max" else priceText += " - ¥$max" + "0"

        //填充数据
        goodsAdapter.setNewInstance(goodsList)
        // Single selection. Any checked row is cleared first. A different row becomes checked and
        // shown, while tapping the checked row again leaves nothing checked.
        goodsAdapter.setOnItemClickListener { adapter, view, position ->

            val index = goodsList.indexOfFirst(HotGood::check) // 获取已点击那条数据
            if (index > -1) { // 如果已经点击，先清除点击
                goodsList[index].apply {
                    check = false
                }
                adapter.notifyItemChanged(index)
            }
            // When index equals position the row was already cleared above, so the header drops
            // back to the range view.
            if (index != position) {
                val curBean = goodsList[position]
                curBean.apply { check = !check }
                adapter.notifyItemChanged(position)
                updateSelection(binding, curBean, true)
            } else {
                updateSelection(binding, goodsList[position], select = false)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner class bound to the layout's click attributes. Each handler reads the fragment's
     * goodsList and cart view model.
     */
    inner class ClickHandler {

        fun onCloseClick() {
            dismiss()
        }

        /**
         * Decrements the checked row by one, sets the shared quantity and sends the new count to
         * the cart. It stops at 0 and does nothing without a selection.
         */
        fun onMinusClick() {
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) {
                ToastUtils.show("请选择商品")
                return
            }
            val currentSize = selectItem.cart_num
            // A count of 0 shows a message and leaves the cart untouched.
            if (currentSize <= 0) {
                ToastUtils.show("不能再少了！")
                return
            } else {
                selectItem.cart_num = currentSize - 1
                requireCartModel().quantity.value = selectItem.cart_num
                updateCartItem(selectItem.goods_id, selectItem.item_id, selectItem.cart_num)
            }
        }

        /**
         * Opens a numeric input dialog pre-filled with the shown cart count. On confirm, it
         * applies the typed number to the checked row.
         */
        fun onShoppingCartClick() {
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) {
                ToastUtils.show("请选择商品")
                return
            }

            val etNubText = binding?.detailsShoppingCartSize?.text.toString()
            val etNub = etNubText.toIntOrNull() ?: 0
            val builder: QMUIDialog.EditTextDialogBuilder = QMUIDialog.EditTextDialogBuilder(requireContext())
                .setTitle("请输入你的内容")
                .setDefaultText(binding?.detailsShoppingCartSize?.text)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确认") { dialog, index ->

                    // 您可以使用给定的文本获取您的输入
                    var text = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)?.text.toString()
                    var cartViewNub = text.toIntOrNull() ?: 0
                    dialog.dismiss()
                    val currentSize = selectItem.cart_num    //当前数量
                    // Typed amounts above this stock figure are capped to it.
                    val maxValue = selectItem.store_count.toInt()  //最大库存
                    // Four cases: new count with none in the cart adds; 0 with some in the cart
                    // updates to 0; both non-zero caps and updates; both zero does nothing. The
                    // add case leaves cart_num for the addedCartItem observer to set.
                    if (currentSize == 0 && cartViewNub != 0) {
                        if (cartViewNub > maxValue) {
                            ToastUtils.show("最大数量不能超过" + maxValue)
                            cartViewNub = maxValue
                        }
                        requireCartModel().addToCart(
                            selectItem.goods_id.toInt(), cartViewNub, selectItem.resolveItemId()
                        )

                    } else if (cartViewNub == 0 && currentSize != 0) {
                        // Here cart_num goes to 0 locally before the update, so the
                        // currentCartItem observer deletes the record.
                        selectItem.cart_num = 0
                        requireCartModel().quantity.value = cartViewNub                                    //设置购物车数量
                        updateCartItem(selectItem.goods_id, selectItem.item_id, cartViewNub)
                    } else if (cartViewNub != 0 && currentSize != 0) {
                        if (cartViewNub > maxValue) {
                            ToastUtils.show("最大数量不能超过" + maxValue)
                            cartViewNub = maxValue
                        }
                        selectItem.cart_num = cartViewNub
                        requireCartModel().quantity.value = cartViewNub                            //设置购物车数量
                        updateCartItem(selectItem.goods_id, selectItem.item_id, cartViewNub)
                    }


                }
            // Moves the input cursor to the end of the default number, such as position 1 for "3".
            builder.create().apply {
                findViewById<EditText>(R.id.qmui_dialog_edit_input)?.setSelection(etNub.toString().length)
                showWithImmersiveCheck()
            }
        }

        /**
         * The tapped view is the animation's starting point; the count rises only when the flight
         * ends.
         */
        fun onAddClick(view: View?) {
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) {
                ToastUtils.show("请选择商品")
                return
            }
            flyGoodsToCart(view!!,selectItem, binding?.container)
        }

        /**
         * Mode 0 adds the shown quantity to the cart. Modes 1 and 2 build a one-item order from
         * the checked row and the goods detail, then open OrdersActivity.
         */
        fun onBuyClick() {
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) {
                ToastUtils.show("请选择商品")
                return
            }
            when (shopType) {
                0 -> {
                    // A null quantity returns silently; 0 or less shows a message instead of
                    // adding.
                    val cartViewNub = requireCartModel().quantity.value ?: return
                    if (cartViewNub > 0) {
                        requireCartModel().addToCart(
                            requireCartModel().goodsDetail.value?.goods_id?.toInt() ?: 0,
                            cartViewNub,
                            selectItem.resolveItemId()
                        )
                    }
                    else ToastUtils.showIn(hostContext(),"请添加数量")
                }

                // Both order modes need the goods detail, and a message is shown when it has not
                // loaded.
                1 -> {
                    val merchandiseDetails = requireCartModel().goodsDetail.value
                    if (merchandiseDetails == null) {
                        ToastUtils.show("数据获取失败，请稍后重试")
                        return
                    }

                    // A spec row contributes its item_id, spec image, price and the matching spec
                    // serialized with Gson. The base row contributes its master image and
                    // shop_price.
                    ShoppingCartBean().apply {
                        this.height = selectItem.height
                        this.goods_name = selectItem.goods_name
                        if (!EmptyChecker.isEmptyText(selectItem.item_id)) {
                            this.item_id = selectItem.item_id.toInt()
                            this.original_img = selectItem.spec_img
                            this.goods_price = selectItem.price
                            selectItem.item_id.let { item_id->
                                merchandiseDetails.specGoodsPrice.firstOrNull { it.item_id == item_id }?.also {
                                    specpricelistJson = Gson().toJson(it)
                                }
                            }
                        } else {
                            selectItem.master_img?.let { this.original_img = it }
                            this.goods_price = selectItem.shop_price
                        }
                        this.goods_id = selectItem.goods_id.toInt()
                        // With no quantity value the order defaults to one unit.
                        this.goods_num = requireCartModel().quantity.value ?: 1
                        this.merchant = merchandiseDetails.user_id
                        this.user_id = merchandiseDetails.user_id.toInt()
                        this.address_info = merchandiseDetails.address_info
                        this.can_invoiced = requireCartModel().shopInfo.value?.can_invoiced

                        // 获取头像信息
                        this.head_pic = requireShopsViewModel().shopInfo.value?.shop_logo_img

                        this.activity_type = merchandiseDetails.activity_type
                        // This final assignment decides the order image: it replaces the spec or
                        // master image set above with the goods detail's original_img.
                        this.original_img = merchandiseDetails.original_img
                    }.also {
                        val list = arrayListOf<ShoppingCartBean>()
                        list.add(it)
                        // The merchant's user_id is passed only when the shop's national_sales is
                        // "1", otherwise null.
                        OrdersActivity.start(requireContext(), list, if(requireShopsViewModel().shopInfo.value?.national_sales == "1") merchandiseDetails.user_id else null)
                    }
                }
                // Same order construction as mode 1.
                2 -> {
                    val merchandiseDetails = requireCartModel().goodsDetail.value
                    if (merchandiseDetails == null) {
                        ToastUtils.show("数据获取失败，请稍后重试")
                        return
                    }

                    ShoppingCartBean().apply {
                        this.height = selectItem.height
                        this.goods_name = selectItem.goods_name
                        if (!EmptyChecker.isEmptyText(selectItem.item_id)) {
                            this.item_id = selectItem.item_id.toInt()
                            this.original_img = selectItem.spec_img
                            this.goods_price = selectItem.price
                            selectItem.item_id.let { item_id->
                                merchandiseDetails.specGoodsPrice.firstOrNull { it.item_id == item_id }?.also {
                                    specpricelistJson = Gson().toJson(it)
                                }
                            }
                        } else {
                            selectItem.master_img?.let { this.original_img = it }
                            this.goods_price = selectItem.shop_price
                        }
                        this.goods_id = selectItem.goods_id.toInt()
                        this.goods_num = requireCartModel().quantity.value ?: 1
                        this.merchant = merchandiseDetails.user_id
                        this.user_id = merchandiseDetails.user_id.toInt()
                        this.address_info = merchandiseDetails.address_info
                        this.can_invoiced = requireCartModel().shopInfo.value?.can_invoiced
                        // 获取头像信息
                        this.head_pic = requireShopsViewModel().shopInfo.value?.shop_logo_img

                        this.activity_type = merchandiseDetails.activity_type
                        this.original_img = merchandiseDetails.original_img
                    }.also {
                        val list = arrayListOf<ShoppingCartBean>()
                        list.add(it)
                        OrdersActivity.start(requireContext(), list, if(requireShopsViewModel().shopInfo.value?.national_sales == "1") merchandiseDetails.user_id else null)
                    }
                }
            }
        }

        // 加入购物车
        fun onAddToCartClick() {
            // Adds the shared quantity of the checked row to the cart, using the goods detail's
            // goods_id (0 if missing). It shows a message when the quantity is 0 or less.
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) {
                ToastUtils.show("请选择商品")
                return
            }
            // 获取数量
            val cartViewNub = requireCartModel().quantity.value ?: return
            if (cartViewNub > 0) {
                requireCartModel().addToCart(
                    requireCartModel().goodsDetail.value?.goods_id?.toInt() ?: 0,
                    cartViewNub,
                    selectItem.resolveItemId()
                )
            }
            else ToastUtils.showIn(hostContext(),"请添加数量")
        }

        /**
         * Opens the image viewer. With no selection it starts at 0; otherwise the start index is
         * the checked row plus the master image count, counted as 1 when there are none. For 3
         * master images and row 2 it is 5.
         */
        fun onGoodsImageClick() {
            requireCartModel().goodsDetail.value?.also {
                val index = goodsList.indexOfFirst(HotGood::check)
                if(index<0){
                    DetailGoodsImgFragment.newInstance(0)
                        .show(childFragmentManager, "DetailGoodsImgFragment")
                }else{
                    val masterSize = if (EmptyChecker.isEmptyCollection(it.goodsMasterImages)) 1 else it.goodsMasterImages!!.size
                    DetailGoodsImgFragment.newInstance(index + masterSize)
                        .show(childFragmentManager, "DetailGoodsImgFragment")

                }
            }
        }
    }

    /**
     * Adds the same padding on every side of each item. Neighbours are 2 × spaceHorizontal apart,
     * for example 2 × dp_5 between columns.
     */
    class SpacingDecoration(val spaceHorizontal: Int, val spaceVertical: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = spaceHorizontal
            outRect.right = spaceHorizontal
            outRect.bottom = spaceVertical
            outRect.top = spaceVertical
        }
    }
    /**
     * Adds one unit unless the count has reached store_count. The first unit creates the cart
     * entry; later units update the existing one.
     */
    private fun addOneToCart(goods:HotGood) {
        //购物车现在数量
        val currentSize = goods.cart_num
        // 总库存
        val maxValue = goods.store_count.toInt()
        // A count already at or above stock shows a message and changes nothing.
        if (currentSize >= maxValue) {
            ToastUtils.show("超过最大库存！")
            return
        }

        // 更新现在购物车数量
        val value = currentSize + 1
        goods.cart_num = value
        requireCartModel().quantity.value = value
        // A new value of 1 means nothing was in the cart, so it must be added rather than updated.
        if(value<=1){
            requireCartModel().addToCart(goods.goods_id.toInt(),goods.cart_num,goods.resolveItemId())
        }else{
            updateCartItem(goods.goods_id, goods.item_id, value)
        }
    }

    // 飞入购物车动画，结束后数量加一
    private fun flyGoodsToCart(goodsImg: View, goodsBean:HotGood,shopsContainer: ViewGroup?) {
        // 在 飞至 位置显示 ImageView
        val goods = ImageView(requireContext())
        // Animates an 18 dp icon along a curve from the tapped view to the cart position, then
        // adds one unit. Coordinates are window positions converted to offsets from
        // shopsContainer's origin.
        goods.setImageResource(R.drawable.ic_add_merchant_shops)
        val params : ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dp_18),
            resources.getDimensionPixelOffset(R.dimen.dp_18)
        )

        // The flying icon is added to the container and removed again when the animation ends.
        shopsContainer?.addView(goods, params)
        val parentLocation = IntArray(2)
        shopsContainer?.getLocationInWindow(parentLocation)

        // 开始动画：需要起始位置和终止位置 值
        val startLoc = IntArray(2)
        val mCurrentPosition = FloatArray(2)
        goodsImg.getLocationInWindow(startLoc)
        // 终点
        val endLoc = requireCartModel().selectedIds.value
        // The end point comes from selectedIds as an x,y window position. When it is null, no
        // animation runs and addOneToCart is not reached.
        if (endLoc != null) {
            // Start point is the centre of the tapped view, relative to the container.
            val startX =
                (startLoc[0] - parentLocation[0]).toFloat() + goodsImg.width.toFloat() / 2
            val startY = startLoc[1] - parentLocation[1] + goodsImg.height / 2f
            // 终点 View 位置
            val toX = endLoc[0] - parentLocation[0] + resources.getDimension(R.dimen.dp_5)
            // End point is the target's top-left relative to the container. The x value is shifted
            // right by dp_5.
            val toY = endLoc[1] - parentLocation[1].toFloat()

            val path = Path()
            path.moveTo(startX, startY)
            // The control point sits halfway across at the start height, so the icon curves toward
            // the target.
            path.quadTo((startX + toX) / 2, startY, toX, toY.toFloat())
            val mPathMeasure = PathMeasure(path, false)
            // Animates distance along the path from 0 to its full length over 300 ms at constant
            // speed.
            val valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.length)
            valueAnimator.duration = 300
            valueAnimator.interpolator = LinearInterpolator() //匀速
            valueAnimator.addUpdateListener(FlyPathUpdateListener(mPathMeasure, this,startLoc,parentLocation,goodsImg,endLoc,mCurrentPosition,goods,goodsBean,shopsContainer))
            valueAnimator.start()

            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {
                }

                // Adding the unit only after the flight keeps the count change in step with the
                // animation.
                override fun onAnimationEnd(animation: Animator) {
                    addOneToCart(goodsBean)
                    shopsContainer?.removeView(goods)
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationStart(p0: Animator) {

                }
            })
        }
    }

    /**
     * Moves the flying icon to the path point for each animated distance. The point is
     * container-relative, so the translation places the icon correctly as long as it sits at the
     * container's origin.
     */
    class FlyPathUpdateListener(private val measure: PathMeasure,private val shops: DetailsGoodsFragmentAtShops,private val
    startLoc:IntArray,private val parentLocation:IntArray,private val goodsImg:View,private val endLoc:IntArray?,private
    val mCurrentPosition:FloatArray,private val goods: ImageView,private val goodsBean:HotGood,private val shopsContainer:
    ViewGroup?)
        : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            // Writes the x,y position at that distance into the shared mCurrentPosition buffer;
            // the tangent is not needed.
            measure.getPosTan(value, mCurrentPosition, null)
            goods.translationX = mCurrentPosition[0]
            goods.translationY = mCurrentPosition[1]
        }

    }
    /**
     * Sets a row's count and redraws it. A count of 1 or less goes through addToCart; larger
     * counts go through queryCartItem with goods_id and count.
     */
    private fun refreshCartItem(goods: HotGood, currentSize: Int, position: Int) {
        goods.cart_num = currentSize
        goodsAdapter?.notifyItemChanged(position)
        if(currentSize<=1){
            requireCartModel().addToCart(
                goods.goods_id.toInt(),
                goods.cart_num,
                goods.resolveItemId()
            )
        }else{
            requireCartModel().queryCartItem(
                goods.goods_id.toInt(),
                goods.cart_num
            )
        }
    }
    /**
     * Item id as an Int for cart calls, where 0 stands for the base product without a spec.
     */
    private fun HotGood.resolveItemId() = if (EmptyChecker.isEmptyText(item_id)) 0 else item_id.toInt()

    /**
     * Same mapping as resolveItemId for a nullable string, used when matching rows to cart
     * records.
     */
    private fun String?.parseItemId() = if (EmptyChecker.isEmptyText(this)) 0 else this!!.toInt()

    /**
     * Looks up the cart record for this goods and spec with the new count. An empty or unparsable
     * itemId is sent as 0.
     */
    private fun updateCartItem(goodsId: String, itemId: String?, itemNum: Int) {
        requireCartModel().queryCartItemBySpec(goodsId.toInt(), itemId?.toIntOrNull() ?: 0, itemNum)
    }
    /**
     * First access creates the shop view model from the activity's ServiceLocator.
     */
    private fun requireShopsViewModel() = shopsViewModelLazy.value
}
