/*
 * Declares the queries on the credit_cards table, with LiveData for reads and blocking calls for
 * writes. Most reads filter by siteEdition, and three of them narrow to active cards step by step,
 * each adding one more condition to the one before.
 */
package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalnedor.db.entity.CreditCardEntity;

import java.util.List;

@Dao
public interface CreditCardsDao {
    /**
     * A card that clashes on a unique key replaces the stored row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CreditCardEntity> creditCards);

    @Query("SELECT * FROM credit_cards WHERE siteEdition=:siteEdition")
    LiveData<List<CreditCardEntity>> getCardsBasedOnSiteEdition(int siteEdition);

    /**
     * Emits the card whose id equals primaryId, or null when no row matches.
     */
    @Query("SELECT * FROM credit_cards WHERE id=:primaryId")
    LiveData<CreditCardEntity> getCard(int siteEdition, Integer primaryId);

    @Query("SELECT * FROM credit_cards WHERE id=:primaryId")
    LiveData<CreditCardEntity> getCardHotel(int siteEdition, Integer primaryId);

    @Query("SELECT * FROM credit_cards WHERE id=:primaryId")
    LiveData<CreditCardEntity> getSavedCardHotel(int siteEdition, Integer primaryId);

    /**
     * Removes every card of the site edition except the one with primaryId, plus any rows with a
     * NULL id; if primaryId is null, id != NULL is never true, so only the NULL-id rows are
     * deleted.
     */
    @Query("DELETE FROM credit_cards WHERE siteEdition=:siteEdition AND (id !=:primaryId or id IS NULL)")
    void deleteCard(int siteEdition, Integer primaryId);

    @Query("DELETE FROM credit_cards WHERE siteEdition= :siteEdition")
    void deleteBySiteEdition(int siteEdition);

    /**
     * Active means is_active stored as exactly 1.
     */
    @Query("SELECT * FROM credit_cards WHERE siteEdition=:siteEdition AND is_active = 1")
    LiveData<List<CreditCardEntity>> getAvailableCardsVouchers(int siteEdition);

    /**
     * A card whose payment_method_id is NULL fails the <> 0 test, so it is left out as well as
     * cards with 0.
     */
    @Query("SELECT * FROM credit_cards WHERE siteEdition=:siteEditionCard AND is_active = 1 AND payment_method_id <> 0")
    LiveData<List<CreditCardEntity>> getAvailableCardsHotels(int siteEditionCard);

    /**
     * Adds two exclusion lists to the hotel filter; a row with a NULL provider_payment_method_id
     * also drops out, because NOT IN against NULL is not true.
     */
    @Query("SELECT * FROM credit_cards WHERE siteEdition=:siteEdition AND is_active = 1 AND payment_method_id <> 0 AND provider_payment_method_id NOT IN (434, 435, 436, 437, 438, 439, 440) AND provider_payment_method_id NOT IN (605, 607, 609, 610, 612, 614)")
    LiveData<List<CreditCardEntity>> getAvailableCards(int siteEdition);


    @Query("SELECT * FROM credit_cards")
    LiveData<List<CreditCardEntity>> getAllCards();

    @Query("SELECT * FROM credit_cards WHERE siteEdition=:siteEdition AND id=:primaryId")
    LiveData<CreditCardEntity> getCardVoucher(int siteEdition, Integer primaryId);

    /**
     * Clears cards of every site edition, unlike deleteBySiteEdition.
     */
    @Query("DELETE FROM credit_cards")
    void deleteAll();

    @Query("SELECT * FROM credit_cards WHERE payment_method_id=:paymentMethodId")
    LiveData<List<CreditCardEntity>> paymentMethodIdLiveData(int paymentMethodId);

    @Query("SELECT * FROM credit_cards WHERE payment_method_idfrom_site_edition=:siteEdition")
    LiveData<List<CreditCardEntity>> siteEditionPaymentMethodIdLiveData(int siteEdition);

    @Query("SELECT * FROM credit_cards WHERE provider_payment_method_id=:siteEdition")
    LiveData<List<CreditCardEntity>> paymentProviderIdLiveData(int siteEdition);


}
