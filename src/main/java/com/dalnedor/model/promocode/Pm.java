/*
 * Holds one stored payment entry as Gson reads it. Unlike the other classes in this package, its
 * JSON keys are capitalised, and each maps onto a camel-case private field. A PaymentMethod and a
 * BillingAddress are nested inside, and every accessor only reads or replaces one field, storing
 * the given reference without checks.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.paymentmethod.BillingAddress;

public class Pm {
    @SerializedName("CustomerPaymentObjectId")
    @Expose
    private Integer customerPaymentObjectId;
    /**
     * Kept as a String, so a value like "0042" keeps its leading zeros, which an Integer would
     * drop.
     */
    @SerializedName("Last4Digits")
    @Expose
    private String last4Digits;
    @SerializedName("IsCardEditable")
    @Expose
    private Boolean isCardEditable;
    /**
     * Nested object read from its own lowercase keys inside this capitalised one.
     */
    @SerializedName("PaymentMethod")
    @Expose
    private PaymentMethod paymentMethod;
    /**
     * IsCardExpired is read from its own key and is not worked out from the expiration month and
     * year below.
     */
    @SerializedName("IsCardExpired")
    @Expose
    private Boolean isCardExpired;
    @SerializedName("IsDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("CardHolder")
    @Expose
    private String cardHolder;
    /**
     * Month and year are separate Integer wrappers; either can be null when its key is absent, and
     * neither is range-checked here.
     */
    @SerializedName("ExpirationMonth")
    @Expose
    private Integer expirationMonth;
    @SerializedName("ExpirationYear")
    @Expose
    private Integer expirationYear;
    /**
     * Kept as a String like Last4Digits, so any leading zeros arrive unchanged.
     */
    @SerializedName("SecurityCode")
    @Expose
    private String securityCode;
    /**
     * BillingAddress comes from the paymentmethod package and is read as one whole nested object.
     */
    @SerializedName("BillingAddress")
    @Expose
    private BillingAddress billingAddress;
    /**
     * The field starts with a lowercase v, yet the accessors are getVCOCallId and setVCOCallId;
     * Gson goes by the "VCOCallId" key and the field, not by these method names.
     */
    @SerializedName("VCOCallId")
    @Expose
    private String vCOCallId;

    public Integer getCustomerPaymentObjectId() {
        return customerPaymentObjectId;
    }

    public void setCustomerPaymentObjectId(Integer customerPaymentObjectId) {
        this.customerPaymentObjectId = customerPaymentObjectId;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public Boolean getIsCardEditable() {
        return isCardEditable;
    }

    public void setIsCardEditable(Boolean isCardEditable) {
        this.isCardEditable = isCardEditable;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Boolean getIsCardExpired() {
        return isCardExpired;
    }

    public void setIsCardExpired(Boolean isCardExpired) {
        this.isCardExpired = isCardExpired;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public Integer getExpirationMonth() {
        return expirationMonth;
    }

    public void setExpirationMonth(Integer expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public Integer getExpirationYear() {
        return expirationYear;
    }

    public void setExpirationYear(Integer expirationYear) {
        this.expirationYear = expirationYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getVCOCallId() {
        return vCOCallId;
    }

    public void setVCOCallId(String vCOCallId) {
        this.vCOCallId = vCOCallId;
    }
}
