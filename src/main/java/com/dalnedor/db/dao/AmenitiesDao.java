package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.AmenitiesEntity;

import java.util.List;

public interface AmenitiesDao {

    // Insert list of amenities, replacing any existing rows
    // with the same id
    void insertAll(List<AmenitiesEntity> amenities);

    /**
     * Observes the whole amenities table and emits a fresh list after any write to it.
     */
    LiveData<List<AmenitiesEntity>> loadAllAmenities();

    // Get all amenities info for a single deal id
    // This query will be tied to the UI and will update the UI as
    // data changes in your database
    LiveData<List<AmenitiesEntity>> loadAmenities(int dealId);

    /**
     * Runs the query on the calling thread and returns the rows once. Gives an empty list when the
     * deal has none.
     */
    List<AmenitiesEntity> loadAmenitiesSync(int dealId);
}
