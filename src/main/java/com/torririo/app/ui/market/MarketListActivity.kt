/*
 * Shows the markets of one city and opens a market's details on tap. The city comes from
 * cityIdLiveData. When it holds null, the activity asks the ViewModel to resolve a city code from
 * the stored location. The code that comes back through cityCodeData is fed into cityIdLiveData
 * again, which then loads that city's market list and shows the city name in the list header. City
 * and location go into the saved-instance bundle and are read back in initViews, so the lookup can
 * resume after recreation.
 */
package com.torririo.app.ui.market

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.MarketList
import com.torririo.app.databinding.ActivityMarketListBinding
import com.torririo.app.ui.business_checkin.BusinessCheckInAdapter
import com.torririo.app.widget.CustomLayoutManager
import helper.BindViewModelHelper

class MarketListActivity : BaseActivity() {
    private val viewModel by lazy { ViewModelProvider(this).get(MarketListViewModel::class.java) }
    /**
     * Lazy, so setContentView runs on the first access of binding, which happens in initViews.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityMarketListBinding>(this, R.layout.activity_market_list) }
    /**
     * Set from the inflated header in initRecyclerView and null before that, which is why the city
     * observer writes to it through ?.
     */
    private var cityView : TextView ?= null
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.activity_market_list_cl)
            .init()
    }

    /**
     * The keys "city" and "location" must match the ones read back in initViews.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.cityIdLiveData.value?.let {
            outState.putParcelable("city",it)
        }
        viewModel.locationLiveData.value?.let {
            outState.putParcelable("location",it)
        }
    }

    inner class BackClickHandler {
        fun closePage() {
            finish()
        }
        fun onEmptyClick() {
        }
    }
    override fun initViews(savedInstanceState: Bundle?) {
        // Restored values are set before the observers below are registered, so each observer
        // receives them as its first value.
        savedInstanceState?.let { bundle ->
            val cityCodeBean = bundle.getParcelable<CityCodeBean>("city")
            cityCodeBean?.let {
                viewModel.cityIdLiveData.value = it
            }
            val location = bundle.getParcelable<AMapLocation>("location")
            location?.let {
                viewModel.locationLiveData.value = it
            }
        }
        binding.click = BackClickHandler()
        // LiveData dispatches only after a value is set, so the null branch runs only when null
        // was set explicitly, and it does nothing unless a location is known.
        viewModel.cityIdLiveData.observe(this, { cityCodeBean ->
            if (cityCodeBean == null) {
                viewModel.locationLiveData.value?.let {
                    val map = hashMapOf<String, Any>()
                    map["city_name"] = it.city
                    map["province"] = it.province

                    viewModel.loadCityCode(map)
                }
            }else{
                viewModel.loadMerchantList(cityCodeBean.id)
                cityView?.text = getString(R.string.currentCity, cityCodeBean.name)
            }
        })
        // Null results are ignored, which keeps a failed lookup from re-entering the null branch
        // above and requesting the code again.
        viewModel.cityCodeData.observe(this, {
            if (it != null){
                viewModel.cityIdLiveData.value = it
            }
        })
        viewModel.marketListData.observe(this, {
            if (it == null){
                // Because headerWithEmptyEnable is set, the city header stays visible above this
                // empty view.
                adapter?.setEmptyView(R.layout.item_shopping_cart_empty)
                val emptyTv = adapter?.emptyLayout?.findViewById<TextView>(R.id.empty_shopping_cart_tv)
                (emptyTv?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_120)
                emptyTv?.text = getString(R.string.noMarket)
            }else{
                // markets is the same list the adapter was built with, so it is refilled in place
                // rather than replaced.
                markets.clear()
                markets.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        })
        BindViewModelHelper.bindLoading(viewModel, this)
        BindViewModelHelper.bindError(viewModel, this)
        BindViewModelHelper.bindMessage(viewModel, this, this)
        initRecyclerView()
    }


    var adapter : BusinessCheckInAdapter?=null
    val markets = arrayListOf<MarketList>()
    private fun initRecyclerView() = binding.marketListRv.let {
        it.layoutManager = CustomLayoutManager(this)
        adapter = BusinessCheckInAdapter(R.layout.item_business_check_in_adapter_layout, markets)
        // Inflated without a parent; the only view taken from it is the current-city label.
        val header = LayoutInflater.from(this).inflate(R.layout.item_market_header_layout, null)
        cityView = header.findViewById<TextView>(R.id.item_market_current_city)
        adapter?.apply {
            headerWithEmptyEnable = true
            footerWithEmptyEnable = true
            setHeaderView(header)
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Indexes markets directly with the click position; market_id and market_name
                    // are the only extras passed to the details screen.
                    val marketList = markets[position]
                    val intent = Intent(this@MarketListActivity, MarketDetailsActivity::class.java)
                    intent.putExtra("market_id",marketList.market_id)
                    intent.putExtra("market_name",marketList.market_name)
                    startActivity(intent)
                }
            })
        }

        it.adapter = adapter
    }

}
