/*
 * One hotel booking with its reference, total price and stay dates, plus a nested item holding the
 * room and rate details.
 */
package com.dalnedor.db.entity;

public class HotelBookingEntity {
    public int hotelId;
    public String gdsId;
    public String reference;
    public String totalPrice;
    public long checkInDate;
    public long checkOutDate;
    public int stayDuration;
    public boolean isCancelAllowed;
    public HotelBookingItem bookingItem;
}
