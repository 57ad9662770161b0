/*
 * Same shape as the other booking charge types: TaxEntity fields plus a booking reference.
 */
package com.dalnedor.db.entity;

public class BookingTaxEntity extends TaxEntity {
    public String bookingReference;
}
