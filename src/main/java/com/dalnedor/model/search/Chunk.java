/*
 * Holds one chunk of parsed JSON, made of scalar flags and counters plus two nested lists of Ed
 * and Ite, and passes through Android Parcels as well as Java serialization. writeToParcel writes
 * eleven entries in a fixed order, using writeList for the two lists and writeValue for the rest.
 * The Parcel constructor, reached through CREATOR, reads them back in the same order. Ed and Ite
 * resolve to this package because nothing imports them.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Chunk implements Serializable, Parcelable {

    @Expose
    @SerializedName("mor")
    private Boolean mor;
    @Expose
    @SerializedName("i")
    private Integer i;
    @Expose
    @SerializedName("cs")
    private String cs;
    /**
     * Null by default, unlike the lists in ResponsiveSearch, so a response without "eds" leaves
     * null here; ite behaves the same way.
     */
    @Expose
    @SerializedName("eds")
    private List<Ed> eds = null;
    @Expose
    @SerializedName("htl")
    private Boolean htl;
    @Expose
    @SerializedName("ptzl")
    private Integer ptzl;
    @Expose
    @SerializedName("sir")
    private Boolean sir;
    @Expose
    @SerializedName("cfon")
    private Boolean cfon;
    @Expose
    @SerializedName("cibi")
    private Integer cibi;
    @Expose
    @SerializedName("ite")
    private List<Ite> ite = null;
    @Expose
    @SerializedName("cpd")
    private String cpd;
    private final static long serialVersionUID = -299829089643871159L;

    /**
     * Gson can build instances through this constructor, which leaves both list fields null until
     * their keys appear in the JSON.
     */
    public Chunk() {
    }

    /**
     * The order must mirror writeToParcel entry for entry; reading eds before cs, for example,
     * would try to read a list where a String was written.
     */
    protected Chunk(Parcel in) {
        mor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        i = (Integer) in.readValue(Integer.class.getClassLoader());
        cs = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        eds = new ArrayList<>();
        // If writeToParcel received a null list, Parcel wrote a length of -1 and readList adds
        // nothing, so eds comes back as an empty list rather than null.
        in.readList(eds, Ed.class.getClassLoader());
        htl = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ptzl = (Integer) in.readValue(Integer.class.getClassLoader());
        sir = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cfon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cibi = (Integer) in.readValue(Integer.class.getClassLoader());
        ite = new ArrayList<>();
        in.readList(ite, Ite.class.getClassLoader());
        cpd = (String) in.readValue(String.class.getClassLoader());
    }

    public Boolean getMor() {
        return mor;
    }

    public void setMor(Boolean mor) {
        this.mor = mor;
    }

    public Integer getI() {
        return i;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public List<Ed> getEds() {
        return eds;
    }

    public void setEds(List<Ed> eds) {
        this.eds = eds;
    }

    public Boolean getHtl() {
        return htl;
    }

    public void setHtl(Boolean htl) {
        this.htl = htl;
    }

    public Integer getPtzl() {
        return ptzl;
    }

    public void setPtzl(Integer ptzl) {
        this.ptzl = ptzl;
    }

    public Boolean getSir() {
        return sir;
    }

    public void setSir(Boolean sir) {
        this.sir = sir;
    }

    public Boolean getCfon() {
        return cfon;
    }

    public void setCfon(Boolean cfon) {
        this.cfon = cfon;
    }

    public Integer getCibi() {
        return cibi;
    }

    public void setCibi(Integer cibi) {
        this.cibi = cibi;
    }

    public List<Ite> getIte() {
        return ite;
    }

    public void setIte(List<Ite> ite) {
        this.ite = ite;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mor);
        dest.writeValue(i);
        dest.writeValue(cs);
        // Each element is written with writeValue, so every Ed item must be a type Parcel can
        // write, such as a Parcelable or Serializable, or the write throws.
        dest.writeList(eds);
        dest.writeValue(htl);
        dest.writeValue(ptzl);
        dest.writeValue(sir);
        dest.writeValue(cfon);
        dest.writeValue(cibi);
        dest.writeList(ite);
        dest.writeValue(cpd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Chunk> CREATOR = new Creator<Chunk>() {
        @Override
        public Chunk createFromParcel(Parcel in) {
            return new Chunk(in);
        }

        @Override
        public Chunk[] newArray(int size) {
            return new Chunk[size];
        }
    };
}
