/*
 * Holds the current location and a city code looked up from a request map, each exposed as
 * LiveData.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import com.amap.api.location.AMapLocation
import com.torririo.app.bean.CityCodeBean

class LocationViewModel : BaseViewModel() {
    private val location = MutableLiveData<AMapLocation>()
    private val cityCode = MutableLiveData<CityCodeBean>()

    fun getLocation() = location
    fun getCityCode() = cityCode

    fun loadCityCode(hashMap: HashMap<String, Any>) {
        launch {
            // Only the first entry of the unwrapped result is published. A null result stores
            // null.
            cityCode.value = service.cityCode(hashMap).await().unwrapResult()?.get(0)
        }
    }
}
