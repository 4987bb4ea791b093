/*
 * Keeps the shopping cart in a MutableLiveData that getShoppingCart returns as is, so callers can
 * both observe and set it.
 */
package com.torririo.app.ui.shops

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torririo.app.bean.ShoppingCartBean

class MerchantShopsViewModel : ViewModel() {

    /**
     * 购物车数据
     */
    private val shoppingCart = MutableLiveData<ShoppingCartBean>()

    fun getShoppingCart(): MutableLiveData<ShoppingCartBean> {
        return shoppingCart
    }
}
