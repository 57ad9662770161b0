/*
 * Declares Room access to rooms: a bulk insert that replaces on conflict, the rooms of one deal as
 * LiveData or as a blocking list, and every room as LiveData.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.RoomsEntity;

import java.util.List;

@Dao
public interface RoomsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RoomsEntity> rooms);

    /**
     * With no ORDER BY, rows come back in SQLite's scan order.
     */
    @Query("select * from `rooms` where dealId = :dealId")
    LiveData<List<RoomsEntity>> loadRooms(int dealId);

    @Query("select * from `rooms` where dealId = :dealId")
    List<RoomsEntity> loadRoomsSync(int dealId);

    @Query("SELECT * FROM rooms")
    LiveData<List<RoomsEntity>> loadAllRooms();
}
