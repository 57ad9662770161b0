/*
 * Declares the customer_support queries: a list insert that replaces conflicting rows, one
 * filtered select offered both as LiveData and as an RxJava Single, and a delete of the whole
 * table.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.CustomerSupportEntity;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CustomerSupportDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CustomerSupportEntity> customerSupports);

    /**
     * A null type or isClubMember matches no row, since SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM customer_support WHERE siteEdition=:siteEdition AND type = :type AND isClubMember = :isClubMember")
    LiveData<List<CustomerSupportEntity>> loadCustomerSupports(int siteEdition, String type, Boolean isClubMember);

    @Query("SELECT * FROM customer_support WHERE siteEdition=:siteEdition AND type = :type AND isClubMember = :isClubMember")
    Single<List<CustomerSupportEntity>> loadCustomerSupportsSingle(int siteEdition, String type, Boolean isClubMember);

    @Query("DELETE FROM customer_support")
    void deleteAll();

}
