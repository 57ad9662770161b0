/*
 * Parcelable Gson model holding eleven Boolean fields, two Strings and a list of Ecad items. Gson
 * fills it through the public no-arg constructor. For a Parcel, writeToParcel writes the fields in
 * declaration order with the list in the tenth slot via writeList, and the protected constructor
 * reads them back in that order. This class shares its simple name with java.util.Set, so code
 * that needs both must name one of them in full.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Set implements Parcelable {

    @SerializedName("pae")
    @Expose
    private Boolean pae;
    @SerializedName("scm")
    @Expose
    private Boolean scm;
    @SerializedName("scms")
    @Expose
    private Boolean scms;
    @SerializedName("ppu")
    @Expose
    private String ppu;
    @SerializedName("ews")
    @Expose
    private Boolean ews;
    @SerializedName("ew")
    @Expose
    private Boolean ew;
    @SerializedName("ehcws")
    @Expose
    private Boolean ehcws;
    @SerializedName("ehcw")
    @Expose
    private Boolean ehcw;
    @SerializedName("surl")
    @Expose
    private String surl;
    /**
     * Starts null and stays null after Gson parsing when ecad is absent, but a Parcel round trip
     * turns a null list into an empty ArrayList, because the constructor always creates one before
     * readList.
     */
    @SerializedName("ecad")
    @Expose
    private List<Ecad> ecad = null;
    @SerializedName("uosa")
    @Expose
    private Boolean uosa;
    @SerializedName("eldmw")
    @Expose
    private Boolean eldmw;
    @SerializedName("eios")
    @Expose
    private Boolean eios;
    @SerializedName("eand")
    @Expose
    private Boolean eand;

    public Set() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: nine single values, the list, then four
     * more. Since the list sits in the middle, any reordering shifts every value after it.
     */
    protected Set(Parcel in) {
        pae = (Boolean) in.readValue(Boolean.class.getClassLoader());
        scm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        scms = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ppu = (String) in.readValue(String.class.getClassLoader());
        ews = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ew = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ehcws = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ehcw = (Boolean) in.readValue(Boolean.class.getClassLoader());
        surl = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        ecad = new ArrayList<>();
        // The Ecad class loader lets Parcel resolve each element's type as it is read back.
        // writeList wrote the items one by one with writeValue, so each must be a type Parcel can
        // write.
        in.readList(ecad, Ecad.class.getClassLoader());
        uosa = (Boolean) in.readValue(Boolean.class.getClassLoader());
        eldmw = (Boolean) in.readValue(Boolean.class.getClassLoader());
        eios = (Boolean) in.readValue(Boolean.class.getClassLoader());
        eand = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a Set and newArray to size arrays of them;
     * newArray(2) gives two null slots.
     */
    public static final Parcelable.Creator<Set> CREATOR = new Parcelable.Creator<Set>() {
        @Override
        public Set createFromParcel(Parcel in) {
            return new Set(in);
        }

        @Override
        public Set[] newArray(int size) {
            return new Set[size];
        }
    };

    public Boolean getPae() {
        return pae;
    }

    public void setPae(Boolean pae) {
        this.pae = pae;
    }

    public Boolean getScm() {
        return scm;
    }

    public void setScm(Boolean scm) {
        this.scm = scm;
    }

    public Boolean getScms() {
        return scms;
    }

    public void setScms(Boolean scms) {
        this.scms = scms;
    }

    public String getPpu() {
        return ppu;
    }

    public void setPpu(String ppu) {
        this.ppu = ppu;
    }

    public Boolean getEws() {
        return ews;
    }

    public void setEws(Boolean ews) {
        this.ews = ews;
    }

    public Boolean getEw() {
        return ew;
    }

    public void setEw(Boolean ew) {
        this.ew = ew;
    }

    public Boolean getEhcws() {
        return ehcws;
    }

    public void setEhcws(Boolean ehcws) {
        this.ehcws = ehcws;
    }

    public Boolean getEhcw() {
        return ehcw;
    }

    public void setEhcw(Boolean ehcw) {
        this.ehcw = ehcw;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public List<Ecad> getEcad() {
        return ecad;
    }

    public void setEcad(List<Ecad> ecad) {
        this.ecad = ecad;
    }

    public Boolean getUosa() {
        return uosa;
    }

    public void setUosa(Boolean uosa) {
        this.uosa = uosa;
    }

    public Boolean getEldmw() {
        return eldmw;
    }

    public void setEldmw(Boolean eldmw) {
        this.eldmw = eldmw;
    }

    public Boolean getEios() {
        return eios;
    }

    public void setEios(Boolean eios) {
        this.eios = eios;
    }

    public Boolean getEand() {
        return eand;
    }

    public void setEand(Boolean eand) {
        this.eand = eand;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. writeList writes the element count before the items, or -1 when ecad is
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pae);
        dest.writeValue(scm);
        dest.writeValue(scms);
        dest.writeValue(ppu);
        dest.writeValue(ews);
        dest.writeValue(ew);
        dest.writeValue(ehcws);
        dest.writeValue(ehcw);
        dest.writeValue(surl);
        dest.writeList(ecad);
        dest.writeValue(uosa);
        dest.writeValue(eldmw);
        dest.writeValue(eios);
        dest.writeValue(eand);
    }
}
