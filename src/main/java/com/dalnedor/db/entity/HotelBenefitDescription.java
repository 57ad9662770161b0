package com.dalnedor.db.entity;

/**
 * The description column of one hotel_benefits row.
 */
public class HotelBenefitDescription {
    private final String description;

    public HotelBenefitDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
