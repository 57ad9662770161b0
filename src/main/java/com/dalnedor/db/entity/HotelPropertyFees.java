/*
 * Property fee with the amount, currency and name from TaxEntity, tied to a room quote and a
 * hotel.
 */
package com.dalnedor.db.entity;

public class HotelPropertyFees extends TaxEntity {
    public String roomQuoteId;
    public Integer hotelId;
}
