/*
 * Carries a list of Datum entries and a string, bound to the JSON keys "data" and "purl". They are
 * copied through a Parcel with the list first and the string after it.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Parsl implements Serializable, Parcelable {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("purl")
    @Expose
    private String purl;
    private final static long serialVersionUID = 6227256080961375364L;

    public Parsl() {
    }

    protected Parsl(Parcel in) {
        // readList fills an existing list instead of returning one, so the constructor first
        // assigns a fresh ArrayList; an unparceled instance therefore holds a list object rather
        // than starting from null.
        this.data = new ArrayList<Datum>();
        in.readList(this.data, (com.dalnedor.model.search.Datum.class.getClassLoader()));
        this.purl = ((String) in.readValue((String.class.getClassLoader())));
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
        dest.writeValue(purl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Parsl> CREATOR = new Creator<Parsl>() {
        @Override
        public Parsl createFromParcel(Parcel in) {
            return new Parsl(in);
        }

        @Override
        public Parsl[] newArray(int size) {
            return new Parsl[size];
        }
    };
}
