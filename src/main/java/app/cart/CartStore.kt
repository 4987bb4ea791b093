/*
 * Declares the operations shared by the remote store, built on the API service, and the local
 * store, built on the cart and goods DAOs. The provider hands one of each to the repository.
 */
package app.cart

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.torririo.app.bean.ShoppingCartBean

interface CartStore {

    fun getCartFactory(): DataSource.Factory<Int, ShoppingCartBean>

    fun getCartFactoryByUser(userId: String): DataSource.Factory<Int, ShoppingCartBean>

    suspend fun getCart(cartId: Int): Result<ShoppingCartBean>

    //获取商户的购物车数量
    suspend fun getCartCount(sellerId: Int): Result<Int>

    suspend fun addCartItem(parameters: ShoppingCartBean): Result<ShoppingCartBean>

    suspend fun validateCarts(parameters: List<ShoppingCartBean>): Result<String>

    fun getCartsLive(): LiveData<List<ShoppingCartBean>>

    suspend fun getCarts(): Result<List<ShoppingCartBean>>

    suspend fun updateCart(shoppingCartBean: ShoppingCartBean): Result<Int>

    suspend fun updateCartItemNum(bean: ShoppingCartBean): Result<String>

    suspend fun removeCarts(parameters: List<Int>): Result<String>

    suspend fun clearCarts()

    suspend fun insertCarts(list: List<ShoppingCartBean>): Result<Int>

    /**
     * Returns a nullable item, unlike getCart, so a cart and item pair with no match can come back
     * as a Success holding null.
     */
    suspend fun getCartItem(cartId: Int, itemId: Int): Result<ShoppingCartBean?>

    suspend fun getTotalGoodsNum(): Result<Int>
}
