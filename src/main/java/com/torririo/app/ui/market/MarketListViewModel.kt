/*
 * Holds the state of the market screen. It fetches city codes and market shop lists through the
 * base class's apiService and unwraps each response into LiveData that views observe. It also
 * exposes the shared city id and location LiveData instances.
 */
package com.torririo.app.ui.market

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.MarketList
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.viewmodel.BaseViewModel

class MarketListViewModel : BaseViewModel() {
    /**
     * 集市店铺数据
     */
    val marketListData = MutableLiveData<List<MarketList>>()
    /**
     * 城市代码数据
     */
    val cityCodeData:MutableLiveData<CityCodeBean> = MutableLiveData()

    val cityIdLiveData: CityIdLiveData = CityIdLiveData.instance

    /**
     * 实时位置
     */
    val locationLiveData:LocationLiveData = LocationLiveData.instance

    fun loadCityCode(hashMap: HashMap<String,Any>){
        launch {
            // A null unwrapped result stores null; otherwise only the first city code entry is
            // kept.
            cityCodeData.value=unwrapResult(apiService.cityCode(hashMap).await())?.get(0)
        }
    }

    /**
     * 获取集市店铺列表
     */
    fun loadMerchantList(cityId: String) {
        // This is set before the coroutine starts so loading shows at once, and it is cleared only
        // after the list has been stored.
        loadingLiveData.value = true
        launch {
            marketListData.value = unwrapResult(apiService.getMarketList(cityId).await())
            loadingLiveData.value=false
        }
    }
}
