/*
 * Loads and changes the shopping cart through ApiService and wraps each outcome in Result.Success
 * or Result.Error. Each working method awaits one service call and checks a status field. Most
 * methods treat 0 as success, but updateCartItemNum treats 1 as success. getCarts is the most
 * involved: it reads the raw body, parses it with Gson, and flattens the nested market and shop
 * structure into one flat list of ShoppingCartBean. Some steps run on ioDispatcher, but in the
 * status-checking methods the await itself happens before the switch to ioDispatcher.
 */
package app.cart

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import app.api.ApiService
import api.await
import app.common.support.EmptyChecker
import app.common.support.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.CardIndex31Bean
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * ioDispatcher defaults to Dispatchers.IO, and a different dispatcher can be passed in through the
 * constructor.
 */
class CartRepository(
        private var serviceApi: ApiService,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CartStore {

    override suspend fun getCarts(): Result<List<ShoppingCartBean>> = withContext(ioDispatcher){
           val response = await(serviceApi.cartIndex())
           // A null body returns Result.Error right away, so parsing never sees a missing
           // response.
           if (response==null)return@withContext Result.Error(IllegalArgumentException("ResponseBody = null"))
        try {
            // Any exception thrown while reading or parsing the body, including the
            // ServerException passed on by parseCartItems, becomes Result.Error here.
            Result.Success(parseCartItems(response.string()))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }


    /**
     * Turns the raw JSON text into cart items. A zero code with an empty or null data list gives
     * an empty list.
     */
    private fun parseCartItems(toString: String?): List<ShoppingCartBean> {
        // A null body throws here, and getCarts turns that into Result.Error.
        toString ?: throw NullPointerException("商品数据为空")
        val list = mutableListOf<ShoppingCartBean>()
        try {
            // The TypeToken keeps the generic type ApiResult<List<CardIndex31Bean>> at runtime, so
            // Gson can fill the nested list instead of producing raw maps.
            val cardIndexBeanType = object : TypeToken<ApiResult<List<CardIndex31Bean>>>() {}.type
            val cardIndexResponse = Gson().fromJson<ApiResult<List<CardIndex31Bean>>>(toString, cardIndexBeanType)
            // Any non-zero code becomes a ServerException, which the catch below passes on, so a
            // server error reaches getCarts as Result.Error.
            when (cardIndexResponse.code) {
                0 -> {
                    val cardIndexList = cardIndexResponse.data

                    if (EmptyChecker.isEmptyCollection(cardIndexList)) {
                        return list
                    }
                    cardIndexList?.let {
                        for (cardIndexBean in cardIndexList) {
                            // The runs are nested, so unqualified names resolve to the innermost
                            // receiver that has them first, then the shop map, then cardIndexBean.
                            // this@run reaches the shoplist map, so this@run[key] looks up one
                            // shop entry.
                            cardIndexBean.run {
                                shoplist?.run {
                                    keys?.forEach { key ->
                                        this@run[key]?.run {
                                            // Each item is stamped with its merchant key, the
                                            // outer bean's market fields and the shop-level
                                            // fields. For example, a bean with two shop keys
                                            // holding 3 and 2 goods adds 5 flat entries.
                                            this.goodlist?.forEach {
                                                // the shop list key marks the merchant of each item
                                                it.merchant = key
                                                it.market_name = cardIndexBean.market_name
                                                it.market_id = cardIndexBean.market_id
                                                it.shop_id = shop_id
                                                it.shop_name = shop_name
                                                it.can_invoiced = can_invoiced
                                                it.head_pic = head_pic
                                                it.activity_type = activity_type

                                                // These values are copied up from the nested goods
                                                // object. They become null when goods is null.
                                                it.showpot = it.goods?.showpot
                                                it.flowerpot = it.goods?.flowerpot
                                                it.national_sales = national_sales
                                                list.add(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    throw ServerException(cardIndexResponse.code, cardIndexResponse.message)
                }

            }
        } catch (e: ServerException) {
            throw e
        } catch (e: Exception) {
            // Other exceptions are only printed, so any items added before the failure are still
            // returned as a successful list.
            e.printStackTrace()
        }
        return list
    }

    override suspend fun getTotalGoodsNum(): Result<Int> {
        val cardsNub = await(serviceApi.cartsNum())
        return withContext(ioDispatcher) {
            // Status 0 yields the count from result. Any other status turns the server's status
            // and message into a ServerException.
            if (cardsNub.status == 0) {
                Result.Success(cardsNub.result)
            } else {
                Result.Error(ServerException(cardsNub.status, cardsNub.message))
            }
        }
    }

    override suspend fun getCartCount(sellerId: Int): Result<Int> {
        // The seller id is sent as a string, and the status check works the same way as in
        // getTotalGoodsNum.
        val cardsNub = await(serviceApi.getCartCount(sellerId.toString()))
        return withContext(ioDispatcher) {
            if (cardsNub.status == 0) {
                Result.Success(cardsNub.result)
            } else {
                Result.Error(ServerException(cardsNub.status, cardsNub.message))
            }
        }
    }

    override suspend fun addCartItem(parameters: ShoppingCartBean): Result<ShoppingCartBean> {
        val hashMap = HashMap<String, @JvmSuppressWildcards Any?>()
        hashMap["goods_id"] = parameters.goods_id
        hashMap["goods_num"] = parameters.goods_num
        // item_id is only sent when it is positive, so a 0 leaves it out of the request entirely.
        if(parameters.item_id>0){
            hashMap["item_id"] = parameters.item_id
        }
        val response = await(serviceApi.cartsAddNew(hashMap))
        try {
            val parseResponseBody = response.string()
            Logger.log("parseResponseBody",parseResponseBody)
            val json = JSONObject(parseResponseBody)
            // The status is read with JSONObject before the full Gson parse, so a body without a
            // status key throws and ends up as Result.Error.
            val status = json.getInt("status")
            when (status) {
                0 -> {
                    val shoppingCartItemBeanType = object : TypeToken<ApiResult<ShoppingCartBean>>() {
                    }.type
                    val shoppingCartBeanApiResult = Gson().fromJson<ApiResult<ShoppingCartBean>>(parseResponseBody, shoppingCartItemBeanType)
                    // Even with status 0, this exact server message is returned as an error
                    // carrying the parsed code and message.
                    if (shoppingCartBeanApiResult.message == "购物车最多只能放20种商品") {
                        return Result.Error(ServerException(shoppingCartBeanApiResult.code, shoppingCartBeanApiResult.message))
                    } else {
                        shoppingCartBeanApiResult.data?.let {
                            // specpricelist is serialized back to a JSON string and stored on the
                            // same bean before it is returned. A null data field instead gives
                            // Result.Error(NullPointerException).
                            it.specpricelistJson = Gson().toJson(it.specpricelist)
                            return Result.Success(it)
                        }
                        return Result.Error(NullPointerException())
                    }
                }
                else -> {
                    // A non-zero status always uses code 8888 here, not the status value, along
                    // with the server's message text.
                    return Result.Error(ServerException(8888, json.getString("message")))
                }
            }
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    override suspend fun validateCarts(parameters: List<ShoppingCartBean>): Result<String> {
        TODO("not implemented")
    }

    override suspend fun getCart(cartId: Int): Result<ShoppingCartBean> = withContext(ioDispatcher){
        return@withContext Result.Error(ServerException(8888,"暂无接口"))

    }

    override suspend fun getCartItem(cartId: Int, itemId: Int): Result<ShoppingCartBean> {
        TODO("Not yet implemented")
    }

    override suspend fun clearCarts() {

    }

    override suspend fun removeCarts(parameters: List<Int>): Result<String> {
        // Only the first id is sent. An empty list throws IndexOutOfBoundsException before any
        // call, and on success the server's message is returned.
        val cardsNub = await(serviceApi.cartsDelete(parameters[0].toString()))
        return withContext(ioDispatcher) {
            if (cardsNub.status == 0) {
                Result.Success(cardsNub.message)
            } else {
                Result.Error(ServerException(cardsNub.status, cardsNub.message))
            }
        }
    }

    override fun getCartsLive(): LiveData<List<ShoppingCartBean>> {
        TODO("not implemented")
    }

    override fun getCartFactory(): DataSource.Factory<Int, ShoppingCartBean> {
        TODO("not implemented")
    }

    override fun getCartFactoryByUser(userId: String): DataSource.Factory<Int, ShoppingCartBean> {
        TODO("Not yet implemented")
    }

    override suspend fun updateCartItemNum(bean: ShoppingCartBean): Result<String> {
        val updateCard = await(serviceApi.changeCartNum(bean.id.toString(), bean.goods_num.toString()))
        return withContext(ioDispatcher) {
            // Success here means status 1, not 0, and the success value is the string "1".
            if (updateCard.status==1) {
                Result.Success(updateCard.status.toString())
            } else {
                Result.Error(ServerException(updateCard.status, updateCard.message))
            }
        }
    }

    override suspend fun insertCarts(list: List<ShoppingCartBean>): Result<Int> {
        TODO("not implemented")
    }

    override suspend fun updateCart(shoppingCartBean: ShoppingCartBean): Result<Int> {
        TODO("not implemented")
    }
}
