/*
 * Holds the same seven JSON keys as AvgHotelFeesAmount, mapped by Gson through @SerializedName: an
 * amount with currency, a converted amount with currency, a Converted flag and two formatted
 * strings. Nothing links the fields, so setting one never updates another. @Expose counts only
 * when Gson excludes fields lacking it.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheapestNightlyRateExcludingHotelFees {
    @SerializedName("Amount")
    @Expose
    private Double Amount;
    /**
     * Boolean and Double wrappers stay null when the JSON omits a key; unboxing such a null, for
     * instance in if (getConverted()), throws NullPointerException.
     */
    @SerializedName("Converted")
    @Expose
    private Boolean Converted;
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
     * Formatted text is stored as sent and is not rebuilt when Amount or ConvertedAmount changes.
     */
    @SerializedName("FormattedAmount")
    @Expose
    private String FormattedAmount;
    @SerializedName("FormattedConvertedAmount")
    @Expose
    private String FormattedConvertedAmount;

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double Amount) {
        this.Amount = Amount;
    }

    public Boolean getConverted() {
        return Converted;
    }

    public void setConverted(Boolean Converted) {
        this.Converted = Converted;
    }

    public Double getConvertedAmount() {
        return ConvertedAmount;
    }

    public void setConvertedAmount(Double ConvertedAmount) {
        this.ConvertedAmount = ConvertedAmount;
    }

    public String getConvertedCurrency() {
        return ConvertedCurrency;
    }

    public void setConvertedCurrency(String ConvertedCurrency) {
        this.ConvertedCurrency = ConvertedCurrency;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    public String getFormattedAmount() {
        return FormattedAmount;
    }

    public void setFormattedAmount(String FormattedAmount) {
        this.FormattedAmount = FormattedAmount;
    }

    public String getFormattedConvertedAmount() {
        return FormattedConvertedAmount;
    }

    public void setFormattedConvertedAmount(String FormattedConvertedAmount) {
        this.FormattedConvertedAmount = FormattedConvertedAmount;
    }
}
