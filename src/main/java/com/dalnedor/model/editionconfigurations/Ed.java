/*
 * Describes one entry of the edition list in GetEditionConfigurations, decoded by Gson with each
 * field taking the JSON key shown in its annotation. It nests a Csd block under "csd" and a list
 * of EditionCountry under "ed". Every member is a nullable wrapper or reference that stays null
 * when its key is missing, and the accessors read and write the fields directly with no checks.
 */
package com.dalnedor.model.editionconfigurations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Decoding relies on the implicit no-argument constructor; adding a constructor with parameters
 * and no no-argument one makes Gson allocate the object without running field initialisers.
 */
public class Ed {

    /* --------------------------- Fields ------------------------------- */

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("cd")
    @Expose
    private String cd;
    @SerializedName("cc")
    @Expose
    private String cc;
    @SerializedName("cs")
    @Expose
    private String cs;
    @SerializedName("pre")
    @Expose
    private String pre;
    @SerializedName("lcid")
    @Expose
    private String lcid;
    /**
     * Integer fields decode only whole numbers in int range; a value such as 1.5, or one above
     * 2147483647, makes Gson throw while parsing the whole response.
     */
    @SerializedName("utco")
    @Expose
    private Integer utco;
    @SerializedName("sfb")
    @Expose
    private Integer sfb;
    @SerializedName("zfb")
    @Expose
    private Integer zfb;
    /**
     * Boolean wrappers give three states: true, false, or null when the key is absent, so code
     * that writes if (ed.getMlhe()) throws NullPointerException on a missing key.
     */
    @SerializedName("mlhe")
    @Expose
    private Boolean mlhe;
    @SerializedName("cdee")
    @Expose
    private Boolean cdee;
    @SerializedName("lt")
    @Expose
    private Integer lt;
    @SerializedName("cli")
    @Expose
    private Integer cli;
    @SerializedName("ctc")
    @Expose
    private String ctc;
    @SerializedName("rid")
    @Expose
    private Integer rid;
    /**
     * Null when the "csd" key is absent or null; otherwise a Csd built by the same Gson instance.
     */
    @SerializedName("csd")
    @Expose
    private Csd csd;
    /**
     * Holds EditionCountry, not Ed. Gson assigns this only when the key is present, so a missing "ed" key
     * leaves null rather than an empty list. Check before iterating.
     */
    @SerializedName("ed")
    @Expose
    private List<EditionCountry> ed = null;
    @SerializedName("sm")
    @Expose
    private Integer sm;

    /* --------------------------- Getters / Setters ------------------------------- */

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getPre() {
        return pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public Integer getUtco() {
        return utco;
    }

    public void setUtco(Integer utco) {
        this.utco = utco;
    }

    public Integer getSfb() {
        return sfb;
    }

    public void setSfb(Integer sfb) {
        this.sfb = sfb;
    }

    public Integer getZfb() {
        return zfb;
    }

    public void setZfb(Integer zfb) {
        this.zfb = zfb;
    }

    public Boolean getMlhe() {
        return mlhe;
    }

    public void setMlhe(Boolean mlhe) {
        this.mlhe = mlhe;
    }

    public Boolean getCdee() {
        return cdee;
    }

    public void setCdee(Boolean cdee) {
        this.cdee = cdee;
    }

    public Integer getLt() {
        return lt;
    }

    public void setLt(Integer lt) {
        this.lt = lt;
    }

    public Integer getCli() {
        return cli;
    }

    public void setCli(Integer cli) {
        this.cli = cli;
    }

    public String getCtc() {
        return ctc;
    }

    public void setCtc(String ctc) {
        this.ctc = ctc;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Csd getCsd() {
        return csd;
    }

    public void setCsd(Csd csd) {
        this.csd = csd;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * Ed.
     */
    public List<EditionCountry> getEd() {
        return ed;
    }

    public void setEd(List<EditionCountry> ed) {
        this.ed = ed;
    }

    public Integer getSm() {
        return sm;
    }

    public void setSm(Integer sm) {
        this.sm = sm;
    }

}
