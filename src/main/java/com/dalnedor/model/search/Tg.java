package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Tag entry nested in Sty's tgs list. It is parcelled element by element when the enclosing list
 * is written.
 */
public class Tg implements Serializable, Parcelable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("ip")
    @Expose
    private Boolean ip;
    @SerializedName("nm")
    @Expose
    private String nm;

    /**
     * Keep this unchanged while serialized Tg data must stay readable. Sty's serialized form also
     * contains these objects.
     */
    private  static final long serialVersionUID = 1643005179633986201L ;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getIp() {
        return ip;
    }

    public void setIp(Boolean ip) {
        this.ip = ip;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }



    /**
     *
     * The Creator class that generates instances of Parcelable Tg
     */
    public static final Creator<Tg> CREATOR = new Creator<Tg>() {


        @Override
        public Tg createFromParcel(Parcel in) {
            return new Tg(in);
        }


        @Override
        public Tg[] newArray(int size) {
            return new Tg[size];
        }

    };


    /**
     * This constructor is used for the Creator class to instantiate the
     * Tg, it is the deserialization (unmarshalling) part of the
     * Parcelable.
     *
     * @param in
     *            The Parcel to read this object from
     */
    protected Tg(Parcel in) {
        // Must match writeToParcel: id, ip, nm. readValue keeps nulls for all three.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.nm = (String) in.readValue(String.class.getClassLoader());
    }

    public Tg() {
    }


    /**
     * Field order is the wire format read by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(ip);
        dest.writeValue(nm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
