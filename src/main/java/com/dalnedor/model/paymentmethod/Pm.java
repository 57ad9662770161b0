/*
 * Holds one record read from JSON by Gson, each field filled from the key in its @SerializedName,
 * and lets it be passed between Android components as a Parcelable. Gson builds it through the
 * public no-arg constructor and sets the fields directly. The Parcel path writes all eight fields
 * in writeToParcel and reads them back in the same order in the protected constructor, reached
 * through CREATOR. Every field is a boxed type, so a key missing from the JSON stays null, and
 * writeValue and readValue carry that null across a Parcel.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pm implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("scm")
    @Expose
    private Boolean scm;
    @SerializedName("scms")
    @Expose
    private Boolean scms;
    @SerializedName("pae")
    @Expose
    private Boolean pae;
    @SerializedName("man")
    @Expose
    private String man;
    @SerializedName("spi")
    @Expose
    private Integer spi;
    @SerializedName("ppi")
    @Expose
    private Integer ppi;

    /**
     * Used by Gson and by code that fills the object through setters; every field starts null.
     */
    public Pm() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. readValue returns whatever
     * type was tagged, so swapping id and nam here would cast a String to Integer and throw
     * ClassCastException.
     */
    protected Pm(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        nam = (String) in.readValue(String.class.getClassLoader());
        scm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        scms = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pae = (Boolean) in.readValue(Boolean.class.getClassLoader());
        man = (String) in.readValue(String.class.getClassLoader());
        spi = (Integer) in.readValue(Integer.class.getClassLoader());
        ppi = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild Pm objects; newArray(3) gives an array
     * of three null slots.
     */
    public static final Parcelable.Creator<Pm> CREATOR = new Parcelable.Creator<Pm>() {
        @Override
        public Pm createFromParcel(Parcel in) {
            return new Pm(in);
        }

        @Override
        public Pm[] newArray(int size) {
            return new Pm[size];
        }
    };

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

    public Boolean getScm() {
        return scm;
    }

    public void setScm(Boolean scm) {
        this.scm = scm;
    }

    public Boolean getScms() {
        return scms;
    }

    public void setScms(Boolean scms) {
        this.scms = scms;
    }

    public Boolean getPae() {
        return pae;
    }

    public void setPae(Boolean pae) {
        this.pae = pae;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public Integer getSpi() {
        return spi;
    }

    public void setSpi(Integer spi) {
        this.spi = spi;
    }

    public Integer getPpi() {
        return ppi;
    }

    public void setPpi(Integer ppi) {
        this.ppi = ppi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(nam);
        dest.writeValue(scm);
        dest.writeValue(scms);
        dest.writeValue(pae);
        dest.writeValue(man);
        dest.writeValue(spi);
        dest.writeValue(ppi);
    }
}
