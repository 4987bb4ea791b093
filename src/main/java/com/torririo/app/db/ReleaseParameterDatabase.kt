/*
 * Room database that stores ReleaseParameterBean rows in ReleaseParameter.db and hands out one
 * shared instance, built lazily. Callers go through getInstance, which builds the database on
 * first use from the context returned by Utils.getApp(), and then reach the rows through
 * releaseParameterDao.
 */
package com.torririo.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cart.ReleaseParameterDao
import com.torririo.app.bean.ReleaseParameterBean
import com.torririo.lib_common.utils.Utils

@Database(entities = [ReleaseParameterBean::class], version = 1, exportSchema = false)
abstract class ReleaseParameterDatabase : RoomDatabase() {
    abstract fun releaseParameterDao(): ReleaseParameterDao

    companion object {
        // 单例模式
        @Volatile
        private var INSTANCE: ReleaseParameterDatabase? = null
        fun getInstance(): ReleaseParameterDatabase {
            // This is double-checked locking. The volatile read skips the lock once the instance
            // exists, and the second check inside synchronized stops two threads that both saw
            // null from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val context = Utils.getApp()
                    val instance = buildDatabase(context)
                    INSTANCE = instance
                    instance
                }
            }
        }

        private fun buildDatabase(context: Context): ReleaseParameterDatabase {
            val builder =
                Room.databaseBuilder(
                    context,
                    ReleaseParameterDatabase::class.java,
                    "ReleaseParameter.db"
                )
            // No migrations are registered, so any change to the declared version drops and
            // recreates the tables, and the stored rows are lost.
            return builder.fallbackToDestructiveMigration()
                .build()
        }
    }
}
