/*
 * Gson model of ten numeric JSON values, nine Integers and one Double under "sre", each bound by
 * @SerializedName to a short key. Gson sets the fields directly by reflection, so the getters and
 * setters matter only to other code. A missing key leaves its field null, so callers that unbox
 * into int must check for null first.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Srt {

    @Expose
    @SerializedName("sim")
    private Integer sim;
    @Expose
    @SerializedName("sdi")
    private Integer sdi;
    @Expose
    @SerializedName("spr")
    private Integer spr;
    @Expose
    @SerializedName("sra")
    private Integer sra;
    @Expose
    @SerializedName("srs")
    private Integer srs;
    /**
     * This is the only Double here, so a value such as 4.5 keeps its fraction, while Gson would
     * reject that value for any of the Integer fields.
     */
    @Expose
    @SerializedName("sre")
    private Double sre;
    /**
     * This is a single Integer here, while the same key "grp" in ResponsiveSearch holds a list of
     * objects; the two bindings are separate.
     */
    @Expose
    @SerializedName("grp")
    private Integer grp;
    @Expose
    @SerializedName("six")
    private Integer six;
    @Expose
    @SerializedName("sto")
    private Integer sto;
    @Expose
    @SerializedName("sid")
    private Integer sid;


    public Integer getSim() {
        return sim;
    }

    public void setSim(Integer sim) {
        this.sim = sim;
    }

    public Integer getSpr() {
        return spr;
    }

    public void setSpr(Integer spr) {
        this.spr = spr;
    }

    public Integer getSra() {
        return sra;
    }

    public void setSra(Integer sra) {
        this.sra = sra;
    }

    public Integer getSrs() {
        return srs;
    }

    public void setSrs(Integer srs) {
        this.srs = srs;
    }

    public Double getSre() {
        return sre;
    }

    public void setSre(Double sre) {
        this.sre = sre;
    }

    public Integer getGrp() {
        return grp;
    }

    public void setGrp(Integer grp) {
        this.grp = grp;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSdi(Integer sdi) {
        this.sdi = sdi;
    }

    public Integer getSdi() {
        return sdi;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSix() {
        return six;
    }

    public void setSix(Integer six) {
        this.six = six;
    }

    public Integer getSto() {
        return sto;
    }

    public void setSto(Integer sto) {
        this.sto = sto;
    }
}
