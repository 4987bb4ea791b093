/*
 * Lets the user pick a place from a map and returns it to the caller. The camera is first centred
 * on the cached location or on a single fresh location fix, and the place is then
 * reverse-geocoded. The nearby POIs from that lookup fill the list, and each finished camera move
 * repeats the lookup. The city picker and the search box also feed the same list, and the header
 * text view doubles as the current city used to scope keyword searches. A tap checks one row, and
 * confirmSelection hands the checked AddressListBean back as the result extra.
 */
package com.torririo.app.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.databinding.ActivityMapBinding
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.ui.city.CityPickerActivity
import com.torririo.app.widget.CustomLayoutManager
import app.common.support.ToastUtils

class MapActivity : BaseActivity(), AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Lazy, so the first access (in initViews) inflates the layout and sets it as the content
     * view; nothing may touch mBinding before that.
     */
    val mBinding: ActivityMapBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_map)
    }

    companion object {
        /**
         * 选择城市的requestCode
         */
        const val CITY_REQUEST_CODE = 17

        /**
         * 城市数据的extra
         */
        const val EXTRA_CITY_NAME = "cityName"
        /**
         * 结果值的extra
         */
        const val EXTRA_RESULT_MAP_BEAN = "result_map_bean"
    }

    /**
     * 地图
     */
    private var map: AMap? = null

    /**
     * 定位必要参数
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * 列表适配器
     */
    private var adapter: MapAdapter? = null

    /**
     * 经纬度与地址转换
     */
    private var geocodeSearch: GeocodeSearch? = null


    /**
     * Only an OK result with a non-blank city name is handled; the label update matters because
     * searchPoi reads it as the search city.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (CITY_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            val cityName = data.getStringExtra(EXTRA_CITY_NAME)
            cityName?.let {
                if (it.isNotBlank()) {
                    //将地图移到选择的位置
                    mBinding.allUnreadNumber.text = it
                    // Trims every character at or below a space, so control characters are dropped
                    // as well as blanks.
                    val cityNameTrim = it.trim { it <= ' ' }
                    //地址匹配出对应的经纬度
                    val geocodeQuery = GeocodeQuery(cityNameTrim, "29")
                    // Asynchronous; the answer arrives in onGeocodeSearched, which moves the
                    // camera to the first match.
                    geocodeSearch?.getFromLocationNameAsyn(geocodeQuery)
                }
            }
        }
    }


    /**
     * initMapAndLocation must run first, because it creates locationClient, map and geocodeSearch;
     * with any of them still null the safe calls below would do nothing.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = MapActions()
        initMapAndLocation(savedInstanceState)
        // A cached location is replayed through the same handler, so no new fix is requested.
        if (LocationLiveData.getInstance().value == null) {
            locationClient?.startLocation()
        } else {
            onLocationChanged(LocationLiveData.getInstance().value)
        }
        setupSearchView()
        //初始化
        adapter = MapAdapter(R.layout.item_map_layout)
        mBinding.rv.layoutManager = CustomLayoutManager(this)
        mBinding.rv.adapter = adapter
        adapter?.setOnItemClickListener(CheckItemClickListener)
    }

    /**
     * 设置SearchView
     */
    private fun setupSearchView() {
        // The map is hidden while the search field is expanded and shown again on close; returning
        // false keeps SearchView's own close behaviour.
        mBinding.citySearch.setOnSearchClickListener {
            mBinding.mapContainer.visibility = View.GONE
        }
        mBinding.citySearch.setOnCloseListener {
            mBinding.mapContainer.visibility = View.VISIBLE
            false
        }
        // Both submitting and every keystroke run a search, so each change in the text starts a
        // new request.
        mBinding.citySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchPoi(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchPoi(newText)
                return true
            }
        })
    }

    /**
     * Null or empty text does nothing, so clearing the box leaves the last results in the list. A
     * new PoiSearch is built per call, limited to the city shown in the header.
     */
    private fun searchPoi(newText: String?) {
        newText?.let {
            if (it.isNotEmpty()) {
                //只有在有输入值时才请求数据
                val poiSearchQuery = PoiSearch.Query(it, "", mBinding.allUnreadNumber.text.toString())
                poiSearchQuery.pageSize = 15//限制显示15条
                val poiSearch = PoiSearch(this, poiSearchQuery)
                poiSearch.searchPOIAsyn()
                poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
                        TODO("not implemented")
                    }

                    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                        // Only code 1000 updates the list; any other code leaves the current rows
                        // unchanged.
                        if (rCode == 1000) {
                            result?.let {
                                it.pois?.let {
                                    val adapterList = ArrayList<AddressListBean>()
                                    for (item in it) {
                                        item?.let {
                                            val itemBean = AddressListBean()
                                            itemBean.province = it.provinceName//省
                                            itemBean.district = it.adName//区
                                            itemBean.city = it.cityName//市
                                            // The POI title fills both twon and address, because
                                            // the row shows address as the name and twon at the
                                            // end of the detail line.
                                            itemBean.twon = it.title//小镇
                                            itemBean.address = it.title
                                            itemBean.latitude = it.latLonPoint.latitude.toString()//纬度
                                            itemBean.longitude = it.latLonPoint.longitude.toString()//经度
                                            adapterList.add(itemBean)
                                        }
                                    }
                                    // Replaces the whole list, so a row checked before the search
                                    // is lost.
                                    adapter?.setNewData(adapterList)
                                }
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * 初始化地图
     */
    private fun initMapAndLocation(savedInstanceState: Bundle?) {
        //创建地图，地图的生命周期在onResume、onPause和onDestroy中管理
        mBinding.mapView.onCreate(savedInstanceState)
        //防止多次实例化地图
        if (map == null) map = mBinding.mapView.map
        //定位初始化
        locationClient = AMapLocationClient(applicationContext)
        // A single high-accuracy fix is requested; its result arrives in onLocationChanged.
        val mLocationOption = AMapLocationClientOption()
        //设置定位监听
        locationClient?.setLocationListener(this)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置只定位一次
        mLocationOption.isOnceLocation = true
        mLocationOption.isOnceLocationLatest = true
        //设置定位参数
        locationClient?.setLocationOption(mLocationOption)
        //地图滑动监听
        map?.setOnMapTouchListener(MapTouchListener())
        //地图移动结束后监听
        map?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // No work is done while the camera is still moving.
            override fun onCameraChange(position: CameraPosition?) {}

            // When a move ends, the new centre is reverse-geocoded with a 3000 radius, and the
            // result replaces the list in onRegeocodeSearched.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                position?.let {
                    reverseGeocode(it.target.latitude, it.target.longitude, 3000)
                }
            }
        })
        //经纬度和地址转换设置监听
        if (geocodeSearch == null) {
            // Created only once; this activity receives both the forward and the reverse geocode
            // callbacks.
            geocodeSearch = GeocodeSearch(this)
            geocodeSearch?.setOnGeocodeSearchListener(this)
        }
    }

    private fun reverseGeocode(latitude: Double, longitude: Double, radius: Int) {
        val latLon = LatLonPoint(latitude, longitude)
        // The radius is passed as a float, for example 3000 becomes 3000.0f.
        val query = RegeocodeQuery(latLon, radius.toFloat(), GeocodeSearch.AMAP)
        geocodeSearch?.getFromLocationAsyn(query)
    }


    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    /**
     * The listener is unregistered before the location client is destroyed, so no fix can reach a
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.mapView.onDestroy()
        //注销定位监听并销毁定位客户端
        locationClient?.let {
            it.unRegisterLocationListener(this)
            it.onDestroy()
        }
    }

    /**
     * 定位回调
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Error code 0 is the success case; anything else is only logged, and the map stays where
        // it was.
        aMapLocation?.let {
            if (it.errorCode == 0) {
                //将地图移到定位位置
                mBinding.allUnreadNumber.text = it.city
                val locationLatLng = LatLng(it.latitude, it.longitude)
                // Zoom level 15 is also used when jumping to a picked city.
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 15f))
                //地址匹配到对应的POI点
                reverseGeocode(it.latitude, it.longitude, 3000)
            } else {
                //定位失败显示的详细信息
                Log.e("MapLocation", "location Error, ErrCode:${it.errorCode}, errInfo:${it.errorInfo}")
            }
        }
    }

    /**
     * 地止转经纬度回调
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
        // Acts only on code 1000 with a non-null result; an empty address list leaves the camera
        // where it is.
        if (p1 == 1000 && p0 != null) {
            val geocodeAddressList = p0.getGeocodeAddressList()
            if (geocodeAddressList.isNotEmpty()) {
                val geocodeAddress = p0.getGeocodeAddressList().get(0)
                val locationLatLng =
                    LatLng(geocodeAddress.latLonPoint.latitude, geocodeAddress.latLonPoint.longitude)
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 15f))
            }
        }
    }

    /**
     * 经纬度转地址回调
     * 返回对应地址的POI
     */
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
        // A null result is ignored, but a result with no POIs sets an empty list, which clears the
        // previous rows.
        regeocodeResult?.let {
            val address = it.regeocodeAddress
            val list = ArrayList<AddressListBean>()
            if (address.pois.isNotEmpty()) {
                for (item in address.pois) {
                    item?.let {
                        val itemBean = AddressListBean()
                        // Province, city and district come from the whole address and are the same
                        // for every row; only the title and coordinates differ per POI.
                        itemBean.city = address.city
                        itemBean.province = address.province
                        itemBean.district = address.district
                        itemBean.twon = item.title
                        itemBean.address = item.title
                        itemBean.latitude = item.latLonPoint.latitude.toString()//纬度
                        itemBean.longitude = item.latLonPoint.longitude.toString()//经度
                        list.add(itemBean)
                    }
                }
            }
            adapter?.setNewData(list)
        }
    }

    /**
     * Bound to the layout as its click handler object, so these methods are called from the view
     * XML.
     */
    inner class MapActions {
        fun closePage() {
            finish()
        }

        fun openCityPicker() {
            val intent = Intent(this@MapActivity, CityPickerActivity::class.java)
            startActivityForResult(intent, CITY_REQUEST_CODE)
        }

        /**
         * Scans every row, and the last one with check set wins. With no rows or nothing checked,
         * a toast is shown and the page stays open.
         */
        fun confirmSelection() {
            adapter?.let {
                val list = it.data
                var position = -1
                if (list.isNotEmpty()) {
                    for (index in list.indices) {
                        if (list[index].check) {
                            position = index
                        }
                    }
                }
                if (position == -1) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u4f4d\u7f6e")
                } else {
                    val intent = Intent()
                    // The checked bean itself is put in the result under EXTRA_RESULT_MAP_BEAN.
                    intent.putExtra(EXTRA_RESULT_MAP_BEAN, list[position])
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        fun clickSearch() {
            // Clicking the SearchView's inner search button expands the field, which also runs the
            // search-click listener and hides the map.
            mBinding.citySearch.findViewById<ImageView>(R.id.search_button).performClick()
        }
    }

    /**
     * 选择框
     */
    object CheckItemClickListener : OnItemClickListener {
        /**
         * Keeps at most one row checked: every flag is cleared, the tapped row is set, and only
         * the previous and tapped rows are redrawn.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Stays 0 when no row was checked, so row 0 is redrawn in that case.
            var prePosition = 0
            val list = adapter.data as List<AddressListBean>
            for (i in list.indices) {
                val item = list[i]
                if (item.check) prePosition = i
                item.check = false
            }
            list[position].check = true
            adapter.notifyItemChanged(prePosition)
            adapter.notifyItemChanged(position)
        }
    }

    class MapTouchListener : AMap.OnMapTouchListener {
        override fun onTouch(p0: MotionEvent?) {
        }

    }
}
