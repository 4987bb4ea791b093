/*
 * Builds the home tab from a fragment-scoped HomeGoodsListViewModel, fed by the repository from
 * ServiceLocator, and an activity-scoped LocationViewModel. onCreateView wires each section's
 * LiveData, then fires the first loads. The goods list is loaded at once and again when the first
 * location fix arrives, this time with lat and lng. Sort choices, the price toggle and pull to
 * refresh all go back to the list's first page. The position and city land in the shared
 * LocationLiveData and CityIdLiveData.
 */
package com.torririo.app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.toAbsoluteUrl
import app.binding.setHomeCategory
import app.home.paging.NetworkStatus
import app.home.paging.ServiceLocator
import app.image2.ImageLoaders
import com.amap.api.location.AMapLocationClient
import com.torririo.app.R
import com.torririo.app.adapter.HomeGroupAdapter
import com.torririo.app.adapter.HomeTopCategoryAdapter
import com.torririo.app.bean.HotGood
import com.torririo.app.base.BaseFragment
import com.torririo.app.databinding.HomeFragmentBinding
import com.torririo.app.databinding.ItemHomeToolbarLayoutBinding
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.paging.HomeGoodsAdapter
import com.torririo.app.paging.HomeGoodsListViewModel
import com.torririo.app.ui.calendar.CalendarActivity
import com.torririo.app.ui.category.HomeCategoryNewActivity
import com.torririo.app.ui.category.HomeCategoryShopsActivity
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.map.MapActivity
import com.torririo.app.ui.search.SearchActivity
import com.torririo.app.ui.service.ServiceActivity
import com.torririo.app.ui.shopping_cart.ShoppingCartActivity
import com.torririo.app.viewmodel.LocationViewModel
import helper.bindViewModel

/**
 * The home feed: banner, category grid, activity zones, news line, the sort choices and the paged goods list with pull to refresh.
 */
class HomeFragment : BaseFragment() {
    private lateinit var binding: HomeFragmentBinding
    private lateinit var toolbar: ItemHomeToolbarLayoutBinding
    private val viewModel: HomeGoodsListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HomeGoodsListViewModel(ServiceLocator.getInstance(requireContext()).getHomeGoodsRepository()) as T
        }).get(HomeGoodsListViewModel::class.java)
    }

    /**
     * Scoped to the activity, so fragments of the same activity get this same instance.
     */
    private val locationViewModel by lazy { ViewModelProvider(requireActivity()).get(LocationViewModel::class.java) }

    /** The parameters of the chosen sort; the page size and city are added by the view model. */
    private var sort = hashMapOf<String, Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // The toolbar is inflated on its own and placed as the top bar's center view; it gets the
        // same click handler as the page.
        toolbar = ItemHomeToolbarLayoutBinding.inflate(inflater, binding.topbar, false)
        binding.topbar.setCenterView(toolbar.root)
        val handler = ClickHandler()
        // Bound LiveData follows the view's lifecycle, not the fragment's, so it stops when the
        // view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.clickHandler = handler
        toolbar.click = handler
        bindViewModel(viewModel, viewLifecycleOwner)
        initCategories()
        initGoodsList()
        initSorts()
        initZones()
        CityIdLiveData.instance.observe(viewLifecycleOwner) { toolbar.homeMapAddress.text = it?.name }
        locate()
        viewModel.articlesLiveData.observe(viewLifecycleOwner) { binding.marqueeView.startWithList(it.orEmpty()) }
        // Pull to refresh reloads the top goods, the articles and the paged list; the categories
        // are not asked for again.
        binding.refreshLayout.setOnRefreshListener { reload() }
        viewModel.loadTopGoods(hashMapOf())
        viewModel.loadArticles()
        viewModel.loadCategories()
        // Runs before any location is known, so the first request carries only the sort; locate
        // asks again once a fix arrives.
        loadGoods()
        return binding.root
    }

    private fun initCategories() {
        binding.categoryRv.setHomeCategory(null)
        // The category list's adapter must be a HomeTopCategoryAdapter by now, or the cast below
        // throws.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            (binding.categoryRv.adapter as HomeTopCategoryAdapter).setList(it)
        }
    }

    private fun initGoodsList() {
        // The adapter's retry action asks the view model to retry the failed page.
        val adapter = HomeGoodsAdapter(ImageLoaders.with(this)) { viewModel.retry() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.pagedListLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { adapter.setNetworkState(it) }
        viewModel.refreshStateLiveData.observe(viewLifecycleOwner) {
            // A null state counts as not running, which also ends the refresh animation.
            val refreshing = it?.status == NetworkStatus.RUNNING
            viewModel.refreshingLiveData.value = refreshing
            if (!refreshing) binding.refreshLayout.finishRefresh()
        }
        // The first page brings the banner's ads with it.
        viewModel.headerDataLiveData.observe(viewLifecycleOwner) { ads ->
            if (ads != null) viewModel.adsLiveData.value = ArrayList(ads)
        }
    }

    /**
     * The activity zones: 成套 on the left, 批发专区 on the right, each with its picture, title and goods cells; a cell
     * opens its goods, the 批发专区 its wholesale shops nearby.
     */
    private fun initZones() {
        // Left list first, right second, so zones[0] and zones[1] match the two sides used below.
        val zones = listOf(binding.groupLeftRv, binding.groupRightRv).map { list ->
            HomeGroupAdapter().also { adapter ->
                list.layoutManager = GridLayoutManager(requireContext(), 3)
                list.adapter = adapter
                // The tapped adapter's own item opens its goods details.
                adapter.setOnItemClickListener { _, view, position ->
                    startActivity(ShoppingCartDetailsActivity.createHotGoodIntent(view.context, adapter.getItem(position)))
                }
            }
        }
        fun show(picture: ImageView, title: TextView, adapter: HomeGroupAdapter, img: String, text: String, goods: List<HotGood>) {
            ImageLoaders.with(this).load(img.toAbsoluteUrl()).into(picture)
            title.text = text
            adapter.setList(goods)
        }
        viewModel.activityLiveData.observe(viewLifecycleOwner) { activity ->
            show(binding.groupLeftIv, binding.root.findViewById(R.id.home_group_left_tv), zones[0],
                activity.chengtao.img, activity.chengtao.title, activity.chengtao.goods)
            show(binding.groupRightIv, binding.root.findViewById(R.id.home_group_right_tv), zones[1],
                activity.pifaziqu.img, activity.pifaziqu.title, activity.pifaziqu.goods)
        }
        binding.groupRightLl.setOnClickListener {
            // Without a position yet, the shop list is asked for at 0.0, 0.0.
            val (lat, lng) = location() ?: (0.0 to 0.0)
            val title = viewModel.activityLiveData.value?.pifaziqu?.title.orEmpty()
            HomeCategoryShopsActivity.start(it.context, lat, lng, -1, title, false, true)
        }
    }

    /** Each sort choice asks for the list again from its first page, as HomeCategoryShopsActivity does. */
    private fun initSorts() {
        // Checked before the listener is set, so this start triggers no second load. A button not
        // listed below, such as the comprehensive one, leaves sort empty.
        binding.comprehensiveBtn.isChecked = true
        binding.typeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            sort = hashMapOf()
            when (checkedId) {
                R.id.home_distance_btn -> sort["pubsort"] = ""
                // The price sort starts rising; onPriceClick flips it later.
                R.id.home_price_btn -> sort["pricesort"] = "asc"
                R.id.home_credit_btn -> sort["salesort"] = "desc"
                R.id.home_newest_btn -> sort["pubsort"] = "desc"
                R.id.home_contains_delivery_btn -> sort["canshipsort"] = "1"
            }
            // Back to the top, since the list now starts over in the new order.
            binding.recyclerView.scrollToPosition(0)
            loadGoods()
        }
    }

    /** Asks for the feed from its first page in the chosen sort, with the buyer's position once it is known. */
    private fun loadGoods() {
        // A copy, so lat and lng never enter sort itself.
        val params = HashMap(sort)
        location()?.let { (lat, lng) ->
            params["lat"] = lat
            params["lng"] = lng
        }
        viewModel.loadHomeGoods(params)
    }

    private fun reload() {
        viewModel.loadTopGoods(hashMapOf())
        viewModel.loadArticles()
        viewModel.refresh()
    }

    /**
     * Null until the first fix is stored.
     */
    private fun location() = LocationLiveData.instance.value?.let { it.latitude to it.longitude }

    /** The device's position and its city, which the feed, the category lists and the market list use. */
    private fun locate() {
        // A null city code leaves the last city in place.
        locationViewModel.getCityCode().observe(viewLifecycleOwner) { if (it != null) CityIdLiveData.instance.value = it }
        locationViewModel.getLocation().observe(viewLifecycleOwner) {
            // Read before storing the fix, so only the first fix reloads the goods; every fix asks
            // for the city code by its city and province.
            val first = location() == null
            LocationLiveData.instance.value = it
            if (first) loadGoods()
            locationViewModel.loadCityCode(hashMapOf("city_name" to it.city, "province" to it.province))
        }
        AMapLocationClient(requireContext().applicationContext).apply {
            // Only fixes with errorCode 0 are passed on; failed ones are dropped.
            setLocationListener { if (it.errorCode == 0) locationViewModel.getLocation().value = it }
            startLocation()
        }
    }

    inner class ClickHandler {
        fun onRecommendClick(view: View) {
            val (lat, lng) = location() ?: (0.0 to 0.0)
            // Without a position the recommendations are asked for at 0.0, 0.0.
            HomeCategoryNewActivity.start(view.context, lat, lng, -1, getString(R.string.homeRecommend), true)
        }

        fun onMarqueeClick() = startActivity(Intent(requireContext(), ServiceActivity::class.java))

        /** The price sort turns between rising and falling prices. */
        fun onPriceClick() {
            // When price is already checked, each call flips pricesort and reloads, and a missing
            // value flips to asc. Otherwise it only checks the button, and the radio group's
            // listener then sets asc and loads.
            if (binding.priceBtn.isChecked) {
                sort["pricesort"] = if (sort["pricesort"] == "asc") "desc" else "asc"
                loadGoods()
            } else {
                binding.priceBtn.isChecked = true
            }
        }

        fun onCountClick() = startActivity(Intent(requireContext(), ShoppingCartActivity::class.java))

        fun onMapClick() = startActivity(Intent(requireContext(), MapActivity::class.java))

        fun onSearchClick() {
            val (lat, lng) = location() ?: (0.0 to 0.0)
            // Search also falls back to 0.0, 0.0 when no position is known.
            SearchActivity.launch(requireContext(), lat, lng)
        }

        fun onLeftClick() = startActivity(Intent(requireContext(), CalendarActivity::class.java))

        fun onRightClick() = startActivity(Intent(requireContext(), ServiceActivity::class.java))
    }
}
