/*
 * Exposes a shop screen's cart state as LiveData and runs each cart operation in launch against
 * the injected repository. Each call turns the repository's Result into LiveData updates: success
 * data goes to fields such as cartCount, currentItem or addSuccess, and errors go through
 * handleError into exceptionLiveData. The add and delete calls set loadingLiveData to true before
 * launching and back to false once the result is handled.
 */
package com.torririo.app.ui.shops

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.app.viewmodel.BaseViewModel
import app.cart.CartRepository2 as CartsRepository
import app.cart.Result
import app.common.support.Logger

class ShopsSourceViewModel(
    private val cartsRepository: CartsRepository
) : BaseViewModel() {
    /**
     * Read once from the repository at construction and never written here, so observers see
     * whatever the repository publishes.
     */
    val cartList: LiveData<List<ShoppingCartBean>> = cartsRepository.getCartsLive()
    val currentItem = MutableLiveData<ShoppingCartBean>()
    val cartCount = MutableLiveData<Int>()
    val itemCount = MutableLiveData<Int>()
    val addSuccess = MutableLiveData<Boolean>()
    val selected = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val hotGood = MutableLiveData<HotGood>()

    fun loadCart(userId: Int, forceUpdate: Boolean = true) {
        launch {
            // forceUpdate defaults to true and is passed straight through; only a Success changes
            // cartCount, and any other Result kind is ignored.
            when (val t = cartsRepository.getCartCountBySeller(userId, forceUpdate)) {
                is Result.Success -> {
                    cartCount.value = t.data
                }
                is Result.Error -> handleError(t.exception, exceptionLiveData)
                else -> {}
            }
        }
    }

    /**
     * 具体商品是否存在于购物车里
     */
    fun queryCurrentGood(
        goodId: Int
    ) {
        launch {
            when (val t = cartsRepository.getGood(goodId)) {
                is Result.Success -> {
                    currentItem.value = t.data
                    Logger.log("shopping_cart", "查询到当前商品：${t.data}")
                }
                is Result.Error -> handleError(t.exception, exceptionLiveData)
                else -> {}
            }
        }
    }

    fun addGoodById(
        goodsId: Int,  // 具体商品ID
        goodsNub: Int,  // 具体数量
        itemId: Int  // 商品id
    ) {
        // A negative id returns before loading is shown, so no coroutine starts and addSuccess is
        // not posted; zero passes this check.
        if (goodsId < 0) {
            Logger.log("shopping", "商品Id不存在")
            return
        }
        loadingLiveData.value = true
        launch {
            // only these three fields are set, the rest keep their defaults
            val bean = ShoppingCartBean(
                goods_id = goodsId,
                goods_num = goodsNub,
                item_id = itemId
            )
            when (val t = cartsRepository.addCartItem(bean)) {
                is Result.Success -> {
                    // The refresh is awaited and its result ignored, so addSuccess observers are
                    // notified only after getCarts returns.
                    cartsRepository.getCarts(true)
                    addSuccess.value = true
                }
                is Result.Error -> {
                    handleError(t.exception, exceptionLiveData)
                    // The exception message goes to the toast as well as to exceptionLiveData, and
                    // the message may be null.
                    toastLiveData.value = t.exception.message
                    addSuccess.value = false
                }
                else -> {}
            }
            loadingLiveData.value = false
        }
    }

    fun addToCart(bean: ShoppingCartBean) {
        loadingLiveData.value = true
        launch {
            // Unlike addGoodById, this inserts the caller's bean as given and does not refresh the
            // cart list.
            when (val t = cartsRepository.insertCartItem(bean)) {
                is Result.Success -> {
                    addSuccess.value = true
                    toastLiveData.value = "添加到购物车"
                }
                is Result.Error -> {
                    handleError(t.exception, exceptionLiveData)
                    addSuccess.value = false
                }
                else -> {}
            }
            loadingLiveData.value = false
        }
    }

    fun replaceCartItem(data: ShoppingCartBean) {
        launch {
            // The update result is discarded, so only a failed insert is reported.
            cartsRepository.updateCart(data)
            when (val t = cartsRepository.insertCartItem(data)) {
                is Result.Success -> {}
                is Result.Error -> handleError(t.exception, exceptionLiveData)
                else -> {}
            }
        }
    }

    fun updateCartItem(data: ShoppingCartBean) {
        // Nothing is observed here, so neither success nor failure reaches any LiveData.
        launch { cartsRepository.updateCart(data) }
    }

    fun deleteCartItem(id: Int) {
        loadingLiveData.value = true
        launch {
            // The single id is wrapped in a list; a failure is only printed and does not reach
            // exceptionLiveData.
            when (val t = cartsRepository.removeCarts(listOf(id))) {
                is Result.Success -> {
                    Logger.log("shopping_cart", "删除数据 $t")
                }
                is Result.Error -> {
                    t.exception.printStackTrace()
                }
                else -> {}
            }
            loadingLiveData.value = false
        }
    }
}
