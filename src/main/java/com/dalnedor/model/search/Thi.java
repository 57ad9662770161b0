/*
 * Holds a nested JSON object that Gson fills by the keys named in @SerializedName, and that can
 * travel inside a Sty parcel or through Java serialization. writeToParcel writes the six fields in
 * a fixed order and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order; all fields are boxed or String, so nulls survive the round trip.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thi implements Serializable, Parcelable
{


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
     * Must stay fixed so that Java serialization of a Sty, which also serializes this nested
     * object, can still read earlier data.
     */
    private  static final long serialVersionUID = -6136659215986922338L ;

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

    /**
     *
     * The Creator class that generates instances of Parcelable Thi
     */
    public static final Creator<Thi> CREATOR = new Creator<Thi>() {


        @Override
        public Thi createFromParcel(Parcel in) {
            // Invoked through readValue in the Sty Parcel constructor as well as for any other
            // unparcelling of a Thi.
            return new Thi(in);
        }


        @Override
        public Thi[] newArray(int size) {
            return new Thi[size];
        }

    };


    /**
     * This constructor is used for the Creator class to instantiate the
     * Thi, it is the deserialization (unmarshalling) part of the
     * Parcelable.
     *
     * @param in
     *            The Parcel to read this object from
     */
    protected Thi(Parcel in) {
        // The six reads take the tag and value of the six writes one by one, so a field inserted
        // in only one of the two methods shifts every later value or breaks a cast.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nam = (String) in.readValue(String.class.getClassLoader());
        this.cap = (String) in.readValue(String.class.getClassLoader());
        this.cre = (String) in.readValue(String.class.getClassLoader());
        this.v = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ir = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Used by Gson and by direct construction; every field starts null.
     */
    public Thi() {
    }


    /**
     * Writes no list or nested object, so the parcel holds exactly six tagged values for this
     * object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

}
