/*
 * Holds a count, an id, three strings and a nested Ima object, all bound by Gson to JSON keys. It
 * copies them through a Parcel in the order cnt, id, nm, nam, icn, ima. CREATOR rebuilds an
 * instance by calling the protected constructor, which reads the six values back in that order.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Stg implements Serializable, Parcelable {

    @SerializedName("cnt")
    @Expose
    private Integer cnt;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * "nm" and "nam" are separate JSON keys mapped to separate fields; a response may fill either,
     * both or neither.
     */
    @SerializedName("nm")
    @Expose
    private String nm;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("icn")
    @Expose
    private String icn;
    /**
     * A nested object that Gson decodes from the "ima" key; it stays null when the key is absent.
     */
    @SerializedName("ima")
    @Expose
    private Ima ima;
    private final static long serialVersionUID = -3119663900735622682L;

    protected Stg(Parcel in) {
        cnt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        nm = ((String) in.readValue((String.class.getClassLoader())));
        nam = ((String) in.readValue((String.class.getClassLoader())));
        icn = ((String) in.readValue((String.class.getClassLoader())));
        // readValue needs Ima's class loader to recreate it, and writeValue can only write ima if
        // Ima is Parcelable or Serializable.
        ima = ((Ima) in.readValue((Ima.class.getClassLoader())));
    }

    public Stg() {
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public String getIcn() {
        return icn;
    }

    public void setIcn(String icn) {
        this.icn = icn;
    }

    public Ima getIma() {
        return ima;
    }

    public void setIma(Ima ima) {
        this.ima = ima;
    }

    /**
     * The layout is positional: the six writes must match the constructor's six reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cnt);
        dest.writeValue(id);
        dest.writeValue(nm);
        dest.writeValue(nam);
        dest.writeValue(icn);
        dest.writeValue(ima);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Stg> CREATOR = new Creator<Stg>() {
        @Override
        public Stg createFromParcel(Parcel in) {
            return new Stg(in);
        }

        @Override
        public Stg[] newArray(int size) {
            return new Stg[size];
        }
    };
}
