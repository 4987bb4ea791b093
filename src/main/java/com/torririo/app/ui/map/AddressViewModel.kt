/*
 * Loads and edits the user's address list, and looks up shop data, publishing each result to
 * LiveData that the UI observes. Each address call runs inside launch and skips a null response.
 * Setting a default or deleting reports the caller's list position and a toast, so the screen can
 * update that row without reloading. The shop lookup runs two requests in turn, parses each raw
 * body by hand, and merges them into one ShopTotalBean where either half may be null.
 */
package com.torririo.app.ui.map

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import api.await
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ShopTotalBean
import com.torririo.app.bean.ShopsInfoBean
import app.common.support.Logger
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import org.json.JSONObject

/**
 * 地址列表
 */
class AddressViewModel : BaseViewModel() {

    /**
     * Replaced on every non-null load, whatever the code, so observers also receive any data that
     * comes with a failure.
     */
    val addressList = MutableLiveData<List<AddressListBean>>()

    val selectedPosition = MutableLiveData<Int>()

    val deletedPosition = MutableLiveData<Int>()

    val shopTotal = MutableLiveData<ShopTotalBean>()
    /**
     * 地址列表
     */
    fun loadAddressList() {
        launch {

            val response = apiService.addressList().await()
            response?.let {
                // This call checks code, while set and delete check status; both branches publish
                // data, and only the failure branch logs.
                if (it.code == 0) {
                    addressList.value = it.data
                } else {
                    addressList.value = it.data
                    Logger.debug("地址列表", "获取地址列表为空：${it.message}")
                }
            }

        }
    }

    /**
     * 设置为默认地址
     */
    fun setDefaultAddress(position: Int, addressId: String) {
        launch {
            val response = apiService.addressSetDefault(addressId).await()
            response?.let {
                if (it.status == 0) {
                    // The value is the caller's own position, not taken from the response.
                    selectedPosition.value = position
                    toastLiveData.value = "设置成功"
                } else {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    /**
     * 删除地址
     */
    fun deleteAddress(position: Int, addressId: String) {
        launch {
            val response = apiService.addressDelete(addressId).await()
            response?.let {
                if (it.status == 0) {
                    deletedPosition.value = position
                    toastLiveData.value = "删除成功"
                } else {
                    toastLiveData.value = it.message
                }
            }
        }
    }

    //查询集市档口门店
    fun loadShopInfo(userId: String?) {
        launchWithProgress {
            val body2 = apiService.getMarketShopInfo(userId).await()
            var marketShopInfoBean: MarketShopInfoBean?

            try {
                val jsonData = body2.string()
                Logger.debug("parseResponseBody", jsonData)
                val root = JSONObject(jsonData)
                val returnStatus = root.getInt("status")
                // Status is read from the raw JSON first, so a non-zero status logs the server
                // message and yields null without running Gson.
                marketShopInfoBean = if (returnStatus == 0) {
                    val bean = Gson().fromJson<ApiResult<MarketShopInfoBean>>(jsonData, MarketShopInfoResultType().type)
                    bean?.data
                } else {
                    Logger.e("parseResponseBody", root.getString("message"))
                    null
                }
            } catch (e: Exception) {
                // Gson syntax errors are only printed; other failures, such as reading the body or
                // a missing status field, go to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                marketShopInfoBean = null
            }
            // Runs whatever the first lookup's outcome, so a failed market lookup still lets the
            // shop lookup proceed.
            val body3 = apiService.shopInfo(userId).await()
            var shopInfoBean: ShopsInfoBean?

            try {
                val jsonData = body3.string()
                Logger.debug("parseResponseBody", jsonData)
                val root = JSONObject(jsonData)
                val returnStatus = root.getInt("status")
                shopInfoBean = if (returnStatus == 0) {
                    val bean = Gson().fromJson<ApiResult<ShopsInfoBean>>(jsonData, ShopInfoResultType().type)
                    bean?.data
                } else {
                    Logger.e("parseResponseBody", root.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, exceptionLiveData)
                }
                shopInfoBean = null
            }

            // For example, a failed market lookup and a successful shop lookup publish
            // ShopTotalBean(shopInfo, null).
            shopTotal.value = ShopTotalBean(shopInfoBean,marketShopInfoBean)
        }
    }

}
