/*
 * Declares the cart repository contract, whose implementation the provider builds from a remote
 * and a local CartStore. It exposes paged and live cart lists, per-seller and total counts, and
 * suspend calls that add, validate, update and remove cart items, with their outcomes wrapped in
 * Result.
 */
package app.cart

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.torririo.app.bean.ShoppingCartBean

interface CartRepository2 {

    fun getPagedCarts(): LiveData<PagedList<ShoppingCartBean>>

    fun getPagedCartsByUser(userId: String): LiveData<PagedList<ShoppingCartBean>>

    suspend fun getGood(cartId: Int): Result<ShoppingCartBean?>

    //获取商户的购物车数量
    suspend fun getCartCountBySeller(sellerId: Int, forceUpdate: Boolean = false): Result<Int>

    //获取购物车数量
    suspend fun getCartsNum(forceUpdate: Boolean = false): Result<Int>

    /**
     * Unlike the two count methods, getCarts defaults forceUpdate to true, so leaving out the
     * argument passes true here but false to getCartCountBySeller and getCartsNum.
     */
    suspend fun getCarts(forceUpdate: Boolean= true): Result<List<ShoppingCartBean>>

    suspend fun addCartItem(parameters: ShoppingCartBean): Result<ShoppingCartBean>

    suspend fun validateCarts(parameters: List<ShoppingCartBean>): Result<String>

    suspend fun insertCartItem(bean: ShoppingCartBean): Result<String>

    suspend fun removeCarts(cartIds: List<Int>): Result<String>

    suspend fun deleteCart(cartId: Int)

    suspend fun clearCarts()

    suspend fun insertCarts(list: List<ShoppingCartBean>): Result<Int>

    suspend fun queryCartBySpec(cartId: Int, itemId: Int): Result<ShoppingCartBean?>

    suspend fun updateCart(shoppingCartBean: ShoppingCartBean): Result<Int>

    fun getCartsLive(): LiveData<List<ShoppingCartBean>>

}
