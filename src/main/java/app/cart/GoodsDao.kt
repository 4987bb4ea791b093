/*
 * Room DAO that writes the Goods table: both inserts replace rows whose keys conflict, and
 * clearGoods deletes every row.
 */
package app.cart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torririo.app.bean.Goods

@Dao
abstract class GoodsDao {

    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    abstract  suspend fun insertGoods(goods: Goods)

    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    abstract  suspend fun insertGoodsList(goods: List<Goods>)

    @Query("DELETE FROM Goods")
    abstract  suspend fun clearGoods()

}
