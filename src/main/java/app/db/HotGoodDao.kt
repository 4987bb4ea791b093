/*
 * Stores HotGood rows in the HOT_GOODS table through Room, and every method is a suspend call.
 * Both inserts overwrite a row that clashes on a key, so inserting again acts as an upsert.
 * getLast sorts by id descending and keeps one row, so it returns null on an empty table.
 */
package app.db

import androidx.room.Dao
import androidx.room.Update
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torririo.app.bean.HotGood

/**
 * Room DAO for the HOT_GOODS table, the goods kept while a release is edited; HotGoodDaoImpl is its
 * implementation.
 */
@Dao
abstract class HotGoodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert2(goods: HotGood)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(list: List<HotGood>)

    /**
     * Room matches the row by its primary key and returns the number of rows changed, which is 0
     * when none matches.
     */
    @Update
    abstract suspend fun update(goods: HotGood): Int

    @Query("DELETE FROM HOT_GOODS")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM HOT_GOODS WHERE id = :id")
    abstract suspend fun deleteById(id: Int)

    @Query("SELECT * FROM HOT_GOODS")
    abstract suspend fun getAll(): List<HotGood>

    @Query("SELECT * FROM HOT_GOODS order by  id desc limit 1")
    abstract suspend fun getLast(): HotGood?
}
