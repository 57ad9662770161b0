/*
 * Small data object holding an integer id, a double rat and a string res, mapped from JSON by Gson
 * and passed between components through a Parcel in the order id, rat, res.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fcl implements Serializable, Parcelable {

    private final static long serialVersionUID = -2052363726713766960L;
    public static final Parcelable.Creator<Fcl> CREATOR = new Parcelable.Creator<Fcl>() {
        @Override
        public Fcl createFromParcel(Parcel source) {
            return new Fcl(source);
        }

        @Override
        public Fcl[] newArray(int size) {
            return new Fcl[size];
        }
    };
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * A boxed Double, so a missing "rat" key stays null after Gson parsing instead of becoming
     * 0.0.
     */
    @Expose
    @SerializedName("rat")
    private Double rat;
    @Expose
    @SerializedName("res")
    private String res;

    /**
     * Rebuilds the three fields in write order; readValue returns the boxed value, or null where
     * null was written.
     */
    protected Fcl(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rat = (Double) in.readValue(Double.class.getClassLoader());
        this.res = (String) in.readValue(String.class.getClassLoader());
    }

    public Fcl() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getRat() {
        return rat;
    }

    public void setRat(Double rat) {
        this.rat = rat;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    /**
     * Returns 0 to report no special contents, such as file descriptors, in this object's Parcel
     * data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.rat);
        dest.writeValue(this.res);
    }
}
