/*
 * Declares the Room queries for the site_editions_country table: a bulk insert that replaces on
 * conflict, reads by siteEdition as LiveData, Single, Flowable or a blocking list, a read by
 * countryCode, an existence check and a full delete. Most siteEdition reads drop rows whose
 * countryId is 13 or 19. The blocking read and the countryCode read keep them.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface SiteEditionsCountriesListDao {

    /**
     * A row that clashes on a unique key overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SiteEditionsCountriesListEntity> countries);

    @Query("SELECT * FROM site_editions_country where siteEdition=:siteEdition and countryId != 13 and countryId != 19 ")
    LiveData<List<SiteEditionsCountriesListEntity>> getCountriesBySiteEdition(int siteEdition);

    @Query("SELECT * FROM site_editions_country where siteEdition=:siteEdition and countryId != 13 and countryId != 19 ")
    Single<List<SiteEditionsCountriesListEntity>> getCountriesBySiteEditionSingle(int siteEdition);

    @Query("SELECT * FROM site_editions_country where siteEdition=:siteEdition and countryId != 13 and countryId != 19 ")
    Flowable<List<SiteEditionsCountriesListEntity>> getCountriesBySiteEditionFlowable(int siteEdition);

    /**
     * Narrows the siteEdition filter to one signupMode as well, keeping the same countryId
     * exclusions.
     */
    @Query("SELECT * FROM site_editions_country where siteEdition=:siteEdition and signupMode=:signupMode and countryId != 13 and countryId != 19 ")
    Flowable<List<SiteEditionsCountriesListEntity>> getCountriesBySignupModeFlowable(int siteEdition, int signupMode);

    /**
     * Unlike the other siteEdition reads, this one keeps rows with countryId 13 and 19.
     */
    @Query("SELECT * FROM site_editions_country where siteEdition=:siteEdition")
    List<SiteEditionsCountriesListEntity> getCountriesBySiteEditionSync(int siteEdition);

    @Query("SELECT * FROM site_editions_country where countryCode=:countryCode")
    LiveData<List<SiteEditionsCountriesListEntity>> getCountriesByCountryCode(int countryCode);

    /**
     * Yields true when at least one row for the siteEdition survives the countryId exclusions.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM site_editions_country WHERE siteEdition=:siteEdition and countryId != 13 and countryId != 19)")
    Single<Boolean> checkIfCountriesExist(int siteEdition);

    @Query("DELETE FROM site_editions_country")
    void deleteAll();
}
