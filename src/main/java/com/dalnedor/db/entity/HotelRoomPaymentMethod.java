/*
 * Payment option for a room quote; isEnabled is an Integer, not a Boolean.
 */
package com.dalnedor.db.entity;

public class HotelRoomPaymentMethod {
    public String roomQuoteId;
    public String name;
    public String iconURL;
    public Integer isEnabled;
    public Integer paymentId;
}
