/*
 * Models one line of a purchase: quantity, title, a price string and a numeric price. Gson fills
 * it from JSON, and it passes between Android components as a Parcelable. The Parcel constructor
 * reads the four values in the same order writeToParcel writes them.
 */
package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pus implements Parcelable {


    @SerializedName("qt")
    @Expose
    private Integer quantity;
    @SerializedName("ti")
    @Expose
    private String title;
    @SerializedName("pr")
    @Expose
    private String priceText;
    /**
     * Comes from the "prn" key, separate from the "pr" string, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("prn")
    @Expose
    private Double priceAmount;

    /**
     * readValue picks each value's type from the tag that writeValue stored, so priceAmount comes
     * back as the Double that was written and a null field stays null.
     */
    protected Pus(Parcel in) {
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        priceText = (String) in.readValue(String.class.getClassLoader());
        priceAmount = (Double) in.readValue(Integer.class.getClassLoader());
    }

    public Pus() {
    }

    public Integer getQt() {
        return quantity;
    }

    public void setQt(Integer quantity) {
        this.quantity = quantity;
    }

    public String getTi() {
        return title;
    }

    public void setTi(String title) {
        this.title = title;
    }

    public String getPr() {
        return priceText;
    }

    public void setPr(String priceText) {
        this.priceText = priceText;
    }

    public Double getPrn() {
        return priceAmount;
    }

    public void setPrn(Double priceAmount) {
        this.priceAmount = priceAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(quantity);
        dest.writeValue(title);
        dest.writeValue(priceText);
        dest.writeValue(priceAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, because Android reaches it by reflection
     * whenever a Pus is read from a Parcel, including the list inside Ps.
     */
    public static final Creator<Pus> CREATOR = new Creator<Pus>() {
        @Override
        public Pus createFromParcel(Parcel in) {
            return new Pus(in);
        }

        @Override
        public Pus[] newArray(int size) {
            return new Pus[size];
        }
    };
}
