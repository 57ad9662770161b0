/*
 * Links one benefit description to a room quote through its roomQuoteId.
 */
package com.dalnedor.db.entity;

public class HotelBenefits {
    public String roomQuoteId;
    public String description;
}
