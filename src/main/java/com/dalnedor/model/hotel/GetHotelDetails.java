/*
 * Gson-mapped response envelope for a hotel request: an Htl record, a list of Bdl entries and a
 * loosely typed ssd value, alongside the suc, cod and err fields shared with the home-screen
 * envelopes.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class GetHotelDetails {

    @SerializedName("htl")
    @Expose
    private Htl htl;
    /**
     * Declared as Object, so its runtime type depends on the JSON: a Map for an object, a List for
     * an array, a String, Double or Boolean for scalars, or null.
     */
    @SerializedName("ssd")
    @Expose
    private Object ssd;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("bdl")
    @Expose
    private List<Bdl> bdl = null;
    @SerializedName("err")
    @Expose
    private Err err;

    public Htl getHtl() {
        return htl;
    }

    public void setHtl(Htl htl) {
        this.htl = htl;
    }

    public Object getSsd() {
        return ssd;
    }

    public void setSsd(Object ssd) {
        this.ssd = ssd;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    public List<Bdl> getBdl() {
        return bdl;
    }

    public void setBdl(List<Bdl> bdl) {
        this.bdl = bdl;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }
}
