/*
 * Maps one JSON object through Gson onto flat string and number fields plus nested Pinf, Rp, Rt
 * and a list of Vip, each decoded in the same pass from its own key. Callers reach nested data by
 * chaining getters, for example getRp().getPms(), and each step may yield null when its key was
 * absent. The accessors add no logic, copying or checks.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Rrt {

    @SerializedName("cpt")
    @Expose
    private String cpt;
    @SerializedName("dpt")
    @Expose
    private String dpt;
    @SerializedName("ccpt")
    @Expose
    private String ccpt;
    /**
     * Integer rather than int, so a missing "esil" key stays null instead of turning into 0.
     */
    @SerializedName("esil")
    @Expose
    private Integer esil;
    @SerializedName("pinf")
    @Expose
    private Pinf pinf;
    @SerializedName("qid")
    @Expose
    private String qid;
    /**
     * Rp and Rt resolve to the classes in this package, so their JSON shapes are the ones those
     * classes define.
     */
    @SerializedName("rp")
    @Expose
    private Rp rp;
    @SerializedName("rt")
    @Expose
    private Rt rt;
    @SerializedName("slm")
    @Expose
    private String slm;
    @SerializedName("slr")
    @Expose
    private String slr;
    @SerializedName("ptm")
    @Expose
    private String ptm;
    @SerializedName("sld")
    @Expose
    private String sld;
    /**
     * Stays null unless the JSON carries a "vip" array. An empty array gives an empty list
     * instead.
     */
    @SerializedName("vip")
    @Expose
    private List<Vip> vip = null;
    @SerializedName("twf")
    @Expose
    private String twf;
    @SerializedName("wirl")
    @Expose
    private String wirl;

    public String getCpt() {
        return cpt;
    }

    public void setCpt(String cpt) {
        this.cpt = cpt;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public String getCcpt() {
        return ccpt;
    }

    public void setCcpt(String ccpt) {
        this.ccpt = ccpt;
    }

    public Integer getEsil() {
        return esil;
    }

    public void setEsil(Integer esil) {
        this.esil = esil;
    }

    public Pinf getPinf() {
        return pinf;
    }

    public void setPinf(Pinf pinf) {
        this.pinf = pinf;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public Rp getRp() {
        return rp;
    }

    public void setRp(Rp rp) {
        this.rp = rp;
    }

    public Rt getRt() {
        return rt;
    }

    public void setRt(Rt rt) {
        this.rt = rt;
    }

    public String getSlm() {
        return slm;
    }

    public void setSlm(String slm) {
        this.slm = slm;
    }

    public String getSlr() {
        return slr;
    }

    public void setSlr(String slr) {
        this.slr = slr;
    }

    public String getPtm() {
        return ptm;
    }

    public void setPtm(String ptm) {
        this.ptm = ptm;
    }

    public String getSld() {
        return sld;
    }

    public void setSld(String sld) {
        this.sld = sld;
    }

    /**
     * Hands out the stored list reference, so edits made by the caller change this object.
     */
    public List<Vip> getVip() {
        return vip;
    }

    public void setVip(List<Vip> vip) {
        this.vip = vip;
    }

    public String getTwf() {
        return twf;
    }

    public void setTwf(String twf) {
        this.twf = twf;
    }

    public String getWirl() {
        return wirl;
    }

    public void setWirl(String wirl) {
        this.wirl = wirl;
    }

}
