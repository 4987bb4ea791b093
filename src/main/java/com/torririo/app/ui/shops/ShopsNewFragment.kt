/*
 * Shows a shop page for the merchant whose id arrives in the arguments, either as a visitor's view
 * or as the signed-in owner's own shop. onCreate reads the arguments and decides isMyself.
 * onCreateView binds the layout, starts loading shop info and goods, builds three tabs in a
 * ViewPager and wires observers on activity-scoped view models; those observers fill the header,
 * the follow label, the tab counts and the cart bar. This merchant's cart entries are mirrored in
 * cartItems, which gates the merchant popup and feeds the order screen. A global layout listener
 * resizes open bottom dialogs when the bottom bar moves and a navigation setting changes;
 * onDestroy removes it, the forever login observer and the share registration.
 */
package com.torririo.app.ui.shops

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.base.BaseFragment
import com.torririo.app.bean.LoginInfo
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.databinding.FragmentShopsNewBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.MyQrCodeActivity
import com.torririo.app.ui.buy.OrdersActivity
import com.torririo.app.ui.category.ShopsViewModel
import com.torririo.app.ui.category.ShopsViewModelFactory
import com.torririo.app.ui.details.DetailsShoppingCartViewModel
import com.torririo.app.ui.evaluation.EvaluationShopListViewModel
import com.torririo.app.ui.evaluation.datasource.EvaluateViewModelFactory
import com.torririo.app.ui.map.ShopsAddressActivity
import com.torririo.app.ui.mine.friends.FriendFansFragment
import com.torririo.app.ui.mine.friends.FriendViewModel
import com.torririo.app.ui.release.ReleaseViewModel
import com.torririo.app.ui.seller.SellerMainActivity
import com.torririo.app.ui.shopping_cart.ShoppingCartActivity
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.viewmodel.CategoryListViewModel
import com.torririo.app.wxapi.WXShare
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import com.torririo.lib_common.widget.CaterpillarIndicator2

import app.shops.listing.ServiceLocator
import app.evaluation.ServiceLocator as EvaluationServiceLocator
import app.cart.CartRepositoryProvider
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.image2.ImageLoaders
import app.binding.ViewBindingAdapter

import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import app.moments.repo.MimeTypeConfig
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.gyf.immersionbar.ImmersionBar
import android.net.Uri
import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 店铺页面
 */
@Suppress("UNUSED_PARAMETER")
class ShopsNewFragment : BaseFragment() {
    /**
     * Scoped to the activity, so any fragment that asks the same activity for ShopsViewModel gets
     * this instance and its state. Being lazy, it must first be touched only after attach, because
     * requireActivity and requireContext throw before that.
     */
    private val shopsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShopsViewModelFactory(
                ServiceLocator.getInstance(requireContext()).listingProvider
            )
        )
            .get(ShopsViewModel::class.java)
    }
    /**
     * Activity-scoped like shopsViewModel. The total_size of the first item in its pagedList
     * becomes the count in the review tab title.
     */
    private val evaluationViewModel: EvaluationShopListViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            EvaluateViewModelFactory(
                EvaluationServiceLocator.locate(requireContext())
                    .getEvaluationRepository()
            )
        ).get(
            EvaluationShopListViewModel::class.java
        )
    }
    /**
     * Shared cart model: selectedIds receives the badge's window coordinates, shopInfo is copied
     * in when the shop loads, and cartList drives updateCart.
     */
    private val detailsCartViewModel: DetailsShoppingCartViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShoppingViewModelFactory(CartRepositoryProvider.instance.provide(requireContext()))
        )
            .get(DetailsShoppingCartViewModel::class.java)
    }
    /**
     * Built with the default factory; the size of its fansData list becomes the count in the third
     * tab title.
     */
    private val friendViewModel: FriendViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            FriendViewModel::class.java
        )
    }
    /**
     * Used here only by triggerFriendRefresh, which sets its loading flag to true for observers of
     * this shared model.
     */
    private val releaseViewModel: ReleaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            ReleaseViewModel::class.java
        )
    }

    // 返回
    private var backButton: ImageButton? = null

    // 商家id
    private var userId: String? = null

    // 商品ID
    private var goodsId: String? = null

    // 商品规格ID
    private var itemId: String? = null
    /**
     * Own-shop mode, set in onCreate. It picks the third tab, adds showall to goods requests,
     * skips the cart refresh in onResume and makes user changes reload the page.
     */
    private var isMyself: Boolean = false
    /**
     * Raw argument; it also goes to the binding as loaded.
     */
    private var useMySelf: Boolean = false

    // 关注
    private var focusTextView: TextView? = null

    /**
     * Window y of bottomView. It stays 0 until the runnable posted in onCreateView runs, and the
     * layout listener updates it afterwards. It is handed to MerchantShopsFragment when the popup
     * opens.
     */
    var topOffset: Int = 0

    /**
     * Set in onCreateView and never reset, so every access goes through a null-safe call.
     */
    private var binding: FragmentShopsNewBinding? = null
    /**
     * Non-null while the merchant popup is open; its dismiss listener clears it, which lets
     * onLeftClick toggle the popup.
     */
    var merchantShopsFragment: MerchantShopsFragment? = null
    private var categoryListViewModel: CategoryListViewModel? = null
    /**
     * Created in setupTabs. findChildShopGoodsFragment replaces it with whatever instance the
     * child fragment manager actually holds.
     */
    var shopGoodsFragment: ShopGoodsFragment? = null
    /**
     * Registered in onCreateView and unregistered in onDestroy.
     */
    private var wxShare: WXShare? = null
    /**
     * Mirrors the follow label text each time the label changes.
     */
    private var focusText: String = ""

    /**
     * Pushes shops_toolbar and header down by the status bar height through ImmersionBar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBarMarginTop(requireActivity(), view.findViewById(R.id.shops_toolbar), view.findViewById(R.id.header))
    }

    /**
     * isMyself needs both useMySelf and a match with the user loaded at this moment. Example:
     * argument "42", signed-in "42", useMySelf true gives true, and useMySelf false gives false.
     * If both ids are null and useMySelf is true, null == null also gives true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
            goodsId = it.getString(ARG_PARAM2)
            itemId = it.getString(ARG_PARAM3)
            useMySelf = it.getBoolean(ARG_PARAM4, false)

            // 是否是自己
            isMyself = (userId == UserBeanLiveData.instance.value?.user_id) && useMySelf
        }
    }

    // 在子 fragments 中查找第一个 ShopGoodsFragment
    private fun findChildShopGoodsFragment(): ShopGoodsFragment? {
        // Searches only fragments currently held by childFragmentManager, so it returns null while
        // no goods page is attached.
        val fragment =
            childFragmentManager.fragments.firstOrNull { it is ShopGoodsFragment } as? ShopGoodsFragment

        // 找到且与保存的引用不同时，更新保存的引用
        if (fragment != null && fragment != shopGoodsFragment) {
            shopGoodsFragment = fragment
        }

        return fragment
    }

    /**
     * Holds only entries whose merchant equals userId; updateCart clears and refills it. Its
     * emptiness gates the merchant popup and checkout, and it travels to OrdersActivity as a
     * parcelable list.
     */
    private var cartItems: ArrayList<ShoppingCartBean> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates first and binds the existing view with DataBindingUtil.bind, so binding can be
        // null if the layout has no data-binding root.
        val initialView = inflater.inflate(R.layout.fragment_shops_new, container, false)
        binding = DataBindingUtil.bind(initialView)
        binding?.loaded = useMySelf

        // 获取需要的变量
        focusTextView = binding?.topFollowTv

        // post runs after layout, so getLocationInWindow returns real coordinates instead of
        // zeros.
        binding?.bottomNub?.let {
            it.post {
                //  bottomNub获取坐标
                val endLoc = IntArray(2)
                binding?.bottomNub?.getLocationInWindow(endLoc)
                // Publishes the badge's [x, y] window position through the shared cart model,
                // where other observers of that model can read it.
                detailsCartViewModel.selectedIds.value = endLoc

                // 一个坐标点
                val startLoc = IntArray(2)
                binding?.bottomView?.getLocationInWindow(startLoc)
                // Baseline for the layout listener. Example: if bottomView sits at y 1800,
                // topOffset becomes 1800, and later layouts compare against it.
                topOffset = startLoc[1]
            }
        }

        // A visitor's shop id is known from the arguments, so loading starts now. In own-shop mode
        // loading waits for the user observer below, which sets userId first.
        if (!isMyself) {
            loadShopInfo()
            loadShopGoods()
        }

        // setupTabs passes the userId known at this moment to the goods page; in own-shop mode the
        // user observer later pushes the real id into it.
        binding?.let {
            setupTopBar()
            setupTabs(it)
            observeViewModels(it)
        }

        // 监听应用底部是否有返回gesture bar
        binding?.container?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        // 微信
        wxShare = WXShare(requireContext())
        // Must stay paired with unregister in onDestroy.
        wxShare?.register()

        // 监听用户登录，如果用户退出登录，需要清除自己的数据显示
        LoginInfoLiveData.instance.observeForever(loginObserver)

        // 用户
        UserBeanLiveData.instance.observe(viewLifecycleOwner) {
            // In own-shop mode every emission with a non-empty user id adopts that id, reloads
            // info and goods, and forwards the id to the goods page. A null or empty user instead
            // posts a not-logged-in ServerException into networkError.
            if (it != null && isMyself && !EmptyChecker.isEmptyText(it.user_id)) {
                userId = it.user_id
                loadShopInfo()
                loadShopGoods()
                findChildShopGoodsFragment()?.userId = it.user_id
            } else if (isMyself) {
                shopsViewModel.networkError.value = ServerException("您未登陆")
            }
        }

        // A visitor reloads with the argument id. The owner rereads the current user id, and if it
        // is null nothing loads; the spinner is stopped only by the shopInfo or categoryGoods
        // observers.
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            if (!isMyself) {
                // userId 不变化
                loadShopInfo()
                loadShopGoods()
            } else {
                // 用户
                UserBeanLiveData.instance.value?.let {
                    it.user_id?.let { it1 ->
                        userId = it1
                        loadShopInfo()
                        loadShopGoods()
                        findChildShopGoodsFragment()?.userId = it1
                    }
                }
            }

        })

        // 观察购物车变化 纠正用户视图
        detailsCartViewModel.cartList.observe(viewLifecycleOwner) { newList ->
            updateCart(newList)
        }

        // 评价
        evaluationViewModel.pagedList.observe(viewLifecycleOwner) {
            // Reads the total from the first item only; an empty or null list leaves the title as
            // it is. Example: total_size 12 sets the second tab (child 1) to the review label with
            // (12).
            if (!it.isNullOrEmpty()) {
                it.get(0)?.let { bean ->
                    val total = bean.total_size
                    (binding?.titleBar?.getChildAt(1) as TextView?)?.text = "评价（$total）"
                }
            }
        }

        // 粉丝
        friendViewModel.fansData.observe(viewLifecycleOwner) {
            // Uses the list size; child index 2 is the third tab title.
            if (it != null) {
                val total = it.size
                (binding?.titleBar?.getChildAt(2) as TextView?)?.text = "粉丝（$total）"
            }
        }
        return binding?.root
    }

    fun testPay() {
    }

    /**
     * Tab titles and pages are added in the same order, so indicator index i shows page i. The
     * third slot is fans for the owner and merchant details for a visitor.
     */
    private fun setupTabs(binding: FragmentShopsNewBinding) {
        binding.click = ShopActions()
        val list = ArrayList<CaterpillarIndicator2.TitleInfo>()
        list.add(CaterpillarIndicator2.TitleInfo("全部商品"))
        list.add(CaterpillarIndicator2.TitleInfo("评价"))
        if (isMyself) {
            list.add(CaterpillarIndicator2.TitleInfo("粉丝"))
        } else {
            list.add(CaterpillarIndicator2.TitleInfo("商家"))
        }
        // Starts on tab 0 and links the indicator to the ViewPager.
        binding.titleBar.init(0, list, binding.viewPager)

        val fragmentList = ArrayList<Fragment>()
        shopGoodsFragment = ShopGoodsFragment.newInstance(
            goodsId,
            itemId,
            isMyself,
            userId
        )
        fragmentList.add(shopGoodsFragment!!)
        fragmentList.add(
            ShopsGoodsCommentFragment.newInstance(userId)
        )
        if (isMyself) {
            fragmentList.add(FriendFansFragment())
        } else {
            fragmentList.add(ShopsDetailFragment())
        }
        // With three pages, a limit of 2 on each side keeps every page alive whichever tab is
        // current.
        binding.viewPager.offscreenPageLimit = 2
        // Swiping is turned off, so pages change only through the indicator.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter =
            MainAdapter(fragmentList, childFragmentManager, lifecycle)
    }

    /**
     * Does nothing while userId is null. The result arrives through shopInfo, or through
     * serverError on failure.
     */
    private fun loadShopInfo() {
        userId?.let {
            shopsViewModel.loadShopInfo(it)
        }
    }

    /**
     * Skips when userId is null or empty. Example: a visitor with id "42" sends {user_id=42}, and
     * the owner sends {user_id=42, showall=1}. The result arrives through categoryGoods.
     */
    fun loadShopGoods() {
        if (!EmptyChecker.isEmptyText(userId)) {
            val request = HashMap<String, Any>()
            request["user_id"] = userId!!
            if (isMyself) {
                request["showall"] = 1
            }
            shopsViewModel.loadCategoryGoods(request)
        }
    }

    /**
     * Only visitors refresh the cart; the new list reaches updateCart through the cartList
     * observer.
     */
    override fun onResume() {
        super.onResume()
        // 刷新购物车
        if (!isMyself) {
            detailsCartViewModel.refreshCart(false)
        }
    }


    /**
     * 显示顶部TopBar
     */
    private fun setupTopBar() {
        // Inside SellerMainActivity no back button is added, so backButton stays null and the icon
        // swaps below are skipped by the null-safe calls.
        if (activity !is SellerMainActivity) {
            backButton =
                binding?.toolbar?.addLeftImageButton(R.drawable.ic_back_white, R.id.qmui_topbar_item_left_back)
            backButton?.setOnClickListener {
                exitWithResult()
            }
        }

        // Icons switch to white at expandFraction 0.1 or below and to black at 0.6 or above.
        // Between the two, for example at 0.3, they keep whatever was set last.
        binding?.collapsingTopBar?.addOnOffsetUpdateListener(QMUICollapsingTopBarLayout.OnOffsetUpdateListener { layout, offset, expandFraction ->
            // 在折叠边缘设置图标
            if (expandFraction <= 0.1f) {
                backButton?.setImageResource(R.drawable.ic_back_white)
                binding?.topShareIv?.setImageResource(R.drawable.ic_share_white)
            } else if (expandFraction >= 0.6f) {
                backButton?.setImageResource(R.drawable.ic_back_black)
                binding?.topShareIv?.setImageResource(R.drawable.ic_share_black)
            }
        })
    }


    /**
     * Starts the follow-list load, then attaches every observer to viewLifecycleOwner, so they
     * stop with the view.
     */
    private fun observeViewModels(binding: FragmentShopsNewBinding) {
        shopsViewModel.loadShopCollectList()

        // 普通loading
        shopsViewModel.loading.observe(viewLifecycleOwner) {
            // A true value collapses the app bar; false is ignored.
            if (it) {
                binding.appBar?.setExpanded(false)
            }
        }

        // 网络异常
        shopsViewModel.serverError.observe(viewLifecycleOwner) {
            // Only errors that carry a msg swap the content for the error text with its retry
            // hint; an error without a msg changes nothing.
            it?.msg?.let { msg ->
                binding?.errorTv?.text = msg + "\n点击重试"
                binding?.errorTv?.visibility = View.VISIBLE
                binding?.detailTopLayout?.visibility = View.GONE
            }
        }

        // ShopInfo
        shopsViewModel.shopInfo.observe(viewLifecycleOwner) {
            // The shop is copied into the cart model for other screens sharing it, the refresh
            // spinner stops, and the error view gives way to the content.
            it?.let { shopInfo ->
                detailsCartViewModel.shopInfo.value = it
                binding.refreshLayout?.finishRefresh()
                binding.errorTv?.visibility = View.GONE
                binding.detailTopLayout?.visibility = View.VISIBLE
                // 店铺背景
                ImageLoaders.with(this)
                    .load(ViewBindingAdapter.imageUrl(shopInfo.backimg))
                    .placeholder(R.drawable.shop_top_img).error(R.drawable.shop_top_img)
                    .into(binding.topBgIv)

                // 店铺logo
                ImageLoaders.with(this)
                    .load(ViewBindingAdapter.imageUrl(shopInfo.shop_logo_img))
                    .placeholder(R.drawable.mine_placeholder_img)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            resources.getDimensionPixelOffset(R.dimen.dp_3)
                        )
                    )
                    .error(R.drawable.mine_placeholder_img)
                    .into(binding.headImgIv)

                // 信息显示
                if (shopInfo.exemption?.toIntOrNull().let { it1 ->
                        it1 != null && it1 > 0
                    }) {
                    // Runs only when exemption parses as an Int above 0. Example: "30" shows the
                    // 30 yuan threshold with exemption_distance; "0", "12.5", "abc" or null all
                    // show the none text.
                    binding.infoDetail.text =
                        "一次购满${shopInfo.exemption}元" + shopInfo.exemption_distance + "公里免运费"
                } else {
                    binding.infoDetail.text = "无"
                }

                // 活动
                if (shopInfo.activity_type != "0") {
                    // Any activity_type other than "0", including null, shows the activity icon.
                    binding.topActivityIv.visibility = View.VISIBLE
                } else {
                    binding.topActivityIv.visibility = View.GONE
                }

                // 店铺名
                binding.nameTv.text = shopInfo.shop_name

                // 公告
                if (EmptyChecker.isEmptyText(shopInfo.notice)) {
                    // An empty or null notice shows the announcement label with a none
                    // placeholder.
                    binding.announcementTv.text = "公告：暂无"
                } else {
                    binding.announcementTv.text = "公告：${shopInfo.notice}"
                }

            }
        }

        // 店铺信息
        shopsViewModel.categoryGoods.observe(viewLifecycleOwner) {
            // Only non-empty image fields replace the images, so empty ones keep what shopInfo
            // loaded. nick_name becomes the shop name only while no one is logged in.
            it?.let { bean ->
                binding?.refreshLayout?.finishRefresh()
                if (!EmptyChecker.isEmptyText(bean.backimg)) {
                    ImageLoaders.with(this)
                        .load(ViewBindingAdapter.imageUrl(bean.backimg))
                        .placeholder(R.drawable.shop_top_img).error(R.drawable.shop_top_img)
                        .into(binding.topBgIv)
                }

                if (!EmptyChecker.isEmptyText(bean.shop_logo_img)) {
                    // 店铺logo
                    ImageLoaders.with(this)
                        .load(ViewBindingAdapter.imageUrl(bean.shop_logo_img))
                        .placeholder(R.drawable.mine_placeholder_img)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(
                                resources.getDimensionPixelOffset(R.dimen.dp_3)
                            )
                        )
                        .error(R.drawable.mine_placeholder_img)
                        .into(binding.headImgIv)
                }

                if (!EmptyChecker.isEmptyText(bean.nick_name)) {
                    if (!LoginInfoLiveData.isLoggedIn()) {
                        // 店铺名
                        binding.nameTv.text = bean.nick_name
                    }
                }
            }
        }

        // focusText resets to the not-followed string, then becomes followed if any entry's
        // user_id equals userId. The visible label is written only on a match, so an unmatched
        // list leaves the label unchanged.
        shopsViewModel.shopCollectList.observe(viewLifecycleOwner) { collectList ->
            collectList?.let { list ->
                focusText = getString(R.string.focusOn)
                list.forEach { collect ->
                    if (collect.user_id == userId) {
                        focusTextView?.text = getString(R.string.hasFocusOn)
                        focusText = getString(R.string.hasFocusOn)
                    }
                }
            }
        }

        // A successful follow flips the label and focusText to followed; false is ignored.
        shopsViewModel.collectSuccess.observe(viewLifecycleOwner) {
            if (it) {
                focusTextView?.text = getString(R.string.hasFocusOn)
                focusText = getString(R.string.hasFocusOn)
            }
        }

        // A successful unfollow flips them back to not followed; false is ignored.
        shopsViewModel.deleteCollectSuccess.observe(viewLifecycleOwner) {
            if (it) {
                focusTextView?.text = getString(R.string.focusOn)
                focusText = getString(R.string.focusOn)
            }
        }

        // Shows the newly picked background straight from its Uri. It then writes that Uri into
        // the current shopInfo's backimg in place, which does not re-post shopInfo or re-run its
        // observer.
        shopsViewModel.backgroundUri.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.topBgIv?.let { topBgIv ->
                    // 使用新背景图 Uri 刷新界面
                    ImageLoaders.with(this)
                        .load(it)
                        .error(R.drawable.shop_top_img)
                        .placeholder(R.drawable.shop_top_img)
                        .into(topBgIv)
                }

                // 刷新界面数据
                shopsViewModel.shopInfo.value?.backimg = it.toString()
            }
        }
    }

    //region 事件处理
    inner class ShopActions {
        // 分享用的店铺logo本地路径
        var logoPath: String? = null

        /**
         * Same exit path as the toolbar back button.
         */
        fun onBackClick() {
            exitWithResult()
        }

        /**
         * Only the owner can change the shop background by tapping the header.
         */
        fun onTopViewClick() {
            if (isMyself) {
                launchPictureSelector()
            }
        }

        /**
         * Highlights delivery with white text on the primary colour and dims self-collection.
         * onRightClick later finds the chosen option by its white text, so that colour carries the
         * selection.
         */
        fun onDeliveryTabClick(v: View) {
            // 配送
            binding?.deliveryTv?.setTextColor(Color.WHITE)
            binding?.deliveryTv?.setBgData(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            )

            // 自取
            binding?.selfCollectionTv?.setBgData(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                )
            )
            binding?.selfCollectionTv?.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_565656
                    )
                )
            )
        }

        /**
         * Mirror of onDeliveryTabClick: self-collection gets the white text, which marks it as the
         * chosen option.
         */
        fun onSelfCollectionTabClick(v: View) {
            // 自取
            binding?.selfCollectionTv?.setTextColor(Color.WHITE)
            binding?.selfCollectionTv?.setBgData(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            )

            // 配送
            binding?.deliveryTv?.setBgData(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                )
            )
            binding?.deliveryTv?.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_565656
                    )
                )
            )
        }

        /**
         * Needs a non-empty cart. The first tap opens the popup with userId and topOffset, a tap
         * while it is visible dismisses it, and the dismiss listener clears the reference for the
         * next open. A reference that exists while the popup is not visible makes the tap do
         * nothing.
         */
        fun onLeftClick() {
            if (cartItems.isNotEmpty()) {
                if (merchantShopsFragment == null) {
                    merchantShopsFragment = MerchantShopsFragment.newInstance(userId, topOffset)
                    merchantShopsFragment?.show(childFragmentManager, "MerchantShopsFragment")
                    merchantShopsFragment?.setDismissListener(object :
                        BaseDialogFragment.DismissListener {
                        override fun onDismiss() {
                            merchantShopsFragment = null
                        }

                    })
                } else {
                    if (merchantShopsFragment!!.isVisible) {
                        merchantShopsFragment!!.dismiss()
                    }
                }
            }
        }

        /**
         * Request code 4; a result code of 3 from it reloads the goods in onActivityResult.
         */
        fun onFloatingButtonClick() {
            val intent = Intent(requireContext(), ShoppingCartActivity::class.java)
            startActivityForResult(
                intent,
                4
            )
        }

        /**
         * Progress shows first and is hidden on every exit path. Without a loaded shop the method
         * only shows a toast.
         */
        fun onShareClick() {
            showProgress()
            val shopInfo = shopsViewModel.shopInfo.value
            if (shopInfo == null) {
                hideProgress()
                ToastUtils.show("暂未获取到店铺信息，请稍后重试")
            } else {
                lifecycleScope.launch {
                    // The logo is downloaded once for this ShopActions instance; later shares
                    // reuse the cached file path.
                    if (null == logoPath) {
                        try {
                            // Glide downloads the logo to a 50x50 file on the IO dispatcher, and
                            // get() blocks that worker thread until the file is ready.
                            withContext(Dispatchers.IO) {
                                logoPath = (Glide.with(
                                    Utils
                                        .getApp()
                                )
                                    .download(
                                        ViewBindingAdapter.imageUrl(
                                            shopInfo.shop_logo_img
                                        )
                                    )
                                    .error(R.drawable.mine_placeholder_img)
                                    .submit(
                                        50,
                                        50
                                    )
                                    .get() as File)
                                    .absolutePath
                            }
                        } catch (e: Exception) {
                            // Rethrowing cancellation lets the lifecycle scope stop the coroutine;
                            // only real failures show the share-failed toast.
                            if (e is CancellationException) throw e
                            hideProgress()
                            ToastUtils.show("分享失败，请稍后重试")
                            return@launch
                        }
                    }
                    // Title is the shop name plus a suffix, the description is the notice, and the
                    // mini program page carries the shop's user_id as a query parameter.
                    wxShare?.shareMiniProgram(
                        shopInfo.shop_name + "的店铺",
                        shopInfo.notice,
                        logoPath,
                        "pages/storedetails/storeDetails?user_id=${shopInfo.user_id}"
                    )
                    hideProgress()
                }
            }
        }

        /**
         * Request code 18; RESULT_OK from it reloads the shop info.
         */
        fun openShopAddress() {
            val intent = Intent(requireContext(), ShopsAddressActivity::class.java)
            startActivityForResult(
                intent,
                18
            )
        }

        /**
         * Passes the current shopInfo value as it is at this moment.
         */
        fun openQrCode() {
            val intent = Intent(requireContext(), MyQrCodeActivity::class.java)
            intent.putExtra("shopInfo", shopsViewModel.shopInfo.value)
            startActivity(intent)
        }

        /**
         * The label text decides the action: the not-followed string sends a follow, and any other
         * text sends an unfollow.
         */
        fun onFollowClick() {
            if (binding?.topFollowTv?.text == getString(R.string.focusOn)) {
                shopsViewModel.collectShop(userId)
            } else {
                shopsViewModel.cancelCollectShop(userId)
            }
        }

        /**
         * The search screen receives the shop id and the own-shop flag.
         */
        fun openShopSearch() {
            val intent = Intent(requireContext(), ShopsSearchActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("isMyself", isMyself)
            startActivity(intent)
        }

        /**
         * Only sets the shared loading flag; whatever refresh follows happens in that model's
         * observers.
         */
        fun triggerFriendRefresh() {
            releaseViewModel.loading.value = true
        }

        /**
         * Retries the shop info only; goods are not reloaded here.
         */
        fun onRetryClick() {
            loadShopInfo()
        }

        /**
         * Does nothing until shopInfo has loaded. It previews a single item built from
         * shop_logo_img, opened at index 0.
         */
        fun onPictureClick() {
            // 预览店铺logo
            shopsViewModel.shopInfo.value?.let {
                val list = ArrayList<LocalMedia>()
                val media = LocalMedia()
                media.setPath(it.shop_logo_img)
                list.add(media)
                PictureSelector.create(requireActivity())
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .imageEngine(MimeTypeConfig.create())
                    .openExternalPreview(0, list)
            }
        }

        /**
         * Checks run in order: a signed-in user, not the shop's own owner, a known userId and a
         * non-empty cart. A missing user or userId ends silently, while the other failures show
         * toasts.
         */
        fun onRightClick() {
            val userBean = UserBeanLiveData.instance.value
            if (userBean != null) {
                if (userBean.user_id == userId) {
                    ToastUtils.show(getString(R.string.YouCannotBuyYourOwnProducts))
                } else {
                    if (userId != null) {
                        if (cartItems.isEmpty()) {
                            ToastUtils.show("请选择商品")
                        } else {
                            // Falls back to "1" when no child of deliveryTypeLayout has white
                            // text. Otherwise the tag of the white child is used, and the last
                            // white one wins.
                            var deliveryType = "1"
                            // 遍历子View，找到选中的配送方式
                            for (i in 0 until (binding?.deliveryTypeLayout?.childCount ?: 0)) {
                                val childAt = binding?.deliveryTypeLayout?.getChildAt(i) as QMUIRoundButton?
                                if (childAt != null && childAt.currentTextColor == Color.WHITE) {
                                    deliveryType =
                                        binding?.deliveryTypeLayout?.getChildAt(i)?.tag as String
                                }
                            }
                            // 传递选中的配送方式
                            val intent = Intent(requireContext(), OrdersActivity::class.java)
                            // Sends this merchant's cart entries and the delivery type to
                            // OrdersActivity with request code 2.
                            intent.putParcelableArrayListExtra("list", cartItems)
                            intent.putExtra("deliveryType", deliveryType)
                            startActivityForResult(
                                intent,
                                2
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Reused by every updateCart call, so its count extra is overwritten each time.
     */
    private val resultIntent = Intent()

    /**
     * Keeps only entries whose merchant is this shop and sums count and cost. Example: 2 at 12.50
     * plus 1 at 3 gives num 3 and price 28.0, shown as ¥28.00.
     */
    private fun updateCart(newList: List<ShoppingCartBean>) {
        val filterNewList = newList.filter { it.merchant == userId }

        cartItems.clear()
        cartItems.addAll(filterNewList)

        // 计算购物车中的商品数量和总价
        val (num, price) = cartItems.run {
            var sumNum = 0
            var sumPrice = 0.00
            forEach {
                sumNum += (it.goods_num)
                sumPrice += it.goods_num * it.goods_price.toDouble()
            }
            Pair(sumNum, sumPrice)
        }

        // 更新 Intent 中的商家购物车商品数量
        resultIntent.putExtra(
            "merchandise_shops_num",
            num
        )
        // Sets result code 2 with the latest count on every cart change, so whatever the activity
        // returns holds the newest number.
        activity?.setResult(2, resultIntent)


        // 更新界面显示的商品数量和总价
        binding?.bottomNub?.text = num.toString()
        binding?.bottomPrice?.text = "¥${String.format("%.2f", price)}"
    }

    // 处理 Activity 返回的结果
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data:
        Intent?
    ) {
        // Forwards to super before reacting to the request and result codes.
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 3 reloads the goods whatever the request code was.
        if (resultCode == 3) {
            loadShopGoods()
        } else if (requestCode == 2 && resultCode == 3) {
            loadShopGoods()
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            loadShopInfo()
        }
    }

    /**
     * 从相册选择店铺背景图
     */
    private fun launchPictureSelector() {
        // Single-selection picker with compression and direct return on one pick; the chosen item
        // goes to PictureResultCallback.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .imageEngine(MimeTypeConfig.create())
            .selectionMode(1)
            .isPreviewImage(true)
            .maxSelectNum(9)
            .maxVideoSelectNum(3)
            .imageSpanCount(4)
            .isPreviewVideo(false)
            .isEnablePreviewAudio(false)
            .isCamera(true)
            .isGif(true)
            .isGif(false)
            .isPreviewImage(true)
            .minimumCompressSize(1000)
            .isEnableCrop(false)
            .isCompress(true)
            .isOriginalImageControl(false)
            .synOrAsy(true)
            .isSingleDirectReturn(true)
            .queryMaxFileSize(50f)
            .forResult(
                PictureResultCallback()
            )
    }

    // 图片选择结果：上传为店铺背景
    inner class PictureResultCallback : OnResultCallbackListener<LocalMedia> {
        /**
         * Needs a loaded shop with a shop_id; otherwise it only shows a toast.
         */
        override fun onResult(result: MutableList<LocalMedia>?) {
            val shopInfo = shopsViewModel.shopInfo.value

            if (shopInfo?.shop_id == null) {
                ToastUtils.show("暂无获取到店铺信息，请稍后重试")
            } else {
                // Takes the first selected item. A content path is parsed as a Uri and any other
                // path is wrapped as a file Uri; the upload is keyed by the shop's user_id, and
                // its result returns through backgroundUri.
                shopsViewModel.uploadShopBackground(
                    shopInfo.user_id,
                    result!![0].path.let { if (PictureMimeType.isContent(it)) Uri.parse(it) else Uri.fromFile(File(it)) }
                )
            }
        }

        /**
         * Cancelling only logs and leaves the background as it is.
         */
        override fun onCancel() {
            Logger.info("PictureSelector Cancel")
        }
    }

    //endregion Event handlers

    //region 底部导航栏高度变化
    var navigationState = -1

    // 应用中底部可能会存在 gesture bar 这时候选择 dialog 的高度需要变化
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass. It continues only when the merchant popup or the goods
        // page's detail dialog exists, bottomView's y has moved and the navigation setting has
        // changed.
        val onlyShopGoodsFragment = findChildShopGoodsFragment()
        val fragmentAtShopsDetailFragment = onlyShopGoodsFragment?.detailsFragmentAtShops

        // 如果两个都为空，则直接返回
        if (merchantShopsFragment == null && fragmentAtShopsDetailFragment == null) return@OnGlobalLayoutListener

        // 获取坐标点
        val location = IntArray(2)
        binding?.bottomView?.getLocationInWindow(location)

        // Unmoved bottom view: nothing to do.
        if (topOffset == location[1]) return@OnGlobalLayoutListener

        // Stored even if the setting turns out unchanged, so the next pass compares against the
        // newest position.
        topOffset = location[1]

        // 读取系统设置 navigationbar_is_min
        val onChange = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Settings.System.getInt(
                requireContext().contentResolver,
                "navigationbar_is_min", 0
            )
        } else {
            Settings.Global.getInt(
                requireContext().contentResolver,
                "navigationbar_is_min", 0
            )
        }

        // navigationState starts at -1, so the first time this point is reached with a setting of
        // 0, the subtract branch runs.
        if (navigationState == onChange) return@OnGlobalLayoutListener

        navigationState = onChange

        Log.e(simpleName2, "onChange: $navigationState")

        // A setting of 1 adds the bar height to each open popup, and any other value subtracts it.
        // Each window is then resized to its stored width and the new height. Example: 1000 plus
        // 126 gives 1126.
        if (navigationState == 1) {
            // 底部弹窗 高度加上导航栏高度
            merchantShopsFragment?.let {
                it.popupHeight += getNavigationBarHeight(requireActivity())
                it.dialog?.window?.setLayout(
                    it.popupWidth,
                    it.popupHeight
                )
            }
            // 商品选择
            fragmentAtShopsDetailFragment?.let {
                it.popupHeight += getNavigationBarHeight(requireActivity())
                it.dialog?.window?.setLayout(
                    it.screenWidth,
                    it.popupHeight
                )
            }
        } else {
            // 底部弹窗 高度减去导航栏高度
            merchantShopsFragment?.let {
                it.popupHeight -= getNavigationBarHeight(requireActivity())
                it.dialog?.window?.setLayout(
                    it.popupWidth,
                    it.popupHeight
                )
            }
            // 商品选择
            fragmentAtShopsDetailFragment?.let {
                it.popupHeight -= getNavigationBarHeight(requireActivity())
                it.dialog?.window?.setLayout(
                    it.screenWidth,
                    it.popupHeight
                )
            }
        }
    }

    /**
     * 来获取底部 gesture bar 导航栏 高度
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        // Looks up the framework's navigation_bar_height dimen by name. If the name is missing,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        val resources = activity.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val height = resources.getDimensionPixelSize(resourceId)
        Log.e(simpleName2, "getNavigationBarHeight: $height")
        return height
    }
    //endregion

    //region 销毁
    // 监听用户退出登录，清除userId 数据
    private val loginObserver = Observer<LoginInfo?> {
        // Acts only in own-shop mode: a null or logged-out state clears userId here and in the
        // goods page. Because it is registered with observeForever, it also runs while no view
        // exists, until onDestroy removes it.
        if (isMyself) {
            if (it == null || !it.isLogin) {
                userId = null
                findChildShopGoodsFragment()?.userId = null
            }
        }
    }

    /**
     * If the label shows not followed, result code 2 carries this shop's userId back to the caller
     * before the activity finishes.
     */
    fun exitWithResult() {
        if (focusTextView?.text == getString(R.string.focusOn)) {
            val intent = Intent()
            Logger.debug("需要取消关注")
            intent.putExtra("userId", userId)
            activity?.setResult(2, intent)
        }
        activity?.finish()
    }

    /**
     * Undoes what onCreateView registered. binding is never reset, so it still reaches the root
     * view's tree observer here.
     */
    override fun onDestroy() {
        super.onDestroy()
        wxShare?.unregister()
        LoginInfoLiveData.instance.removeObserver(loginObserver)
        binding?.container?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    companion object {
        /**
         * Bundle keys for userId, goodsId, itemId and useMySelf, in that order.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"

        /**
         * goodsId and itemId default to "" and useMySelf to true. A caller passing only a userId
         * therefore gets own-shop mode whenever that id matches the signed-in user.
         */
        @JvmStatic
        fun newInstance(
            userId: String?,
            goodsId: String? = "",
            itemId: String? = "",
            useMySelf: Boolean = true
        ): ShopsNewFragment {
            return ShopsNewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, userId)
                    putString(ARG_PARAM2, goodsId)
                    putString(ARG_PARAM3, itemId)
                    putBoolean(ARG_PARAM4, useMySelf)
                }
            }
        }
    }
}
