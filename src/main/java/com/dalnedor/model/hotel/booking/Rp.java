/*
 * Rp holds one JSON object that Gson maps field by field, and every field has a plain getter and
 * setter pair with no checks. Rrt in this package nests one Rp under its rp key. Its three list
 * fields nest further objects: Pm items, and two lists of the Htf type imported from the parent
 * hotel package. One parse therefore fills the whole tree.
 */
package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.hotel.Htf;

import java.util.List;

public class Rp {

    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("mtyp")
    @Expose
    private Integer mtyp;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * This field starts null and stays null when the key is absent, because Gson only sets the
     * fields it finds. An empty JSON array gives an empty list instead, so callers must check for
     * both.
     */
    @SerializedName("pms")
    @Expose
    private List<Pm> pms = null;
    @SerializedName("clb")
    @Expose
    private Integer clb;
    /**
     * This is a boxed Boolean, as pca is, so a missing key leaves null, and unboxing that value in
     * a condition throws NullPointerException.
     */
    @SerializedName("pch")
    @Expose
    private Boolean pch;
    @SerializedName("pca")
    @Expose
    private Boolean pca;
    @SerializedName("rtd")
    @Expose
    private String rtd;
    @SerializedName("htf")
    @Expose
    private List<Htf> htf = null;
    @SerializedName("ttf")
    @Expose
    private String ttf;
    @SerializedName("ttfc")
    @Expose
    private String ttfc;
    @SerializedName("htpf")
    @Expose
    private List<Htf> htpf = null;
    @SerializedName("ttpf")
    @Expose
    private String ttpf;
    @SerializedName("ttpfc")
    @Expose
    private String ttpfc;

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Integer getMtyp() {
        return mtyp;
    }

    public void setMtyp(Integer mtyp) {
        this.mtyp = mtyp;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<Pm> getPms() {
        return pms;
    }

    public void setPms(List<Pm> pms) {
        this.pms = pms;
    }

    public Integer getClb() {
        return clb;
    }

    public void setClb(Integer clb) {
        this.clb = clb;
    }

    public Boolean getPch() {
        return pch;
    }

    public void setPch(Boolean pch) {
        this.pch = pch;
    }

    public Boolean getPca() {
        return pca;
    }

    public void setPca(Boolean pca) {
        this.pca = pca;
    }

    public String getRtd() {
        return rtd;
    }

    public void setRtd(String rtd) {
        this.rtd = rtd;
    }

    public List<Htf> getHtf() {
        return htf;
    }

    public void setHtf(List<Htf> htf) {
        this.htf = htf;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getTtfc() {
        return ttfc;
    }

    public void setTtfc(String ttfc) {
        this.ttfc = ttfc;
    }

    public List<Htf> getHtpf() {
        return htpf;
    }

    public void setHtpf(List<Htf> htpf) {
        this.htpf = htpf;
    }

    public String getTtpf() {
        return ttpf;
    }

    public void setTtpf(String ttpf) {
        this.ttpf = ttpf;
    }

    public String getTtpfc() {
        return ttpfc;
    }

    public void setTtpfc(String ttpfc) {
        this.ttpfc = ttpfc;
    }

}
