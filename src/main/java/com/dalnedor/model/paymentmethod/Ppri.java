/*
 * Parcelable Gson model with nine boxed fields, among them an Integer sepmid like the one in Pm_.
 * JSON fills it through the public no-arg constructor and field reflection. Across a Parcel,
 * writeToParcel writes the nine values in declaration order and the protected constructor reads
 * them back in that same order, with nulls kept by writeValue and readValue.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ppri implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("snam")
    @Expose
    private String snam;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * prmid is held as a String, not as an Integer like id and sepmid, so the Parcel constructor
     * must cast it to String.
     */
    @SerializedName("prmid")
    @Expose
    private String prmid;
    @SerializedName("stk")
    @Expose
    private Boolean stk;
    @SerializedName("scpr")
    @Expose
    private Boolean scpr;
    @SerializedName("aspm")
    @Expose
    private Boolean aspm;
    @SerializedName("sepmid")
    @Expose
    private Integer sepmid;

    public Ppri() {
    }

    /**
     * Nine reads in the order id, nam, snam, note, prmid, stk, scpr, aspm, sepmid. A new field
     * must go at the same position here and in writeToParcel, or every later value lands in the
     * wrong field.
     */
    protected Ppri(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        nam = (String) in.readValue(String.class.getClassLoader());
        snam = (String) in.readValue(String.class.getClassLoader());
        note = (String) in.readValue(String.class.getClassLoader());
        prmid = (String) in.readValue(String.class.getClassLoader());
        stk = (Boolean) in.readValue(Boolean.class.getClassLoader());
        scpr = (Boolean) in.readValue(Boolean.class.getClassLoader());
        aspm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sepmid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android requires this to unparcel Ppri; createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<Ppri> CREATOR = new Parcelable.Creator<Ppri>() {
        @Override
        public Ppri createFromParcel(Parcel in) {
            return new Ppri(in);
        }

        @Override
        public Ppri[] newArray(int size) {
            return new Ppri[size];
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

    public String getSnam() {
        return snam;
    }

    public void setSnam(String snam) {
        this.snam = snam;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPrmid() {
        return prmid;
    }

    public void setPrmid(String prmid) {
        this.prmid = prmid;
    }

    public Boolean getStk() {
        return stk;
    }

    public void setStk(Boolean stk) {
        this.stk = stk;
    }

    public Boolean getScpr() {
        return scpr;
    }

    public void setScpr(Boolean scpr) {
        this.scpr = scpr;
    }

    public Boolean getAspm() {
        return aspm;
    }

    public void setAspm(Boolean aspm) {
        this.aspm = aspm;
    }

    public Integer getSepmid() {
        return sepmid;
    }

    public void setSepmid(Integer sepmid) {
        this.sepmid = sepmid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue puts a type tag before the value, so a null field writes only the tag and
     * reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(nam);
        dest.writeValue(snam);
        dest.writeValue(note);
        dest.writeValue(prmid);
        dest.writeValue(stk);
        dest.writeValue(scpr);
        dest.writeValue(aspm);
        dest.writeValue(sepmid);
    }
}
