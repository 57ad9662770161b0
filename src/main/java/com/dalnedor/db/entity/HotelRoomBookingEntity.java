/*
 * Room and rate details carried into a booking. Apart from groupImageUrl and hotelId, every field
 * has the same name and type as a field in HotelRoom.
 */
package com.dalnedor.db.entity;

public class HotelRoomBookingEntity {

    public String groupImageUrl;
    public String groupName;
    public String rateName;
    public String cancellationPolicy;
    public String rateDescription;
    public String supplierLegalMessage;
    public String depositPolicy;
    public String totalToPayLabel;
    public String totalToPayAtHotelLabel;
    public String paymentTerms;
    public String whatsIncludedRateLevel;
    public String quoteId;
    public String collectedBy;

    public String totalPriceExcludingWaivedResortFee;
    public boolean isUsingPropertyFeeInclusiveRates;
    public String averageNightlyPriceExcludingTaxForDisplay;

    /* Hotel Fees */
    public String totalHotelFeesAmountCurrency;
    public String totalHotelFeesAmountCurrencyCode;

    /**
     * priceChanged is a primitive int and is 0 when unset.
     */
    public int priceChanged;

    /* Hotel Property Fees */
    public boolean showHotelFeesSeparately;

    /* Price structure */
    public String totalPriceIncludingTaxesCurrency;
    public String totalPriceIncludingTaxesCurrencyCode;
    public String totalPriceIncludingTaxesHotelLocalCurrencyCode;
    public String totalTaxesAmount;
    public String totalPriceIncludingTaxes;
    public String totalPriceExcludingTaxes;
    /**
     * hotelId is boxed, so it stays null when unset, unlike the int hotelId in HotelRoomGroup.
     */
    public Integer hotelId;
}
