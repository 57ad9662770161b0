/*
 * Plain data object for one JSON entry with a count, an id, three strings and a nested Ima, filled
 * by Gson through the serialized names and copied between components through a Parcel. The Parcel
 * constructor and writeToParcel must handle the six fields in the same order, because a Parcel
 * stores values by position, not by name.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dtg implements Serializable, Parcelable {

    /**
     * Android finds this public static field named CREATOR by reflection to rebuild Dtg instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Dtg> CREATOR = new Parcelable.Creator<Dtg>() {
        @Override
        public Dtg createFromParcel(Parcel source) {
            return new Dtg(source);
        }

        @Override
        public Dtg[] newArray(int size) {
            return new Dtg[size];
        }
    };
    private final static long serialVersionUID = -9148915945452335081L;
    @Expose
    @SerializedName("cnt")
    private Integer cnt;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("nm")
    private String nm;
    @Expose
    @SerializedName("nam")
    private String nam;
    @Expose
    @SerializedName("icn")
    private String icn;
    @Expose
    @SerializedName("ima")
    private Ima ima;

    /**
     * Reads in the order cnt, id, nm, nam, icn, ima, mirroring writeToParcel; readValue returns
     * null for a value written as null, so unset boxed fields stay null rather than defaulting to
     * 0.
     */
    protected Dtg(Parcel in) {
        this.cnt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nm = (String) in.readValue(String.class.getClassLoader());
        this.nam = (String) in.readValue(String.class.getClassLoader());
        this.icn = (String) in.readValue(String.class.getClassLoader());
        this.ima = (Ima) in.readValue(Ima.class.getClassLoader());
    }

    public Dtg() {
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public String getIcn() {
        return icn;
    }

    public void setIcn(String icn) {
        this.icn = icn;
    }

    public Ima getIma() {
        return ima;
    }

    public void setIma(Ima ima) {
        this.ima = ima;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so ima must be a type Parcel can write; a new
     * field has to go in at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cnt);
        dest.writeValue(this.id);
        dest.writeValue(this.nm);
        dest.writeValue(this.nam);
        dest.writeValue(this.icn);
        dest.writeValue(this.ima);
    }
}
