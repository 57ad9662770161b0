/*
 * Declares the Room operations on refund_reasons: a bulk insert that replaces on conflict, a
 * LiveData of all rows sorted by name, and a delete of every row.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.RefundReasonsEntity;

import java.util.List;

@Dao
public interface RefundReasonsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RefundReasonsEntity> values);

    @Query("SELECT * FROM refund_reasons ORDER BY name")
    LiveData<List<RefundReasonsEntity>> getAll();

    @Query("DELETE FROM refund_reasons")
    void deleteAll();
}
