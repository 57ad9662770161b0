/*
 * Public-field record of a stored card: holder, number, expiry, billing address, and the payment
 * method, provider and site edition ids it belongs to.
 */
package com.dalnedor.db.entity;

public class CreditCardEntity{
    public String cardHolder;
    public String creditCardNumber;
    public int id;
    public int expirationMonth;
    public int expirationYear;
    public String cvv;
    public String creditCardName;
    public String address;
    public String city;
    public String billingAddress;
    public String country;
    public String state;
    public String postalCode;
    public String phoneNumber;
    /**
     * Integer rather than int, so an absent payment object id stays null instead of becoming 0.
     */
    public Integer customerPaymentObjectId;

    /**
     * The primitive ids below default to 0 and the flags to false when never set.
     */
    public int paymentMethodId;
    public String paymentMethod;
    public int siteEditionPaymentMethodId;
    public int paymentProviderId;
    public int siteEdition;
    public String last4Digits;
    public boolean isNotRetrievable;
    public boolean isCardEditable;
    public String holderFirstName;
    public String holderLastName;
}
