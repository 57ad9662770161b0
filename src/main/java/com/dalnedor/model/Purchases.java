/*
 * Wraps a list response: Gson fills prcs from key "prcs" with Prc elements. The suc, cod and err
 * fields sit alongside it, as in the other response classes here.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Purchases {

    /**
     * Left null, not empty, when the JSON has no "prcs" key, so callers must null-check before
     * iterating.
     */
    @SerializedName("prcs")
    @Expose
    private List<Prc> prcs = null;


    public List<Prc> getPrcs() {
        return prcs;
    }

    public void setPrcs(List<Prc> prcs) {
        this.prcs = prcs;
    }

    @SerializedName("suc")
    @Expose
    private Boolean suc;

    public Boolean getSuc() { return suc; }

    public void setSuc(Boolean suc) {this.suc = suc; }

    @SerializedName("cod")
    @Expose
    private Integer cod;

    public Integer getCod() { return cod; }

    public void setCod(Integer cod) {this.cod = cod; }

    @SerializedName("err")
    @Expose
    private Err err;

    public Err getErr() { return err; }

    public void setErr(Err err) {this.err = err; }
}
