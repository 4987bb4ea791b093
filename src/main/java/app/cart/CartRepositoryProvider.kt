/*
 * Lazily builds one shared CartRepository2 by pairing an API-backed CartStore with a Room-backed
 * CartStore, and returns that same instance to later provide calls for as long as the repository
 * field stays set.
 */
package app.cart

import android.content.Context
import app.api.ApiClient
import app.api.ApiService
import com.torririo.app.db.ShoppingCartsDatabase

object CartRepositoryProvider {

    private var database: ShoppingCartsDatabase? = null

    var repository: CartRepository2? = null

    val instance: CartRepositoryProvider get() = this

    private val lock = Any()

    fun provide(context: Context): CartRepository2 {
        // Locking on the object makes concurrent first calls share one repository instead of each
        // building its own.
        synchronized(this) {
            // Builds a new repository whenever repository is still null; the result is stored
            // here.
            return repository ?: createRepository(context).also { repository = it }
        }
    }

    private fun createRepository(context: Context): CartRepository2 {
        return CartRepositoryImpl2(
            remoteDataSource = createRemoteStore(),
            localDataSource = createCartStore(context))
    }

    private fun createCartStore(context: Context): CartStore {
        // Falls back to the database singleton when no database is held in the field.
        val db = this.database ?: ShoppingCartsDatabase.getInstance()
        return CartRepositoryImpl(db.shoppingCartDao(), db.goodsDao())
    }

    private fun createRemoteStore(): CartStore {
        return CartRepository(ApiClient.createService(ApiService::class.java))
    }
}
