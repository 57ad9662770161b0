/*
 * Binds one saved-card entry from JSON through Gson, mapping capitalised keys such as "CardNumber"
 * onto lower camel-case fields. It nests a PaymentMethod and a BillingAddress, which are decoded
 * in the same pass, and carries the card details, an expiry split into two Integers, and two
 * Boolean flags. Accessors store and return values unchanged. Each of the two flags has two getter
 * and setter pairs, and both pairs read and write the same field.
 */
package com.dalnedor.model.paymentmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Cspm {


    @SerializedName("CardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("CustomerPaymentObjectId")
    @Expose
    private Integer customerPaymentObjectId;
    @SerializedName("PaymentMethod")
    @Expose
    private PaymentMethod paymentMethod;
    @SerializedName("Last4Digits")
    @Expose
    private String last4Digits;
    @SerializedName("CardHolder")
    @Expose
    private String cardHolder;
    /**
     * Month and year are separate boxed Integers, and either is null if its key is missing, so
     * combining them needs a null check first.
     */
    @SerializedName("ExpirationMonth")
    @Expose
    private Integer expirationMonth;
    @SerializedName("ExpirationYear")
    @Expose
    private Integer expirationYear;
    @SerializedName("SecurityCode")
    @Expose
    private String securityCode;
    @SerializedName("BillingAddress")
    @Expose
    private BillingAddress billingAddress;
    /**
     * This Boolean field gets two accessor styles below. Gson reads and writes the field directly,
     * so neither accessor changes the JSON key "IsCardEditable".
     */
    @SerializedName("IsCardEditable")
    @Expose
    private Boolean isCardEditable;
    @SerializedName("IsCardExpired")
    @Expose
    private Boolean isCardExpired;
    @SerializedName("PaymentProviderId")
    @Expose
    private String paymentProviderId;
    @SerializedName("SiteEditionPaymentMethodId")
    @Expose
    private String siteEditionPaymentMethodId;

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

    /**
     * Returns the code exactly as stored; nothing in this class masks or clears it.
     */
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

    /**
     * Returns cardNumber as stored. It is not derived from last4Digits, and the two are filled
     * independently from their own keys.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Reads the same field as getIsCardEditable, so a value set through setIsCardEditable is
     * returned here, and the reverse.
     */
    public Boolean getCardEditable() {
        return isCardEditable;
    }

    public void setCardEditable(Boolean cardEditable) {
        isCardEditable = cardEditable;
    }

    /**
     * Reads isCardExpired, the same field behind getIsCardExpired, so the two getters always
     * agree.
     */
    public Boolean getCardExpired() {
        return isCardExpired;
    }

    public void setCardExpired(Boolean cardExpired) {
        isCardExpired = cardExpired;
    }

    public String getPaymentProviderId() {
        return paymentProviderId;
    }

    public void setPaymentProviderId(String paymentProviderId) {
        this.paymentProviderId = paymentProviderId;
    }

    public String getSiteEditionPaymentMethodId() {
        return siteEditionPaymentMethodId;
    }

    public void setSiteEditionPaymentMethodId(String siteEditionPaymentMethodId) {
        this.siteEditionPaymentMethodId = siteEditionPaymentMethodId;
    }
}
