/*
 * Gson model for a money sum with an optional converted counterpart: each field maps to the
 * capitalised JSON key named in its @SerializedName and carries @Expose, so a Gson built to honour
 * only exposed fields still reads and writes it. Every field is a boxed number, Boolean or String,
 * so a key absent from the JSON leaves its field null rather than zero or false.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VipBenefitValueSum {

	@SerializedName("Currency")
	@Expose
	private String Currency;
	@SerializedName("Amount")
	@Expose
	private Double Amount;
	@SerializedName("FormattedAmount")
	@Expose
	private String FormattedAmount;

	/**
	 * Boxed, so it is null when the key is absent; unboxing it in a condition without a null check
	 * throws NullPointerException.
	 */
	@SerializedName("Converted")
	@Expose
	private Boolean Converted;
	@SerializedName("ConvertedCurrency")
	@Expose
	private String ConvertedCurrency;

	/**
	 * Like Amount, the converted amount is a Double, so it takes fractions.
	 */
	@SerializedName("ConvertedAmount")
	@Expose
	private Double ConvertedAmount;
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
