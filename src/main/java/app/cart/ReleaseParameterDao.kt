package app.cart

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torririo.app.bean.ReleaseParameterBean

/**
 * Data Access Object for the release parameters table.
 */
@Dao
abstract class ReleaseParameterDao {

    /**
     * Select all parameters from the RELEASE_PARAMETERS table.
     *
     * @return all parameters.
     */
    @Query("SELECT * FROM RELEASE_PARAMETERS")
    abstract suspend fun getParameters(): List<ReleaseParameterBean>

    /**
     * Exact match on status; getParametersNotInStatus returns the complement.
     */
    @Query("SELECT * FROM RELEASE_PARAMETERS WHERE status=:status")
    abstract suspend fun getParametersByStatus(status: Int):  List<ReleaseParameterBean>

    /**
     * Rows whose status equals the argument are excluded.
     */
    @Query("SELECT * FROM RELEASE_PARAMETERS WHERE status !=:status")
    abstract suspend fun getParametersNotInStatus(status: Int):  List<ReleaseParameterBean>

    /**
     * Insert a parameter in the database. If the parameter already exists, replace it.
     *
     * @param bean the parameter to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertParameter(bean: ReleaseParameterBean)


    /**
     * Matches on primary key; returns how many rows changed, 0 if no row matched.
     */
    @Update
    abstract suspend fun updateParameter(bean: ReleaseParameterBean): Int

    /**
     * All rows are updated in one transaction; the result is the total number of changed rows.
     */
    @Transaction
    @Update
    abstract suspend fun updateParameters(list: List<ReleaseParameterBean>): Int

    /**
     * Matches on primary key; a bean with no stored row deletes nothing.
     */
    @Delete
    abstract suspend fun deleteParameter(bean: ReleaseParameterBean)

    @Delete
    abstract suspend fun deleteParameters(list: List<ReleaseParameterBean>)

    /**
     * Delete all parameters.
     */
    @Query("DELETE FROM RELEASE_PARAMETERS")
    abstract suspend fun clearParameters()

    /**
     * Deletes by key alone, so no loaded bean is needed.
     */
    @Query("DELETE FROM RELEASE_PARAMETERS WHERE rPId = :rpId")
    abstract suspend fun deleteParameterById(rpId: Int)
}
