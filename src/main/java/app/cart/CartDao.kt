package app.cart

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torririo.app.bean.ShoppingCartBean

/**
 * Data Access Object for the shopping_cart table.
 */
@Dao
abstract class CartDao {

    /**
     * Select all carts from the shopping_cart table.
     *
     * @return all carts.
     */
    @Query("SELECT * FROM SHOPPING_CART")
    abstract suspend fun getAllCarts(): List<ShoppingCartBean>

    /**
     * Paged source sorted by merchant, so each merchant's items sit together.
     */
    @Query("SELECT * FROM SHOPPING_CART order by merchant")
    abstract fun getCartsFactory(): DataSource.Factory<Int, ShoppingCartBean>

    /**
     * Room emits a new list whenever the table changes.
     */
    @Query("SELECT * FROM SHOPPING_CART order by merchant")
    @Transaction
    abstract fun getCartsLive(): LiveData<List<ShoppingCartBean>>

    /**
     * The merchant column is matched against userId.
     */
    @Query("SELECT * FROM SHOPPING_CART WHERE merchant= :userId ")
    abstract fun getCartsFactoryByUser(userId: String): DataSource.Factory<Int, ShoppingCartBean>

    /**
     * SUM gives NULL when no row matches, and a non-null Int return cannot hold it.
     */
    @Query("SELECT SUM(goods_num) FROM SHOPPING_CART WHERE merchant = :sellerId  ")
    abstract suspend fun getCartCountBySeller(sellerId: Int): Int

    /**
     * Adds up goods_num over all rows; an empty table gives NULL, not 0.
     */
    @Query("SELECT SUM(goods_num)  FROM SHOPPING_CART ")
    abstract suspend fun getTotalGoodsNum(): Int


    /**
     * Insert a cart in the database. If the cart already exists, replace it.
     *
     * @param cart the cart to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCart(cart: ShoppingCartBean)

    /**
     * All carts are written in one transaction, and existing keys are replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCarts(carts: List<ShoppingCartBean>)


    /**
     * Update a cart.
     *
     * @param cart cart to be updated
     * @return the number of carts updated.
     */
    @Update
    abstract suspend fun updateCart(cart: ShoppingCartBean): Int

    /**
     * Returns the total number of rows changed by the list update.
     */
    @Transaction
    @Update
    abstract suspend fun updateCarts(list: List<ShoppingCartBean>): Int

    /**
     * The parameter called cartId is matched against the goods_id column.
     */
    @Query("SELECT * FROM SHOPPING_CART WHERE goods_id=:cartId and item_id=:itemId")
    abstract suspend fun getCartItem(cartId: Int, itemId: Int): ShoppingCartBean

    /**
     * When several rows share a goods_id, only one is returned.
     */
    @Query("SELECT * FROM SHOPPING_CART WHERE goods_id=:cartId")
    abstract suspend fun getCartByGoods(cartId: Int): ShoppingCartBean


    @Delete
    abstract suspend fun deleteCart(bean: ShoppingCartBean)

    @Delete
    abstract suspend fun deleteCartList(list: List<ShoppingCartBean>)



    /**
     * Delete all carts.
     */
    @Query("DELETE FROM SHOPPING_CART")
    abstract suspend fun clearCarts()

    /**
     * Deletes by the id column, not goods_id.
     */
    @Query("DELETE FROM SHOPPING_CART WHERE id = :cartId")
    abstract suspend fun deleteCartById(cartId: Int)
}
