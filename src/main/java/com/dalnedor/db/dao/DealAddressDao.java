/*
 * Declares the address queries: a list insert that replaces conflicting rows, a select by dealId
 * offered as LiveData or as a plain list read on the calling thread, and a LiveData of every
 * address.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.DealAddressEntity;

import java.util.List;

@Dao
public interface DealAddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DealAddressEntity> addresses);

    @Query("SELECT * FROM address " + "WHERE dealId = :dealId")
    LiveData<List<DealAddressEntity>> loadAddress(int dealId);

    @Query("SELECT * FROM address " + "WHERE dealId = :dealId")
    List<DealAddressEntity> loadAddressSync(int dealId);

    @Query("SELECT * FROM address")
    LiveData<List<DealAddressEntity>> loadAllAddress();

}
