/*
 * Room database for ShoppingCartBean and Goods, stored in ShoppingCartDao.db, shared as one lazily
 * built instance and reached through its two DAOs. The nested Migration classes alter the
 * SHOPPING_CART table one version step at a time, from 1 up to 7. buildDatabase registers every
 * one of them next to a destructive fallback. getInstance must be used instead of building a new
 * database, so that all callers share the same open connection.
 */
package com.torririo.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cart.CartDao
import app.cart.GoodsDao
import com.torririo.app.bean.Goods
import com.torririo.app.bean.ShoppingCartBean
import com.torririo.lib_common.utils.Utils

/**
 * Room checks the opened tables against these entities. A column added by a migration must
 * therefore match a field in ShoppingCartBean, or opening the database fails.
 */
@Database(
    entities = [ShoppingCartBean::class, Goods::class],
    version = 14,
    exportSchema = false
)
abstract class ShoppingCartsDatabase : RoomDatabase() {
    abstract fun shoppingCartDao(): CartDao
    abstract fun goodsDao(): GoodsDao

    /**
     * Each migration only runs ALTER TABLE ADD COLUMN without NOT NULL. Existing cart rows keep
     * their data and read NULL in the new columns.
     */
    class MIGRATION_1_2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN address_info TEXT")
        }
    }

    class MIGRATION_2_3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN market_name TEXT ")
        }
    }

    class MIGRATION_3_4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN allMarketCheck INTEGER")
        }
    }

    class MIGRATION_4_5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN showMerchant INTEGER")
            // Both columns belong to the single 4→5 step, so Room applies them together when it
            // moves a database from version 4 to 5.
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN showMarketName INTEGER")
        }
    }

    class MIGRATION_5_6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Four columns are added in one step, so a database at version 5 gets all of them at
            // once on its way to version 6.
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN shop_name TEXT ")
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN shop_id TEXT ")
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN can_invoiced TEXT")
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN market_id TEXT")
        }
    }

    class MIGRATION_6_7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN head_pic TEXT ")
            database.execSQL("ALTER TABLE SHOPPING_CART ADD COLUMN activity_type TEXT ")
        }
    }


    companion object {
        // 单例模式
        @Volatile
        private var INSTANCE: ShoppingCartsDatabase? = null
        fun getInstance(): ShoppingCartsDatabase {
            // Double-checked locking: after the first build, the volatile INSTANCE is returned
            // without taking the lock. The inner check keeps two racing threads from each opening
            // a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val context = Utils.getApp()
                    val instance = buildDatabase(context)
                    INSTANCE = instance
                    instance
                }
            }
        }

        private fun buildDatabase(context: Context): ShoppingCartsDatabase {
            val builder =
                Room.databaseBuilder(
                    context,
                    ShoppingCartsDatabase::class.java,
                    "ShoppingCartDao.db"
                )
            // Room uses the registered migrations only when they form a path from the stored
            // version to the declared version. When no such path exists, the destructive fallback
            // drops and recreates both tables and clears the cart.
            return builder.fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2())
                .addMigrations(MIGRATION_2_3())
                .addMigrations(MIGRATION_3_4())
                .addMigrations(MIGRATION_4_5())
                .addMigrations(MIGRATION_5_6())
                .addMigrations(MIGRATION_6_7())
                .build()
        }
    }
}
