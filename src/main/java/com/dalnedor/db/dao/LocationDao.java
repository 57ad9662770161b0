/*
 * Declares location queries keyed by category: a bulk insert that replaces conflicting rows, a
 * live read, and a delete.
 */
package com.dalnedor.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.LocationEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface LocationDao {
    /**
     * REPLACE turns a conflicting row into an overwrite instead of an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LocationEntity> model);

    @Query("select * from location"+" where category_id=:category_id")
    Flowable<List<LocationEntity>> getAll(int category_id);

    @Query("DELETE FROM location where category_id=:category_id")
    void deleteAll(int category_id);
}
