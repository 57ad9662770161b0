/*
 * Adds a booking reference to the amount, currency and name inherited from TaxEntity.
 */
package com.dalnedor.db.entity;

public class BookingFeeEntity extends TaxEntity {
    public String bookingReference;
}
