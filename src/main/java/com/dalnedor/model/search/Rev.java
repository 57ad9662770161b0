/*
 * Holds three Integer values and two strings that Gson decodes from the keys "pp", "fc", "rc",
 * "rt" and "rtt", and copies them to and from a Parcel in that same order. CREATOR rebuilds an
 * instance through the protected Parcel constructor; the public no-argument constructor serves
 * Gson and plain code.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rev implements Serializable, Parcelable {

    /**
     * The wrapper type lets a missing key stay null rather than become 0.
     */
    @SerializedName("pp")
    @Expose
    private Integer pp;
    @SerializedName("fc")
    @Expose
    private Integer fc;
    @SerializedName("rc")
    @Expose
    private Integer rc;
    @SerializedName("rt")
    @Expose
    private String rt;
    @SerializedName("rtt")
    @Expose
    private String rtt;
    private final static long serialVersionUID = -8436159172431500179L;

    /**
     * Each read mirrors writeToParcel slot for slot; reading rt where rc was written would cast an
     * Integer to String and throw ClassCastException.
     */
    protected Rev(Parcel in) {
        pp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        fc = ((Integer) in.readValue((Integer.class.getClassLoader())));
        rc = ((Integer) in.readValue((Integer.class.getClassLoader())));
        rt = ((String) in.readValue((String.class.getClassLoader())));
        rtt = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Rev() {
    }

    public Integer getPp() {
        return pp;
    }

    public void setPp(Integer pp) {
        this.pp = pp;
    }

    public Integer getFc() {
        return fc;
    }

    public void setFc(Integer fc) {
        this.fc = fc;
    }

    public Integer getRc() {
        return rc;
    }

    public void setRc(Integer rc) {
        this.rc = rc;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getRtt() {
        return rtt;
    }

    public void setRtt(String rtt) {
        this.rtt = rtt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue also records the value's type, which readValue uses to return the
        // matching boxed object or null.
        dest.writeValue(pp);
        dest.writeValue(fc);
        dest.writeValue(rc);
        dest.writeValue(rt);
        dest.writeValue(rtt);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Rev> CREATOR = new Creator<Rev>() {
        @Override
        public Rev createFromParcel(Parcel in) {
            return new Rev(in);
        }

        @Override
        public Rev[] newArray(int size) {
            return new Rev[size];
        }
    };
}
