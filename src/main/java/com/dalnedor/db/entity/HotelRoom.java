/*
 * One bookable room rate: names, policy text, quote id, benefit values, fee and tax totals, and
 * prices for display. It has public fields only.
 */
package com.dalnedor.db.entity;

public class HotelRoom {
    /**
     * vipBenefitsActualAmount is a primitive int, while vipBenefitsValueSum below is a String.
     */
    public int vipBenefitsActualAmount;
    public String groupName;
    public String rateName;
    public String cancellationPolicy;
    public String supplierLegalMessage;

    public String depositPolicy;
    public String hotelTracking;
    /**
     * rateDisplayRequired is an Integer here but a boolean in HotelBookingItem, so copying a value
     * between them needs a conversion.
     */
    public Integer rateDisplayRequired;
    public String paymentTerms;
    public int priceChanged;

    public String collectedBy;
    public String quoteId;
    public String whatsIncludedRateLevel;
    public String rateDescription;
    public String totalPriceExcludingWaivedResortFee;
    /**
     * The primitive flags in this class default to false when unset.
     */
    public boolean isUsingPropertyFeeInclusiveRates;
    public String totalToPayAtHotelLabel;
    public String totalToPayLabel;

    /* VIP Benefits */
    public String vipBenefitsValueSum;
    public String combinedRates;

    /* Hotel Fees */
    public String totalHotelFeesAmountCurrency;
    public String totalHotelFeesAmountCurrencyCode;
    public String totalHotelFeesAmount;
    public String averageNightlyPrice;
    public String totalPriceExcludingFees;

    /* Hotel Property Fees */
    public boolean isHotelPropertyFeesIncluded;
    public boolean showHotelFeesSeparately;
    public String averageNightlyPriceForDisplay;

    public String totalPriceIncludingTaxesCurrency;
    public String totalPriceIncludingTaxesCurrencyCode;
    public String totalPriceIncludingTaxesHotelLocalCurrencyCode;
    public String averageNightlyPriceExcludingTax;
    public String totalTaxesAmount;
    /**
     * averageNightlyPriceExcludingTaxValue is the only Double price field; the other prices are
     * Strings.
     */
    public Double averageNightlyPriceExcludingTaxValue;
    public String avgHotelFeesAmount;
    public String averageNightlyPriceExcludingTaxForDisplay;
    public String totalPriceIncludingTaxes;
    public String totalPriceExcludingTaxes;
}
