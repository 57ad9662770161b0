/*
 * Carries a price in Gson-mapped fields: a numeric Amount with its Currency string, a Converted
 * flag, a second amount and currency, and two ready-made display strings. Nothing here computes
 * one field from another. The flag, the converted amount and the formatted strings are only stored
 * as read from JSON or set by callers, so they agree with each other only if their source keeps
 * them in agreement.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StrikeThroughPrice {

    @SerializedName("Amount")
    @Expose
    private Double Amount;
    /**
     * This is a Boolean, not a boolean, so it is null when the key is absent. Writing if
     * (price.getConverted()) then throws NullPointerException, so compare with Boolean.TRUE
     * instead.
     */
    @SerializedName("Converted")
    @Expose
    private Boolean Converted;
    /**
     * Held as a Double, so an absent key leaves null rather than 0.0. The value is not rounded
     * here or derived from Amount.
     */
    @SerializedName("ConvertedAmount")
    @Expose
    private Double ConvertedAmount;
    @SerializedName("ConvertedCurrency")
    @Expose
    private String ConvertedCurrency;
    @SerializedName("Currency")
    @Expose
    private String Currency;
    /**
     * Kept as text exactly as received. Nothing links it to Amount, so calling setAmount does not
     * update it.
     */
    @SerializedName("FormattedAmount")
    @Expose
    private String FormattedAmount;
    @SerializedName("FormattedConvertedAmount")
    @Expose
    private String FormattedConvertedAmount;

    /**
     * 
     * @return
     *     The Amount
     */
    public Double getAmount() {
        return Amount;
    }

    /**
     * 
     * @param Amount
     *     The Amount
     */
    public void setAmount(Double Amount) {
        this.Amount = Amount;
    }

    /**
     * 
     * @return
     *     The Converted
     */
    public Boolean getConverted() {
        return Converted;
    }

    /**
     * 
     * @param Converted
     *     The Converted
     */
    public void setConverted(Boolean Converted) {
        this.Converted = Converted;
    }

    /**
     * 
     * @return
     *     The ConvertedAmount
     */
    public Double getConvertedAmount() {
        return ConvertedAmount;
    }

    /**
     * 
     * @param ConvertedAmount
     *     The ConvertedAmount
     */
    public void setConvertedAmount(Double ConvertedAmount) {
        this.ConvertedAmount = ConvertedAmount;
    }

    /**
     * 
     * @return
     *     The ConvertedCurrency
     */
    public String getConvertedCurrency() {
        return ConvertedCurrency;
    }

    /**
     * 
     * @param ConvertedCurrency
     *     The ConvertedCurrency
     */
    public void setConvertedCurrency(String ConvertedCurrency) {
        this.ConvertedCurrency = ConvertedCurrency;
    }

    /**
     * 
     * @return
     *     The Currency
     */
    public String getCurrency() {
        return Currency;
    }

    /**
     * 
     * @param Currency
     *     The Currency
     */
    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    /**
     * 
     * @return
     *     The FormattedAmount
     */
    public String getFormattedAmount() {
        return FormattedAmount;
    }

    /**
     * 
     * @param FormattedAmount
     *     The FormattedAmount
     */
    public void setFormattedAmount(String FormattedAmount) {
        this.FormattedAmount = FormattedAmount;
    }

    /**
     * 
     * @return
     *     The FormattedConvertedAmount
     */
    public String getFormattedConvertedAmount() {
        return FormattedConvertedAmount;
    }

    /**
     * 
     * @param FormattedConvertedAmount
     *     The FormattedConvertedAmount
     */
    public void setFormattedConvertedAmount(String FormattedConvertedAmount) {
        this.FormattedConvertedAmount = FormattedConvertedAmount;
    }

}
