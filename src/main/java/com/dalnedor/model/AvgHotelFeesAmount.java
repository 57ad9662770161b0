/*
 * Gson maps a JSON object with seven keys onto fields of the same names: an amount and currency, a
 * converted amount and currency, a Converted flag and two formatted strings. Getters and setters
 * only read and write fields, with no checks between them. @Expose matters only if Gson is built
 * to skip unannotated fields.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvgHotelFeesAmount {
    @SerializedName("Amount")
    @Expose
    private Double Amount;
    /**
     * Wrapper types rather than primitives, so a key missing from the JSON leaves the field null
     * instead of zero or false; callers must null-check before unboxing.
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
     * The formatted strings are kept as sent and are not recomputed when Amount or ConvertedAmount
     * is set.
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
