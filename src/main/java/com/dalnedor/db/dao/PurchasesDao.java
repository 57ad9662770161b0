package com.dalnedor.db.dao;

import androidx.lifecycle.LiveData;

import com.dalnedor.db.entity.PurchasesEntity;

import java.util.List;

/**
 * Data Access Object for the purchases table.
 */
public interface PurchasesDao {

    /**
     * Insert purchases in the database.
     */
    void insertAll(List<PurchasesEntity> purchases);

    /**
     * Get redeemed vouchers from the table.
     */
    LiveData<List<PurchasesEntity>> getRedeemedVouchers();

    /**
     * Get expired vouchers from the table.
     */
    LiveData<List<PurchasesEntity>> getExpiredVouchers();

    /**
     * Get active vouchers from the table.
     */
    LiveData<List<PurchasesEntity>> getActiveVouchers();

    /**
     * Get all purchases from the table.
     */
    LiveData<List<PurchasesEntity>> getAllPurchases();

    /**
     * Update a purchase
     */
    void update(String status, int id);

    /**
     * Removes every stored purchase, so the redeemed, expired, active and all-purchases lists
     * above become empty.
     */
    void deleteAll();

}
