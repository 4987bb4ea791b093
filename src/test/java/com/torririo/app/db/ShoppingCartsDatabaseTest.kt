/*
 * Exercises the cart DAO of the shared database: inserting, summing goods counts overall and per
 * seller, updating, replacing and deleting rows.
 */
package com.torririo.app.db

import com.torririo.app.bean.ShoppingCartBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.torririo.app.ShopTestRunner

@RunWith(ShopTestRunner::class)
class ShoppingCartsDatabaseTest {

    private fun cart(id: Int, goodsId: Int, merchant: String, num: Int) =
        ShoppingCartBean(id = id, goods_id = goodsId, merchant = merchant, goods_num = num, goods_name = "goods $goodsId")

    @Test
    fun cartRowsAreCountedUpdatedAndDeletedThroughTheDaos() = runBlocking {
        val database = ShoppingCartsDatabase.getInstance()
        val carts = database.shoppingCartDao()
        // Both tables are emptied first so the counts below start from zero.
        carts.clearCarts()
        database.goodsDao().clearGoods()

        carts.insertCart(cart(1, 10, "7", 2))
        carts.insertCarts(listOf(cart(2, 11, "7", 3), cart(3, 12, "8", 1)))
        assertEquals(3, carts.getAllCarts().size)
        // Goods counts 2 + 3 + 1 give 6; seller 7 holds rows 1 and 2, so 2 + 3 give 5.
        assertEquals(6, carts.getTotalGoodsNum())
        assertEquals(5, carts.getCartCountBySeller(7))

        // updates reach only stored rows: the count of changed rows is what the repository checks
        assertEquals(1, carts.updateCart(cart(1, 10, "7", 4)))
        assertEquals(0, carts.updateCart(cart(99, 10, "7", 4)))
        // Row 1 now holds 4, so seller 7 counts 4 + 3.
        assertEquals(7, carts.getCartCountBySeller(7))
        assertEquals(4, carts.getCartByGoods(10).goods_num)

        // a second insert with the same id replaces the row
        carts.insertCart(cart(3, 12, "8", 9))
        assertEquals(3, carts.getAllCarts().size)
        // Still three rows, and seller 8's only row now counts 9.
        assertEquals(9, carts.getCartCountBySeller(8))

        carts.deleteCartById(2)
        // Deleting id 2 leaves ids 1 and 3.
        assertEquals(listOf(1, 3), carts.getAllCarts().map { it.id }.sorted())
        carts.clearCarts()
        assertTrue(carts.getAllCarts().isEmpty())
    }
}
