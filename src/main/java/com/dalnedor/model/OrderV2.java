/*
 * Describes a single voucher line of an order, the shape Order.convertToOrderV2 produces one per
 * unit. The five fields marked Expose with SerializedName map to the JSON keys DealId,
 * RecipientFirstName, RecipientLastName, IsGift and PlannedArrivalDate; the rest hold price,
 * currency, title, quantity, limit, expiry and voucher number for local use. Instances are mutable
 * through plain getters and setters and can be shallow-copied with clone.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderV2 implements Cloneable {

    @Expose
    @SerializedName("DealId")
    private String mDealId;

    private double mDealPrice;

    private String mDealPriceCurrency;

    private String mDealTitle;

    private Double mMaxQuantity;

    @Expose
    @SerializedName("RecipientFirstName")
    private String mDealRecipientFirstName;

    @Expose
    @SerializedName("RecipientLastName")
    private String mDealRecipientLastName;

    /**
     * Not set by either constructor, so it stays false until setmIsGift is called;
     * mPlannedArrivalDate likewise starts null.
     */
    @Expose
    @SerializedName("IsGift")
    private boolean mIsGift;

    @Expose
    @SerializedName("PlannedArrivalDate")
    private String mPlannedArrivalDate;

    /**
     * In lists built by Order.convertToOrderV2, only voucher 1 holds the order's full quantity;
     * later vouchers hold 0.
     */
    private int mQuantity;

    private long mDealExpDate;

    /**
     * Position of this voucher within its order as set by Order.convertToOrderV2: 1 for the first
     * entry, counting up by one per further unit.
     */
    private int voucherNumber;

    /**
     * Empty instance with every field at its Java default, for callers or Gson to fill in.
     */
    public OrderV2() {
    }

    public OrderV2(String dealId, double dealPrice, String recipientFirstName, String recipientLastName, String dealTitle, long dealExpirationDate, int quantity, Double maxQuantity, int voucherNumber, String currency) {
        this.mDealId = dealId;
        this.mDealPrice = dealPrice;
        this.mDealPriceCurrency = currency;
        this.mDealTitle = dealTitle;
        this.mDealRecipientFirstName = recipientFirstName;
        this.mDealRecipientLastName = recipientLastName;
        this.mDealExpDate = dealExpirationDate;
        this.mQuantity = quantity;
        this.mMaxQuantity = maxQuantity;
        this.voucherNumber = voucherNumber;
    }

    public String getmDealId() {
        return mDealId;
    }

    public void setmDealId(String dealId) {
        this.mDealId = dealId;
    }

    public String getmDealRecipientFirstName() {
        return mDealRecipientFirstName;
    }

    public void setmDealRecipientFirstName(String recipientFirstName) {
        this.mDealRecipientFirstName = recipientFirstName;
    }

    public String getmDealRecipientLastName() {
        return mDealRecipientLastName;
    }

    public void setmDealRecipientLastName(String recipientLastName) {
        this.mDealRecipientLastName = recipientLastName;
    }

    public boolean ismIsGift() {
        return mIsGift;
    }

    public void setmIsGift(boolean isGift) {
        this.mIsGift = isGift;
    }

    public String getmPlannedArrivalDate() {
        return mPlannedArrivalDate;
    }

    public void setmPlannedArrivalDate(String plannedArrivalDate) {
        this.mPlannedArrivalDate = plannedArrivalDate;
    }

    public int getmQuantity() {
        return mQuantity;
    }

    public void setmQuantity(int quantity) {
        this.mQuantity = quantity;
    }

    public double getmDealPrice() {
        return mDealPrice;
    }

    public String getmDealPriceCurrency() {
        return mDealPriceCurrency;
    }

    public void setmDealPrice(double dealPrice) {
        this.mDealPrice = dealPrice;
    }

    public String getmDealTitle() {
        return mDealTitle;
    }

    public void setmDealTitle(String dealTitle) {
        this.mDealTitle = dealTitle;
    }


    public int getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public long getmDealExpDate() {
        return mDealExpDate;
    }

    public void setmDealExpDate(long mDealExpDate) {
        this.mDealExpDate = mDealExpDate;
    }

    /**
     * Shallow copy via Object.clone; every field is a primitive or an immutable String or Double,
     * so the copy shares no mutable state with the original. Protected, so only this package and
     * subclasses can call it.
     */
    @Override
    protected OrderV2 clone() throws CloneNotSupportedException {
        return (OrderV2) super.clone();
    }

    public Double getmMaxQuantity() {
        return mMaxQuantity;
    }

    public void setmMaxQuantity(Double mMaxQuantity) {
        this.mMaxQuantity = mMaxQuantity;
    }
}
