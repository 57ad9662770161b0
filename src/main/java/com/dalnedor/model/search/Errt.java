/*
 * Carries the same five fields as Endt (sdt, dtp, de, typ, loc) under the same JSON keys, filled
 * by Gson and passed around as a Parcelable. Values go into the Parcel in writeToParcel and come
 * out again in the protected constructor, in one fixed order.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Errt implements Serializable, Parcelable {

    private final static long serialVersionUID = -2097792165593842445L;
    /**
     * CREATOR and its methods name the class by its full package path, which resolves to the same
     * Errt declared here.
     */
    public static final Parcelable.Creator<com.dalnedor.model.search.Errt> CREATOR = new Parcelable.Creator<com.dalnedor.model.search.Errt>() {
        @Override
        public com.dalnedor.model.search.Errt createFromParcel(Parcel source) {
            return new com.dalnedor.model.search.Errt(source);
        }

        @Override
        public com.dalnedor.model.search.Errt[] newArray(int size) {
            return new com.dalnedor.model.search.Errt[size];
        }
    };
    @Expose
    @SerializedName("sdt")
    private Boolean sdt;
    @Expose
    @SerializedName("dtp")
    private String dtp;
    @Expose
    @SerializedName("de")
    private De de;
    @Expose
    @SerializedName("typ")
    private Integer typ;
    @Expose
    @SerializedName("loc")
    private Loc loc;

    /**
     * Each readValue result is cast to the field's type; if the read order drifts from the write
     * order, a cast such as Boolean applied to a String value throws ClassCastException.
     */
    protected Errt(Parcel in) {
        this.sdt = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.dtp = (String) in.readValue(String.class.getClassLoader());
        this.de = (De) in.readValue(De.class.getClassLoader());
        this.typ = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loc = (Loc) in.readValue(Loc.class.getClassLoader());
    }

    public Errt() {
    }

    public Boolean getSdt() {
        return sdt;
    }

    public void setSdt(Boolean sdt) {
        this.sdt = sdt;
    }

    public String getDtp() {
        return dtp;
    }

    public void setDtp(String dtp) {
        this.dtp = dtp;
    }

    public De getDe() {
        return de;
    }

    public void setDe(De de) {
        this.de = de;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Loc getLoc() {
        return loc;
    }

    public void setLoc(Loc loc) {
        this.loc = loc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null markers, so a partly filled Errt comes back with the same
     * fields null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.sdt);
        dest.writeValue(this.dtp);
        dest.writeValue(this.de);
        dest.writeValue(this.typ);
        dest.writeValue(this.loc);
    }
}
