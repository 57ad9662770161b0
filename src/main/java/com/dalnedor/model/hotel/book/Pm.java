/*
 * Maps a JSON object whose keys are PascalCase names such as "Last4Digits", unlike the short
 * lowercase keys of the sibling classes. Two objects nest inside it: PaymentMethod from this
 * package under "PaymentMethod", and BillingAddress imported from the paymentmethod package. Gson
 * sets the fields directly, so getter names such as getIsCardEditable have no effect on which key
 * is read.
 */
package com.dalnedor.model.hotel.book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.paymentmethod.BillingAddress;

public class Pm {

    /**
     * The capitalised name has to match exactly, since Gson's default naming would otherwise look
     * for "customerPaymentObjectId" and leave the field null.
     */
    @SerializedName("CustomerPaymentObjectId")
    @Expose
    private Integer customerPaymentObjectId;
    /**
     * Held as text, so a value such as "0042" keeps its four characters, where an Integer would
     * hold 42.
     */
    @SerializedName("Last4Digits")
    @Expose
    private String last4Digits;
    @SerializedName("IsCardEditable")
    @Expose
    private Boolean isCardEditable;
    /**
     * Parsed as this package's PaymentMethod class, not as the booking package's Pm, even though
     * both read the same short keys.
     */
    @SerializedName("PaymentMethod")
    @Expose
    private PaymentMethod paymentMethod;
    @SerializedName("IsCardExpired")
    @Expose
    private Boolean isCardExpired;
    @SerializedName("CardHolder")
    @Expose
    private String cardHolder;
    /**
     * The month and year are separate boxed values, and either can be null on its own, so check
     * both before building a date from them.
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
    /**
     * Gson builds this object only when the key holds a JSON object, and it stays null when the
     * key is absent or null.
     */
    @SerializedName("BillingAddress")
    @Expose
    private BillingAddress billingAddress;

    /**
     * @return The customerPaymentObjectId
     */
    public Integer getCustomerPaymentObjectId()
    {
        return customerPaymentObjectId;
    }
    /**
     * @param customerPaymentObjectId The CustomerPaymentObjectId
     */
    public void setCustomerPaymentObjectId(Integer customerPaymentObjectId)
    {
        this.customerPaymentObjectId = customerPaymentObjectId;
    }
    /**
     *
     * @return last4Digits
     */
    public String getLast4Digits()
    {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits)
    {
        this.last4Digits = last4Digits;
    }

    /**
     *
     * @return isCardEditable
     */
    public Boolean getIsCardEditable()
    {
        // Boxed, so unboxing it straight into a boolean test throws NullPointerException when the
        // key was missing.
        return isCardEditable;
    }

    public void setIsCardEditable(Boolean isCardEditable)
    {
        this.isCardEditable = isCardEditable;
    }

    /**
     *
     * @return paymentMethod
     */
    public PaymentMethod getPaymentMethod()
    {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod)
    {
        this.paymentMethod = paymentMethod;
    }

    /**
     *
     * @return isCardExpired
     */
    public Boolean getIsCardExpired()
    {
        return isCardExpired;
    }

    public void setIsCardExpired(Boolean isCardExpired)
    {
        this.isCardExpired = isCardExpired;
    }

    /**
     *
     * @return cardHolder
     */
    public String getCardHolder()
    {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder)
    {
        this.cardHolder = cardHolder;
    }

    /**
     *
     * @return expirationMonth
     */
    public Integer getExpirationMonth()
    {
        return expirationMonth;
    }

    public void setExpirationMonth(Integer expirationMonth)
    {
        this.expirationMonth = expirationMonth;
    }

    /**
     *
     * @return expirationYear
     */
    public Integer getExpirationYear()
    {
        return expirationYear;
    }

    public void setExpirationYear(Integer expirationYear)
    {
        this.expirationYear = expirationYear;
    }

    /**
     *
     * @return securityCode
     */
    public String getSecurityCode()
    {
        return securityCode;
    }

    public void setSecurityCode(String securityCode)
    {
        this.securityCode = securityCode;
    }

    /**
     *
     * @return billingAddress
     */
    public BillingAddress getBillingAddress()
    {
        // Returns the held instance, so changes made through it show up in this object.
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress)
    {
        this.billingAddress = billingAddress;
    }
}
