/*
 * Backs a goods detail screen, loading goods detail, shop info, points and user data from
 * apiService and keeping the shopping cart in step through CartRepository2, with every result
 * published through LiveData for the view to observe. Each action starts a coroutine through
 * launch or launchWithProgress. Most network actions set loadingLiveData to true before the
 * request and back to false once it completes. Cart calls branch on Result.Success or
 * Result.Error. The sellerId field is shared state: loadSellerCart stores it, and loadCart and
 * addToCart later use it, so the cart count stays tied to the most recently loaded seller (0 until
 * one is set).
 */
package com.torririo.app.ui.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.await
import app.cart.CartRepository2
import app.cart.Result
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.HotGoodBean
import com.torririo.app.bean.PointsBean
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import org.json.JSONObject

class DetailsShoppingCartViewModel(
    private val cartsRepository: CartRepository2
) : BaseViewModel() {
    /**
     * Comes straight from the repository's live query; refreshCart writes to cartItems, not to
     * this list.
     */
    val cartList: LiveData<List<ShoppingCartBean>> =
        cartsRepository.getCartsLive()

    val toastMessage = MutableLiveData<String>()
    val currentCartItem = MutableLiveData<ShoppingCartBean?>()
    val selectedIds = MutableLiveData<IntArray>()
    val cartCount = MutableLiveData<Int>()
    val quantity = MutableLiveData<Int>()
    val submitting = MutableLiveData<Boolean>()
    val addedCartItem = MutableLiveData<ShoppingCartBean?>()
    val bannerAutoPlay = MutableLiveData<Boolean>()
    val goodsDetail = MutableLiveData<HotGood?>()
    val points = MutableLiveData<PointsBean?>()
    val shopInfo = MutableLiveData<ShopsInfoBean?>()
    val refreshing = MutableLiveData<Boolean>()
    val cartItems = MutableLiveData<List<ShoppingCartBean>?>()

    /**
     * Reads the raw body and checks "status" itself before handing it to Gson. A zero status
     * yields the parsed ApiResult. A non-zero status logs the server message and yields null. A
     * parse failure also yields null, so shopInfo is cleared rather than left holding an older
     * shop.
     */
    fun loadShopInfo(userId: String) {
        launch {
            val responseBody = apiService.shopInfo(userId).await()
            val failureLiveData = exceptionLiveData
            // JSON syntax errors are only printed, other failures are reported to the exception LiveData
            val result: ApiResult<ShopsInfoBean>? = try {
                val json = responseBody.string()
                Logger.d("parseResponseBody", json)
                val jsonObject = JSONObject(json)
                val status = jsonObject.getInt("status")
                if (status == 0) {
                    // The TypeToken subclass carries the full ApiResult<ShopsInfoBean> type, which
                    // a plain class literal cannot express because of generic erasure.
                    Gson().fromJson<ApiResult<ShopsInfoBean>>(json, ShopInfoResultType().type)
                } else {
                    Logger.e("parseResponseBody", jsonObject.getString("message"))
                    null
                }
            } catch (e: Exception) {
                if (e is JsonSyntaxException) {
                    e.printStackTrace()
                } else {
                    handleError(e, failureLiveData)
                }
                null
            }
            shopInfo.value = result?.data
        }
    }


    fun loadUserData() {
        launch {
            UserBeanLiveData.instance.value = apiService.userData().await().unwrapResult()
        }
    }

    /**
     * Starts at 0 and is overwritten only by loadSellerCart; loadCart reads whatever value is
     * stored when it runs.
     */
    var sellerId = 0

    /**
     * Logged-out users go through getGoodsDetail and logged-in users through getGoodsInfo. Both
     * responses are parsed the same way. A non-zero status shows the server message as a toast and
     * leaves goodsDetail unchanged.
     */
    fun loadGoodsDetail(parameter: Map<String, Any>, delay: Boolean = true) {
        loadingLiveData.value = true
        launch {
            try {
            val responseBody = if (!LoginInfoLiveData.isLoggedIn()) {
                apiService.getGoodsDetail(parameter).await()
            } else {
                apiService.getGoodsInfo(parameter).await()
            }
            val json = responseBody.string()
            val jsonObject = JSONObject(json)
            val status = jsonObject.getInt("status")
            if (status == 0) {
                // Only the data part of HotGoodBean is kept; status and message were already read
                // from the JSONObject.
                goodsDetail.value = Gson().fromJson(json, HotGoodBean::class.java).data
            } else {
                toastLiveData.value = jsonObject.getString("message")
                Logger.e("merchandiseDetails", jsonObject.getString("message"))
            }
            } finally {
            // Reached whether the request and JSON parsing finish or throw, so the loading flag
            // is always cleared.
            loadingLiveData.value = false
            }
        }
    }

    /**
     * On a zero status, the existing HotGood is changed in place to is_collected = 1. Any other
     * status is turned into a ServerException carrying the server's status and message.
     */
    fun collectGoods(id: String) {
        loadingLiveData.value = true
        launch {
            val result = apiService.addGoodsCollect(id).await()
            if (result.status == 0) {
                val old = goodsDetail.value
                old?.is_collected = 1
                // Assigning the same instance back makes LiveData notify observers of the change
                // to is_collected. If no detail has been loaded, null is assigned again.
                goodsDetail.value = old
                toastLiveData.value = "收藏成功"
            } else {
                exceptionLiveData.value = ServerException(result.status, result.message)
            }
            loadingLiveData.value = false
        }
    }

    /**
     * Mirrors collectGoods, setting is_collected to 0 on success.
     */
    fun cancelCollect(id: String) {
        loadingLiveData.value = true
        launch {

            val result = apiService.delGoodsCollect(id).await()
            if (result.status == 0) {
                val old = goodsDetail.value
                old?.is_collected = 0
                goodsDetail.value = old
                toastLiveData.value = "取消收藏成功"
            } else {
                exceptionLiveData.value = ServerException(result.status, result.message)
            }
            loadingLiveData.value = false
        }
    }


    /**
     * refreshing is reset to false before the request and set to true only on success, so it
     * signals a finished successful refresh rather than work in progress. With isShowProcess
     * false, loadingLiveData is left untouched at both ends.
     */
    fun refreshCart(isShowProcess: Boolean = true) {
        if (isShowProcess)
            loadingLiveData.value = true
        refreshing.value = false
        launch {
            val result = cartsRepository.getCarts()
            if (result is Result.Success) {
                refreshing.value = true
                cartItems.value = result.data
            } else if (result is Result.Error) {
                // Errors are only printed here; cartItems keeps its previous value.
                result.exception.printStackTrace()
            }
            if (isShowProcess)
                loadingLiveData.value = false
        }
    }

    /**
     * Uses the stored sellerId, so counts are for seller 0 until loadSellerCart has run.
     */
    fun loadCart() {
        launch {
            when (val result = cartsRepository.getCartCountBySeller(sellerId, true)) {
                is Result.Success -> {
                    cartCount.value = result.data
                }
                is Result.Error -> {
                    handleError(result.exception, exceptionLiveData)
                }
                else -> {}
            }
        }
    }

    /**
     * Saves the seller first so that later loadCart calls, including the one after addToCart,
     * count that seller's cart.
     */
    fun loadSellerCart(sellerId: Int) {
        this.sellerId = sellerId
        launch {
            when (val result = cartsRepository.getCartCountBySeller(sellerId, true)) {
                is Result.Success -> {
                    cartCount.value = result.data
                }
                is Result.Error -> {
                    handleError(result.exception, exceptionLiveData)
                }
                else -> {}
            }
        }
    }

    /**
     * A negative goodsId returns early with only a log line; 0 is still sent to the repository.
     */
    fun addToCart(goodsId: Int, goodsNub: Int, itemId: Int) {
        if (goodsId < 0) {
            Logger.d("shopping", "商品Id不存在")
            return
        }
        launchWithProgress {
            val result = cartsRepository.addCartItem(
                ShoppingCartBean(goods_id = goodsId, goods_num = goodsNub, item_id = itemId)
            )
            if (result is Result.Success) {
                addedCartItem.value = result.data
                toastLiveData.value = "加入购物车成功"
                // Copies seller_id into merchant, using an empty string when it is null, before
                // validating the returned item. loadCart then refreshes cartCount.
                result.data.also {
                    it.merchant = it.seller_id ?: ""
                    cartsRepository.validateCarts(
                        listOf(it)
                    )
                }
                loadCart()
            } else if (result is Result.Error) {
                handleError(result.exception, exceptionLiveData)
                toastLiveData.value = result.exception.message
                // submitting is reset only on this error path.
                submitting.value = false
            }
        }
    }

    /**
     * The body is parsed with a TypeToken for ApiResult<PointsBean>. points receives its data, or
     * null when the parse gives no result.
     */
    fun loadPoints(userId: String) {
        loadingLiveData.value = true
        launch {
            points.value =
                parseResponseSuspend<ApiResult<PointsBean>>(apiService.myPoints(userId).await(), PointsResultType().type, false)
                    ?.data
            loadingLiveData.value = false
        }
    }

    /**
     * These subclasses exist only to hand Gson the full generic types used in loadPoints and
     * loadShopInfo.
     */
    private class PointsResultType : TypeToken<ApiResult<PointsBean>>()
    private class ShopInfoResultType : TypeToken<ApiResult<ShopsInfoBean>>()

    /**
     * Wraps the single id in a list for the repository. Failures are printed and are not reported
     * to exceptionLiveData.
     */
    fun deleteCartItem(id: Int) {
        launch {
            when (val result = cartsRepository.removeCarts(listOf(id))) {
                is Result.Success -> {
                    Logger.d("shopping_cart", "删除数据 ${result}")
                }
                is Result.Error -> {
                    result.exception.printStackTrace()
                }
                else -> {}
            }
        }
    }

    /**
     * updateCart runs first and its result is ignored. Only the result of insertCartItem is
     * checked, and its errors are reported.
     */
    fun updateCartItem(data: ShoppingCartBean) {
        launch {
            cartsRepository.updateCart(data)
            when (val result = cartsRepository.insertCartItem(data)) {
                is Result.Success -> {
                }
                is Result.Error -> {
                    handleError(result.exception, exceptionLiveData)
                }
                else -> {}
            }
        }
    }

    /**
     * A found item is published to currentCartItem. A repository error whose message is exactly
     * "Cart not found!" adds the goods instead, with item id 0 and goodsNub as the quantity. Any
     * other error goes to exceptionLiveData. The fallback depends on that exact message text.
     */
    fun queryCartItem(goodId: Int, goodsNub: Int) {
        launch {
            when (val result = cartsRepository.getGood(goodId)) {
                is Result.Success -> {
                    currentCartItem.value = result.data
                    Logger.d("shopping_cart", "查询到当前商品：${result.data}")

                }
                is Result.Error -> {
                    if (result.exception.message == "Cart not found!") {
                        addToCart(goodId, goodsNub, 0)
                    } else {
                        handleError(result.exception, exceptionLiveData)
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Same lookup-or-add flow as queryCartItem, but matched on both goods and spec; the fallback
     * add passes itemId through so the chosen spec is added.
     */
    fun queryCartItemBySpec(goodId: Int, itemId: Int, goodsNub: Int) {
        launch {
            when (val result = cartsRepository.queryCartBySpec(goodId, itemId)) {
                is Result.Success -> {
                    currentCartItem.value = result.data
                    Logger.d("shopping_cart", "查询到当前商品：${result.data}")

                }
                is Result.Error -> {
                    if (result.exception.message == "Cart not found!") {
                        addToCart(goodId, goodsNub, itemId)
                    } else {
                        handleError(result.exception, exceptionLiveData)
                    }
                }
                else -> {}
            }
        }
    }
}
