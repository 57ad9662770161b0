/*
 * Gson binding for a flat JSON object of per-deal values: ids, prices with currency strings, list
 * position, group type and room-rate references. Gson fills the fields, or code fills them through
 * the plain setters or through setTrackingData, which copies five values from a TrackingData
 * instance. Writes to different fields do not affect each other, so whichever call runs last
 * decides a field's value. Each field is read and written under its @SerializedName key, and for
 * the savings percentage that key is not the field's own name.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelTrackingData {

    /**
     * Primitive int: when the key is absent from the JSON the field stays 0, so a missing id and
     * an id of 0 read the same.
     */
    @SerializedName("DealId")
    @Expose
    private int DealId;

    @SerializedName("HotelId")
    @Expose
    private int HotelId;

    /**
     * Boxed Double, unlike the int fields, so an absent key leaves null, and unboxing that into a
     * double throws NullPointerException.
     */
    @SerializedName("RatePrice")
    @Expose
    private Double RatePrice;

    @SerializedName("RatePriceCurrency")
    @Expose
    private String RatePriceCurrency;

    @SerializedName("HotelCommissionType")
    @Expose
    private int HotelCommissionType;

    @SerializedName("ExtraValuePrice")
    @Expose
    private Double ExtraValuePrice;
    @SerializedName("ExtraValueCurrency")
    @Expose
    private String ExtraValueCurrency;
    @SerializedName("Position")
    @Expose
    private int Position;
    @SerializedName("SearchResultsGroupType")
    @Expose
    private int SearchResultsGroupType;



    /**
     * Float fields keep single precision, so a JSON number with more digits is rounded to the
     * nearest float on read, and an absent key leaves 0.0.
     */
    @SerializedName("TotalTaxAmount")
    @Expose
    private float TotalTaxAmount;

    @SerializedName("RoomRateType")
    @Expose
    private int RoomRateType;

    @SerializedName("RoomTypeReference")
    @Expose
    private String RoomTypeReference;

    @SerializedName("RatePlanReference")
    @Expose
    private String RatePlanReference;

    @SerializedName("SupplierId")
    @Expose
    private float SupplierId;

    /**
     * Read and written under the JSON key SavingsPercentage, not the field name; Item holds a
     * value of the same field name under the key TrackSavingsPercentage.
     */
    @SerializedName("SavingsPercentage")
    @Expose
    private int TrackSavingsPercentage;

    /**
     * Explicit no-argument constructor, which Gson can call when it builds an instance; every
     * field starts at its Java default of 0, 0.0 or null.
     */
    public HotelTrackingData() {
    }

    /**
     * Copies the tax amount, room-rate type, room-type and rate-plan references and supplier id;
     * ids, prices, currencies, position, group type and savings percentage keep their values.
     */
    public void setTrackingData(TrackingData trackingData){
        // A null argument is a no-op: the five fields keep their earlier values rather than being
        // cleared.
        if(trackingData != null){
            // Reads TrackingData's fields directly instead of through getters, so those fields
            // must stay visible from this package.
            this.TotalTaxAmount = trackingData.TotalTaxAmount;
            this.RoomRateType = trackingData.RoomRateType;
            this.RoomTypeReference = trackingData.RoomTypeReference;
            this.RatePlanReference = trackingData.RatePlanReference;
            this.SupplierId = trackingData.SupplierId;
        }
    }

    /**
     * @return The HotelId
     */
    public int getHotelId() {
        return HotelId;
    }

    /**
     * @param hotelId The HotelId
     */
    public void setHotelId(int hotelId) {
        this.HotelId = hotelId;
    }

    /**
     * @return The DealId
     */
    public int getDealId() {
        return DealId;
    }

    /**
     * @param dealId The DealId
     */
    public void setDealId(int dealId) {
        this.DealId = dealId;
    }

    /**
     * @return The RatePrice
     */
    public Double getRatePrice() {
        return RatePrice;
    }

    /**
     * @param ratePrice The RatePrice
     */
    public void setRatePrice(Double ratePrice) {
        this.RatePrice = ratePrice;
    }

    /**
     * @return The RatePriceCurrency
     */
    public String getRatePriceCurrency() {
        return RatePriceCurrency;
    }

    /**
     * @param ratePriceCurrency The RatePriceCurrency
     */
    public void setRatePriceCurrency(String ratePriceCurrency) {
        this.RatePriceCurrency = ratePriceCurrency;
    }

    /**
     * @return The HotelCommissionType
     */
    public int getHotelCommissionType() {
        return HotelCommissionType;
    }

    /**
     * @param hotelCommissionType The HotelCommissionType
     */
    public void setHotelCommissionType(int hotelCommissionType) {
        this.HotelCommissionType = hotelCommissionType;
    }

    /**
     * @return The ExtraValuePrice
     */
    public Double getExtraValuePrice() {
        return ExtraValuePrice;
    }

    /**
     * @param extraValuePrice The ExtraValuePrice
     */
    public void setExtraValuePrice(Double extraValuePrice) {
        this.ExtraValuePrice = extraValuePrice;
    }

    /**
     * @return The ExtraValueCurrency
     */
    public String getExtraValueCurrency() {
        return ExtraValueCurrency;
    }

    /**
     * @param extraValueCurrency The ExtraValueCurrency
     */
    public void setExtraValueCurrency(String extraValueCurrency) {
        this.ExtraValueCurrency = extraValueCurrency;
    }

    /**
     * @return The Position
     */
    public int getPosition() {
        return Position;
    }

    /**
     * @param position The Position
     */
    public void setPosition(int position) {
        this.Position = position;
    }

    /**
     * @return The SearchResultsGroupType
     */
    public int getSearchResultsGroupType() {
        return SearchResultsGroupType;
    }

    /**
     * @param searchResultsGroupType The SearchResultsGroupType
     */
    public void setSearchResultsGroupType(int searchResultsGroupType) {
        this.SearchResultsGroupType = searchResultsGroupType;
    }

    /**
     * Each of these accessors sets one field only; calling a setter after setTrackingData
     * overwrites the copied value, and calling setTrackingData afterwards overwrites the setter's
     * value.
     */
    public float getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    public void setTotalTaxAmount(float totalTaxAmount) {
        TotalTaxAmount = totalTaxAmount;
    }

    public int getRoomRateType() {
        return RoomRateType;
    }

    public void setRoomRateType(int roomRateType) {
        RoomRateType = roomRateType;
    }

    public String getRoomTypeReference() {
        return RoomTypeReference;
    }

    public void setRoomTypeReference(String roomTypeReference) {
        RoomTypeReference = roomTypeReference;
    }

    public String getRatePlanReference() {
        return RatePlanReference;
    }

    public void setRatePlanReference(String ratePlanReference) {
        RatePlanReference = ratePlanReference;
    }

    public float getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(float supplierId) {
        SupplierId = supplierId;
    }

    /**
     * Holds the value Gson maps from the SavingsPercentage key, and 0 when that key was absent.
     */
    public int getTrackSavingsPercentage() {
        return TrackSavingsPercentage;
    }

    public void setTrackSavingsPercentage(int trackSavingsPercentage) {
        TrackSavingsPercentage = trackSavingsPercentage;
    }
}
