/*
 * Inherits amount, currency and name from TaxEntity and ties them to a booking reference.
 */
package com.dalnedor.db.entity;

public class BookingPropertyFeeEntity extends TaxEntity {
    public String bookingReference;
}
