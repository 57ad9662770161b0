/*
 * Holds one JSON object that Gson decodes or encodes, with each field bound to the key named in
 * its @SerializedName. The getters and setters only read and write those fields. Nested data comes
 * from the three list fields, which hold Pm and Htf objects decoded in the same Gson pass. There
 * is no validation and no shared state, and a key missing from the JSON leaves its field null.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.hotel.Htf;

import java.util.List;

@SuppressWarnings("unused")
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
    @SerializedName("pms")
    @Expose
    private List<Pm> pms = null;
    @SerializedName("clb")
    @Expose
    private Integer clb;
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
     * Returns the stored list itself, not a copy. Changes made through it show up in this object
     * and in any later Gson output.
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

    /**
     * Boxed Boolean: it is null when the key was absent or JSON null, so unboxing it into a
     * boolean without a check throws NullPointerException.
     */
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
