/*
 * Plain holder pairing a booking reference with one benefit description, with no logic of its own.
 */
package com.dalnedor.db.entity;

public class BookingBenefits {
    public String bookReference;
    public String description;
}
