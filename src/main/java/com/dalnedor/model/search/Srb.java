/*
 * Holds nine values that Gson decodes from short JSON keys: two Integers, one Boolean and six
 * strings. The Parcel constructor and writeToParcel handle them in one fixed sequence: stl, l1,
 * l2, type, prt, l1t, l2t, altt, altd. CREATOR uses the constructor to rebuild instances on the
 * receiving side.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Srb implements Serializable, Parcelable {

    /**
     * Every field is a wrapper type, so any key absent from the JSON leaves its field null.
     */
    @SerializedName("stl")
    @Expose
    private Integer stl;
    @SerializedName("l1")
    @Expose
    private String l1;
    @SerializedName("l2")
    @Expose
    private String l2;
    /**
     * Bound to the JSON key "type"; nothing in this class interprets its integer values.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("prt")
    @Expose
    private Boolean prt;
    @SerializedName("l1t")
    @Expose
    private String l1t;
    @SerializedName("l2t")
    @Expose
    private String l2t;
    @SerializedName("altt")
    @Expose
    private String altt;
    @SerializedName("altd")
    @Expose
    private String altd;
    /**
     * Versions the Java-serialized form; changing it makes Srb data serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = -1198960695919632828L;

    /**
     * The nine reads must match the writes one for one; because six slots are strings, swapping
     * two string fields such as l1 and l1t would not throw but would silently exchange their
     * values.
     */
    protected Srb(Parcel in) {
        stl = ((Integer) in.readValue((Integer.class.getClassLoader())));
        l1 = ((String) in.readValue((String.class.getClassLoader())));
        l2 = ((String) in.readValue((String.class.getClassLoader())));
        type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readValue returns the boxed Boolean written earlier, or null if prt was null.
        prt = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        l1t = ((String) in.readValue((String.class.getClassLoader())));
        l2t = ((String) in.readValue((String.class.getClassLoader())));
        altt = ((String) in.readValue((String.class.getClassLoader())));
        altd = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Srb() {
    }

    public Integer getStl() {
        return stl;
    }

    public void setStl(Integer stl) {
        this.stl = stl;
    }

    public String getL1() {
        return l1;
    }

    public void setL1(String l1) {
        this.l1 = l1;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getPrt() {
        return prt;
    }

    public void setPrt(Boolean prt) {
        this.prt = prt;
    }

    public String getL1t() {
        return l1t;
    }

    public void setL1t(String l1t) {
        this.l1t = l1t;
    }

    public String getL2t() {
        return l2t;
    }

    public void setL2t(String l2t) {
        this.l2t = l2t;
    }

    public String getAltt() {
        return altt;
    }

    public void setAltt(String altt) {
        this.altt = altt;
    }

    public String getAltd() {
        return altd;
    }

    public void setAltd(String altd) {
        this.altd = altd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout is positional, so a new field must be appended here and read at the
        // same position in the constructor.
        dest.writeValue(stl);
        dest.writeValue(l1);
        dest.writeValue(l2);
        dest.writeValue(type);
        dest.writeValue(prt);
        dest.writeValue(l1t);
        dest.writeValue(l2t);
        dest.writeValue(altt);
        dest.writeValue(altd);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Srb> CREATOR = new Creator<Srb>() {
        @Override
        public Srb createFromParcel(Parcel in) {
            return new Srb(in);
        }

        @Override
        public Srb[] newArray(int size) {
            return new Srb[size];
        }
    };
}
