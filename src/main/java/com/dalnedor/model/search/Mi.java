/*
 * Holds one record that Gson decodes from JSON, with each field bound to a short key through its
 * annotation. The record can move between Android components by Java serialization or through a
 * Parcel. writeToParcel and the Parcel constructor handle the six fields in the same fixed order,
 * and CREATOR calls that constructor to rebuild an instance.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mi implements Serializable, Parcelable {

    /**
     * Every field uses a wrapper type, so a key that is absent from the JSON leaves the field null
     * rather than zero or false.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("cap")
    @Expose
    private String cap;
    @SerializedName("cre")
    @Expose
    private String cre;
    @SerializedName("v")
    @Expose
    private Integer v;
    @SerializedName("ir")
    @Expose
    private Boolean ir;
    /**
     * Versions the Java-serialized form only; Gson skips it because it is static.
     */
    private final static long serialVersionUID = 4077974236158615607L;

    /**
     * The reads must follow writeToParcel's order exactly; each cast throws ClassCastException if
     * a slot holds a value of another type.
     */
    protected Mi(Parcel in) {
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        nam = ((String) in.readValue((String.class.getClassLoader())));
        cap = ((String) in.readValue((String.class.getClassLoader())));
        cre = ((String) in.readValue((String.class.getClassLoader())));
        v = ((Integer) in.readValue((Integer.class.getClassLoader())));
        ir = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public Mi() {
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

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getCre() {
        return cre;
    }

    public void setCre(String cre) {
        this.cre = cre;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Boolean getIr() {
        return ir;
    }

    public void setIr(Boolean ir) {
        this.ir = ir;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field comes back as null after the
        // round trip.
        dest.writeValue(id);
        dest.writeValue(nam);
        dest.writeValue(cap);
        dest.writeValue(cre);
        dest.writeValue(v);
        dest.writeValue(ir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Mi> CREATOR = new Creator<Mi>() {
        @Override
        public Mi createFromParcel(Parcel in) {
            return new Mi(in);
        }

        @Override
        public Mi[] newArray(int size) {
            return new Mi[size];
        }
    };
}
