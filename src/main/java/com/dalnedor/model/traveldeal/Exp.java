/*
 * Binds the object found under Det's exp key: one Boolean, itself keyed exp, and five strings that
 * Gson copies in as they are.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exp {

    /**
     * Null when the key is missing, which a caller must tell apart from false. Unboxing it
     * directly throws NullPointerException.
     */
    @SerializedName("exp")
    @Expose
    private Boolean exp;
    /**
     * Kept as raw strings. Nothing in this class parses or checks their format, so malformed text
     * passes through unchanged.
     */
    @SerializedName("exon")
    @Expose
    private String exon;
    @SerializedName("exd")
    @Expose
    private String exd;
    @SerializedName("reon")
    @Expose
    private String reon;
    @SerializedName("rurl")
    @Expose
    private String rurl;
    @SerializedName("gurl")
    @Expose
    private String gurl;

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

    public String getExd() {
        return exd;
    }

    public void setExd(String exd) {
        this.exd = exd;
    }

    public String getReon() {
        return reon;
    }

    public void setReon(String reon) {
        this.reon = reon;
    }

    public String getRurl() {
        return rurl;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }


}
