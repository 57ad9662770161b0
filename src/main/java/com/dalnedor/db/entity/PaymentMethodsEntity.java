/*
 * Payment method offered on a site edition, with provider and method ids and flags for hotel,
 * voucher and saved-hotel use.
 */
package com.dalnedor.db.entity;

public class PaymentMethodsEntity {
    public int id;
    public String name;
    public String currency;
    public boolean isHotelEnabled;
    public boolean isVoucherEnabled;
    public boolean isHotelSavedEnabled;
    public int siteEdition;
    public int paymentProviderId;
    public int paymentMethodId;
    public int siteEditionPaymentMethodId;
}
