/*
 * Room, rate, policy and price details of one booking, held as public fields.
 */
package com.dalnedor.db.entity;

public class HotelBookingItem {
    public String guestFirstName;
    public Integer noOfAdults;
    public String totalPriceIncludingTaxesCurrency;
    public String totalPriceIncludingTaxesCurrencyCode;
    public String totalPriceIncludingTaxesHotelLocalCurrencyCode;
    public String paymentTerms;
    public String cancellationPolicy;
    public String supplierLegalMessage;
    public String depositPolicy;
    public String checkInNote;
    public String roomName;
    public String rateName;
    public String rateDescription;
    public String averageNightlyPrice;
    public String averageNightlyPriceExcludingTaxes;
    public String totalPriceIncludingTaxes;
    public String totalPriceExcludingTaxes;
    public String totalTaxesAmount;
    public String totalHotelFeesAmountCurrency;
    public String totalHotelFeesAmountCurrencyCode;
    /**
     * Amounts are text except totalPriceIncludingTaxesNotFormatted, which is a Double;
     * averageNightlyPriceExcludingTaxesNotFormatted is still a String.
     */
    public String averageNightlyPriceExcludingTaxesNotFormatted;
    public Double totalPriceIncludingTaxesNotFormatted;
    /**
     * The primitive boolean flags default to false when unset.
     */
    public boolean rateDisplayRequired;
    public String totalPriceExcludingWaivedResortFee;
    public boolean isUsingPropertyFeeInclusiveRates;
    public String totalToPayLabel;
    public String totalToPayAtHotelLabel;
}
