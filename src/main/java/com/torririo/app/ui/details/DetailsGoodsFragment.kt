/*
 * Shows a product's variants in a bottom-sheet dialog and lets the user pick one, set a quantity,
 * and add it to the cart or buy it at once. When the activity-scoped goodsDetail LiveData emits,
 * setupGoodsList turns the product into a grid list: the product itself, then one entry per spec
 * price, plus a "¥min - ¥max" price range. Grid clicks keep at most one entry checked and call
 * showGoodsDetails, which shows either that entry's price, stock and image or the range.
 * GoodsActionHandler is bound to the layout as click and reads the checked entry and the shared
 * quantity LiveData. Because both view models belong to the host activity, their state outlives
 * this dialog, so onCreate clears cart results first.
 */
package com.torririo.app.ui.details

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.FragmentDetailsGoodsBinding
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import app.shops.listing.ServiceLocator
import app.cart.CartRepositoryProvider
import app.image2.ImageLoaders
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import app.mine.binding.MineBindings.setVisible
import app.binding.ProductBindingAdapters
import app.binding.ViewBindingAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * A bottom-sheet dialog fragment. It must be built through newInstance so that the type and origin
 * arguments are present.
 */
class DetailsGoodsFragment : BaseDialogFragment() {

    /**
     * Read from "param1". Type 2 shows the buyAll and addCartAll buttons. Type 0 labels the single
     * button "确定", and buyNow then adds to the cart. Types 1 and 2 make buyNow go straight to the
     * order screen.
     */
    private var goodsType: Int? = null
    /**
     * Read from "param2". When true, the dialog stays open after an item is added to the cart.
     */
    private var isFromShop: Boolean? = null
    private var binding: FragmentDetailsGoodsBinding? = null
    /**
     * Holds the product first, then its spec entries. The click listener keeps at most one entry's
     * check flag set, and the action handlers treat that entry as the selection.
     */
    private val goodsList = arrayListOf<HotGood>()
    private val goodsAdapter = DetailGoodsItemAdapter()
    /**
     * Scoped to requireActivity(), so the first access needs an attached activity. The host and
     * other fragments of that activity share the same instance.
     */
    private val shoppingCartViewModel: DetailsShoppingCartViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(
                CartRepositoryProvider.provide(requireActivity())
            )
        )
            .get(DetailsShoppingCartViewModel::class.java)
    }
    private val shopsViewModel: ShopsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShopsViewModelFactory(
                ServiceLocator.getInstance(requireContext()).listingProvider
            )
        )
            .get(ShopsViewModel::class.java)
    }

    /**
     * 规格价格区间
     */
    var priceRange: String = "0.00"

    /**
     * 外部使用该Fragment
     * @param type 商品类型
     */
    companion object {
        /**
         * The bundle keys must match those read in onCreate. isFromShop defaults to false, so the
         * dialog closes after adding to the cart.
         */
        @JvmStatic
        fun newInstance(type: Int, isFromShop: Boolean = false) =
            DetailsGoodsFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", type)
                    putBoolean("param2", isFromShop)
                }
            }
    }

    /**
     * The window is given a transparent background and pinned to the bottom at full screen width
     * and 80% of screen height. For example, a 2000 px tall display gives a 1600 px dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.let {
            super.onActivityCreated(savedInstanceState)
            it.setBackgroundDrawable(ColorDrawable(0))
            val dm = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(dm)
            it.setGravity(Gravity.BOTTOM)
            val width = dm.widthPixels
            val height = dm.heightPixels
            it.setLayout(width, (height * 0.8f).toInt())
        }
    }

    /**
     * setStyle has to run here, before the dialog is created, or the bottom dialog style would not
     * apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            goodsType = it.getInt("param1")
            isFromShop = it.getBoolean("param2")
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialogStyle)
        // The shared view model may still hold a result from an earlier showing. Clearing it stops
        // the addedCartItem observer from dismissing this dialog the moment it subscribes.
        shoppingCartViewModel.addedCartItem.value = null
        shoppingCartViewModel.currentCartItem.value = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_details_goods,
            container,
            false
        )
        // The layout is bound to the shared view model for quantity and other fields, and to a
        // GoodsActionHandler for button clicks.
        binding = DataBindingUtil.bind(view)
        binding?.viewModel = shoppingCartViewModel
        binding?.lifecycleOwner = this
        binding?.click = GoodsActionHandler()
        // A null type or any type other than 2 gets the single buy button, labelled "确定" only for
        // type 0. Type 2 swaps in the buy-all and add-all buttons.
        if (goodsType == null || 2 != goodsType) {
            binding?.buy?.text = if (goodsType != null && goodsType == 0) {
                "确定"
            } else {
                "立即购买"
            }
            binding?.buy?.visibility = View.VISIBLE
            binding?.buyAll?.visibility = View.GONE
            binding?.addCartAll?.visibility = View.GONE
        } else {
            binding?.buy?.visibility = View.GONE
            binding?.buyAll?.visibility = View.VISIBLE
            binding?.addCartAll?.visibility = View.VISIBLE
        }

        // The emitted value is used as an id. The view first resets to the unselected range and
        // every check flag is cleared. Then each entry whose goods_id or item_id equals the value
        // is checked and shown. Every spec entry copies the product's goods_id, so a goods_id
        // value checks them all and leaves the last one's details on screen.
        shoppingCartViewModel.toastMessage.observe(
            this.viewLifecycleOwner
            , Observer {
                if (null != it) {
                    showGoodsDetails(binding, shoppingCartViewModel.goodsDetail.value, false)
                    goodsList.forEachIndexed { index, hotGood ->
                        if (hotGood.check) {
                            hotGood.check = !hotGood.check
                            goodsAdapter.notifyItemChanged(index)
                        }
                        if (!EmptyChecker.isEmptyText(it) && (hotGood.goods_id == it || hotGood.item_id == it)) {
                            hotGood.check = true
                            goodsAdapter.notifyItemChanged(index)
                            showGoodsDetails(binding, hotGood)
                        }
                    }
                }
            }
        )

        // A non-null value means an item was added to the cart. The dialog closes unless it was
        // opened from a shop.
        shoppingCartViewModel.addedCartItem.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                if (isFromShop != true)
                    dismiss()
            }
        })
        // Runs each time product data arrives. It sets the reduction text only when exemption is
        // non-empty and not "0", builds the grid list, and then shows the product.
        shoppingCartViewModel.goodsDetail.observe(this.viewLifecycleOwner, Observer {
            it?.let {
                if (!EmptyChecker.isEmptyText(it.exemption) && it.exemption != "0") {
                    binding?.fullReduceTv?.text = getString(
                        R.string.fullReduce, it.exemption, it.exemption_distance
                    )
                }
                ViewBindingAdapter.bindFlowerpotStatus(binding?.flowerpotStatus, it.showpot, it.flowerpot)
                // 商品列表展示
                setupGoodsList(binding, it)
                // 商品数量
                if (goodsList.size != 1) {
                    showGoodsDetails(binding, it, false)
                } else {
                    showGoodsDetails(binding, it)
                }
                // This runs after showGoodsDetails, so the first master image, or original_img
                // when there are none, replaces any image set there.
                binding?.goodsIv?.let { iv ->
                    if (!EmptyChecker.isEmptyCollection(it.goodsMasterImages)) {
                        ImageLoaders.with(this)
                            .load(it.goodsMasterImages?.get(0)?.image_url)
                            .centerCrop()
                            .into(iv)
                    } else {
                        ImageLoaders.with(this)
                            .load(it.original_img)
                            .centerCrop()
                            .into(iv)
                    }
                }
            }
        })
        // Resets the shared submitting flag, since a value left over from an earlier showing would
        // otherwise carry into this view.
        shoppingCartViewModel.submitting.value = false
        return binding?.root
    }
    /**
     * Fills goodsList from the product and computes priceRange. The base shop_price always seeds
     * the range, so the minimum and maximum include it even when specs exist.
     */
    private fun setupGoodsList(binding: FragmentDetailsGoodsBinding?, goodsDetail: HotGood) {
        binding?.goodsRv?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = goodsAdapter
            // Without item animations, notifyItemChanged on a check toggle redraws the cell
            // without a change animation.
            it.itemAnimator = null
            it.addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.dp_5),
                    resources.getDimensionPixelOffset(R.dimen.dp_10)
                )
            )
        }
        // An unparseable shop_price counts as 0.0 for both bounds.
        val price = goodsDetail.shop_price.toDoubleOrNull() ?: 0.0
        var maxPrice: Double = price
        var minPrice: Double = price
        // 组装商品规格信息
        if (EmptyChecker.isEmptyCollection(goodsDetail.specGoodsPrice))
        {
            goodsDetail.check = true
            if (EmptyChecker.isEmptyText(goodsDetail.master_img)) {
                goodsDetail.master_img = goodsDetail.images[0].image_url
            }
            goodsList.add(goodsDetail)
        } else {
            goodsList.add(goodsDetail)
            for (item in goodsDetail.specGoodsPrice) {
                val hotGood = HotGood()
                hotGood.activity_type = goodsDetail.activity_type
                hotGood.address_info = goodsDetail.address_info
                hotGood.user_id = goodsDetail.user_id
                hotGood.goods_id = goodsDetail.goods_id
                hotGood.goods_name = item.goods_name
                // A non-empty vip_price becomes the displayed price. The plain spec price is kept
                // as market_price.
                hotGood.price = if (!EmptyChecker.isEmptyText(item.vip_price)) item.vip_price ?: "" else item.price
                hotGood.market_price = item.price
                hotGood.item_id = item.item_id
                hotGood.height = item.height
                hotGood.spec_img = item.spec_img
                hotGood.store_count = item.store_count
                if (EmptyChecker.isEmptyText(goodsDetail.master_img))
                    hotGood.master_img = goodsDetail.images[0].image_url
                else
                    hotGood.master_img = goodsDetail.master_img
                // A spec price that fails to parse counts as 0.0 and so pulls the minimum down to
                // zero.
                val currentPrice = hotGood.price.toDoubleOrNull() ?: 0.0
                minPrice = kotlin.math.min(currentPrice, minPrice)
                maxPrice = kotlin.math.max(currentPrice, maxPrice)
                goodsList.add(hotGood)
            }
        }
        // 注入二级规格价格区间
        var priceBegin = "¥${minPrice}"
        // Double.toString gives one decimal for round values, so one zero is appended. For
        // example, 9.9 becomes "¥9.9" then "¥9.90", while 12.55 already ends two places after the
        // dot and is kept.
        priceBegin = if (priceBegin.indexOf(".") + 3 == priceBegin.length) {
            priceBegin
        } else {
            "${priceBegin}0"
        }
        priceRange = priceBegin
        var priceEnd = "¥${maxPrice}"
        // Builds the final "min - max" text with the same padding. For example, min 9.9 and max
        // 120.0 give "¥9.90 - ¥120.00".
        priceEnd = if (priceEnd.indexOf(".") + 3 == priceEnd.length) {
            "$priceRange - $priceEnd"
        } else {
            "$priceRange - ${priceEnd}0"
        }
        priceRange = priceEnd
        goodsAdapter.setNewInstance(goodsList)
        // Single selection. The first checked entry is cleared. Clicking a different entry checks
        // and shows it. Clicking the already checked entry leaves nothing checked and shows the
        // range again.
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val checkIndex = goodsList.indexOfFirst { it.check }
            if (checkIndex > -1) {
                goodsList[checkIndex].check = false
                adapter.notifyItemChanged(checkIndex)
            }
            if (checkIndex != position) {
                val curBean = goodsList[position]
                curBean.check = !(curBean.check)
                adapter.notifyItemChanged(position);
                showGoodsDetails(binding, curBean)
            }else{
                val curBean = goodsList[position]
                showGoodsDetails(binding,  curBean,false)
            }

        }
    }

    /**
     * 显示商品规格信息
     * @param select 是否单独选中一个具体型号的商品
     */
    private fun showGoodsDetails(
        binding: FragmentDetailsGoodsBinding?,
        curBean: HotGood?,
        select: Boolean = true
    ) {
        // Any change of what is shown resets the quantity to 1, so a count chosen for one variant
        // never carries over to another.
        shoppingCartViewModel.quantity.value = 1   // 商品价格详情改变 默认重置数量为1

        // Both price views depend only on the first entry, the product itself. They are shown when
        // its shop_price and market_price parse to different numbers.
        if (goodsList.isNotEmpty() && goodsList[0].shop_price.toDoubleOrNull() != goodsList[0].market_price.toDoubleOrNull()) {
            binding?.goodsPriceVip?.setVisible(true)
        }else{
            binding?.goodsPriceVip?.setVisible(false)
        }

        if (goodsList.isNotEmpty() && goodsList[0].shop_price.toDoubleOrNull() != goodsList[0].market_price.toDoubleOrNull()) {
            binding?.goodsPriceMaster?.setVisible(true)
        }else{
            binding?.goodsPriceMaster?.setVisible(false)
        }

        // In the selected path, price, name and stock change only when the entry's stock parses
        // above zero, while the image always changes. The product itself has an empty item_id and
        // shows shop_price; spec entries show their own price.
        if (select && null != curBean) {
            if ((curBean.store_count.toIntOrNull() ?: 0) > 0) {
                ProductBindingAdapters.setPriceSpan(
                    binding?.goodsPrice,
                    if (EmptyChecker.isEmptyText(curBean.item_id)) { curBean.shop_price } else { curBean.price }
                )
                ProductBindingAdapters.bindMarketPrice(binding?.goodsPriceMaster, curBean.market_price)
                binding?.goodsName?.text = "选中${curBean.height}cm  ${curBean.goods_name}"
                binding?.goodsCount?.text = "库存${curBean.store_count}件"
            }
            binding?.goodsIv?.let {
                if (EmptyChecker.isEmptyText(curBean.item_id)) {
                    ImageLoaders.with(this)
                        .load(curBean.original_img)
                        .centerCrop()
                        .into(it)
                } else {
                    ImageLoaders.with(this)
                        .load(curBean.spec_img)
                        .centerCrop()
                        .into(it)
                }
            }
        } else {
            // In the unselected path the market price is hidden. The image is the first master
            // image, or master_img when there are none or no bean was passed.
            binding?.goodsPriceMaster?.setVisible(false)
            binding?.goodsIv?.let {

                if (curBean != null && curBean.goodsMasterImages != null && !curBean.goodsMasterImages.isNullOrEmpty())
                {
                    if ((curBean.goodsMasterImages?.size ?: 0) > 0)
                    {
                        ImageLoaders.with(this)
                            .load(curBean.goodsMasterImages?.get(0)?.image_url)
                            .placeholder(R.drawable.img_place_holder)
                            .centerCrop()
                            .into(it)
                    }else{
                        ImageLoaders.with(this)
                            .load(curBean.master_img)
                            .placeholder(R.drawable.img_place_holder)
                            .centerCrop()
                            .into(it)

                    }
                } else {
                    ImageLoaders.with(this)
                        .load(curBean?.master_img)
                        .placeholder(R.drawable.img_place_holder)
                        .centerCrop()
                        .into(it)
                }
            }

            // Ranges longer than 8 characters are sized in two parts. For "¥9.90 - ¥120.00" the
            // dot is at 2, so indices 1 to 6 ("9.90 ") and 9 to the end ("120.00") get 16dp text,
            // leaving "¥" and "- ¥" unsized. The offsets assume a one-digit integer part in the
            // minimum.
            val priceSpannable = SpannableString(priceRange)
            if (priceSpannable.length > 8) {
                val pot = priceSpannable.indexOfFirst { '.' == it }
                priceSpannable.lastIndexOf(".")
                priceSpannable.setSpan(AbsoluteSizeSpan(16, true), 1, pot + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                priceSpannable.setSpan(AbsoluteSizeSpan(16, true), pot+4+3, priceSpannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            binding?.goodsPrice?.text = priceSpannable
            binding?.goodsName?.text = "请选择商品"
            binding?.goodsCount?.text = "请选择商品"

        }
    }

    /**
     * 弹窗内各按钮的点击处理
     */
    inner class GoodsActionHandler {

        /**
         * Needs a checked entry and a positive quantity. Nothing happens if quantity is null. A
         * non-numeric or null item_id, as on the product entry itself, is sent as 0.
         */
        fun addToCart() {
            val selectItem = goodsList.firstOrNull { it.check }      // 取出属于整个商品列表中被选中的那个商品的个体ID
            if (selectItem == null) { ToastUtils.show("请选择商品"); return }

            // 不判断库存，直接开始加购
            shoppingCartViewModel.quantity.value?.let {
                if (it <= 0) { ToastUtils.show(getHostContext(), "请添加数量"); return }
                shoppingCartViewModel.addToCart(
                    shoppingCartViewModel.goodsDetail.value?.goods_id?.toInt() ?: 0, it,
                    selectItem.item_id?.toIntOrNull() ?: 0)
            }
        }

        /**
         * Types 1 and 2 build one ShoppingCartBean from the checked entry and product data and
         * open OrdersActivity with "list" and act "buy_now". Type 0 adds to the cart as addToCart
         * does. Other types do nothing once the selection check passes.
         */
        fun buyNow() {
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) { ToastUtils.show("请选择商品"); return }
            if (1 == goodsType || 2 == goodsType) {  // 直接进购买界面而不添加到购物车
                shoppingCartViewModel.goodsDetail.value?.let {
                    val shoppingCartBean = ShoppingCartBean()
                    shoppingCartBean.height = selectItem.height
                    shoppingCartBean.goods_name = selectItem.goods_name
                    shoppingCartBean.market_price = selectItem.market_price
                    // A spec entry carries its item_id, spec price and the matching spec
                    // serialized as JSON. The product entry uses market_price as goods_price.
                    if (!EmptyChecker.isEmptyText(selectItem.item_id)) {
                        shoppingCartBean.item_id = selectItem.item_id.toInt()
                        shoppingCartBean.original_img = selectItem.spec_img
                        shoppingCartBean.goods_price = selectItem.price
                        it.specGoodsPrice.firstOrNull { spec -> spec.item_id == selectItem.item_id }?.let {
                            shoppingCartBean.specpricelistJson = Gson().toJson(it)
                        }
                    } else {
                        selectItem.master_img?.let {
                            shoppingCartBean.original_img = it
                        }
                        shoppingCartBean.goods_price = selectItem.market_price
                    }
                    shoppingCartBean.goods_id = selectItem.goods_id.toInt()
                    // A null quantity is sent as 1.
                    shoppingCartBean.goods_num = shoppingCartViewModel.quantity.value ?: 1
                    shoppingCartBean.merchant = it.user_id
                    shoppingCartBean.shop_id = selectItem.user_id
                    shoppingCartBean.user_id = it.user_id.toInt()
                    shoppingCartBean.address_info = it.address_info
                    shoppingCartBean.can_invoiced = shoppingCartViewModel.shopInfo.value?.can_invoiced
                    shoppingCartBean.head_pic = it.head_pic
                    shoppingCartBean.shop_name = shoppingCartViewModel.shopInfo.value?.shop_name
                    shoppingCartBean.activity_type = it.activity_type
                    // This overwrites the image set above, so the bean always carries the
                    // product's original_img.
                    shoppingCartBean.original_img = it.original_img
                    val list = arrayListOf<ShoppingCartBean>().apply { add(shoppingCartBean) }
                    val intent = Intent(requireContext(), OrdersActivity::class.java)
                    intent.putParcelableArrayListExtra("list", list)
                    intent.putExtra("act", "buy_now")  // 当前购买方式为确认订单中的立即购买

                    // Only shops whose national_sales is "1" pass the product's user_id as
                    // nationalScaleId.
                    if (
                            shoppingCartViewModel.shopInfo.value?.national_sales == "1"
                     ) {
                        intent.putExtra("nationalScaleId", it.user_id)
                    }

                    startActivity(intent)
                } ?: ToastUtils.show("数据获取失败，请稍后重试")
            } else if (0 == goodsType) {
                shoppingCartViewModel.quantity.value?.let {
                    if (it <= 0) { ToastUtils.show(getHostContext(), "请添加数量"); return }
                    shoppingCartViewModel.addToCart(
                        shoppingCartViewModel.goodsDetail.value?.goods_id?.toInt() ?: 0, it,
                        selectItem.item_id?.toIntOrNull() ?: 0)
                }
            }
        }

        /**
         * Edits the quantity through a number-only text dialog pre-filled with the current
         * cart-size text. A missing or non-numeric value counts as 0.
         */
        fun showQuantityDialog() {
            val selectItem = goodsList.firstOrNull { it.check }
            if (selectItem == null) { ToastUtils.show("请选择商品"); return }
            val count = binding?.shoppingCartSize?.text?.toString()?.toIntOrNull() ?: 0
            val quantityDialog = QMUIDialog.EditTextDialogBuilder(requireContext())
                .setPlaceholder("请输入你的内容")
                .setDefaultText(binding?.shoppingCartSize?.text)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
                .addAction("确认", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        val inputText = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)
                        // The input becomes 0 when it is empty or not an integer.
                        var nub = inputText?.text?.toString()?.toIntOrNull() ?: 0
                        dialog.dismiss()
                        val avaliableStock = selectItem.store_count.toInt()
                        // If the count shown was non-zero, input 0 sets the quantity to 0. Other
                        // input is capped at the checked entry's stock: with stock 5, input 8
                        // shows a toast and stores 5. When the count shown was 0, the quantity
                        // stays 0 whatever was typed.
                        if (nub == 0 && count != 0) {
                            shoppingCartViewModel.quantity.value = 0
                        } else if (nub != 0 && count != 0) {
                            if (nub > avaliableStock) { ToastUtils.show("最大数量不能超过${avaliableStock}"); nub = avaliableStock }
                            shoppingCartViewModel.quantity.value = nub
                        } else {
                            shoppingCartViewModel.quantity.value = count
                        }
                    }
                })
                .create()
            // Puts the cursor after the pre-filled number. A count of 12 selects position 2.
            quantityDialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)
                ?.setSelection(count.toString().length)
            quantityDialog.show()
        }

        /**
         * 打开商品图片预览，选中规格时定位到主图之后对应的位置
         */
        fun showGoodsImages() {
            // Opens the image preview at the checked entry's list index plus the number of master
            // images, counted as 1 when there are none. With 3 master images and the entry at
            // index 2 checked, it opens at 5. With nothing checked it opens at 0, and with no
            // product data it does nothing.
            shoppingCartViewModel.goodsDetail.value?.let {
                val index = goodsList.indexOfFirst { it.check }
                if (index < 0) {
                    DetailGoodsImgFragment.newInstance(0).show(childFragmentManager, "DetailGoodsImgFragment")
                    return
                }
                var masterSize = 1  // 对应主图片
                if (!EmptyChecker.isEmptyCollection(it.goodsMasterImages)) {
                    masterSize = it.goodsMasterImages!!.size
                }
                DetailGoodsImgFragment.newInstance(index + masterSize).show(childFragmentManager, "DetailGoodsImgFragment")
            }
        }

        /**
         * The limit is the product's store_count, not the selected variant's. The comparison uses
         * the value before incrementing: with stock 5, quantity 4 becomes 5, and quantity 5 shows
         * a toast. An empty store_count returns silently.
         */
        fun increaseCount() {
            shoppingCartViewModel.goodsDetail.value?.store_count?.let {
                if (it.isEmpty()) return
                val remainingSize = it.toInt()
                var currentSize = shoppingCartViewModel.quantity.value ?: 1
                if (currentSize++ >= remainingSize) {
                    ToastUtils.show(getHostContext(), "不能再多了！")
                    return
                }
                shoppingCartViewModel.quantity.value = currentSize
            }
        }

        /**
         * The comparison uses the value before decrementing, so quantity 1 becomes 0 and only
         * quantity 0 shows the toast. addToCart and buyNow later reject a quantity of 0.
         */
        fun decreaseCount() {
            shoppingCartViewModel.goodsDetail.value?.store_count?.let {
                if (it.isEmpty()) return
                var currentSize = shoppingCartViewModel.quantity.value ?: 1
                if (currentSize-- <= 0) {
                    ToastUtils.show(getHostContext(), "不能再少了！")
                    return
                }
                shoppingCartViewModel.quantity.value = currentSize
            }
        }

        fun dismissDialog() { dismiss() }
    }

    /**
     * Gives every grid cell the same offsets on both sides. Neighbouring cells are therefore
     * separated by twice each value, two times dp_5 between columns and two times dp_10 between
     * rows.
     */
    class SpaceItemDecoration(
        val spaceHorizontal: Int,
        val spaceVertical: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The super call zeroes outRect; all four sides are then set explicitly.
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = spaceHorizontal
            outRect.right = spaceHorizontal
            outRect.bottom = spaceVertical
            outRect.top = spaceVertical
        }
    }
}
