/*
 * Shows a two-column paged grid of goods for one category and reloads it whenever the user changes
 * the sort order or the filters. The launch extras are read into fields, and buildRequestParams
 * turns them into the base query map. Every load then goes through goodsViewModel.loadHomeGoods
 * with that map plus sort or filter keys. The sort can come from the radio group or from
 * popupViewModel.homeType, and filters arrive through popupViewModel.filterParams. Observers
 * created in initRecyclerView pass paged results and network states from goodsViewModel to the
 * adapter and the binding.
 */
package com.torririo.app.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.image2.ImageLoaders
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HotGood
import com.torririo.app.databinding.ActivityHomeCategoryNewBinding
import com.torririo.app.paging.HomeGoodsAdapter
import com.torririo.app.paging.HomeGoodsListViewModel
import com.torririo.app.ui.fragment.HomeDistanceAndOtherFragment
import com.torririo.app.ui.fragment.HomePopupViewModel
import com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment
import com.torririo.app.ui.search.SearchActivity
import com.torririo.app.widget.CustomGridLayoutManager
import com.torririo.app.widget.GridSpaceItemDecoration
import app.common.support.Logger
import app.home.paging.HomeListType
import app.home.paging.NetworkState
import app.home.paging.ServiceLocator
import com.gyf.immersionbar.ImmersionBar

class HomeCategoryNewActivity : BaseActivity() {
    /**
     * Coordinates and category come from the launch intent in initIntentData and are read by every
     * request built afterwards, so they must be set before any load.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var categoryId: Int = 0
    /**
     * -1 means the launcher gave no high-quality choice, and buildRequestParams then leaves the
     * key out; otherwise it holds 1 or 0.
     */
    private var highQualityFlag: Int = -1
    private var title: String = ""
    var attributeDialog: MerchandiseAttributeDialogFragment? = null

    /**
     * Scoped to this activity, so the dialog fragments can write sort and filter choices into the
     * same instance that observeFilters watches.
     */
    val popupViewModel: HomePopupViewModel by lazy {
        ViewModelProvider(this).get(HomePopupViewModel::class.java)
    }

    /**
     * The factory is needed because the view model takes a repository from ServiceLocator; the
     * unchecked cast holds because only HomeGoodsListViewModel is requested from this provider.
     */
    private val goodsViewModel: HomeGoodsListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val appComponent = ServiceLocator.getAppComponent(this@HomeCategoryNewActivity)
                return HomeGoodsListViewModel(appComponent.getHomeGoodsRepository()) as T
            }
        }).get(HomeGoodsListViewModel::class.java)
    }


    companion object {
        /**
         * The extra keys written here must match the ones initIntentData reads back, because that
         * is the only way the values reach the activity.
         */
        fun start(
            context: Context,
            lat: Double,
            lng: Double,
            id: Int,
            title: String,
            is_high_quality: Boolean?
        ) {
            val intent = Intent(context, HomeCategoryNewActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("", id)
            intent.putExtra("title", title)
            // A null flag writes no extra, so initIntentData falls back to -1 and no
            // is_high_quality filter is sent; true becomes 1 and false becomes 0.
            is_high_quality?.let {
                intent.putExtra(
                    "is_high_quality",
                    if (is_high_quality) 1 else 0
                )
            }
            context.startActivity(intent)
        }
    }

    /**
     * The first access calls setContentView and inflates the layout, so the first use in initViews
     * is what attaches the view hierarchy.
     */
    val mBinding: ActivityHomeCategoryNewBinding by lazy {
        DataBindingUtil.setContentView<ActivityHomeCategoryNewBinding>(
            this,
            R.layout.activity_home_category_new
        )
    }

    /**
     * Added to the status bar height to position both dialogs; nothing in this class assigns it,
     * so the offset equals the status bar height alone.
     */
    private var topMargin: Int = 0

    /**
     * Bound to the layout through mBinding.clickHandler, and its methods are called from the
     * views' click bindings.
     */
    inner class ClickHandler {
        fun goBack() {
            this@HomeCategoryNewActivity.finish()
        }

        fun openSearch() {
            SearchActivity.SearchLauncher.launch(
                this@HomeCategoryNewActivity,
                latitude,
                longitude
            )
        }

        fun showDistanceDialog() {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this@HomeCategoryNewActivity)
            // Passes the current sort to the dialog so it opens with that choice selected, or with
            // 0 before any sort has been picked.
            val sortType = popupViewModel.homeType.value ?: 0
            val dialog =
                HomeDistanceAndOtherFragment.newInstance(statusBarHeight + topMargin, sortType)
            dialog.show(supportFragmentManager, "HomeDistanceAndOtherFragment")
            // Held true only while the sort dialog is open; the dismiss listener clears it again.
            goodsViewModel.loadingMoreLiveData.value = true
            dialog.setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    goodsViewModel.loadingMoreLiveData.value = false
                }
            })
        }

        fun showAttributeDialog() {
            // These zeros stay in place when no filter has been applied yet, so the dialog opens
            // with nothing preselected.
            var startPrice = 0.00
            var endPrice = 0.00
            var size = 0
            var type = 0
            // Reads the previous filter map back by the dialog's own keys so the dialog reopens
            // with the last choices; the casts expect the types the dialog stored.
            popupViewModel.filterParams.value?.let {
                startPrice = it[MerchandiseAttributeDialogFragment.startPriceKey] as Double
                endPrice = it[MerchandiseAttributeDialogFragment.endPriceKey] as Double
                size = it[MerchandiseAttributeDialogFragment.sizeKey] as Int
                type = it[MerchandiseAttributeDialogFragment.storeCountKey] as Int
            }

            val statusBarHeight = ImmersionBar.getStatusBarHeight(this@HomeCategoryNewActivity)
            attributeDialog = MerchandiseAttributeDialogFragment.newInstance(
                statusBarHeight + topMargin,
                startPrice, endPrice, size, type
            )
            attributeDialog?.show(
                supportFragmentManager,
                "MerchandiseAttributeDialogFragment"
            )
            // Held true while the attribute dialog is open and reset on dismiss, in the same way
            // as loadingMoreLiveData for the sort dialog.
            goodsViewModel.hasMoreLiveData.value = true
            attributeDialog?.setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    goodsViewModel.hasMoreLiveData.value = false
                }
            })
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.activity_category_cl).init()
    }


    override fun initViews(savedInstanceState: Bundle?) {
        // Must run first: it fills the fields that buildRequestParams reads and starts the first
        // newest-first load.
        initIntentData()
        goodsViewModel.loadCategories()

        mBinding.clickHandler = ClickHandler()
        mBinding.lifecycleOwner = this
        mBinding.categoryText.text = title
        // Registering the filter and sort observers before the list is set up means a value kept
        // in popupViewModel, for example after recreation, is delivered and reloads at once.
        observeFilters()
        initRecyclerView()
        if (mBinding != null) {
            val sortRadioGroup: RadioGroup? = mBinding.homeTypeRadioGroup
            if (sortRadioGroup != null) {
                val firstBtn = sortRadioGroup.getChildAt(0) as RadioButton
                // Checked before the listener is attached, so this default selection does not
                // start a second load on top of the one from initIntentData.
                firstBtn.isChecked = true
                // Each branch scrolls to the top, builds a fresh base map, adds one sort key set
                // and reloads; the filter map from popupViewModel is not merged here.
                sortRadioGroup.setOnCheckedChangeListener { group, checkedId ->

                    when (checkedId) {
                        (R.id.home_distance_btn) -> {//距离排序
                            mBinding?.categoryRecycler?.scrollToPosition(0)
                            val params = buildRequestParams()
                            params["lng"] = longitude
                            params["lat"] = latitude
                            params["pubsort"] = ""
                            params.get("pricesort")?.let { params.remove("pricesort") }
                            params.get("salesort")?.let { params.remove("salesort") }
                            goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                        }
                        (R.id.home_credit_btn) -> {//销量排序
                            mBinding?.categoryRecycler?.scrollToPosition(0)
                            val params = buildRequestParams()
                            params["lng"] = longitude
                            params["lat"] = latitude
                            params["pubsort"] = ""
                            params.get("pricesort")?.let { params.remove("pricesort") }
                            params.get("canshipsort")?.let { params.remove("canshipsort") }
                            params["salesort"] = "desc"
                            goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                        }
                        (R.id.home_price_btn) -> {//价格排序
                            mBinding?.categoryRecycler?.scrollToPosition(0)
                            val params = buildRequestParams()
                            params["lng"] = longitude
                            params["lat"] = latitude
                            params["pubsort"] = ""
                            params.get("salesort")?.let { params.remove("salesort") }
                            // The price sort is sent as an empty string, the same value the
                            // homeType price branch uses.
                            params["pricesort"] = ""
                            goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                        }
                        (R.id.home_contains_delivery_btn) -> {//包邮排序
                            mBinding?.categoryRecycler?.scrollToPosition(0)
                            val params = buildRequestParams()
                            params["lng"] = longitude
                            params["lat"] = latitude
                            params["canshipsort"] = "1"
                            params.get("pricesort")?.let { params.remove("pricesort") }
                            params.get("salesort")?.let { params.remove("salesort") }
                            params["pubsort"] = ""
                            goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                        }
                        (R.id.home_newest_btn) -> {
                            mBinding?.categoryRecycler?.scrollToPosition(0)
                            val params = buildRequestParams()
                            // lat and lng are not set again here because buildRequestParams has
                            // already put them in.
                            params.get("pricesort")?.let { params.remove("pricesort") }
                            params.get("salesort")?.let { params.remove("salesort") }
                            params.get("canshipsort")?.let { params.remove("canshipsort") }
                            params["pubsort"] = "desc"
                            goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                        }
                    }
                }
            }

        }
    }

    private fun initIntentData() {
        this.latitude = intent.getDoubleExtra("lat", 0.0)
        this.longitude = intent.getDoubleExtra("lng", 0.0)
        // -1 when the extra is absent, which makes buildRequestParams leave out cat_id.
        this.categoryId = intent.getIntExtra("", -1)
        this.highQualityFlag = intent.getIntExtra("is_high_quality", -1)
        this.title = intent.getStringExtra("title") ?: ""
        // Initial load sorted by publish time descending, matching the first radio button that
        // initViews checks.
        val params = buildRequestParams()
        params["pubsort"] = "desc"
        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
    }

    /**
     * Returns a new map on every call. Example: categoryId 5 and highQualityFlag -1 give
     * {cat_id=5, lat, lng}, and categoryId -1 with flag 1 gives {lat, lng, is_high_quality=1}.
     */
    private fun buildRequestParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        if (categoryId > -1) {
            params["cat_id"] = categoryId
        }
        params["lat"] = latitude
        params["lng"] = longitude
        if (highQualityFlag != -1) {
            params["is_high_quality"] = highQualityFlag
        }
        return params
    }

    private fun initRecyclerView() {
        mBinding?.let { binding ->
            val requestManager = ImageLoaders.with(this@HomeCategoryNewActivity)
            // The lambda is the adapter's retry action, and it refreshes the whole list.
            val adapter = HomeGoodsAdapter(requestManager) {
                goodsViewModel.refresh()
            }
            adapter.setItemClickListener(object : HomeGoodsAdapter.OnItemClickListener2 {
                override fun onItemClick(view: View?, position: Int, item: HomeGoodsNewItem?) {

                }
            })
            binding.clickHandler = ClickHandler()
            binding.categoryRecycler.apply {
                this.adapter = adapter
                val gridLayoutManager =
                    CustomGridLayoutManager(this@HomeCategoryNewActivity, 2)

                // Gives the loading row and the footer the full width of both columns, while goods
                // take one column each.
                gridLayoutManager.spanSizeLookup = BaseAppColSpanLookup(adapter)
                layoutManager = gridLayoutManager

                val dividerSpace = resources.getDimensionPixelOffset(R.dimen.dp_5)
                this.addItemDecoration(GridSpaceItemDecoration(dividerSpace))
            }

            // The three observers take the binding and adapter, so they are registered only inside
            // this block where the binding is available.
            goodsViewModel.pagedListLiveData.observe(
                this@HomeCategoryNewActivity,
                PagedListObserver(adapter, binding)
            )

            goodsViewModel.networkStateLiveData.observe(
                this@HomeCategoryNewActivity,
                PagingStateObserver(adapter, this@HomeCategoryNewActivity)
            )
            goodsViewModel.refreshStateLiveData.observe(
                this@HomeCategoryNewActivity,
                NetworkStateObserver(binding, this@HomeCategoryNewActivity)
            )
        }

        observeViewModel(goodsViewModel)
    }

    /**
     * The full-width rule applies only at the edges: the loading view when it is at position 0,
     * and the footer when it is the last item. Example: with 11 items, position 10 of footer type
     * returns 2 and position 4 returns 1.
     */
    inner class BaseAppColSpanLookup(val adapter: HomeGoodsAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (position == 0) {
                if (adapter.getItemViewType(position) == R.layout.network_state_item) {
                    //Loading view will span 2 columns
                    return 2
                }
            }
            if (position == adapter.itemCount - 1) {
                if (adapter.getItemViewType(position) == R.layout.item_home_footer) {
                    return 2
                }
            }
            return 1
        }
    }

    /**
     * Observes refresh state and drives refreshingLiveData, but only while the list is at its top.
     */
    class NetworkStateObserver(
        private val binding: ActivityHomeCategoryNewBinding,
        private val activity: HomeCategoryNewActivity
    ) : Observer<NetworkState> {
        override fun onChanged(networkState: NetworkState) {
            binding.apply {
                val layoutManager = binding.categoryRecycler.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // With the list scrolled away from the first item, the refresh indicator is left
                // unchanged; at the top it is true only while the state is running.
                if (firstPosition == 0) {
                    activity.goodsViewModel.refreshingLiveData.value =
                        networkState == NetworkState.running
                }
                if (networkState == NetworkState.success) {
                    Logger.logMessage("")
                }
            }
        }
    }

    /**
     * Passes load-more states to the adapter, which uses them for its loading or footer row, and
     * logs each state under the activity tag.
     */
    class PagingStateObserver(
        private val adapter: HomeGoodsAdapter,
        private val activity: HomeCategoryNewActivity
    ) : Observer<NetworkState> {
        override fun onChanged(networkState: NetworkState) {
            Logger.logWithTag(
                activity.tag,
                networkState.status.toString() + "" + networkState.msg + ""
            )
            adapter.setNetworkState(networkState)
        }
    }

    class PagedListObserver(
        private val adapter: HomeGoodsAdapter,
        private val binding: ActivityHomeCategoryNewBinding
    ) : Observer<PagedList<HotGood>> {
        override fun onChanged(t: PagedList<HotGood>) {
            // The callback runs after the new list is committed and scrolls back to the first
            // fully visible item, which keeps the viewport in place across updates.
            adapter.submitList(t) {
                val layoutManager = binding.categoryRecycler.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // -1 means no item is fully visible, for example while the list is empty, and then
                // no scroll is done.
                if (firstPosition == -1) {
                    return@submitList
                }
                binding.categoryRecycler.scrollToPosition(firstPosition)
            }
        }
    }

    private fun observeFilters() {
        // Both dialog flags start false so observers begin in the closed state.
        goodsViewModel.loadingMoreLiveData.value = false
        goodsViewModel.hasMoreLiveData.value = false
        //根据条件进行筛选请求
        popupViewModel.filterParams.observe(
            this@HomeCategoryNewActivity,
            object : Observer<HashMap<String, Any>> {
                override fun onChanged(t: HashMap<String, Any>?) {
                    t?.let {
                        // This is the map held by filterParams itself, so the base keys merged
                        // into it stay there and later homeType branches that read
                        // filterParams.value see them.
                        val params = it
                        // putAll lets the base keys overwrite any dialog keys with the same names.
                        // cat_id is then read from the intent again, with default 0 instead of the
                        // -1 used by initIntentData.
                        params.putAll(buildRequestParams())
                        params["lat"] = latitude
                        params["lng"] = longitude
                        params["cat_id"] =
                            intent.getIntExtra("", 0)
                        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                    }
                }
            })

        //根据 排序条件 种类进行筛选
        popupViewModel.homeType.observe(
            this@HomeCategoryNewActivity,
            object : Observer<Int> {
                override fun onChanged(t: Int?) {

                    // Each branch below starts from the current filter map when there is one, so
                    // the price, size and store choices carry over into the new sort. Each branch
                    // also writes into that shared map.
                    if (t == null) return

                    if (t == HomeDistanceAndOtherFragment.getDistanceSort()) {//距离排序
                        val params: HashMap<String, Any> =
                            popupViewModel.filterParams.value ?: buildRequestParams()

                        params["lat"] = latitude
                        params["lng"] = longitude
                        // Removes pubsort whenever the key is present, so a distance sort sends no
                        // publish-time order.
                        if (params["pubsort"] != null || params["pubsort"] == "") {
                            params.remove("pubsort")
                        }
                        if (params["pricesort"] != null) {
                            params.remove("pricesort")
                        }
                        params["salesort"]?.let { params.remove("salesort") }
                        params["canshipsort"]?.let { params.remove("canshipsort") }
                        params["cat_id"] =
                            intent.getIntExtra("", 0)
                        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                    }
                    if (t == HomeDistanceAndOtherFragment.getLatestSort()) {//发布日期从近到远
                        val params: HashMap<String, Any> =
                            popupViewModel.filterParams.value ?: buildRequestParams()

                        params["lat"] = latitude
                        params["lng"] = longitude
                        // This branch sets the other sort keys to empty strings instead of
                        // removing them, so they are still sent with the request.
                        params["pricesort"] = ""
                        params["canshipsort"] = ""
                        params["salesort"] = ""
                        params["pubsort"] = "desc"
                        params["cat_id"] =
                            intent.getIntExtra("", 0)
                        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                    }
                    if (t == HomeDistanceAndOtherFragment.getPriceSort()) {//价格排序
                        val params = popupViewModel.filterParams.value ?: buildRequestParams()
                        params["lat"] = latitude
                        params["lng"] = longitude
                        if (params["pubsort"] != null) {
                            params.remove("pubsort")
                        }
                        params["pricesort"] = ""
                        params["salesort"]?.let { params.remove("salesort") }
                        params["canshipsort"]?.let { params.remove("canshipsort") }
                        params["cat_id"] =
                            intent.getIntExtra("", 0)
                        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                    }
                    if (t == HomeDistanceAndOtherFragment.getSalesSort()) {//销量排序
                        val params: HashMap<String, Any> =
                            popupViewModel.filterParams.value ?: buildRequestParams()

                        params["lat"] = latitude
                        params["lng"] = longitude
                        // This branch and the delivery branch do not set cat_id, so the request
                        // keeps whatever category the filter map or buildRequestParams already
                        // holds.
                        params["pubsort"] = ""
                        params["pricesort"]?.let { params.remove("pricesort") }
                        params["canshipsort"]?.let { params.remove("canshipsort") }
                        params["salesort"] = "desc"
                        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                    }
                    if (t == HomeDistanceAndOtherFragment.getDeliverySort()) {//包邮排序
                        val params: HashMap<String, Any> =
                            popupViewModel.filterParams.value ?: buildRequestParams()

                        params["lat"] = latitude
                        params["lng"] = longitude
                        params["canshipsort"] = "1"
                        params["pricesort"]?.let { params.remove("pricesort") }
                        params["salesort"]?.let { params.remove("salesort") }
                        params["pubsort"] = ""
                        goodsViewModel.loadHomeGoods(params, HomeListType.HOME_SEARCH)
                    }
                }
            })
    }

}
