/*
 * Gson model of one JSON object with four Integers, three Strings and three Booleans, all boxed so
 * that missing keys stay null. It also passes through Android Parcels: writeToParcel writes the
 * ten values in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * in that same order. This is com.dalnedor.model.search.Ctf, while ResponsiveSearch refers to a
 * different Ctf in its own package.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ctf implements Serializable, Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("nam")
    private String nam;
    @Expose
    @SerializedName("ord")
    private Integer ord;
    @Expose
    @SerializedName("daw")
    private Boolean daw;
    @Expose
    @SerializedName("dnmi")
    private Boolean dnmi;
    @Expose
    @SerializedName("st")
    private Integer st;
    @Expose
    @SerializedName("vol")
    private Boolean vol;
    @Expose
    @SerializedName("dr")
    private Integer dr;
    @Expose
    @SerializedName("li")
    private String li;
    @Expose
    @SerializedName("aii")
    private String aii;
    /**
     * Changing this value makes Ctf data serialized earlier fail to load with
     * InvalidClassException.
     */
    private final static long serialVersionUID = 4138972106922928223L;

    /**
     * A Boolean slot read as an Integer fails the cast, so any added field must go in the same
     * position here and in writeToParcel. For example, a new field appended after aii in both
     * places keeps the other fields aligned.
     */
    protected Ctf(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        nam = (String) in.readValue(String.class.getClassLoader());
        ord = (Integer) in.readValue(Integer.class.getClassLoader());
        daw = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dnmi = (Boolean) in.readValue(Boolean.class.getClassLoader());
        st = (Integer) in.readValue(Integer.class.getClassLoader());
        vol = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dr = (Integer) in.readValue(Integer.class.getClassLoader());
        li = (String) in.readValue(String.class.getClassLoader());
        aii = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * written out for callers that need an empty Ctf.
     */
    public Ctf() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Integer getOrd() {
        return ord;
    }

    public void setOrd(Integer ord) {
        this.ord = ord;
    }

    public Boolean getDaw() {
        return daw;
    }

    public void setDaw(Boolean daw) {
        this.daw = daw;
    }

    public Boolean getDnmi() {
        return dnmi;
    }

    public void setDnmi(Boolean dnmi) {
        this.dnmi = dnmi;
    }

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public Boolean getVol() {
        return vol;
    }

    public void setVol(Boolean vol) {
        this.vol = vol;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    public String getLi() {
        return li;
    }

    public void setLi(String li) {
        this.li = li;
    }

    public String getAii() {
        return aii;
    }

    public void setAii(String aii) {
        this.aii = aii;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Booleans also go through writeValue, which tags them, so null, true and false all
        // come back unchanged.
        dest.writeValue(id);
        dest.writeValue(nam);
        dest.writeValue(ord);
        dest.writeValue(daw);
        dest.writeValue(dnmi);
        dest.writeValue(st);
        dest.writeValue(vol);
        dest.writeValue(dr);
        dest.writeValue(li);
        dest.writeValue(aii);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Ctf> CREATOR = new Creator<Ctf>() {
        @Override
        public Ctf createFromParcel(Parcel in) {
            return new Ctf(in);
        }

        @Override
        public Ctf[] newArray(int size) {
            return new Ctf[size];
        }
    };
}
