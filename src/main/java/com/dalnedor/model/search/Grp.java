/*
 * Maps a four-key JSON object onto nullable fields and lets Android pass it through a Parcel or
 * Java serialization. Gson fills the fields by their @SerializedName keys, and writeToParcel and
 * Grp(Parcel) move the same four values in the same order. The nested dex value is handed to
 * writeValue as is, so it must be a type Parcel can write.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Grp implements Serializable ,Parcelable{

    private static final long serialVersionUID = -2721779875185031957L;
    @SerializedName("tip")
    @Expose
    private String tip;
    @SerializedName("ttl")
    @Expose
    private String ttl;
    @SerializedName("dex")
    @Expose
    private Dex dex;
    @SerializedName("grp")
    @Expose
    private Integer grp;

    /**
     * 
     * @return
     *     The tip
     */
    public String getTip() {
        return tip;
    }

    /**
     * 
     * @param tip
     *     The tip
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * 
     * @return
     *     The ttl
     */
    public String getTtl() {
        return ttl;
    }

    /**
     * 
     * @param ttl
     *     The ttl
     */
    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    /**
     * 
     * @return
     *     The dex
     */
    public Dex getDex() {
        return dex;
    }

    /**
     * 
     * @param dex
     *     The dex
     */
    public void setDex(Dex dex) {
        this.dex = dex;
    }

    /**
     * 
     * @return
     *     The grp
     */
    public Integer getGrp() {
        return grp;
    }

    /**
     * 
     * @param grp
     *     The grp
     */
    public void setGrp(Integer grp) {
        this.grp = grp;
    }

    /**
     * The order tip, ttl, dex, grp is the Parcel layout, and Grp(Parcel) reads back in the same
     * sequence; adding a field in only one place shifts every later read and breaks the casts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.tip);
        dest.writeValue(this.ttl);
        dest.writeValue(this.dex);
        dest.writeValue(this.grp);
    }

    public Grp() {
    }

    protected Grp(Parcel in) {
        this.tip = (String) in.readValue(String.class.getClassLoader());
        this.ttl = (String) in.readValue(String.class.getClassLoader());
        // readValue returns whatever object the Parcel holds at this point, so the cast fails if
        // the sequence was written differently; a null written earlier comes back as null.
        this.dex = (Dex) in.readValue(Dex.class.getClassLoader());
        this.grp = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Grp> CREATOR = new Creator<Grp>() {
        @Override
        public Grp createFromParcel(Parcel source) {
            return new Grp(source);
        }

        @Override
        public Grp[] newArray(int size) {
            return new Grp[size];
        }
    };
}
