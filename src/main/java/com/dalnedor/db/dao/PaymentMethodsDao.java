/*
 * Declares payment method storage keyed by edition id. It offers a replacing bulk insert,
 * observable and synchronous reads for one edition, and deletes of either all rows or one
 * edition's rows.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.PaymentMethodsEntity;

import java.util.List;

@Dao
public interface PaymentMethodsDao {
    /**
     * REPLACE overwrites a row that conflicts on a key instead of failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<PaymentMethodsEntity> model);

    @Query("Select * from PaymentMethods where editionId=:editionId")
    LiveData<List<PaymentMethodsEntity>> getPaymentMethodsBySiteEdition(int editionId);

    @Query("Select * from PaymentMethods where editionId=:editionId")
    List<PaymentMethodsEntity> getPaymentMethodsBySiteEditionSync(int editionId);

    @Query("DELETE FROM PaymentMethods")
    void deleteAll();

    /**
     * Unlike deleteAll, this leaves the rows of other editions in place.
     */
    @Query("DELETE FROM PaymentMethods where editionId=:editionId")
    void deleteBySiteEdition(int editionId);
}
