/*
 * Declares the Room queries for the vacation_package table: observable and blocking loads filtered
 * by deal_id, a load of every row regardless of deal, and a bulk insert.
 */
package com.dalnedor.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalnedor.db.entity.VacationPackageEntity;

import java.util.List;

@Dao
public interface VacationPackageDao {
    @Query("select * from vacation_package where deal_id = :dealId")
    LiveData<List<VacationPackageEntity>> loadVacationPackages(final int dealId);

    @Query("select * from vacation_package where deal_id = :dealId")
    List<VacationPackageEntity> loadVacationPackagesSync(final int dealId);

    /**
     * Rows that clash on a unique key are overwritten rather than rejected, so re-inserting a
     * package with the same key updates it in place.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<VacationPackageEntity> rooms);

    @Query("SELECT * FROM vacation_package")
    LiveData<List<VacationPackageEntity>> loadAllRooms();
}
