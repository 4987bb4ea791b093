/*
 * Holds the two collection lists as LiveData and fills them from apiService calls run inside
 * launch blocks. A third call only forwards a server message to toastLiveData.
 */
package com.torririo.app.ui.mine.collect

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.MyCollectionBean
import com.torririo.app.bean.ShopsCollectListBean
import com.torririo.app.viewmodel.BaseViewModel

class CollectViewModel : BaseViewModel() {
    val myCollections = MutableLiveData<ArrayList<MyCollectionBean>>()
    val shopCollections = MutableLiveData<ArrayList<ShopsCollectListBean>>()

    fun loadMyCollections() {
        // Only the goods list raises the loading flag; loadShopCollections does not set it.
        loadingLiveData.value = true
        launch {
            myCollections.value = apiService.goodsCollect().await().unwrapResult()
        }
    }

    fun loadShopCollections() {
        launch {
            shopCollections.value = apiService.shopCollectList().await().unwrapResult()
        }
    }

    fun fetchWaterMessage(goodId: String) {
        launch {
            val result = apiService.water(goodId).await()
            toastLiveData.value = result.message
        }
    }
}
