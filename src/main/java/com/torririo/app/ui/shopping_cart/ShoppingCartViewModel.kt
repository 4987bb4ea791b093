/*
 * Holds shopping-cart UI state as LiveData and drives CartRepository2 calls from coroutines
 * started with launch. Most actions toggle the inherited loadingLiveData around a suspending
 * repository call, then publish the Success payload to their own LiveData field, while an Error
 * only prints its stack trace. cartPagedList is requested once at construction, while getAllCarts
 * and queryCartPagesByUser ask the repository again on each call. Observers watch cartList,
 * cartCount, removedId, cartLoaded and deleteAllResult to react to finished requests.
 */
package com.torririo.app.ui.shopping_cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import api.await
import app.cart.CartRepository2
import app.cart.Result
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.viewmodel.BaseViewModel
import app.common.support.Logger

class ShoppingCartViewModel(private val cartsRepository: CartRepository2) : BaseViewModel() {


    /**
     * Assigned once when the ViewModel is constructed, so every observer of this property gets the
     * same paged object.
     */
    val cartPagedList = cartsRepository.getPagedCarts()

    val cartList = MutableLiveData<List<ShoppingCartBean>>()
    val cartCount = MutableLiveData<Int>()

    /**
     * Set to the deleted id after a successful deleteItem and to null when it fails; deleteById
     * never writes it.
     */
    val removedId = MutableLiveData<Int?>()

    val editMode = MutableLiveData<Boolean>()

    val selectedItem = MutableLiveData<ShoppingCartBean>()

    val cartLoaded = MutableLiveData<Boolean>()


    fun getAllCarts(): LiveData<List<ShoppingCartBean>> {
        return cartsRepository.getCartsLive()
    }

    fun queryCartPagesByUser(userId: String): LiveData<PagedList<ShoppingCartBean>> {
        return cartsRepository.getPagedCartsByUser(userId)
    }

    /**
     * cartLoaded drops to false before the request and becomes true only on Success. After an
     * Error it stays false and cartList keeps its previous value. isShowProcess gates only the
     * loadingLiveData toggles.
     */
    fun loadCarts(isShowProcess: Boolean = true) {
        if (isShowProcess) {
            loadingLiveData.value = true
        }
        cartLoaded.value = false
        launch {
            val response = cartsRepository.getCarts()
            if (response is Result.Success) {
                cartLoaded.value = true
                cartList.value = response.data
            } else if (response is Result.Error) {
                response.exception.printStackTrace()
            }
            if (isShowProcess) {
                loadingLiveData.value = false
            }
        }
    }

    fun loadCartCount() {
        launch {
            val response = cartsRepository.getCartsNum(true)
            if (response is Result.Success<*>) {
                // The payload is cast to Int, so a success value of any other type would throw
                // here.
                cartCount.value = response.data as Int
                Logger.info("购物车个数 ：" + (response.data as Int))
            } else if (response is Result.Error) {
                response.exception.printStackTrace()
            }
        }
    }



    fun deleteById(id: Int) {
        loadingLiveData.value = true
        launch {
            val success: Result<*> = cartsRepository.removeCarts(listOf(id))
            if (success is Result.Success<*>) {
                Logger.debug("删除数据", success)
            } else if (success is Result.Error) {
                success.exception.printStackTrace()
            }
            loadingLiveData.value = false
        }
    }

    fun deleteItem(item: ShoppingCartBean) {
        loadingLiveData.value = true
        launch {
            val success: Result<*> = cartsRepository.removeCarts(listOf(item.id))
            if (success is Result.Success<*>) {
                Logger.debug("删除数据", success)
                removedId.value = item.id
            } else if (success is Result.Error) {
                removedId.value = null
                success.exception.printStackTrace()
            }
            loadingLiveData.value = false
        }

    }


    /**
     * Both calls run in order inside one coroutine, so insertCartItem starts only after updateCart
     * returns.
     */
    fun saveCart(data: ShoppingCartBean) {
        launch {
            cartsRepository.updateCart(data)
            cartsRepository.insertCartItem(data)
        }
    }

    fun updateCart(data: ShoppingCartBean) {
        launch {
            cartsRepository.insertCartItem(data)
        }
    }


    fun addCart(data: ShoppingCartBean) {
        launch {
            cartsRepository.updateCart(data)
        }
    }


    fun deleteCarts(list:List<ShoppingCartBean>){
        launch {
            cartsRepository.insertCarts(list)
        }
    }

    val deleteAllResult = MutableLiveData<Boolean>()

    fun deleteAllBySeller(seller_id:String?){
        launchWithProgress {
           // True when the deleteAll response body parses to a non-null NoDataDefaultBean, false
           // otherwise.
           deleteAllResult.value =
               service.deleteAll(seller_id).await().parseResponseBody<NoDataDefaultBean>()!=null
        }
    }

}
