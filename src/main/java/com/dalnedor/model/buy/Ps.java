/*
 * Carries a purchase summary that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. A Parcel is a flat stream with no field names, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Adding a field
 * means adding it at the same position in both methods. The Pus items go through writeList and
 * readList, which parcel each element in turn as a Parcelable.
 */
package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

 public class Ps implements Parcelable {


    @SerializedName("tf")
    @Expose
    private String totalFormatted;
    @SerializedName("tp")
    @Expose
    private String totalPrice;
    /**
     * Starts as an empty list so that Gson, which calls the no-args constructor, leaves it empty
     * rather than null when "pi" is missing. It also gives readList in the Parcel constructor a
     * list to add into.
     */
    @SerializedName("pi")
    @Expose
    private List<Pus> purchaseItems = new ArrayList<>();
    @SerializedName("igp")
    @Expose
    private Boolean isGuestPurchase;
    @SerializedName("gp")
    @Expose
    private String grandPrice;
    @SerializedName("hv")
    @Expose
    private Boolean hasVoucher;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Ps() {
    }

    public String getTf() {
        return totalFormatted;
    }

    public void setTf(String totalFormatted) {
        this.totalFormatted = totalFormatted;
    }

    public String getTp() {
        return totalPrice;
    }

    public void setTp(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<Pus> getPi() {
        return purchaseItems;
    }

    public void setPi(List<Pus> purchaseItems) {
        this.purchaseItems = purchaseItems;
    }

    public Boolean getIgp() {
        return isGuestPurchase;
    }

    public void setIgp(Boolean isGuestPurchase) {
        this.isGuestPurchase = isGuestPurchase;
    }

    public String getGp() {
        return grandPrice;
    }

    public void setGp(String grandPrice) {
        this.grandPrice = grandPrice;
    }

    public Boolean getHv() {
        return hasVoucher;
    }

    public void setHv(Boolean hasVoucher) {
        this.hasVoucher = hasVoucher;
    }

    protected Ps(Parcel in) {
        totalFormatted = (String) in.readValue(String.class.getClassLoader());
        totalPrice = (String) in.readValue(String.class.getClassLoader());
        // Field initializers run before this constructor body, so purchaseItems is already an
        // empty ArrayList here and readList appends the parceled Pus items to it.
        in.readList(purchaseItems, Pus.class.getClassLoader());
        isGuestPurchase = (Boolean) in.readValue(Boolean.class.getClassLoader());
        grandPrice = (String) in.readValue(String.class.getClassLoader());
        hasVoucher = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalFormatted);
        dest.writeValue(totalPrice);
        dest.writeList(purchaseItems);
        dest.writeValue(isGuestPurchase);
        dest.writeValue(grandPrice);
        dest.writeValue(hasVoucher);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Ps> CREATOR = new Parcelable.Creator<Ps>() {
        @Override
        public Ps createFromParcel(Parcel in) {
            return new Ps(in);
        }

        @Override
        public Ps[] newArray(int size) {
            return new Ps[size];
        }
    };
}
