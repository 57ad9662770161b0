/*
 * Data object with a flag, a string, a nested De, an integer typ and a nested Loc, read from JSON
 * by Gson and moved between components as a Parcelable. Its fields and Parcel layout are the same
 * as Errt's, but the two are separate classes, so changing one leaves the other as it is.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Endt implements Serializable, Parcelable {

    /**
     * Fixes the Java serialization version, so instances written through Serializable stay
     * readable as long as this value is unchanged.
     */
    private final static long serialVersionUID = 6482849138813421018L;
    public static final Parcelable.Creator<Endt> CREATOR = new Parcelable.Creator<Endt>() {
        @Override
        public Endt createFromParcel(Parcel source) {
            return new Endt(source);
        }

        @Override
        public Endt[] newArray(int size) {
            return new Endt[size];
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
     * The sequence sdt, dtp, de, typ, loc must stay in step with writeToParcel; adding a field in
     * only one of the two would shift every later read onto the wrong value and fail the cast.
     */
    protected Endt(Parcel in) {
        this.sdt = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.dtp = (String) in.readValue(String.class.getClassLoader());
        this.de = (De) in.readValue(De.class.getClassLoader());
        this.typ = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loc = (Loc) in.readValue(Loc.class.getClassLoader());
    }

    public Endt() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.sdt);
        dest.writeValue(this.dtp);
        dest.writeValue(this.de);
        dest.writeValue(this.typ);
        dest.writeValue(this.loc);
    }
}
