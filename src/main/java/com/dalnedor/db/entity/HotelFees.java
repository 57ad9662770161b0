/*
 * TaxEntity charge tied to a room quote and a hotel.
 */
package com.dalnedor.db.entity;

public class HotelFees extends TaxEntity {
    public String roomQuoteId;
    public Integer hotelId;
}
