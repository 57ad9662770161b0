/*
 * Carries six nullable JSON-bound values and is the type Gim embeds in its img field, so any
 * change here also changes what Gim writes and reads. Gson fills the fields by their
 * @SerializedName keys. writeToParcel and Img(Parcel) copy them through a Parcel in one fixed
 * order, and Java serialization uses the serialVersionUID below.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Img implements Serializable,Parcelable{
    /**
     * If this value differs from the one in a stored stream, the whole enclosing Gim fails to
     * deserialize, since Gim serializes its img field along with it.
     */
    private static final long serialVersionUID = -2104816501610353751L;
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
    /**
     * A missing ir key leaves null, not false, so callers must null-check before unboxing.
     */
    @SerializedName("ir")
    @Expose
    private Boolean ir;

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
     * Img objects reached from Gim are written here too, after the Parcel records the class name;
     * the six writes must stay in step with Img(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.nam);
        dest.writeValue(this.cap);
        dest.writeValue(this.cre);
        dest.writeValue(this.v);
        dest.writeValue(this.ir);
    }

    /**
     * Gson calls a no-argument constructor when one exists, so absent keys stay null.
     */
    public Img() {
    }

    protected Img(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nam = (String) in.readValue(String.class.getClassLoader());
        this.cap = (String) in.readValue(String.class.getClassLoader());
        this.cre = (String) in.readValue(String.class.getClassLoader());
        this.v = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ir = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Img> CREATOR = new Creator<Img>() {
        @Override
        public Img createFromParcel(Parcel source) {
            return new Img(source);
        }

        @Override
        public Img[] newArray(int size) {
            return new Img[size];
        }
    };
}
