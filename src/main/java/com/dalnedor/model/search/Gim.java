/*
 * Holds one record of nine nullable values bound to JSON keys by Gson and carried between Android
 * components either through a Parcel or through Java serialization. Gson fills the fields by the
 * keys named in @SerializedName, and writeToParcel and the Parcel constructor copy the same fields
 * in one fixed order. CREATOR is how the platform reaches that constructor. The nested img field
 * is itself an Img, so both paths recurse into that class. No method checks or changes a value;
 * every accessor just reads or replaces one field.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gim implements Serializable ,Parcelable
{

    /**
     * Java serialization compares this value with the one stored in a stream, and changing it
     * makes streams written earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 8574975508547716889L;
    
    @SerializedName("at")
    @Expose
    private Integer at;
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
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("img")
    @Expose
    private Img img;

    /**
     * 
     * @return
     *     The at
     */
    public Integer getAt() {
        return at;
    }

    /**
     * 
     * @param at
     *     The at
     */
    public void setAt(Integer at) {
        this.at = at;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The nam
     */
    public String getNam() {
        return nam;
    }

    /**
     * 
     * @param nam
     *     The nam
     */
    public void setNam(String nam) {
        this.nam = nam;
    }

    /**
     * 
     * @return
     *     The cap
     */
    public String getCap() {
        return cap;
    }

    /**
     * 
     * @param cap
     *     The cap
     */
    public void setCap(String cap) {
        this.cap = cap;
    }

    /**
     * 
     * @return
     *     The cre
     */
    public String getCre() {
        return cre;
    }

    /**
     * 
     * @param cre
     *     The cre
     */
    public void setCre(String cre) {
        this.cre = cre;
    }

    /**
     * 
     * @return
     *     The v
     */
    public Integer getV() {
        return v;
    }

    /**
     * 
     * @param v
     *     The v
     */
    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * 
     * @return
     *     The ir
     */
    public Boolean getIr() {
        return ir;
    }

    /**
     * 
     * @param ir
     *     The ir
     */
    public void setIr(Boolean ir) {
        this.ir = ir;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 
     * @return
     *     The img
     */
    public Img getImg() {
        return img;
    }

    /**
     * 
     * @param img
     *     The img
     */
    public void setImg(Img img) {
        this.img = img;
    }

    /**
     * Each writeValue writes a type tag before the value, so null fields survive the round trip.
     * The order here must match the reads in Gim(Parcel) exactly, since the Parcel carries no
     * field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.at);
        dest.writeValue(this.id);
        dest.writeValue(this.nam);
        dest.writeValue(this.cap);
        dest.writeValue(this.cre);
        dest.writeValue(this.v);
        dest.writeValue(this.ir);
        dest.writeValue(this.url);
        dest.writeValue(this.img);
    }

    public Gim() {
    }

    protected Gim(Parcel in) {
        this.at = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nam = (String) in.readValue(String.class.getClassLoader());
        this.cap = (String) in.readValue(String.class.getClassLoader());
        this.cre = (String) in.readValue(String.class.getClassLoader());
        this.v = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ir = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
        // img goes through Img's own Parcelable path: readValue reads the class name that
        // writeValue recorded and loads it with this loader to find Img.CREATOR.
        this.img = (Img) in.readValue(Img.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gim> CREATOR = new Creator<Gim>() {
        @Override
        public Gim createFromParcel(Parcel source) {
            return new Gim(source);
        }

        @Override
        public Gim[] newArray(int size) {
            return new Gim[size];
        }
    };
}
