/*
 * Holds a deal id, gift flags, gift details and an arrival date, read by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Adding, removing or reordering a field means changing both places together.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used to get gift order details
 */
public class Detail implements Parcelable {

    @SerializedName("GiftDetail")
    @Expose
    private GiftDetail giftDetail;

    @SerializedName("DealId")
    @Expose
    private Integer dealId;

    @SerializedName("IsGift")
    @Expose
    private Boolean isGift;

    @SerializedName("GiftDeliveryCountry")
    @Expose
    private String giftDeliveryCountry;

    @SerializedName("PlannedArrivalDate")
    @Expose
    private String plannedArrivalDate;

    /**
     * Bound to the IsFullyFlexibleRefundProtection key; as a Boolean it is null when the key is
     * absent.
     */
    @SerializedName("IsFullyFlexibleRefundProtection")
    @Expose
    private Boolean isFFRP;


    /**
     * Each readValue must match the type and position of its writeValue; a mismatch yields wrong
     * values or a ClassCastException on the cast.
     */
    protected Detail(Parcel in) {
        giftDetail = (GiftDetail) in.readValue(GiftDetail.class.getClassLoader());
        dealId = (Integer) in.readValue(Integer.class.getClassLoader());
        isGift = (Boolean) in.readValue(Boolean.class.getClassLoader());
        giftDeliveryCountry = (String) in.readValue(String.class.getClassLoader());
        plannedArrivalDate = (String) in.readValue(String.class.getClassLoader());
        isFFRP = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Detail() {
    }


    public GiftDetail getGiftDetail() {
        return giftDetail;
    }

    public void setGiftDetail(GiftDetail giftDetail) {
        this.giftDetail = giftDetail;
    }

    public Integer getDealId() {
        return dealId;
    }

    public void setDealId(Integer dealId) {
        this.dealId = dealId;
    }

    public Boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(Boolean isGift) {
        this.isGift = isGift;
    }

    public String getGiftDeliveryCountry() {
        return giftDeliveryCountry;
    }

    public void setGiftDeliveryCountry(String giftDeliveryCountry) {
        this.giftDeliveryCountry = giftDeliveryCountry;
    }

    public String getPlannedArrivalDate() {
        return plannedArrivalDate;
    }

    public void setPlannedArrivalDate(String plannedArrivalDate) {
        this.plannedArrivalDate = plannedArrivalDate;
    }

    public Boolean getIsFFRP() {
        return isFFRP;
    }

    public void setIsFFRP(Boolean isFFRP) {
        this.isFFRP = isFFRP;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and also handles null, so unset boxed fields
        // come back as null instead of as defaults.
        dest.writeValue(giftDetail);
        dest.writeValue(dealId);
        dest.writeValue(isGift);
        dest.writeValue(giftDeliveryCountry);
        dest.writeValue(plannedArrivalDate);

        dest.writeValue(isFFRP);

    }

    /**
     * Android's parceling code needs this public static CREATOR field to rebuild Detail objects;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };
}
