/*
 * Holds tracking values that Gson reads from the JSON keys named in @SerializedName, kept in
 * public fields with matching getters and setters.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingData {

    /**
     * The fields are public, so code can read or write them directly instead of through the
     * setters, which add no checks anyway.
     */
    @SerializedName("RatePlanReference")
    @Expose
    public String RatePlanReference;

    /**
     * Primitive fields such as this int default to 0 when the key is absent. A missing value
     * therefore cannot be told apart from a real 0, unlike the boxed fields in the other models.
     */
    @SerializedName("RoomRateType")
    @Expose
    public int RoomRateType;

    @SerializedName("RoomTypeReference")
    @Expose
    public String RoomTypeReference;

    @SerializedName("SupplierId")
    @Expose
    public int SupplierId;

    @SerializedName("TotalTaxAmount")
    @Expose
    public float TotalTaxAmount;

    public String getRatePlanReference() {
        return RatePlanReference;
    }

    public void setRatePlanReference(String ratePlanReference) {
        RatePlanReference = ratePlanReference;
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

    public float getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(int supplierId) {
        SupplierId = supplierId;
    }

    public float getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    public void setTotalTaxAmount(float totalTaxAmount) {
        TotalTaxAmount = totalTaxAmount;
    }

}
