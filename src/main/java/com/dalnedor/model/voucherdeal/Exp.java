/*
 * Holds the nested object that Det reads under its "exp" key: two Strings and a boxed Boolean,
 * each bound to a short JSON key and reached by a plain getter and setter.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exp {

    @SerializedName("exd")
    @Expose
    private String exd;
    @SerializedName("exp")
    @Expose
    private Boolean exp;
    @SerializedName("exon")
    @Expose
    private String exon;

    public String getExd() {
        return exd;
    }

    public void setExd(String exd) {
        this.exd = exd;
    }

    public Boolean getExp() {
        return exp;
    }

    public void setExp(Boolean exp) {
        this.exp = exp;
    }

    public String getExon() {
        return exon;
    }

    public void setExon(String exon) {
        this.exon = exon;
    }

}
