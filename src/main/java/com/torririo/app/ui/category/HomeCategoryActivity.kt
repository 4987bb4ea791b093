/*
 * Shows a paged list of goods for one category, backed by a HomeCategoryViewModel built from the
 * ServiceLocator component. The Intent supplies the coordinates, category id and title, and these
 * seed the first search. Later searches run when the activity-scoped HomePopupViewModel publishes
 * new filter parameters or a new sort type. ClickHandler opens the sort and attribute dialogs just
 * below the header, and sets categoryPopup or morePopup true until that dialog is dismissed.
 * LiveData observers pass paging data, network state, loading state and server errors to the
 * adapter, the loading overlay and a toast.
 */
package com.torririo.app.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoaders
import app.home.paging.NetworkState
import app.home.paging.ServiceLocator
import app.common.support.Logger
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.databinding.ActivityHomeCategoryBinding
import com.torririo.app.ui.fragment.HomeDistanceAndOtherFragment
import com.torririo.app.ui.fragment.HomePopupViewModel
import com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment
import com.torririo.app.ui.search.SearchActivity
import com.torririo.app.widget.CustomLayoutManager
import com.gyf.immersionbar.ImmersionBar

class HomeCategoryActivity : BaseActivity() {

    /**
     * Pixel height of the distance text, measured after layout in initViews; it stays 0 until that
     * posted measurement runs, so a dialog opened earlier is offset only by the status bar.
     */
    private var headerHeight = 0

    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var cid: Int = 0
    private var title: String = ""
    /**
     * Set as the binding's clickHandler so the layout can call these methods.
     */
    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        fun onSearchClick() {
            SearchActivity.launch(this@HomeCategoryActivity, lat, lng)
        }

        fun onDistanceClick() {
            // Puts the popup below the header; for example, a 120 px header plus a 60 px status
            // bar gives a 180 px top margin.
            val distanceMarginTop = headerHeight + ImmersionBar.getStatusBarHeight(this@HomeCategoryActivity)
            // Passes the current sort to the dialog, using 0 until one has been chosen.
            val sortType = popupViewModel.homeType.value ?: 0
            val fragment = HomeDistanceAndOtherFragment.newInstance(distanceMarginTop, sortType)
            fragment.show(supportFragmentManager, "HomeDistanceAndOtherFragment")
            categoryViewModel.categoryPopup.value = true
            fragment.setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    categoryViewModel.categoryPopup.value = false
                }
            })
        }

        fun onAttributeClick() {
            var start = 0.0
            var end = 0.0
            var size = 0
            var store = 0
            // Reopening the dialog restores the last applied filters, or zeros when there are
            // none; the casts expect Double prices and Int counts under these keys.
            val params = popupViewModel.filterParams.value
            if (params != null) {
                start = params[MerchandiseAttributeDialogFragment.startPriceKey] as Double
                end = params[MerchandiseAttributeDialogFragment.endPriceKey] as Double
                size = params[MerchandiseAttributeDialogFragment.sizeKey] as Int
                store = params[MerchandiseAttributeDialogFragment.storeCountKey] as Int
            }

            attributeDialog = MerchandiseAttributeDialogFragment.newInstance(
                headerHeight + ImmersionBar.getStatusBarHeight(this@HomeCategoryActivity),
                start,
                end,
                size,
                store
            )
            attributeDialog?.show(
                supportFragmentManager,
                "MerchandiseAttributeDialogFragment"
            )
            categoryViewModel.morePopup.value = true

            attributeDialog?.setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    categoryViewModel.morePopup.value = false
                }
            })
        }
    }

    var attributeDialog: MerchandiseAttributeDialogFragment? = null

    /**
     * Scoped to this activity; its filterParams and homeType drive the searches set up in
     * observeFilters.
     */
    val popupViewModel: HomePopupViewModel by lazy {
        ViewModelProvider(this).get(HomePopupViewModel::class.java)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.activity_category_cl)
            .init()
    }

    /**
     * The factory passes the ServiceLocator component to the view model; being lazy, it is created
     * on first access in initViews.
     */
    private val categoryViewModel: HomeCategoryViewModel by lazy {
        val component = ServiceLocator.getInstance(this).component
        val factory = HomeCategoryViewModelFactory(component)
        ViewModelProvider(this, factory).get(HomeCategoryViewModel::class.java)
    }

    /**
     * First access inflates the layout and sets it as the content view, so it must happen before
     * any view is used.
     */
    val mBinding: ActivityHomeCategoryBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_home_category)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must run first, because it fills lat, lng, cid and title and issues the initial search.
        readExtras()

        categoryViewModel.loadCategories()

        // When categories arrive, the header shows the name of the category whose id string equals
        // cid; if none matches, the Intent title stays.
        categoryViewModel.categories.observe(this, Observer {
            it ?: return@Observer

            val cate = it.firstOrNull { category -> category.id == cid.toString() }
            cate?.run {
                mBinding.categoryText.text = name
            }
        })

        mBinding.categoryViewModel = categoryViewModel
        mBinding.clickHandler = ClickHandler()
        mBinding.lifecycleOwner = this
        // The height is known only after layout, so it is read in a posted runnable.
        mBinding.homeDistanceText.post {
            headerHeight = mBinding.homeDistanceText.height
        }
        mBinding.categoryText.text = title

        observeFilters()

        observeData()
    }

    private fun readExtras() {
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)
        // Read under the same key that start writes the category id with; 0 when the extra is
        // absent.
        cid = intent.getIntExtra("", 0)
        title = intent.getStringExtra("title") ?: ""

        // Initial query for this category near the given coordinates, newest first, matching the
        // latest-sort branch in observeFilters.
        val params = HashMap<String, Any>()
        params["cat_id"] = cid
        params["lat"] = lat
        params["lng"] = lng
        params["pubsort"] = "desc"

        categoryViewModel.search(params)
    }

    private fun observeData() {
        val adapter = HomeCategoryAdapter(ImageLoaders.with(this),
            retryCallback = { categoryViewModel.refresh() })

        mBinding.clickHandler = ClickHandler()
        mBinding.categoryRecycler.adapter = adapter

        val layout = CustomLayoutManager(this)
        mBinding.categoryRecycler.layoutManager = layout

        categoryViewModel.pagedList.observe(this, Observer<PagedList<HotGood>> {
            // After the new list is applied, scrolls to the first fully visible item to keep the
            // position; NO_POSITION, as with an empty list, skips the scroll.
            adapter.submitList(it) {
                val pos = layout.findFirstCompletelyVisibleItemPosition()
                if (pos != RecyclerView.NO_POSITION) {
                    mBinding.categoryRecycler.scrollToPosition(pos)
                }
            }
        })
        categoryViewModel.refreshState.observe(
            this, Observer {
                Logger.debug(tag, "${it.status}${it.msg}")
                adapter.setNetworkState(it)
            }
        )
        categoryViewModel.headerData.observe(this, Observer {
            categoryViewModel.ads.value = it
        })
        categoryViewModel.networkState.observe(this, Observer<NetworkState> {
            val pos = layout.findFirstCompletelyVisibleItemPosition()
            // Only show the loading indicator while the list is scrolled to the top
            if (pos == 0) {
                // Only the running state sets loading; any other state clears it, and the loading
                // observer maps that to showLoading or hideLoading.
                categoryViewModel.loading.value = it == NetworkState.running
            }
            if (it == NetworkState.success) {
                Logger.info("")
            }
        })
        categoryViewModel.loading.observe(this, Observer<Boolean> {
            if (it) showLoading() else hideLoading()
        })
        // Server errors go to the shared ErrorObserver, which toasts their message.
        categoryViewModel.exceptionLiveData.observe(this, ErrorObserver)
    }

    private fun observeFilters() {
        // Both popup flags start false; the ClickHandler dialogs set them true while they are
        // open.
        categoryViewModel.categoryPopup.value = false
        categoryViewModel.morePopup.value = false

        popupViewModel
            .filterParams
            .observe(this, Observer<HashMap<String, Any>> {
                // A null map means no filters are set, so no search runs.
                it ?: return@Observer

                // The dialog's filter map is completed with location and category before the
                // search; the edit is in place, so the stored filterParams value keeps these keys.
                it["lat"] = lat
                it["lng"] = lng
                it["cat_id"] = intent.getIntExtra("", 0)
                categoryViewModel.search(it)
            })

        popupViewModel.homeType.observe(this, Observer<Int> {
            // The sort type is used as an index into sortLabels, so it must be a valid index
            // there.
            mBinding?.homeDistanceText?.text = HomeDistanceAndOtherFragment.sortLabels[it]

            // Rebuild the search parameters for the selected sort order
            when (it) {
                HomeDistanceAndOtherFragment.getDistanceSort() -> {
                    // Starts from the current filters, or an empty map when none are set; like the
                    // filter observer, it edits the stored map in place.
                    val params = popupViewModel.filterParams.value ?: hashMapOf()
                    params["lat"] = lat
                    params["lng"] = lng
                    // Distance sort drops both sort keys, so only location, category and filters
                    // are sent.
                    if (params["pubsort"] != null || params["pubsort"] == "") params.remove("pubsort")
                    if (params["pricesort"] != null) params.remove("pricesort")
                    params["cat_id"] = intent.getIntExtra("", 0)
                    categoryViewModel.search(params)
                }
                HomeDistanceAndOtherFragment.getLatestSort() -> {
                    val params = popupViewModel.filterParams.value ?: hashMapOf()
                    params["lat"] = lat
                    params["lng"] = lng
                    if (params["pricesort"] != null) params.remove("pricesort")
                    // Latest sort sends pubsort desc, the same as the initial query.
                    params["pubsort"] = "desc"
                    params["cat_id"] = intent.getIntExtra("", 0)
                    categoryViewModel.search(params)
                }
                HomeDistanceAndOtherFragment.getPriceSort() -> {
                    val params = popupViewModel.filterParams.value ?: hashMapOf()
                    params["lat"] = lat
                    params["lng"] = lng
                    if (params["pubsort"] != null) params.remove("pubsort")
                    // Price sort sends pricesort with an empty value and no pubsort.
                    params["pricesort"] = ""
                    params["cat_id"] = intent.getIntExtra("", 0)
                    categoryViewModel.search(params)
                }
            }
        })
    }

    companion object {
        /**
         * Launches the screen with the extras that readExtras reads; cateId goes under the key
         * that readExtras and the sort branches read back.
         */
        fun start(context: Context, lat: Double, lng: Double, cateId: Int, title: String) {
            Intent(context, HomeCategoryActivity::class.java).run {
                putExtra("lat", lat)
                putExtra("lng", lng)
                putExtra("", cateId)
                putExtra("title", title)

                context.startActivity(this)
            }
        }
    }
}
