/*
 * Serves the shopping cart from two CartStore instances, one used as the remote source and one as
 * the local cache. Suspend calls run on ioDispatcher, which is Dispatchers.IO unless another
 * dispatcher is injected. Lookups try the local store first and fall back to fetchRemoteCarts,
 * which pulls the whole remote list and passes it through saveCarts, so a remote read also
 * rewrites the local cache. Most writes touch a single store, while removeCarts deletes remotely
 * first and locally only after that succeeds. The paged and LiveData views read only the local
 * store.
 */
package app.cart

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.common.support.EmptyChecker
import app.common.support.Logger
import com.google.gson.Gson
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartRepositoryImpl2(
    private val remoteDataSource: CartStore,
    private val localDataSource: CartStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CartRepository2 {
    override fun getPagedCarts(): LiveData<PagedList<ShoppingCartBean>> {
        // Page size is 3, so the local factory is loaded three carts per page.
        return LivePagedListBuilder(localDataSource.getCartFactory(), 3).build()
    }

    override suspend fun insertCarts(list: List<ShoppingCartBean>): Result<Int> {
        return withContext(ioDispatcher) {
            localDataSource.insertCarts(list)
        }
    }

    override suspend fun validateCarts(parameters: List<ShoppingCartBean>): Result<String> =
        withContext(ioDispatcher) {
            // The remote list is stored with deleteAll = false, so existing local rows are not
            // cleared first, and any Result subtype other than Success or Error throws.
            val remoteCarts = remoteDataSource.getCarts()
            when (remoteCarts) {
                is Result.Error -> {
                    Result.Error(ServerException("添加失败，请重试"))
                }
                is Result.Success -> {
                    saveCarts(remoteCarts.data, false)
                    Result.Success("添加成功")
                }
                else -> throw  IllegalStateException()
            }

        }

    override suspend fun queryCartBySpec(
        cartId: Int,
        itemId: Int
    ): Result<ShoppingCartBean?> = withContext(ioDispatcher) {
        // Local hit returns at once; on a local Error the full remote list is fetched, which also
        // replaces the local cache through saveCarts.
        val localResult = localDataSource.getCartItem(cartId, itemId)
        if (localResult is Result.Error) {
            Logger.debug("shopping_cart", "本地没有查询到，从网络查询列表")
        } else if (localResult is Result.Success) {
            Logger.debug("shopping_cart", "本地查询到，直接返回")
            return@withContext localResult
        } else {
            throw  IllegalStateException("getCart by GoodId failure")
        }
        val remoteResult = fetchRemoteCarts()
        if (remoteResult is Result.Success) {
            // Matches goods_id against cartId and item_id against itemId, and takes the first
            // match when several carts share both values.
            val result = remoteResult.data.filter {
                it.goods_id == cartId && it.item_id == itemId
            }
            if (result.isNotEmpty()) {
                return@withContext Result.Success(result[0])
            }
        } else {
            Logger.debug("shopping_cart", "从网络查询列表,也没有查询到")
        }
        return@withContext localResult
    }

    override fun getCartsLive(): LiveData<List<ShoppingCartBean>> =
        localDataSource.getCartsLive()

    override suspend fun updateCart(shoppingCartBean: ShoppingCartBean): Result<Int> =
        withContext(ioDispatcher) {
            // Changes only the local store; the remote cart is not updated here.
            val localResult = localDataSource.updateCart(shoppingCartBean)
            Logger.debug("shopping_cart", "修改购物车商品数据库数量 result ${localResult is Result.Success}")
            localResult
        }

    override suspend fun addCartItem(parameters: ShoppingCartBean): Result<ShoppingCartBean> =
        withContext(ioDispatcher) {
            // The remote result is returned as is and is not copied into the local store.
            remoteDataSource.addCartItem(parameters)
        }

    override suspend fun clearCarts() {
        withContext(ioDispatcher) {
            localDataSource.clearCarts()
        }
    }

    override suspend fun insertCartItem(bean: ShoppingCartBean): Result<String> =
        withContext(ioDispatcher) {
            // On Success the first result is returned; on Error the second call's result is
            // returned whatever it is, with no further retry.
            val result = remoteDataSource.updateCartItemNum(bean)
            when (result) {
                is Result.Success -> {
                    Logger.debug("shopping_cart", "修改购物车商品数量网络成功")
                }
                is Result.Error -> {
                    Logger.debug("shopping_cart", "修改购物车商品数量失败")
                    // retry once against the remote source
                    return@withContext remoteDataSource.updateCartItemNum(bean)
                }
                else -> {
                    throw   IllegalStateException()
                }
            }
            result
        }

    override suspend fun removeCarts(cartIds: List<Int>): Result<String> =
        withContext(ioDispatcher) {
            // Remote deletion comes first, so a remote Error leaves the local rows untouched and
            // returns a fresh Error instead of the remote one.
            val remoteResult = remoteDataSource.removeCarts(cartIds)
            when (remoteResult) {
                is Result.Success -> {
                    Logger.debug("shopping_cart", "RemoteDataSource 删除数据成功")
                }
                is Result.Error -> {
                    return@withContext Result.Error(Exception("删除失败"))
                }
                else -> throw  IllegalStateException()
            }
            // A local failure is only logged, and the returned value is still the remote Success.
            val localResult = localDataSource.removeCarts(cartIds)
            if (localResult is Result.Success) {
                Logger.debug("shopping_cart", "LocalDataSource 删除数据成功")
            } else {
                Logger.debug("shopping_cart", "LocalDataSource 删除数据失败")
            }
            remoteResult
        }
    override suspend fun getGood(cartId: Int): Result<ShoppingCartBean> = withContext(ioDispatcher) {
        // Unlike queryCartBySpec, this matches on goods_id alone and takes the first remote cart
        // with that id.
        val localResult = localDataSource.getCart(cartId)
        if (localResult is Result.Success) {
            Logger.debug("shopping_cart","本地查询到，直接返回")
            return@withContext localResult
        } else if (localResult is Result.Error) {
            Logger.debug("shopping_cart","本地没有查询到，从网络查询列表")
        } else {
            throw  IllegalStateException("getCart by GoodId failure")
        }
        val remoteResult = fetchRemoteCarts()
        if (remoteResult is Result.Success) {
            val result = remoteResult.data.filter {
                it.goods_id == cartId
            }
            if (result.isNotEmpty()) {
                return@withContext Result.Success(result[0])
            }
        } else {
            Logger.debug("shopping_cart","从网络查询列表,也没有查询到")
        }
        // Like the goods-and-item lookup, a miss here hands back the earlier local Error.
        return@withContext localResult
    }

    override suspend fun getCarts(forceUpdate: Boolean): Result<List<ShoppingCartBean>> {
        return withContext(ioDispatcher) {
            // forceUpdate fetches remotely and clears and refills the local cache; otherwise the
            // local result is returned with no remote fallback, even on Error.
            if (forceUpdate) {
                return@withContext fetchRemoteCarts()
            } else {
                val localResult = localDataSource.getCarts()
                return@withContext localResult
            }
        }

    }

    override suspend fun getCartsNum(forceUpdate: Boolean): Result<Int> {
        return withContext(ioDispatcher) {
            // The remote count is returned without being written to the local store.
            if (forceUpdate) {
                val remoteResult = fetchRemoteCartCount()
                return@withContext remoteResult
            } else {
                val localResult = fetchLocalCartCount()
                return@withContext localResult

            }
        }
    }

   override suspend fun deleteCart(cartId: Int) {
        withContext(ioDispatcher) {
            // Removes only the local row for cartId.
            localDataSource.removeCarts(listOf(cartId))
        }
    }

    override suspend fun getCartCountBySeller(sellerId: Int, forceUpdate: Boolean): Result<Int> {
        return withContext(ioDispatcher) {
            // Same choice as getCartsNum, but each store counts only the given seller's carts.
            return@withContext if (forceUpdate) {
                remoteDataSource.getCartCount(sellerId)
            } else {
                localDataSource.getCartCount(sellerId)
            }
        }
    }

    override fun getPagedCartsByUser(userId: String): LiveData<PagedList<ShoppingCartBean>> {
        // Page size is 4 here, against 3 for getPagedCarts.
        return LivePagedListBuilder(localDataSource.getCartFactoryByUser(userId), 4).build()
    }


    /**
     * Fetches the carts from the remote data source and, on success, stores them locally.
     *
     * @return the carts from the remote data source.
     */
    suspend fun fetchRemoteCarts(): Result<List<ShoppingCartBean>> {
        // On Success the same list object is returned after saveCarts has changed its beans in
        // place, so callers see the adjusted fields. The remote error is replaced by a generic
        // Exception.
        return when (val result = remoteDataSource.getCarts()) {
            is Result.Success -> {
                val carts = result.data
                saveCarts(carts)
                result
            }
            is Result.Error -> {
                Logger.error("Remote data source failed")
                Result.Error(Exception("Error fetching from remote"))
            }
            else -> throw  IllegalStateException()
        }
    }

    /**
     * Prepares each remote bean for local storage and writes the list through
     * localDataSource.validateCarts. With deleteAll = true the local carts are cleared first, so
     * the cache then holds only this list.
     */
    suspend fun saveCarts(
        carts: List<ShoppingCartBean>,
        deleteAll: Boolean = true
    ) {
        Logger.debug("shopping_cart", "from net购物车数据，刷新数据库 :${carts.size}")
        if (deleteAll) {
            localDataSource.clearCarts()
        }
        carts.forEach { bean ->
            if (bean.specpricelist != null) {
                // A spec store_count of "12" sets store_count to 12, while an unparsable or null
                // value leaves the bean's own store_count unchanged.
                bean.specpricelist?.store_count?.toIntOrNull()?.let {
                    bean.store_count = it
                }
            }
            // Only a spec image that EmptyChecker judges non-empty replaces original_img, so the
            // `!!` runs only after that check.
            if (!EmptyChecker.isEmptyText(bean.specpricelist?.spec_img)) {
                bean.specpricelist?.spec_img.let {
                    bean.original_img = it!!
                }
            }
            // The member price is copied into the spec before it is serialized, so the stored JSON
            // carries it.
            bean.specpricelist?.vip_price = bean.member_goods_price
            // The spec is kept as JSON text in specpricelistJson, and a new Gson instance is built
            // for each bean.
            bean.specpricelistJson = Gson().toJson(bean.specpricelist)
            bean.address_info = bean.goods?.address_info
        }
        localDataSource.validateCarts(carts)
    }

    /**
     * 本地云店数量
     *
     * @param data
     */
    suspend fun syncLocalCartCount(data: Int) {
        // Compares the local total with data and runs a full remote refresh only when they differ,
        // for example local 5 against data 7. A local Error is only logged and triggers no
        // refresh.
        val result = fetchLocalCartCount()
        when (result) {
            is Result.Success -> {
                if (result.data != data) {
                    fetchRemoteCarts()
                }
            }
            is Result.Error -> {
                Logger.error("Remote data source failed")
            }
            else -> throw  IllegalStateException()
        }
    }

    suspend fun fetchLocalCartCount(): Result<Int> {
        // Both count helpers return the store's result as is, without any fallback to the other
        // store.
        return localDataSource.getTotalGoodsNum()
    }

    suspend fun fetchRemoteCartCount(): Result<Int> {
        return remoteDataSource.getTotalGoodsNum()
    }
}
