/*
 * Drives a seller's shop screen: it loads a paged goods list and can take goods off sale, put them
 * on sale, delete them, or request a water message, posting each outcome to LiveData fields the
 * view observes. Each action runs in a coroutine from BaseViewModel and awaits an apiService call.
 * On status 0 most actions post a success value; otherwise they post null or an empty list, with
 * the server message.
 */
package com.torririo.app.ui.mine.myshop

import androidx.lifecycle.MutableLiveData
import api.await
import app.common.support.EmptyChecker
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ShopDataBean
import com.torririo.app.bean.WaterBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import org.json.JSONObject

class MyShopViewModel : BaseViewModel() {
    val totalCount = MutableLiveData<Int>()

    val updatedPosition = MutableLiveData<Int>()

    val saleGoodsId = MutableLiveData<String>()

    val goodsList = MutableLiveData<ArrayList<HotGood>>()

    val deletedGoodsId = MutableLiveData<String>()

    fun loadGoodsList(userId:String, page:Int, type:Int, pageSize:Int
                      , goodsName:String? = null) {
        loadingLiveData.value = true
        launch {
            // Loading is cleared as soon as the coroutine starts, so the indicator is not held
            // while the request below runs.
            loadingLiveData.value = false
            try {
                val map =
                    hashMapOf<String, Any>("user_id" to userId, "page" to page, "type" to type, "page_size" to pageSize)
                // goods_name is sent only when EmptyChecker does not treat it as empty, so
                // otherwise the list is not filtered by name.
                if(!EmptyChecker.isEmptyText(goodsName)){
                    map["goods_name"] = goodsName!!
                }
                val resp = apiService.myshop(map).await()
                val json = resp.string()
                // The raw body is parsed once to read status, and only on success is it mapped by
                // Gson.
                val jsonObject = JSONObject(json)
                val status = jsonObject.getInt("status")
                if(status == 0){
                    // The TypeToken keeps the generic ApiResult<ShopDataBean> type, so Gson builds
                    // the nested data instead of plain maps.
                    val reusltType = object : TypeToken<ApiResult<ShopDataBean>>() { }.type
                    // If data or goodslist is missing, list is null and observers receive null.
                    val list = Gson().fromJson<ApiResult<ShopDataBean>>(json, reusltType).data?.goodslist
                    goodsList.value = list
                }else{
                    // On failure observers get an empty list, while the message is only logged,
                    // not toasted.
                    goodsList.value = ArrayList()
                    Logger.e("merchandiseDetails", jsonObject.getString("message"))
                }
            } catch (e: Exception) {
                // Malformed JSON is only printed, so the view gets no list update; other errors go
                // to handleError.
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                }else {
                    handleError(e, exceptionLiveData)
                }
            }
        }
    }
    fun loadWaterMessage(goodId:String){
        launch {
            // A null result posts nothing.
            val bean:WaterBean? = apiService.water(goodId).await()
            bean?.let {
                if(bean.status == 0){
                    toastLiveData.value = bean.message
                }else{
                    toastLiveData.value = bean.message
                }
            }
        }
    }
    fun unsaleGoods(goodsId:String, position:Int){
        loadingLiveData.value = true
        launch {
            val bean:NoDataDefaultBean? = apiService.myshopUnsale(goodsId).await()
            bean?.let {
                if(bean.status == 0){
                    // 发出下架通知，位置为position
                    updatedPosition.value = position
                    toastLiveData.value = "下架成功"
                }else{
                    // Null tells observers that no row should change.
                    updatedPosition.value = null
                    toastLiveData.value = bean.message
                }
            }
            // Loading is cleared after the result has been posted.
            loadingLiveData.value = false
        }
    }
    fun deleteGoods(goodsId: String, position: Int){
        launchWithProgress{
            val bean:NoDataDefaultBean? = apiService.myshopDelete(goodsId).await()
            bean?.let {
                if(bean.status == 0){
                    // Success is reported by goods id, not by the list position.
                    deletedGoodsId.value = goodsId
                    toastLiveData.value = "删除成功"
                }else{
                    deletedGoodsId.value = null
                    toastLiveData.value = bean.message
                }
            }
        }
    }

    fun saleGoods(goodsId: String) {
        launchWithProgress {
            val bean:NoDataDefaultBean? = apiService.myshopSale(goodsId).await()
            bean?.let {
                if(bean.status == 0){
                    // The id tells observers which item was put on sale; null signals failure.
                    saleGoodsId.value = goodsId
                    toastLiveData.value = "上架成功"
                }else{
                    saleGoodsId.value = null
                    toastLiveData.value = bean.message
                }
            }
        }
    }
}
