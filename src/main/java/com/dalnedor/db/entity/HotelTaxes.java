/*
 * Tax line for a room quote and a hotel, built on TaxEntity.
 */
package com.dalnedor.db.entity;

public class HotelTaxes extends TaxEntity {
    public String roomQuoteId;
    public Integer hotelId;
}
