/*
 * Shows the details screen for one goods item, with its comments, seller tile and the seller's
 * other goods in a single two-column list, and handles buying, adding to the cart, collecting,
 * sharing, chatting and route display. Each location update from LocationLiveData starts a detail
 * request. Each detail result from the ViewModel then starts the seller cart, points, shop-info
 * and comment loads. Every row lives in one shared list owned by the activity, with goodsList[0]
 * always the goods header. Rows are added or changed in place, each followed by the matching
 * adapter notify call so the RecyclerView stays in step. Click handlers read the latest detail
 * from the ViewModel and do nothing, or show a toast, while it is still null.
 */
package com.torririo.app.ui.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.ChildComment
import com.torririo.app.bean.DetailShopTile
import com.torririo.app.bean.EvaluationLine
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.bean.EvaluationSizeBean
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ImagesBean
import com.torririo.app.bean.RecommedBean
import com.torririo.app.databinding.ActivityGoodsDetailsBinding
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.evaluation.EvaluationListActivity
import com.torririo.app.ui.evaluation.EvaluationListViewModel
import com.torririo.app.ui.evaluation.EvaluationSecondListActivity
import com.torririo.app.ui.evaluation.datasource.EvaluateViewModelFactory
import com.torririo.app.ui.release.MapDriverActivity
import com.torririo.app.ui.MainTabs
import com.torririo.app.ui.shopping_cart.ShoppingCartActivity
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.widget.CustomGridLayoutManager
import com.torririo.app.wxapi.ShareWxFragment

import com.torririo.lib_common.net.ServerException

import app.cart.CartRepositoryProvider
import app.chat.ChatHelper
import app.binding.ProductBindingAdapters
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import app.evaluation.ServiceLocator

import analytics.EventTracker as AppComponent

/**
 * Implements OnItemChildClickListener itself, so every child-view tap in the list goes to
 * onItemChildClick, which picks the action by view id.
 */
class ShoppingCartDetailsActivity : BaseActivity(), OnItemChildClickListener {

    /**
     * setContentView runs lazily on the first access of binding, which is in initViews, so the
     * layout is inflated exactly once, there.
     */
    private val binding: ActivityGoodsDetailsBinding by lazy {
        DataBindingUtil.setContentView<ActivityGoodsDetailsBinding>(this, R.layout.activity_goods_details)
    }
    /**
     * Backing list of every row in the list. The adapter is built on this same list instance, so
     * each change below must be followed by a notify call for the matching positions.
     */
    private val goodsList = ArrayList<MultiItemEntity>()
    /**
     * Created at construction with the still-empty goodsList; its rows appear once
     * setupRecyclerView fills the list.
     */
    private val detailAdapter = DetailGoodsNewAdapter(goodsList)
    var hotGood: HotGood? = null
    var userId: String? = null
    /**
     * Scoped to this activity through ViewModelProvider, so it keeps its LiveData across
     * configuration changes. Its factory gets the cart repository from CartRepositoryProvider.
     */
    private val detailsViewModel: DetailsShoppingCartViewModel by lazy {
        ViewModelProvider(this, ShoppingViewModelFactory(CartRepositoryProvider.provide(this))).get(
            DetailsShoppingCartViewModel::class.java)
    }

    /**
     * Built lazily, so the repository is only looked up through ServiceLocator when the first
     * comment load, like or unlike happens.
     */
    private val evaluationViewModel: EvaluationListViewModel by lazy {
        val serviceLocator = ServiceLocator.locate(this)
        val repository = serviceLocator.getEvaluationRepository()
        ViewModelProvider(this, EvaluateViewModelFactory(repository))
            .get(EvaluationListViewModel::class.java)
    }
    /**
     * The binding gets its ViewModel, lifecycle owner and click handler before any observer is
     * registered, so layout expressions and the header row are wired up before data arrives.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        binding.viewModel = detailsViewModel
        binding.lifecycleOwner = this
        binding.click = GoodsDetailsClickHandler()
        observeLocation()
        setupRecyclerView()
        observeViewModel()
        // The click event is tracked only when a user is already loaded; otherwise nothing is
        // recorded.
        UserBeanLiveData.instance.value?.let {
            AppComponent.onEvent(this, "clickGoodsDetails", "userId", it.user_id)
        }
    }

    /**
     * Each new location emission sends a fresh detail request with the current coordinates, so the
     * detail can load more than once while the screen is open.
     */
    private fun observeLocation() {
        LocationLiveData.instance.observe(this, Observer {
            it?.let { aMapLocation ->
                intent.getSerializableExtra(HOT_GOODS_EXTRA)?.let {
                    it as HotGood
                    userId = it.user_id
                    requestGoodsDetail(it.goods_id, aMapLocation)
                }
                // Runs after the hot-goods branch, so an explicit "userId" extra replaces the
                // user_id taken from the HotGood.
                intent.getStringExtra("userId")?.let {
                    userId = it
                }
                // If both the hot-goods and goods-id extras were present, two detail requests
                // would go out for one location update.
                intent.getStringExtra(GOODS_ID_EXTRA)?.let {
                    requestGoodsDetail(it, aMapLocation,false)
                }
            }
        })
    }

    /**
     * The list starts with one placeholder HotGood so index 0 exists. The goodsDetail observer
     * later overwrites index 0 with the real item.
     */
    private fun setupRecyclerView() {
        goodsList.clear()
        // Placeholder header, replaced once the goods detail arrives
        goodsList.add(HotGood())
        detailAdapter.setOnItemChildClickListener(this)
        binding.detailGoodsRv.apply {
            adapter = detailAdapter
            val lm = CustomGridLayoutManager(this@ShoppingCartDetailsActivity, 2)
            // With a span count of 2, the span lookup lets two view-type-5 rows sit side by side,
            // while every other row fills a whole line.
            lm.spanSizeLookup = BaseAppColSpanLookup(detailAdapter)
            layoutManager = lm
            // The spacing decoration only gives offsets to view-type-5 rows, using R.dimen.dp_5 as
            // the base gap.
            addItemDecoration(GridSpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp_5), detailAdapter))
            // Turning off the item animator keeps the many notifyItemChanged calls on like taps
            // and tile updates from running change animations.
            itemAnimator = null
        }
    }

    /**
     * Called from the goodsDetail observer each time a detail arrives. It starts the comment load
     * and registers observers on the evaluation LiveData, then splices the result in right after
     * the goods header.
     */
    private fun loadComments(goodId: String) {
        val queryMap = HashMap<String, Any>().apply {
            put("goods_id", goodId)
            put("commenttype", 1)
        }
        evaluationViewModel.loadEvaluations(queryMap, 5)
        evaluationViewModel.evaluationData.observe(this) {
            it?.let { evaluationData ->
                val hotGoodIndex = goodsList.indexOfFirst {
                    it is HotGood
                }
                if (hotGoodIndex > -1) {
                    if (evaluationData.count > 0) {
                        // The count row goes directly after the header, and the comment rows
                        // follow it from hotGoodIndex + 2.
                        goodsList.add(hotGoodIndex + 1, EvaluationSizeBean(evaluationData.count, goodId))
                        val commentList = ArrayList<MultiItemEntity>()
                        evaluationData.list.forEach {
                            commentList.add(it)
                            if (!EmptyChecker.isEmptyCollection(it.child_comment)) {
                                // Only the first child reply is shown under each comment. It is
                                // tagged with its parent's comment_id and the parent's total reply
                                // count, so a tap on it can open the full thread.
                                val childComment = it.child_comment[0]
                                childComment.p_comment_id = it.comment_id
                                childComment.total = it.child_comment_count
                                commentList.add(childComment)
                            }
                            // Every comment, with or without a shown reply, ends with an
                            // EvaluationLine row. For example, 2 comments with one reply each give
                            // 6 rows.
                            commentList.add(EvaluationLine())
                        }
                        goodsList.addAll(hotGoodIndex + 2, commentList)
                        // The range covers the count row plus the comment rows. With the header at
                        // 0 and 6 comment rows, positions 1 to 7 are reported as 7 inserted items.
                        detailAdapter.notifyItemRangeInserted(hotGoodIndex + 1, commentList.size + 1)
                    }
                    // When opened to show comments, the app bar collapses at once, without
                    // animation, as soon as comments arrive. This happens even when the count is
                    // 0, provided a HotGood row exists.
                    if (intent.getBooleanExtra(IS_LOCATION_COMMENT_EXTRA, false)) {
                        binding.detailsAppBarLayout.setExpanded(false, false)
                    }
                }
            }
        }
        // The error observer is empty, so a failed comment load leaves the list as it was, with no
        // message.
        evaluationViewModel.error.observe(this, Observer<ServerException> { })
    }

    /** The query asks for the goods at the device's position ("lat", "lng"). */
    private fun requestGoodsDetail(goodsId: String, location: AMapLocation, loadingState: Boolean =true) {
        // Goods id and the device's latitude and longitude go into one query map for
        // loadGoodsDetail.
        val queryMap = HashMap<String, Any>().apply {
            put("id", goodsId)
            put("lat", location.latitude)
            put("lng", location.longitude)
        }
        detailsViewModel.loadGoodsDetail(queryMap,loadingState)
    }

    /**
     * All detail-related LiveData is wired here once, during initViews.
     */
    private fun observeViewModel() {
        // Quantity starts at 1 before any observer runs, so the quantity handlers and the cart
        // count start from that value.
        detailsViewModel.quantity.value = 1
        detailsViewModel.loadingLiveData.observe(this, Observer {
            if (it) showLoading() else hideLoading()
        })
        detailsViewModel.exceptionLiveData.observe(this, this)
        // Toasts whose text begins with the notLoginStart string are swallowed; every other
        // message is shown.
        detailsViewModel.toastLiveData.observe(this, Observer {
            val startsWith = getString(R.string.notLoginStart)
            if (!it.startsWith(startsWith)) {
                ToastUtils.show(it)
            }
        })
        // MainTabs.showCount draws the current cart count onto the badge view.
        detailsViewModel.cartCount.observe(this) { MainTabs.showCount(binding.detailsShoppingCartNub, it) }
        // When submitting turns true, the badge is raised locally by the chosen quantity without a
        // reload. For example, a count of 3 and a quantity of 2 gives 5, and a null count is
        // treated as 0.
        detailsViewModel.submitting.observe(this, Observer {
            if (it) {
                detailsViewModel.cartCount.value = (detailsViewModel.cartCount.value ?: 0) + (detailsViewModel.quantity.value ?: 0)
            }
        })
        // Each detail result drives the rest of the page. It starts the seller cart, points, shop
        // info and comment loads, sets the price views, replaces the header, then appends the shop
        // tile and the recommended goods.
        detailsViewModel.goodsDetail.observe(this, Observer { hotGood ->
            hotGood?.let {
                // user_id is a string here and is converted with toInt for the seller cart call,
                // while the other loads take it as a string.
                detailsViewModel.loadSellerCart(it.user_id.toInt())
                detailsViewModel.loadPoints(it.user_id)
                detailsViewModel.loadShopInfo(it.user_id)
                loadComments(it.goods_id)
                ProductBindingAdapters.setPriceSpan(binding.detailsMerchandisePrice, hotGood.shop_price, 24)
                ProductBindingAdapters.bindMarketPrice(binding.detailsMerchandiseMarketPrice, hotGood.market_price)
                // Prices are compared as numbers, so "10" and "10.00" count as equal and hide the
                // market price and VIP mark. If neither price parses, both sides are null and the
                // views are hidden too.
                if (hotGood.shop_price.toDoubleOrNull() == hotGood.market_price.toDoubleOrNull()) {
                    binding.detailsMerchandiseMarketPrice.visibility = View.INVISIBLE
                    binding.detailsMerchandiseVip.visibility = View.INVISIBLE
                } else {
                    binding.detailsMerchandiseMarketPrice.visibility = View.VISIBLE
                    binding.detailsMerchandiseVip.visibility = View.VISIBLE
                }
                // Replaces the placeholder header inserted in setupRecyclerView; this only works
                // while index 0 still holds the header row.
                goodsList[0] = hotGood
                detailAdapter.notifyItemChanged(0)
                // The shop tile is appended at the end of the list. Because comments arrive later
                // and are inserted after the header, the tile ends up below them.
                goodsList.add(DetailShopTile(it.nickname, it.head_pic, activity_type = it.activity_type))
                detailAdapter.notifyItemInserted(goodsList.size - 1)
                // The seller's other goods are appended after the shop tile.
                appendRecommendGoods(it)
            }
        })
        // Shop name and sale points are patched onto the first DetailShopTile in place. If this
        // data arrives before the tile exists, the update is dropped.
        detailsViewModel.shopInfo.observe(this, Observer {
            it?.let {
                val detailShopTile = goodsList.firstOrNull { it is DetailShopTile }
                detailShopTile?.let { tile ->
                    (tile as DetailShopTile).shop_name = it.shop_name
                    val indexOf = goodsList.indexOf(tile)
                    if (indexOf > -1) detailAdapter.notifyItemChanged(indexOf)
                }
            }
        })
        // Same in-place patch as shop info, but for sale_points. Both updates target the same
        // tile, so whichever arrives last refreshes the row again.
        detailsViewModel.points.observe(this, Observer {
            it?.let {
                val detailShopTile = goodsList.firstOrNull { it is DetailShopTile }
                detailShopTile?.let { tile ->
                    (tile as DetailShopTile).sale_points = it.sale_points
                    val indexOf = goodsList.indexOf(tile)
                    if (indexOf > -1) detailAdapter.notifyItemChanged(indexOf)
                }
            }
        })
    }

    /**
     * Adds every value of the shop_goods map, in the map's iteration order, to the end of the
     * list. Nothing happens when shop_goods is null.
     */
    private fun appendRecommendGoods(hotGood: HotGood) {
        hotGood.shop_goods?.let {
            val recommendGoods = ArrayList<MultiItemEntity>()
            it.values.forEach {
                recommendGoods.add(it)
            }
            // The old size is taken before addAll so the notify call starts at the first new
            // position.
            val size = goodsList.size
            goodsList.addAll(recommendGoods)
            detailAdapter.notifyItemRangeInserted(size, recommendGoods.size)
        }
    }

    private fun hasGoodsIdExtra(): Boolean = intent.getStringExtra(GOODS_ID_EXTRA) != null

    /**
     * Returns true, meaning buying is blocked, when no detail is loaded yet, and does so without a
     * toast. When store_count, parsed from a string, is zero or less, it shows a sold-out toast
     * and also returns true.
     */
    private fun isSoldOut(): Boolean {
        val merchandiseDetails = detailsViewModel.goodsDetail.value ?: return true
        if (merchandiseDetails.store_count.toInt() <= 0) {
            ToastUtils.show("商品已售空")
            return true
        }
        return false
    }

    /**
     * Returns true only when a detail and a user are both loaded and their user ids differ. When
     * the user is missing, it asks for user data and shows a retry toast. When the ids match, it
     * shows the given message. When no detail is loaded, it returns false without a toast.
     */
    private fun ensureNotOwnGood(message: String): Boolean {
        detailsViewModel.goodsDetail.value?.let { goods ->
            val userData = UserBeanLiveData.instance.value
            if (userData == null) {
                detailsViewModel.loadUserData()
                ToastUtils.show("暂无获取到用户信息，请稍后重试")
            } else {
                if (userData.user_id != goods.user_id) {
                    return true
                }
                ToastUtils.show(message)
            }
        }

        return false
    }

    override fun finishAfterTransition() {
        super.finishAfterTransition()
    }

    /**
     * A RESULT_OK result with the goods id is set only when the loaded goods is not collected.
     * Otherwise, or with no detail loaded, the caller gets the default result.
     */
    override fun finish() {
        detailsViewModel.goodsDetail.value?.let {
            if (it.is_collected == 0) {
                Intent().apply {
                    putExtra(GOODS_ID_EXTRA, it.goods_id)
                    setResult(Activity.RESULT_OK, this)
                }
            }
        }
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // bannerAutoPlay tracks whether the screen is in the foreground: true on resume, false on pause.
        detailsViewModel.bannerAutoPlay.value = true
    }

    override fun onPause() {
        super.onPause()
        detailsViewModel.bannerAutoPlay.value = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode 1 with resultCode 2 and non-null data reaches loadCart.
        if (requestCode == 1 && resultCode == 2) {
            data?.let {
                detailsViewModel.loadCart()
            }
        } else if ((requestCode == 1 && resultCode == 2)) {
            data?.apply {
                val zan_num = getStringExtra("zanNum")
                val zan_userid = getStringExtra("zanUserId")
                val comment_id = getStringExtra("commentId")
            }
        } else if ((requestCode == 1 && resultCode == 3)) {
            data?.apply {
                val total_size = getIntExtra("total_size", 0)
                val comment_id = getStringExtra("commentId")
            }
        }
    }

    /**
     * Positions index goodsList directly, so they must line up with adapter positions. Each cast
     * below assumes the tapped view belongs to the row type named in its branch.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.details_distance -> binding.click?.onMapClick()
            R.id.shop_goods_spec_ll -> {
                if (!isSoldOut()) {
                    val youCannotBuyYourOwnProducts = getString(R.string.YouCannotBuyYourOwnProducts)
                    if (ensureNotOwnGood(youCannotBuyYourOwnProducts)) {
                        // Same sold-out and own-goods checks as the buy buttons, then opens the
                        // spec dialog in mode 2.
                        if (detailsViewModel.goodsDetail.value != null) DetailsGoodsFragment.newInstance(2)
                            .show(supportFragmentManager, "DetailsGoodsFragment")
                    }
                }
            }
            R.id.item_evaluate_headImg_iv,
            R.id.item_second_comment_headImg -> {
                // The avatar tap works for both top-level comments and first replies. The user id
                // and name are read from whichever type the row is, and any other row type opens
                // the shop screen with no extras.
                val item = goodsList[position]
                val intent = Intent(this@ShoppingCartDetailsActivity, ShopsNewActivity::class.java)
                if (item is EvaluationListBean) {
                    intent.putExtra("userId", item.user_id)
                    intent.putExtra("sellerName", item.nickname)
                } else if (item is ChildComment) {
                    intent.putExtra("userId", item.user_id)
                    intent.putExtra("sellerName", item.username)
                }
                startActivityForResult(intent, 1)
            }
            R.id.item_evaluate_cl -> {
                // Opens the full reply thread for this comment. The comment's own id is sent both
                // as comment_id and as parent_id, along with the current like data and the
                // viewer's user id.
                val bean = goodsList[position] as EvaluationListBean
                val intent = Intent(this@ShoppingCartDetailsActivity, EvaluationSecondListActivity::class.java)
                intent.putExtra("comment_id", bean.comment_id)
                intent.putExtra("order_id", bean.order_id)
                intent.putExtra("goods_id", bean.goods_id)
                intent.putExtra("parent_id", bean.comment_id)
                intent.putExtra("zan_num", bean.zan_num)
                intent.putExtra("zan_userid", bean.zan_userid)
                intent.putExtra("comment_user_id", bean.user_id)
                intent.putExtra("userId", UserBeanLiveData.instance.value?.user_id)
                startActivityForResult(intent, 1)
            }
            R.id.item_evaluate_like_ll -> {
                val userId = UserBeanLiveData.instance.value?.user_id ?: ""
                val bean = goodsList[position] as EvaluationListBean
                // Likes are kept as a comma-joined id string: a like appends ",id" and an unlike
                // removes ",id". The string is split into whole ids; with no logged-in user the id
                // is "", which matches the empty piece before the first comma, so the tap takes the
                // unlike branch.
                if (bean.zan_userid.split(",").contains(userId)) {
                    evaluationViewModel.unlikeComment(bean.comment_id, bean.user_id)
                    bean.zan_num = (bean.zan_num.toInt() - 1).toString()
                    bean.zan_userid = bean.zan_userid.split(",").filter { id -> id != userId }.joinToString(",")
                    adapter.notifyItemChanged(position)
                } else {
                    evaluationViewModel.likeComment(bean.comment_id, bean.user_id)
                    bean.zan_num = (bean.zan_num.toInt() + 1).toString()
                    bean.zan_userid = bean.zan_userid + ",${userId}"
                    adapter.notifyItemChanged(position)
                }
            }
            // Tapping the avatar, the nickname or the recommend label all open the seller's shop
            // page, using the loaded detail.
            R.id.details_head_img,
            R.id.details_nick_name,
            R.id.good_details_recommded -> {
                detailsViewModel.goodsDetail.value?.let {
                    Intent(this, ShopsNewActivity::class.java).apply {
                        putExtra("userId", it.user_id)
                        putExtra("sellerName", it.nickname)
                        startActivityForResult(this, 1)
                    }
                }

            }
            R.id.details_recommend_cl -> {
                // Recommended items open another instance of this same screen through
                // createGoodsIntent.
                val recommedBean = goodsList[position] as RecommedBean
                startActivity(createGoodsIntent(this, recommedBean.goods_id, recommedBean.user_id))
            }
            R.id.evaluation_see_more -> {
                val bean =
                    goodsList[position] as EvaluationSizeBean
                val intent = Intent(this, EvaluationListActivity::class.java)
                intent.putExtra("goods_id", bean.goods_id)
                // Started from the view's context, not with startActivityForResult, so this screen
                // gets no result back from the comment list.
                view.context.startActivity(intent)
            }
            // For a reply row, comment_id carries the parent comment stored in loadComments and
            // parent_id carries the reply's own id. This is the reverse of the top-level branch
            // above.
            R.id.item_evaluate_second_child_container -> {
                val bean = goodsList[position] as ChildComment
                val intent = Intent(this@ShoppingCartDetailsActivity, EvaluationSecondListActivity::class.java)
                intent.putExtra("comment_id", bean.p_comment_id)
                intent.putExtra("order_id", bean.order_id)
                intent.putExtra("goods_id", bean.goods_id)
                intent.putExtra("parent_id", bean.comment_id)
                intent.putExtra("zan_num", bean.zan_num)
                intent.putExtra("zan_userid", bean.zan_userid)
                intent.putExtra("userId", UserBeanLiveData.instance.value?.user_id)
                startActivityForResult(intent, 1)
            }
            // Same local like and unlike toggle as for top-level comments, applied to a reply row;
            // the like count string is changed by one before any server reply.
            R.id.item_second_comment_like_ll -> {
                val userId = UserBeanLiveData.instance.value?.user_id ?: ""
                val bean = goodsList[position] as ChildComment
                if (bean.zan_userid.split(",").contains(userId)) {
                    evaluationViewModel.unlikeComment(bean.comment_id, bean.user_id)
                    bean.zan_num = (bean.zan_num.toInt() - 1).toString()
                    bean.zan_userid = bean.zan_userid.split(",").filter { id -> id != userId }.joinToString(",")
                    adapter.notifyItemChanged(position)
                } else {
                    evaluationViewModel.likeComment(bean.comment_id, bean.user_id)
                    bean.zan_num = (bean.zan_num.toInt() + 1).toString()
                    bean.zan_userid = bean.zan_userid + ",${userId}"
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Bound to the layout as binding.click, so these methods run from layout click bindings.
     * onMapClick is also called from the list's distance view.
     */
    inner class GoodsDetailsClickHandler {
        fun onBackClick() {
            finish()
        }

        fun onShopClick() {
            detailsViewModel.goodsDetail.value?.let {
                Intent(this@ShoppingCartDetailsActivity, ShopsNewActivity::class.java).apply {
                    putExtra("userId", it.user_id)
                    putExtra("sellerName", it.nickname)
                    startActivityForResult(this, 1)
                }
            }
        }

        /**
         * Sharing only happens when a loaded detail has a non-empty goods id. The id is placed
         * into the share link, and the whole detail object is passed to the share dialog.
         */
        fun onShareClick() {
            detailsViewModel.goodsDetail.value?.goods_id?.let {
                if (it.isNotEmpty()) {
                    ShareWxFragment.newInstance(
                        "http://www.shop.example/index.php/mobile/share/index?goodsid=$it&from=singlemessage&isappinstalled=0",
                        "分享一个好的植物给你",
                        "https://www.shop.example/",
                        detailsViewModel.goodsDetail.value
                    ).show(supportFragmentManager, "ShareWxFragment")
                }
            }
        }

        fun onMapClick() {
            detailsViewModel.goodsDetail.value?.let {
                val latdes = LatLonPoint(it.lat.toDouble(), it.lng.toDouble())
                LocationLiveData.instance.value?.let { location ->
                    val latdess = LatLonPoint(location.latitude, location.longitude)
                    val intent = Intent(this@ShoppingCartDetailsActivity, MapDriverActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("start", latdess)
                    bundle.putParcelable("end", latdes)
                    intent.putExtras(bundle)
                    this@ShoppingCartDetailsActivity.startActivity(intent)
                }
            }
        }

        fun onCollectClick() {
            toggleCollect()
        }

        /**
         * Chooses the call from the cached is_collected value: 0 collects, and any other value
         * cancels the collection.
         */
        private fun toggleCollect() {
            detailsViewModel.goodsDetail.value?.let {
                if (it.is_collected == 0) {
                    detailsViewModel.collectGoods(it.goods_id)
                } else {
                    detailsViewModel.cancelCollect(it.goods_id)
                }
            }
        }

        /**
         * Chat opens only after the same own-goods check as buying, so a seller cannot chat with
         * themselves about their own goods.
         */
        fun onChatClick() {
            detailsViewModel.goodsDetail.value?.let {
                val youCanotTalkToYourself = getString(R.string.YouCanotTalkToYourself)
                if (ensureNotOwnGood(youCanotTalkToYourself)) {
                    ChatHelper.startChat(this@ShoppingCartDetailsActivity, it.user_id, it.nickname,it.head_pic)
                }
            }
        }

        /**
         * Opened with REQUEST_CART as the request code.
         */
        fun onCartClick() {
            val intent = Intent(this@ShoppingCartDetailsActivity, ShoppingCartActivity::class.java)
            startActivityForResult(intent, REQUEST_CART)
        }

        /**
         * All three purchase entries run the sold-out check first and the own-goods check second;
         * they differ only in the mode passed to DetailsGoodsFragment.newInstance.
         */
        fun onBuyClick() {
            if (!isSoldOut()) {
                val youCannotBuyYourOwnProducts = getString(R.string.YouCannotBuyYourOwnProducts)
                if (ensureNotOwnGood(youCannotBuyYourOwnProducts)) {
                    DetailsGoodsFragment.newInstance(0).show(supportFragmentManager, "DetailsGoodsFragment")
                }
            }
        }

        fun onBuyNowClick() {
            if (!isSoldOut()) {
                val youCannotBuyYourOwnProducts = getString(R.string.YouCannotBuyYourOwnProducts)
                if (ensureNotOwnGood(youCannotBuyYourOwnProducts)) {
                    if (detailsViewModel.goodsDetail.value != null) DetailsGoodsFragment.newInstance(1)
                        .show(supportFragmentManager, "DetailsGoodsFragment")
                }
            }
        }

        fun onSellerClick() {
            detailsViewModel.goodsDetail.value?.let {
                Intent(this@ShoppingCartDetailsActivity, ShopsNewActivity::class.java).apply {
                    putExtra("userId", it.user_id)
                    putExtra("sellerName", it.nickname)
                    startActivityForResult(this, 1)
                }
            }
        }

        /**
         * An empty store_count string skips the whole step.
         */
        fun onIncreaseQuantity() {
            detailsViewModel.goodsDetail.value?.store_count?.let {
                if (it.isNotEmpty()) {
                    val remainingSize = it.toInt()
                    // The step is refused once the quantity has reached the stock. For example,
                    // with a stock of 3, a quantity of 2 becomes 3, and a quantity of 3 shows the
                    // toast.
                    val currentSize = detailsViewModel.quantity.value ?: 1
                    (currentSize + 1).let { newSize ->
                        if (currentSize >= remainingSize) {
                            ToastUtils.showWithContext(getActivityContext(),"不能再多了！")
                        } else {
                            detailsViewModel.quantity.value = newSize
                        }
                    }
                }
            }
        }

        /**
         * Runs only with a non-empty store_count, though the stock value itself is not used here.
         */
        fun onDecreaseQuantity() {
            detailsViewModel.goodsDetail.value?.store_count?.let {
                if (it.isNotEmpty()) {
                    // A missing quantity counts as 1. The step is refused only when the current
                    // value is 0 or below; otherwise the quantity drops by one.
                    val currentSize = detailsViewModel.quantity.value ?: 1
                    (currentSize - 1).let { newSize ->
                        if (currentSize <= 0) {
                            ToastUtils.showWithContext(getActivityContext(),"不能再少了！")
                        } else {
                            detailsViewModel.quantity.value = newSize
                        }
                    }
                }
            }
        }
    }

    /**
     * The extra keys are shared by the two intent builders below and by the reads in
     * observeLocation, finish and loadComments.
     */
    companion object {
        const val HOT_GOODS_EXTRA = "hotGoods"
        const val GOODS_ID_EXTRA = "goodsId"
        const val IS_LOCATION_COMMENT_EXTRA = "isLocationComment"
        const val REQUEST_CART = 5

        /**
         * Changes the given HotGood before attaching it: images becomes a single ImagesBean built
         * from original_img, and nickname is copied from seller_name. The caller's object is
         * changed too.
         */
        fun createHotGoodIntent(context: Context, hotGood: HotGood): Intent {
            return Intent(context, ShoppingCartDetailsActivity::class.java).apply {
                hotGood.images = arrayListOf(ImagesBean(image_url = hotGood.original_img))
                hotGood.nickname = hotGood.seller_name
                putExtra(HOT_GOODS_EXTRA, hotGood)
            }
        }

        /**
         * Sends the goods id, the comment flag and the seller id. observeLocation reads these, and
         * the comment flag later decides whether the app bar collapses.
         */
        fun createGoodsIntent(
            context: Context,
            goodsId: String,
            userId: String,
            isLocationComment: Boolean = false
        ): Intent {
            return Intent(context, ShoppingCartDetailsActivity::class.java).apply {
                putExtra(GOODS_ID_EXTRA, goodsId)
                putExtra(IS_LOCATION_COMMENT_EXTRA, isLocationComment)
                putExtra("userId", userId)
            }
        }
    }

    /**
     * Only view-type-5 rows get offsets. Each gets a top gap of space, a full outer side gap, and
     * half of space on the inner side.
     */
    inner class GridSpaceItemDecoration(val space: Int, val adapter: DetailGoodsNewAdapter) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The adapter position is looked up for the view to find its row type, so the spacing
            // follows the adapter's view types.
            val itemViewType = adapter.getItemViewType(parent.getChildAdapterPosition(view))
            if (itemViewType == 5) {
                // The side is chosen by position parity. With space 10, even positions get 10 left
                // and 5 right, odd positions get 5 left and 10 right, so two tiles in a row are 5
                // + 5 = 10 apart.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = space
                    outRect.right = space / 2
                } else {
                    outRect.left = space / 2
                    outRect.right = space
                }
                outRect.top = space

            }
        }
    }


    /**
     * Decides how many of the grid's 2 spans each row uses; this decoration and this lookup both
     * treat view type 5 as the half-width tile.
     */
    inner class BaseAppColSpanLookup(val adapter: DetailGoodsNewAdapter) : GridLayoutManager.SpanSizeLookup() {

        // Items of view type 5 take a single column, everything else spans both
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == 5) 1 else 2
        }
    }
}
