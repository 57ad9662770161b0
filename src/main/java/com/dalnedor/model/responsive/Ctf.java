/*
 * Gson data holder for one entry of the CategoryTagFilterAutocomplete list: an id, a name string,
 * three Boolean flags, two Integers and an aii string, each with a plain getter and setter. Every
 * field is a wrapper type, so any key missing from an entry reads as null. The Boolean flags
 * therefore have three states (true, false, null), which callers must handle before unboxing.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ctf {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("daw")
    @Expose
    private Boolean daw;
    @SerializedName("dnmi")
    @Expose
    private Boolean dnmi;
    @SerializedName("st")
    @Expose
    private Integer st;
    @SerializedName("vol")
    @Expose
    private Boolean vol;
    /**
     * Stored as an Integer exactly as received; this class does no ordering of its own.
     */
    @SerializedName("ord")
    @Expose
    private Integer ord;
    @SerializedName("aii")
    @Expose
    private String aii;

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

    public Boolean getDaw() {
        return daw;
    }

    public void setDaw(Boolean daw) {
        this.daw = daw;
    }

    public Boolean getDnmi() {
        return dnmi;
    }

    public void setDnmi(Boolean dnmi) {
        this.dnmi = dnmi;
    }

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public Boolean getVol() {
        return vol;
    }

    public void setVol(Boolean vol) {
        this.vol = vol;
    }

    public Integer getOrd() {
        return ord;
    }

    public void setOrd(Integer ord) {
        this.ord = ord;
    }

    public String getAii() {
        return aii;
    }

    public void setAii(String aii) {
        this.aii = aii;
    }

}
