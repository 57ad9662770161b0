/*
 * Parcelable Gson model with three fields mapped from the keys sepmid, en and cb. The protected
 * constructor reads them in the order writeToParcel writes them, and the public no-arg constructor
 * serves Gson, leaving absent keys null.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pm_ implements Parcelable {

    @SerializedName("sepmid")
    @Expose
    private Integer sepmid;
    @SerializedName("en")
    @Expose
    private Boolean en;
    @SerializedName("cb")
    @Expose
    private String cb;

    public Pm_() {
    }

    /**
     * The order must stay sepmid, en, cb to match writeToParcel; Vco rebuilds its list elements
     * through this constructor by way of CREATOR.
     */
    protected Pm_(Parcel in) {
        sepmid = (Integer) in.readValue(Integer.class.getClassLoader());
        en = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cb = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * newArray(size) returns size null slots for the Parcel framework to fill.
     */
    public static final Parcelable.Creator<Pm_> CREATOR = new Parcelable.Creator<Pm_>() {
        @Override
        public Pm_ createFromParcel(Parcel in) {
            return new Pm_(in);
        }

        @Override
        public Pm_[] newArray(int size) {
            return new Pm_[size];
        }
    };

    public Integer getSepmid() {
        return sepmid;
    }

    public void setSepmid(Integer sepmid) {
        this.sepmid = sepmid;
    }

    public Boolean getEn() {
        return en;
    }

    public void setEn(Boolean en) {
        this.en = en;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sepmid);
        dest.writeValue(en);
        dest.writeValue(cb);
    }
}
