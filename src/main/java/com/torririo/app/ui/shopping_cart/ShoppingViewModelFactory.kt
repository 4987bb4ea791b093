/*
 * Builds the cart-related ViewModels and gives each one the CartRepository2 the factory was
 * created with, so every ViewModel made by one factory shares the same repository instance.
 */
package com.torririo.app.ui.shopping_cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.CartRepository2
import com.torririo.app.ui.details.DetailsShoppingCartViewModel
import com.torririo.app.ui.mine.MineSourceViewModel
import com.torririo.app.ui.shops.ShopsSourceViewModel

class ShoppingViewModelFactory(private val cartsRepository: CartRepository2) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Tests the requested class against four ViewModel types in order and returns the first match.
     * Because isAssignableFrom is used, asking for a supertype also matches: requesting ViewModel
     * itself yields a ShoppingCartViewModel. The result is cast to T unchecked, and any other
     * class throws IllegalArgumentException with its name.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        return (if (modelClass.isAssignableFrom(ShoppingCartViewModel::class.java)) {
            ShoppingCartViewModel(cartsRepository)
        } else if (modelClass.isAssignableFrom(DetailsShoppingCartViewModel::class.java)) {
            DetailsShoppingCartViewModel(cartsRepository)
        } else if (modelClass.isAssignableFrom(ShopsSourceViewModel::class.java)) {
            ShopsSourceViewModel(cartsRepository)
        }else if(modelClass.isAssignableFrom(MineSourceViewModel::class.java)) {
            MineSourceViewModel(cartsRepository)
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }) as T
    }
}
