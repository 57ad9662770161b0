/*
 * Holds one Gson-parsed JSON object and lets it be passed through Android Parcels as a Parcelable,
 * while Serializable allows Java serialization as well. writeToParcel writes the six fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Adt implements Serializable, Parcelable {

    @Expose
    @SerializedName("tax")
    private Double tax;
    @Expose
    @SerializedName("rrt")
    private Integer rrt;
    @Expose
    @SerializedName("rmr")
    private String rmr;
    @Expose
    @SerializedName("rtr")
    private String rtr;
    @Expose
    @SerializedName("sid")
    private Integer sid;
    @Expose
    @SerializedName("rpt")
    private Integer rpt;
    /**
     * Changing this value makes data serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -2292382906245834423L;

    /**
     * Reads the values in the exact order writeToParcel wrote them: tax, rrt, rmr, rtr, sid, rpt.
     * Swapping two lines would put a String into an Integer cast and throw ClassCastException.
     */
    protected Adt(Parcel in) {
        tax = (Double) in.readValue(Double.class.getClassLoader());
        rrt = (Integer) in.readValue(Integer.class.getClassLoader());
        rmr = (String) in.readValue(String.class.getClassLoader());
        rtr = (String) in.readValue(String.class.getClassLoader());
        sid = (Integer) in.readValue(Integer.class.getClassLoader());
        rpt = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Adt() {
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Integer getRrt() {
        return rrt;
    }

    public void setRrt(Integer rrt) {
        this.rrt = rrt;
    }

    public String getRmr() {
        return rmr;
    }

    public void setRmr(String rmr) {
        this.rmr = rmr;
    }

    public String getRtr() {
        return rtr;
    }

    public void setRtr(String rtr) {
        this.rtr = rtr;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getRpt() {
        return rpt;
    }

    public void setRpt(Integer rpt) {
        this.rpt = rpt;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tax);
        dest.writeValue(rrt);
        dest.writeValue(rmr);
        dest.writeValue(rtr);
        dest.writeValue(sid);
        dest.writeValue(rpt);
    }

    /**
     * Android uses this static field to rebuild Adt instances from a Parcel, so it must be public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Adt> CREATOR = new Parcelable.Creator<Adt>() {
        @Override
        public Adt createFromParcel(Parcel in) {
            return new Adt(in);
        }

        @Override
        public Adt[] newArray(int size) {
            return new Adt[size];
        }
    };
}
