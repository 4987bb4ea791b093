/*
 * Shows a paged list of shops for one home-page category and reloads it whenever the user picks a
 * sort tab or a filter. Launcher.start packs location, category, title and two optional flags into
 * the Intent. initViews reads them back in initData, fires the first load sorted newest-first,
 * then binds the layout, observers and list. Each reload goes through model.load with a map built
 * on buildParams, and new maps come from either the radio group or the two HomePopupViewModel
 * LiveData values. ClickHandler opens the two filter dialogs and keeps the model's dialog-showing
 * flags in step with them.
 */
package com.torririo.app.ui.category

import app.image2.ImageLoaders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.databinding.ActivityHomeCategoryShopsBinding
import com.torririo.app.paging.HomeShopsAdapter
import com.torririo.app.paging.HomeShopsListViewModel
import com.torririo.app.ui.fragment.HomeDistanceAndOtherFragment
import com.torririo.app.ui.fragment.HomePopupViewModel
import com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment
import com.torririo.app.ui.search.SearchActivity
import com.torririo.app.widget.GridSpaceItemDecoration
import app.common.support.Logger
import app.home.paging.HomeListType
import app.home.paging.NetworkState
import app.home.paging.ServiceLocator
import com.gyf.immersionbar.ImmersionBar

/**
 * 首页分类 各种出现门店的界面
 */
class HomeCategoryShopsActivity : BaseActivity() {
    /**
     * Scoped to this activity through ViewModelProvider(this), so any fragment that asks for
     * HomePopupViewModel with this activity as owner gets the same instance, and the filterParams
     * and homeType values it observes.
     */
    val popupViewModel: HomePopupViewModel by lazy {
        ViewModelProvider(this).get(HomePopupViewModel::class.java)
    }

    private var toolbarHeight = 0
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var categoryId = 0
    /**
     * The anonymous factory is needed because HomeShopsListViewModel takes the repository as a
     * constructor argument; the cast to T is unchecked and relies on only this class ever being
     * requested through this provider.
     */
    private val model: HomeShopsListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                val repo = ServiceLocator.getInstance(
                    this@HomeCategoryShopsActivity
                ).getRepository()
                return HomeShopsListViewModel(repo) as T
            }
        }).get(HomeShopsListViewModel::class.java)
    }
    /**
     * Being lazy, the first access calls setContentView, so the layout is inflated at the first
     * mBinding use in initViews (the click handler assignment), after initData and
     * model.initialize have already run.
     */
    val mBinding: ActivityHomeCategoryShopsBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_home_category_shops
        ) as ActivityHomeCategoryShopsBinding
    }

    var merchandiseDialog: MerchandiseAttributeDialogFragment? = null
    /**
     * -1 means the flag was absent from the Intent; Launcher.start only ever writes 1, so this
     * holds either 1 or -1, and buildParams sends is_high_quality only in the first case.
     */
    private var highQuality: Int = -1//是否是高端产品
    private var pifa: Int = -1
    private var title: String = ""

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).titleBar(R.id.activity_category_cl).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // initData starts the first load before any observer is attached; LiveData hands its
        // latest value to observers added later, so that first result still reaches the adapter in
        // initList.
        initData()
        model.initialize()
        mBinding.click = ClickHandler()
        mBinding.lifecycleOwner = this
        mBinding.categoryTv.text = title
        initObservers()
        initList()
        mBinding.homeTypeRadioGroup.run {
            ((getChildAt(0)) as RadioButton).isChecked = true
            setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    // Every tab builds a fresh map from buildParams, so sort keys from the
                    // previously chosen tab and any popup filter values are not carried over.
                    // Example with categoryId 5, highQuality 1, pifa -1: {cat_id=5, lat, lng,
                    // is_high_quality=1, canshipsort="1", pubsort=""}.
                    R.id.home_contains_delivery_btn -> {//包邮
                        // Jumping to the top before the load keeps the reloaded list from opening
                        // at the old scroll offset.
                        mBinding.categoryRv.scrollToPosition(0)
                        model.load(buildParams().apply {
                            put("lng", lng)
                            put("lat", lat)
                            put("canshipsort", "1")//只显示包邮是否是降序排列
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("salesort") != null) remove("salesort")
                            put("pubsort", "")
                        }, HomeListType.HOME_SEARCH)
                    }
                    R.id.home_credit_btn -> {//销量
                        mBinding.categoryRv.scrollToPosition(0)
                        model.load(buildParams().apply {
                            put("lng", lng)
                            put("lat", lat)
                            put("pubsort", "")
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("canshipsort") != null) remove("canshipsort")
                            put("salesort", "desc")//是否是降序排列
                        }, HomeListType.HOME_SEARCH)
                    }
                    R.id.home_distance_btn -> {//距离
                        mBinding.categoryRv.scrollToPosition(0)
                        model.load(buildParams().apply {
                            put("lng", lng)
                            put("lat", lat)
                            put("pubsort", "")
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("salesort") != null) remove("salesort")
                        }, HomeListType.HOME_SEARCH)
                    }
                    R.id.home_newest_btn -> {//最新
                        mBinding.categoryRv.scrollToPosition(0)
                        // Unlike the other tabs this one does not put lat and lng again, but
                        // buildParams already holds them.
                        model.load(buildParams().apply {
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("salesort") != null) remove("salesort")
                            if (get("canshipsort") != null) remove("canshipsort")
                            put("pubsort", "desc")//是否是降序排列
                        }, HomeListType.HOME_SEARCH)

                    }
                    R.id.home_price_btn -> {//价格
                        mBinding.categoryRv.scrollToPosition(0)
                        model.load(buildParams().apply {
                            put("lng", lng)
                            put("lat", lat)
                            put("pubsort", "")
                            if (get("salesort") != null) remove("salesort")
                            put("pricesort", "")
                        }, HomeListType.HOME_SEARCH)//所有筛选条件
                    }
                }
            }
        }

    }

    private fun initData() {
        // Missing extras fall back to 0.0 for the coordinates and -1 for the ids and flags, which
        // buildParams then treats as absent; a missing title becomes an empty string through
        // orEmpty.
        lat = intent.getDoubleExtra("lat", 0.toDouble())
        lng = intent.getDoubleExtra("lng", 0.toDouble())
        categoryId = intent.getIntExtra("cat_id", -1)
        highQuality = intent.getIntExtra("is_high_quality", -1)
        pifa = intent.getIntExtra("pifa", -1)
        title = intent.getStringExtra("title").orEmpty()
        val params = buildParams()
        // The initial request asks for pubsort "desc", the same sort the newest tab sends.
        params.put("pubsort", "desc")
        model.load(params, HomeListType.HOME_SEARCH)
    }

    /**
     * Builds the base request from the Intent data. cat_id is added only when it is above -1, so 0
     * is sent but the -1 default is not; lat and lng are always present.
     */
    private fun buildParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            if (categoryId > -1) put("cat_id", categoryId)
            put("lat", lat)
            put("lng", lng)
            if (highQuality != -1) put("is_high_quality", highQuality)
            if (pifa != -1) put("pifa", pifa)
        }
    }

    private fun initList() {
        val glide = ImageLoaders.with(this)
        // The lambda handed to the adapter lets a row trigger model.retry for a failed page.
        val adapter = HomeShopsAdapter(glide) { model.retry() }
        mBinding.click = ClickHandler()
        mBinding.categoryRv.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        mBinding.categoryRv.layoutManager = layoutManager
        val dpVal20 = resources.getDimensionPixelOffset(R.dimen.dp_5)
        mBinding.categoryRv.addItemDecoration(GridSpaceItemDecoration(dpVal20))
        model.pagedList.observe(this, Observer<PagedList<HomeGoodsNewItem>> { pageList ->
            adapter.submitList(pageList) {
                val layoutManager = mBinding.categoryRv.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstPos != -1) {
                    mBinding.categoryRv.scrollToPosition(firstPos)
                }
            }
        })
        model.networkState.observe(this, Observer<NetworkState> { state ->
            Logger.log(getLogTag(), "" + state.status + "" + state.msg + "")
            adapter.setNetworkState(state)
        })
        // Runs the refreshing indicator only while the list sits at its top row: if position 0 is
        // fully visible, refreshing becomes true exactly when the state equals
        // NetworkState.running, and false for any other state.
        model.refreshState.observe(this, Observer<NetworkState> { networkState ->
            //这里只关心第一次的加载状态
            //判断当前是第几页，有了分页显示的逻辑正确性的保证
            val layoutManager = mBinding.categoryRv.layoutManager as LinearLayoutManager
            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstPos == 0) {
                model.refreshing.run {
                    value = networkState == NetworkState.running
                }
            }
            if (networkState == NetworkState.success) {
                Logger.print("")
            }
        })
        bindViewModel(model)
    }

    private fun initObservers() {
        // Both dialog flags start false so they read closed until ClickHandler opens a dialog.
        model.distanceDialogShowing.run {
            value = false
        }
        model.attributeDialogShowing.run {
            value = false
        }
        // The incoming map is changed in place: buildParams overwrites any keys they share, then
        // cat_id is set from the Intent with default 0. With no cat_id extra the request therefore
        // carries cat_id=0, where buildParams would have left it out. Because the LiveData still
        // holds this same map, the homeType branches later read these additions back.
        popupViewModel.filterParams.observe(this, object : Observer<HashMap<String, Any>> {
            override fun onChanged(map: HashMap<String, Any>?) {
                map?.run {
                    putAll(buildParams())
                    put("lat", lat)
                    put("lng", lng)
                    put("cat_id", intent.getIntExtra("cat_id", 0))
                    model.load(this, HomeListType.HOME_SEARCH)//所有筛选条件
                }
            }

        })
        popupViewModel.homeType.observe(this, object : Observer<Int> {
            // Each branch starts from the current popup filter map, or from buildParams when no
            // filter has been set, and then changes only the sort keys. A null or unknown type
            // matches no branch and loads nothing.
            override fun onChanged(type: Int?) {
                when (type) {
                    HomeDistanceAndOtherFragment.getDistanceSort() -> {//筛选条件里的距离
                        val map = popupViewModel.filterParams.value ?: buildParams()
                        map.run {
                            put("lat", lat)
                            put("lng", lng)
                            if (get("pubsort") != null || get("pubsort") == "") remove("pubsort")
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("salesort") != null) remove("salesort")
                            if (get("canshipsort") != null) remove("canshipsort")
                            put("cat_id", intent.getIntExtra("cat_id", 0))
                            model.load(this, HomeListType.HOME_SEARCH)//所有筛选条件
                        }
                    }
                    // This branch sets the other sort keys to empty strings instead of removing
                    // them, unlike the sibling branches.
                    HomeDistanceAndOtherFragment.getLatestSort() -> {//筛选条件里的最新
                        val map = popupViewModel.filterParams.value ?: buildParams()
                        map.run {
                            put("lat", lat)
                            put("lng", lng)
                            put("pricesort", "")
                            put("canshipsort", "")
                            put("salesort", "")
                            put("pubsort", "desc")
                            put("cat_id", intent.getIntExtra("cat_id", 0))
                            model.load(this, HomeListType.HOME_SEARCH)//所有筛选条件
                        }
                    }
                    HomeDistanceAndOtherFragment.getPriceSort() -> {//筛选条件里的价格
                        val map = popupViewModel.filterParams.value ?: buildParams()
                        map.run {
                            put("lat", lat)
                            put("lng", lng)
                            if (get("pubsort") != null) remove("pubsort")
                            put("pricesort", "")
                            if (get("salesort") != null) remove("salesort")
                            if (get("canshipsort") != null) remove("canshipsort")
                            put("cat_id", intent.getIntExtra("cat_id", 0))
                            model.load(this, HomeListType.HOME_SEARCH)//所有筛选条件
                        }
                    }
                    // This branch and the delivery branch do not set cat_id from the Intent, so
                    // the value comes from the map itself: buildParams when there is no filter, or
                    // the cat_id put in by the filterParams observer.
                    HomeDistanceAndOtherFragment.getSalesSort() -> {//筛选条件里的销量
                        val map = popupViewModel.filterParams.value ?: buildParams()
                        map.run {
                            put("lat", lat)
                            put("lng", lng)
                            put("pubsort", "")
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("canshipsort") != null) remove("canshipsort")
                            put("salesort", "desc")
                            model.load(this, HomeListType.HOME_SEARCH)//所有筛选条件
                        }
                    }
                    HomeDistanceAndOtherFragment.getDeliverySort() -> {//筛选条件里的包邮
                        val map = popupViewModel.filterParams.value ?: buildParams()
                        map.run {
                            put("lat", lat)
                            put("lng", lng)
                            put("canshipsort", "1")//只显示包邮是否是降序排列
                            if (get("pricesort") != null) remove("pricesort")
                            if (get("salesort") != null) remove("salesort")
                            put("pubsort", "")
                            model.load(this, HomeListType.HOME_SEARCH)//所有筛选条件
                        }
                    }
                }
            }
        })
    }

    /**
     * Gives two spans to the network-state row at position 0 and to the footer row at the last
     * position, and one span to every other row. Example: with itemCount 11 and a footer at
     * position 10, getSpanSize(10) returns 2, which fills a whole row in a two-column grid.
     */
    inner class BaseAppColSpanLookup constructor(val adapter: HomeShopsAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (position == 0 && adapter.getItemViewType(position) == R.layout.network_state_item) {
                return 2
            } else if (position == adapter.itemCount - 1) {
                if (adapter.getItemViewType(position) == R.layout.item_home_footer) {
                    return 2
                }
            }
            return 1
        }
    }

    /**点击*/
    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        /**
         * 首页搜索
         */
        fun onSearchClick() {
            SearchActivity.launch(this@HomeCategoryShopsActivity, lat, lng)
        }

        /**
         * 距离
         */
        fun onDistanceClick() {
            // The dialog's top offset is toolbarHeight plus the status bar height, so the panel
            // opens just below the title bar.
            val statusHeight = ImmersionBar.getStatusBarHeight(this@HomeCategoryShopsActivity)
            val top = toolbarHeight + statusHeight
            // Passes the current sort (0 when none has been chosen) so the dialog can show what is
            // already selected.
            val sortType = popupViewModel.homeType.value ?: 0
            val distanceDialog =
                HomeDistanceAndOtherFragment.newInstance(top, sortType)
            distanceDialog.show(supportFragmentManager, "HomeDistanceAndOtherFragment")
            // The flag is set after show and cleared only by the dismiss listener, so it stays
            // true for as long as the dialog is open.
            model.distanceDialogShowing.value = true
            distanceDialog.setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    model.distanceDialogShowing.value = false
                }
            })
        }

        /**
         * 属性
         *
         */
        fun onAttributeClick() {
            var startPrice = 0.0
            var endPrice = 0.0
            var size = 0
            var storeCount = 0
            // Once a filter exists, the casts expect all four keys to be present with exactly
            // these types; a missing or differently typed value throws. With no filter yet, the
            // dialog opens with zeros.
            popupViewModel.filterParams.value?.run {
                startPrice = get(MerchandiseAttributeDialogFragment.startPriceKey) as Double
                endPrice = get(MerchandiseAttributeDialogFragment.endPriceKey) as Double
                size = get(MerchandiseAttributeDialogFragment.sizeKey) as Int
                storeCount = get(MerchandiseAttributeDialogFragment.storeCountKey) as Int
            }
            merchandiseDialog = MerchandiseAttributeDialogFragment.newInstance(
                toolbarHeight + ImmersionBar.getStatusBarHeight(this@HomeCategoryShopsActivity),
                startPrice,
                endPrice,
                size,
                storeCount
            )
            merchandiseDialog?.show(
                supportFragmentManager,
                "MerchandiseAttributeDialogFragment"
            )
            model.attributeDialogShowing.value = true
            merchandiseDialog?.setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    model.attributeDialogShowing.value = false
                }
            })
        }
    }

    companion object Launcher {
        /**
         * Boolean flags turn into the extra 1 only when they are true; false or null leaves the
         * extra out, so initData reads -1. For example, start(ctx, lat, lng, 5, "t", null) sends
         * no is_high_quality, and the request omits that key.
         */
        fun start(
            context: Context,
            lat: Double,
            lng: Double,
            id: Int,
            title: String,
            is_high_quality: Boolean?,
            pifa: Boolean? = false
        ) {
            val starter = Intent(context, HomeCategoryShopsActivity::class.java).apply {
                putExtra("lat", lat)
                putExtra("lng", lng)
                putExtra("cat_id", id)
                putExtra("title", title)
                if (is_high_quality == true) {
                    putExtra("is_high_quality", 1)
                }
                if (pifa == true) {
                    putExtra("pifa", 1)
                }
            }
            context.startActivity(starter)
        }
    }
}
