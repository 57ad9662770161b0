/*
 * Holds one parsed JSON response: Gson maps each short JSON key to a nested model list or object,
 * and the getters and setters let callers read or replace those values afterwards. Nested types
 * with unqualified names, such as Ctf, Det and Ed, resolve to this same package because none are
 * imported. Nothing is computed here, and every getter returns the stored reference as-is, so a
 * caller who changes a returned list changes this object.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponsiveSearch {

    @Expose
    @SerializedName("dls")
    private List<com.dalnedor.model.responsive.Dl> dls = new ArrayList<>();
    @Expose
    @SerializedName("fdls")
    private com.dalnedor.model.responsive.Fdls fdls;
    @Expose
    @SerializedName("dtg")
    private List<com.dalnedor.model.responsive.Dtg> dtg = new ArrayList<>();
    @Expose
    @SerializedName("grp")
    private List<com.dalnedor.model.responsive.Grp> grp = new ArrayList<>();
    @Expose
    @SerializedName("dets")
    private List<DealExpertTip> dealExpertTips;
    @Expose
    @SerializedName("dealExpertTip")
    private DealExpertTip dealExpertTip;
    @Expose
    @SerializedName("ctf")
    private Ctf ctf;
    @Expose
    @SerializedName("err")
    private Det err;
    @Expose
    @SerializedName("errt")
    private Errt errt;
    @Expose
    @SerializedName("rcn")
    private Integer rcn;
    @Expose
    @SerializedName("eds")
    private List<Ed> eds = new ArrayList<>();
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    /**
     * The JSON key "cod" fills this String field, not the Integer field named cod below.
     */
    @Expose
    @SerializedName("cod")
    private String hotelsTrackingData;
    @Expose
    @SerializedName("trc")
    private Integer trc;
    private Integer cod;

    public List<com.dalnedor.model.responsive.Dl> getDls() {
        return dls;
    }

    public void setDls(List<com.dalnedor.model.responsive.Dl> dls) {
        this.dls = dls;
    }

    public com.dalnedor.model.responsive.Fdls getFdls() {
        return fdls;
    }

    public void setFdls(com.dalnedor.model.responsive.Fdls fdls) {
        this.fdls = fdls;
    }

    public Integer getTrc() {
        return trc;
    }

    public void setTrc(Integer trc) {
        this.trc = trc;
    }

    public List<com.dalnedor.model.responsive.Dtg> getDtg() {
        return dtg;
    }

    public void setDtg(List<com.dalnedor.model.responsive.Dtg> dtg) {
        this.dtg = dtg;
    }

    public List<com.dalnedor.model.responsive.Grp> getGrp() {
        return grp;
    }

    public void setGrp(List<com.dalnedor.model.responsive.Grp> grp) {
        this.grp = grp;
    }

    public DealExpertTip getDealExpertTip() {
        return dealExpertTip;
    }

    public void setDealExpertTip(DealExpertTip dealExpertTip) {
        this.dealExpertTip = dealExpertTip;
    }

    public Ctf getCtf() {
        return ctf;
    }

    public void setCtf(Ctf ctf) {
        this.ctf = ctf;
    }


    public Det getErr() {
        return err;
    }

    public void setErr(Det err) {
        this.err = err;
    }

    public Errt getErrt() {
        return errt;
    }

    public void setErrt(Errt errt) {
        this.errt = errt;
    }

    public Integer getRcn() {
        return rcn;
    }

    public void setRcn(Integer rcn) {
        this.rcn = rcn;
    }

    public List<Ed> getEds() {
        return eds;
    }

    public void setEds(List<Ed> eds) {
        this.eds = eds;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }


    public List<DealExpertTip> getDealExpertTips() {
        return dealExpertTips;
    }

    public void setDealExpertTips(List<DealExpertTip> dealExpertTips) {
        this.dealExpertTips = dealExpertTips;
    }

    public String getHotelsTrackingData() {
        return hotelsTrackingData;
    }

    public void setHotelsTrackingData(String hotelsTrackingData) {
        this.hotelsTrackingData = hotelsTrackingData;
    }
}
