/*
 * Gson model of one JSON object with three Integers, three Strings and a Boolean, which can also
 * be sent through Android Parcels or Java serialization. writeToParcel and the Parcel constructor
 * share one field order: id, srid, fnam, pic, tzl, gen, act. CREATOR connects the platform to that
 * constructor.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class De implements Serializable, Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("srid")
    private Integer srid;
    @Expose
    @SerializedName("fnam")
    private String fnam;
    @Expose
    @SerializedName("pic")
    private String pic;
    @Expose
    @SerializedName("tzl")
    private Integer tzl;
    @Expose
    @SerializedName("gen")
    private String gen;
    @Expose
    @SerializedName("act")
    private Boolean act;
    private final static long serialVersionUID = 2271916400764751987L;

    /**
     * Each readValue returns the type stored by writeValue, so the casts hold only while this
     * order matches writeToParcel. A null written for act is read back as null, not false.
     */
    protected De(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        srid = (Integer) in.readValue(Integer.class.getClassLoader());
        fnam = (String) in.readValue(String.class.getClassLoader());
        pic = (String) in.readValue(String.class.getClassLoader());
        tzl = (Integer) in.readValue(Integer.class.getClassLoader());
        gen = (String) in.readValue(String.class.getClassLoader());
        act = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Written out because the protected Parcel constructor removes the implicit no-argument
     * constructor that callers creating an empty De need.
     */
    public De() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSrid() {
        return srid;
    }

    public void setSrid(Integer srid) {
        this.srid = srid;
    }

    public String getFnam() {
        return fnam;
    }

    public void setFnam(String fnam) {
        this.fnam = fnam;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public String getGen() {
        return gen;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    public Boolean getAct() {
        return act;
    }

    public void setAct(Boolean act) {
        this.act = act;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(srid);
        dest.writeValue(fnam);
        dest.writeValue(pic);
        dest.writeValue(tzl);
        dest.writeValue(gen);
        dest.writeValue(act);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when unparceling, so renaming it or making it non-static
     * breaks reading a De from a Parcel.
     */
    public static final Creator<De> CREATOR = new Creator<De>() {
        @Override
        public De createFromParcel(Parcel in) {
            return new De(in);
        }

        @Override
        public De[] newArray(int size) {
            return new De[size];
        }
    };
}
