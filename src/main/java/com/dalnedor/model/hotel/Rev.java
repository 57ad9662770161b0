/*
 * Maps one JSON object onto fields through Gson, each field bound to the short key in its
 * @SerializedName, with the nested "rev" array parsed into a list of Rev_ objects. Gson fills the
 * fields directly by reflection, so the getters and setters serve the rest of the program and take
 * no part in parsing. Every field also carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads all of them.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rev {

    /**
     * All numeric fields are boxed, so each stays null when its key is missing or holds JSON null.
     */
    @SerializedName("clid")
    @Expose
    private Integer clid;
    /**
     * Unboxing a missing value, as in double a = getAmb(), throws NullPointerException, so check
     * for null first.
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
    @SerializedName("clean")
    @Expose
    private Double clean;
    @SerializedName("actq")
    @Expose
    private Double actq;
    @SerializedName("vfm")
    @Expose
    private Double vfm;
    @SerializedName("wr")
    @Expose
    private Integer wr;
    /**
     * Starts as null and Gson replaces it only when the key is present, so a missing "rev" leaves
     * null while [] gives an empty list.
     */
    @SerializedName("rev")
    @Expose
    private List<Rev_> rev = null;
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
     * Typed Object, so with Gson's default settings the value keeps its JSON shape: a number such
     * as 3 becomes Double 3.0, an object becomes a map and an array becomes a list.
     */
    @SerializedName("rt")
    @Expose
    private Object rt;

    public Integer getClid() {
        return clid;
    }

    public void setClid(Integer clid) {
        this.clid = clid;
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

    /**
     * Returns the held list itself, so a caller that adds or removes elements changes this
     * object's contents.
     */
    public List<Rev_> getRev() {
        return rev;
    }

    public void setRev(List<Rev_> rev) {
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

}
