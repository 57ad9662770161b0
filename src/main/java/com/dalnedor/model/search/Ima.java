/*
 * Holds six nullable values read from JSON by Gson and lets the object travel through a Parcel or
 * Java serialization. Its fields, keys and Parcel order are the same as those of Img, yet the two
 * are distinct types. writeValue records the class name, so an Ima written to a Parcel comes back
 * as an Ima and never as an Img.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ima implements Serializable ,Parcelable{

    /**
     * Changing this breaks loading of Ima objects already written with Java serialization.
     */
    private static final long serialVersionUID = 2683225437660475958L;
    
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
    
    /**
     * v and ir are boxed like the other fields, so an absent JSON key leaves null; unboxing ir in
     * an if statement throws NullPointerException in that case.
     */
    @SerializedName("v")
    @Expose
    private Integer v;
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
     * Writes id, nam, cap, cre, v, ir in that order, and Ima(Parcel) must read them in the same
     * order, because the Parcel stores only type tags and values.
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

    public Ima() {
    }

    protected Ima(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nam = (String) in.readValue(String.class.getClassLoader());
        this.cap = (String) in.readValue(String.class.getClassLoader());
        this.cre = (String) in.readValue(String.class.getClassLoader());
        this.v = (Integer) in.readValue(Integer.class.getClassLoader());
        // The Boolean cast succeeds for true, false or a written null, so all three states are
        // restored.
        this.ir = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is looked up by name through reflection, so renaming it or making it non-static
     * stops unparceling.
     */
    public static final Creator<Ima> CREATOR = new Creator<Ima>() {
        @Override
        public Ima createFromParcel(Parcel source) {
            return new Ima(source);
        }

        @Override
        public Ima[] newArray(int size) {
            return new Ima[size];
        }
    };
}
