/*
 * Declares Room queries for the site_editions table: a bulk insert that replaces on conflict,
 * reads by siteEdition as LiveData or a blocking list, a LiveData read by countryCode, and a
 * delete of every row.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.SiteEditionsListEntity;

import java.util.List;

@Dao
public interface SiteEditionsListDao {

    /**
     * A row that clashes on a unique key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SiteEditionsListEntity> countries);

    @Query("SELECT * FROM site_editions where siteEdition=:siteEdition")
    LiveData<List<SiteEditionsListEntity>> getCountriesBySiteEdition(int siteEdition);

    /**
     * Blocking form of the siteEdition read, taking a boxed Integer.
     */
    @Query("SELECT * FROM site_editions where siteEdition=:siteEdition")
    List<SiteEditionsListEntity> getCountriesBySiteEditionSync(Integer siteEdition);

    @Query("SELECT * FROM site_editions where countryCode=:countryCode")
    LiveData<List<SiteEditionsListEntity>> getCountriesByCountryCode(String countryCode);

    @Query("DELETE FROM site_editions")
    void deleteAll();
}
