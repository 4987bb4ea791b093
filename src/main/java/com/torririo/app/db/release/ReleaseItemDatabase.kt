/*
 * Room database that keeps HotGood rows in ReleaseItem.db and uses TypeConverterFactory to convert
 * fields SQLite cannot store directly. One lazily built instance is shared through getInstance,
 * and its rows are reached through getHotGoodDao.
 */
package com.torririo.app.db.release

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.HotGoodDao
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.TypeConverterFactory
import com.torririo.lib_common.utils.Utils

@Database(entities = [HotGood::class], version = 10, exportSchema = false)
@TypeConverters(TypeConverterFactory::class)
abstract class ReleaseItemDatabase : RoomDatabase() {

    abstract fun getHotGoodDao(): HotGoodDao

    companion object {
        // 单例模式
        @Volatile
        private var INSTANCE: ReleaseItemDatabase? = null
        fun getInstance(): ReleaseItemDatabase {
            // The volatile fast path skips the lock once the database is built. The check inside
            // synchronized stops a second build by a thread that lost the race.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val context = Utils.getApp()
                    val instance = buildDatabase(context)
                    INSTANCE = instance
                    instance
                }
            }
        }

        private fun buildDatabase(context: Context): ReleaseItemDatabase {
            val builder =
                Room.databaseBuilder(context, ReleaseItemDatabase::class.java, "ReleaseItem.db")
            // No migrations are registered, so any version change wipes and recreates the HotGood
            // table.
            return builder.fallbackToDestructiveMigration()
                .build()
        }
    }
}
