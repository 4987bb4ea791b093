/*
 * Clears the cart through CartRepository2 on a coroutine, raising loadingLiveData first and
 * lowering it once clearCarts returns.
 */
package com.torririo.app.ui.mine

import app.cart.CartRepository2
import com.torririo.app.viewmodel.BaseViewModel

class MineSourceViewModel(private val cartsRepository: CartRepository2) : BaseViewModel() {
    fun clearCart() {
        loadingLiveData.value = true
        launch {
            cartsRepository.clearCarts()
            loadingLiveData.value = false
        }
    }
}
