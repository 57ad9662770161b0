/*
 * Rev is a Gson holder for a block of scores and counts plus a list of VoucherReview entries, each
 * field mapped from the JSON key in its @SerializedName. The nine Double fields from amb to vfm
 * keep fractional values, while the Integer fields accept only whole numbers; all are boxed and
 * remain null when their key is missing. Getters and setters only pass values through.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rev {

    @SerializedName("clid")
    @Expose
    private Integer clid;
    @SerializedName("catid")
    @Expose
    private Integer catid;
    /**
     * A JSON integer such as 4 is stored as 4.0 in these Double fields, and a fraction such as 4.5
     * is kept as parsed.
     */
    @SerializedName("amb")
    @Expose
    private Double amb;
    @SerializedName("booke")
    @Expose
    private Double booke;
    @SerializedName("servq")
    @Expose
    private Double servq;
    @SerializedName("loc")
    @Expose
    private Double loc;
    @SerializedName("rms")
    @Expose
    private Double rms;
    @SerializedName("food")
    @Expose
    private Double food;
    @SerializedName("clean")
    @Expose
    private Double clean;
    @SerializedName("actq")
    @Expose
    private Double actq;
    @SerializedName("vfm")
    @Expose
    private Double vfm;
    /**
     * wr is an Integer, unlike the Double scores above it, so a fractional JSON value here fails
     * parsing rather than being rounded.
     */
    @SerializedName("wr")
    @Expose
    private Integer wr;
    /**
     * rev starts null and Gson replaces it with a new list only when the key is present: an absent
     * key leaves null and an empty JSON array gives an empty list, so callers must handle both
     * before iterating.
     */
    @SerializedName("rev")
    @Expose
    private List<VoucherReview> rev = null;
    @SerializedName("dc")
    @Expose
    private String dc;
    @SerializedName("pp")
    @Expose
    private Integer pp;
    @SerializedName("fc")
    @Expose
    private Integer fc;
    @SerializedName("rc")
    @Expose
    private Integer rc;
    /**
     * rt and rtt are typed Object, so their Java type follows the JSON shape (map, list, Double,
     * String or Boolean) and needs an instanceof check before use.
     */
    @SerializedName("rt")
    @Expose
    private Object rt;
    @SerializedName("rtt")
    @Expose
    private Object rtt;

    public Integer getClid() {
        return clid;
    }

    public void setClid(Integer clid) {
        this.clid = clid;
    }

    public Integer getCatid() {
        return catid;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public Double getAmb() {
        return amb;
    }

    public void setAmb(Double amb) {
        this.amb = amb;
    }

    public Double getBooke() {
        return booke;
    }

    public void setBooke(Double booke) {
        this.booke = booke;
    }

    public Double getServq() {
        return servq;
    }

    public void setServq(Double servq) {
        this.servq = servq;
    }

    public Double getLoc() {
        return loc;
    }

    public void setLoc(Double loc) {
        this.loc = loc;
    }

    public Double getRms() {
        return rms;
    }

    public void setRms(Double rms) {
        this.rms = rms;
    }

    public Double getFood() {
        return food;
    }

    public void setFood(Double food) {
        this.food = food;
    }

    public Double getClean() {
        return clean;
    }

    public void setClean(Double clean) {
        this.clean = clean;
    }

    public Double getActq() {
        return actq;
    }

    public void setActq(Double actq) {
        this.actq = actq;
    }

    public Double getVfm() {
        return vfm;
    }

    public void setVfm(Double vfm) {
        this.vfm = vfm;
    }

    public Integer getWr() {
        return wr;
    }

    public void setWr(Integer wr) {
        this.wr = wr;
    }

    public List<VoucherReview> getRev() {
        return rev;
    }

    public void setRev(List<VoucherReview> rev) {
        this.rev = rev;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public Integer getPp() {
        return pp;
    }

    public void setPp(Integer pp) {
        this.pp = pp;
    }

    public Integer getFc() {
        return fc;
    }

    public void setFc(Integer fc) {
        this.fc = fc;
    }

    public Integer getRc() {
        return rc;
    }

    public void setRc(Integer rc) {
        this.rc = rc;
    }

    public Object getRt() {
        return rt;
    }

    public void setRt(Object rt) {
        this.rt = rt;
    }

    public Object getRtt() {
        return rtt;
    }

    public void setRtt(Object rtt) {
        this.rtt = rtt;
    }
}
