/*
 * Pairs an integer tzl with a nested Dex object, both mapped from JSON by Gson and carried through
 * a Parcel; the constructor reads tzl and then dex, the same order in which writeToParcel writes
 * them.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ed implements Serializable, Parcelable {

    public static final Creator<Ed> CREATOR = new Creator<Ed>() {
        @Override
        public Ed createFromParcel(Parcel source) {
            return new Ed(source);
        }

        @Override
        public Ed[] newArray(int size) {
            return new Ed[size];
        }
    };
    private final static long serialVersionUID = 5223703279455959765L;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("dex")
    @Expose
    private Dex dex;

    /**
     * Both fields come back null when they were null on write, because writeValue records a null
     * marker in place of a value.
     */
    protected Ed(Parcel in) {
        this.tzl = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dex = (Dex) in.readValue(Dex.class.getClassLoader());
    }

    public Ed() {
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Dex getDex() {
        return dex;
    }

    public void setDex(Dex dex) {
        this.dex = dex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tzl);
        dest.writeValue(this.dex);
    }
}
