/*
 * Exposes cart storage through CartStore by wrapping CartDao calls in Result values, switching
 * each suspend operation onto ioDispatcher, which defaults to Dispatchers.IO and can be injected,
 * for example in tests. Most suspend methods catch any Exception and return Result.Error instead
 * of throwing, but clearCarts lets failures propagate to the caller. The update paths count a DAO
 * row count above zero as success. The LiveData and paging getters pass DAO results straight
 * through, and goodsDao is touched only when clearing.
 */
package app.cart

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import app.common.support.Logger
import com.google.gson.Gson
import com.torririo.app.bean.ShoppingCartBean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartRepositoryImpl(
    private var cartsDao: CartDao,
    private var goodsDao: GoodsDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CartStore {

    /**
     * Returns every stored cart row; a DAO failure becomes Result.Error instead of an exception.
     */
    override suspend fun getCarts(): Result<List<ShoppingCartBean>> =
        withContext(ioDispatcher) {
            try {
                Result.Success(cartsDao.getAllCarts())
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    override suspend fun getCartCount(sellerId: Int): Result<Int> = withContext(ioDispatcher) {
        try {
            Result.Success(cartsDao.getCartCountBySeller(sellerId))
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getTotalGoodsNum(): Result<Int> = withContext(ioDispatcher) {
        try {
            Result.Success(cartsDao.getTotalGoodsNum())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Mutates the caller's bean before inserting it: specpricelist is serialized to JSON in
     * specpricelistJson, and address_info is copied from goods, becoming null when goods is null.
     * The same instance is returned in Success.
     */
    override suspend fun addCartItem(parameters: ShoppingCartBean): Result<ShoppingCartBean> =
        withContext(ioDispatcher) {
            try {
                parameters.specpricelistJson = Gson().toJson(parameters.specpricelist)
                parameters.address_info = parameters.goods?.address_info
                cartsDao.insertCart(parameters)
                Logger.info("插入数据库成功 id = ${parameters.id}")
                Result.Success(parameters)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * Inserts the whole list with one insertCarts call; an empty list still yields Success with
     * size 0 in the message.
     */
    override suspend fun validateCarts(parameters: List<ShoppingCartBean>): Result<String> =
        withContext(ioDispatcher) {
            try {
                cartsDao.insertCarts(parameters)
                Logger.info("插入数据库成功 ShoppingCartBean size = ${parameters.size}")
                Result.Success("插入数据库成功 good size = ${parameters.size}")
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * Looks the row up through getCartByGoods with cartId; a null result is turned into
     * Error("Cart not found!") so callers never receive a null Success.
     */
    override suspend fun getCart(cartId: Int): Result<ShoppingCartBean> = withContext(ioDispatcher) {
        try {
            val cart = cartsDao.getCartByGoods(cartId)
            if (cart != null) {
                return@withContext Result.Success(cart)
            } else {
                return@withContext Result.Error(Exception("Cart not found!"))
            }
        } catch (e: Exception) {
            return@withContext Result.Error(e)
        }
    }

    override suspend fun getCartItem(cartId: Int, itemId: Int): Result<ShoppingCartBean> =
        withContext(ioDispatcher) {
            try {
                val cart = cartsDao.getCartItem(cartId, itemId)
                if (cart != null) {
                    return@withContext Result.Success(cart)
                } else {
                    return@withContext Result.Error(Exception("Cart not found!"))
                }
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }

    /**
     * Clears carts first and then goods. There is no try/catch, so a failure in either call is
     * thrown to the caller, and if clearGoods fails the carts are already gone.
     */
    override suspend fun clearCarts() {
        withContext(ioDispatcher) {
            cartsDao.clearCarts()
            goodsDao.clearGoods()
        }
    }

    /**
     * Each id gets its own deleteCartById call; an exception stops the loop and returns Error, and
     * ids already deleted are not restored here. An empty list makes no DAO call and returns
     * Success.
     */
    override suspend fun removeCarts(parameters: List<Int>): Result<String> =
        withContext(ioDispatcher) {
            try {
                parameters.forEach {
                    cartsDao.deleteCartById(it)
                }
                Result.Success("删除多条成功")
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    /**
     * These three getters are not suspend and skip both the dispatcher switch and the Result
     * wrapper, returning the DAO's LiveData or DataSource.Factory unchanged.
     */
    override fun getCartsLive(): LiveData<List<ShoppingCartBean>> {
        return cartsDao.getCartsLive()
    }

    override fun getCartFactory(): DataSource.Factory<Int, ShoppingCartBean> {
        return cartsDao.getCartsFactory()
    }

    override fun getCartFactoryByUser(userId: String): DataSource.Factory<Int, ShoppingCartBean> {
        return cartsDao.getCartsFactoryByUser(userId)
    }

    override suspend fun updateCartItemNum(bean: ShoppingCartBean): Result<String> =
        withContext(ioDispatcher) {
            try {
                // A row count of 0, for example when no stored row matches the bean, is reported
                // as an IllegalArgumentException inside Error.
                if (cartsDao.updateCart(bean) > 0) {
                    Result.Success("更新成功")
                } else {
                    Result.Error(IllegalArgumentException("数据库更新失败"))
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    /**
     * Despite the name, this runs a batch update through updateCarts rather than an insert, and on
     * success it returns the constant 1 rather than the row count.
     */
    override suspend fun insertCarts(list: List<ShoppingCartBean>): Result<Int> =
        withContext(ioDispatcher) {
            try {
                if (cartsDao.updateCarts(list) > 0) {
                    Logger.info("批量更新成功")
                    Result.Success(1)
                } else {
                    Logger.info("批量更新失败")
                    Result.Error(IllegalArgumentException("数据库更新失败"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * Same row-count check as updateCartItemNum, but success carries the constant 1 instead of a
     * message.
     */
    override suspend fun updateCart(shoppingCartBean: ShoppingCartBean): Result<Int> =
        withContext(ioDispatcher) {
            try {
                if (cartsDao.updateCart(shoppingCartBean) > 0) {
                    Result.Success(1)
                } else {
                    Result.Error(IllegalArgumentException("数据库更新失败"))
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
}
