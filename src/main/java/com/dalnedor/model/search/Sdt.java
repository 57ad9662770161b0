/*
 * Holds three strings and a Boolean that Gson decodes from "shd", "mkt", "mlt" and "mdl". The
 * object can be stored by Java serialization or sent through a Parcel, whose four slots the
 * constructor and writeToParcel keep in the same order.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sdt implements Serializable, Parcelable {

    @SerializedName("shd")
    @Expose
    private String shd;
    @SerializedName("mkt")
    @Expose
    private String mkt;
    @SerializedName("mlt")
    @Expose
    private String mlt;
    /**
     * Boxed Boolean, so it has three possible states: true, false, or null when the key is
     * missing.
     */
    @SerializedName("mdl")
    @Expose
    private Boolean mdl;
    /**
     * Must stay unchanged so that Sdt objects serialized earlier still deserialize; Gson ignores
     * it because it is static.
     */
    private final static long serialVersionUID = 6178823507109949680L;

    /**
     * Each cast relies on the slot order; an extra String written first in writeToParcel would
     * leave mdl reading a String and failing its Boolean cast.
     */
    protected Sdt(Parcel in) {
        shd = ((String) in.readValue((String.class.getClassLoader())));
        mkt = ((String) in.readValue((String.class.getClassLoader())));
        mlt = ((String) in.readValue((String.class.getClassLoader())));
        mdl = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public Sdt() {
    }

    public String getShd() {
        return shd;
    }

    public void setShd(String shd) {
        this.shd = shd;
    }

    public String getMkt() {
        return mkt;
    }

    public void setMkt(String mkt) {
        this.mkt = mkt;
    }

    public String getMlt() {
        return mlt;
    }

    public void setMlt(String mlt) {
        this.mlt = mlt;
    }

    public Boolean getMdl() {
        return mdl;
    }

    public void setMdl(Boolean mdl) {
        this.mdl = mdl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(shd);
        dest.writeValue(mkt);
        dest.writeValue(mlt);
        dest.writeValue(mdl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Sdt> CREATOR = new Creator<Sdt>() {
        @Override
        public Sdt createFromParcel(Parcel in) {
            return new Sdt(in);
        }

        @Override
        public Sdt[] newArray(int size) {
            return new Sdt[size];
        }
    };
}
