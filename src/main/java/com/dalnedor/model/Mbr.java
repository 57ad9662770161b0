package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Mbr {

    @Expose
    @SerializedName("cdy")
    private String cdy;
    @Expose
    @SerializedName("cf")
    private java.lang.Boolean cf;
    @Expose
    @SerializedName("edu")
    private String edu;
    @Expose
    @SerializedName("eml")
    private String eml;
    @Expose
    @SerializedName("fn")
    private String fn;
    @Expose
    @SerializedName("hp")
    private java.lang.Boolean hp;
    @Expose
    @SerializedName("hpm")
    private java.lang.Boolean hpm;
    @Expose
    @SerializedName("ipd")
    private java.lang.Boolean ipd;
    @Expose
    @SerializedName("ippd")
    private java.lang.Boolean ippd;
    @Expose
    @SerializedName("ln")
    private String ln;
    @Expose
    @SerializedName("mpid")
    private Integer mpid;
    @Expose
    @SerializedName("pdap")
    private String pdap;
    @Expose
    @SerializedName("pdar")
    private java.lang.Boolean pdar;
    @Expose
    @SerializedName("pded")
    private String pded;
    @Expose
    @SerializedName("pdftr")
    private java.lang.Boolean pdftr;
    @Expose
    @SerializedName("pdhdpm")
    private java.lang.Boolean pdhdpm;
    @Expose
    @SerializedName("pdpmdg")
    private String pdpmdg;
    @Expose
    @SerializedName("pdpmem")
    private Integer pdpmem;
    @Expose
    @SerializedName("pdpmey")
    private Integer pdpmey;
    @Expose
    @SerializedName("pdpmnm")
    private String pdpmnm;
    @Expose
    @SerializedName("pdtr")
    private java.lang.Boolean pdtr;
    @Expose
    @SerializedName("pdtz")
    private Integer pdtz;
    @Expose
    @SerializedName("pmlpifai")
    private java.lang.Boolean pmlpifai;
    @Expose
    @SerializedName("pmlpnc")
    private java.lang.Boolean pmlpnc;
    @Expose
    @SerializedName("pmrr")
    private String pmrr;
    @Expose
    @SerializedName("pmsid")
    private Integer pmsid;
    @Expose
    @SerializedName("rqid")
    private Integer rqid;
    @Expose
    @SerializedName("sdt")
    private String sdt;
    @Expose
    @SerializedName("st")
    private Integer st;
    @Expose
    @SerializedName("stz")
    private Integer stz;
    @Expose
    @SerializedName("vl")
    private Integer vl;


    /**
     * @return The fn
     */
    public String getFn() {
        return fn;
    }

    /**
     * @param fn The fn
     */
    public void setFn(String fn) {
        this.fn = fn;
    }

    /**
     * @return The ln
     */
    public String getLn() {
        return ln;
    }

    /**
     * @param ln The ln
     */
    public void setLn(String ln) {
        this.ln = ln;
    }

    /**
     * @return The eml
     */
    public String getEml() {
        return eml;
    }

    /**
     * @param eml The eml
     */
    public void setEml(String eml) {
        this.eml = eml;
    }

    /**
     * @return The hpm
     */
    public Boolean getHpm() {
        // Null becomes false, so callers can unbox the result without a NullPointerException.
        return hpm != null ? hpm : false;
    }

    /**
     * @param hpm The hpm
     */
    public void setHpm(Boolean hpm) {
        this.hpm = hpm;
    }

    /**
     * @return The cf
     */
    public java.lang.Boolean getCf() {
        // Returns the raw value, which is null when "cf" was absent; unboxing it in a condition
        // then throws.
        return cf;
    }

    /**
     * @param cf The cf
     */
    public void setCf(java.lang.Boolean cf) {
        this.cf = cf;
    }

    /**
     * @return The hp
     */
    public java.lang.Boolean getHp() {
        // Raw value with no default; null when "hp" was absent.
        return hp;
    }

    /**
     * @param hp The hp
     */
    public void setHp(java.lang.Boolean hp) {
        this.hp = hp;
    }

    /**
     * @return The vl
     */
    public Integer getVl() {
        // Raw value with no default; null when "vl" was absent.
        return vl;
    }

    /**
     * @param vl The vl
     */
    public void setVl(Integer vl) {
        this.vl = vl;
    }

    /**
     * @return The cdy
     */
    public String getCdy() {
        return cdy;
    }

    /**
     * @param cdy The cdy
     */
    public void setCdy(String cdy) {
        this.cdy = cdy;
    }

    /**
     * @return The edu
     */
    public String getEdu() {
        return edu;
    }

    /**
     * @param edu The edu
     */
    public void setEdu(String edu) {
        this.edu = edu;
    }

    /**
     * @return The ipd
     */
    public java.lang.Boolean getIsPaidMember() {
        // The accessor name differs from the JSON key "ipd". Unlike getIppd, it has no false
        // default, so it can return null.
        return ipd;
    }

    /**
     * @param ipd The ipd
     */
    public void setIsPaidMember(java.lang.Boolean ipd) {
        this.ipd = ipd;
    }

    /**
     * @return The pded
     */
    public String getPaidMembershipEndDate() {
        // "--" stands in for a missing value, so a caller cannot tell an absent key from a sent
        // "--".
        return pded != null ? pded : "--";
    }

    /**
     * @param pded The pded
     */
    public void setPaidMembershipEndDate(String pded) {
        this.pded = pded;
    }

    /**
     * @return The pdar
     */
    public java.lang.Boolean getPaidIsAutoRenewable() {
        return pdar != null ? pdar : false;
    }

    /**
     * @param pdar The pdar
     */
    public void setPaidIsAutoRenewable(java.lang.Boolean pdar) {
        this.pdar = pdar;
    }

    /**
     * @return The pdap
     */
    public String getPaidMembershipAmountPaid() {
        // Same "--" placeholder when absent.
        return pdap != null ? pdap : "--";
    }

    /**
     * @param pdap The pdap
     */
    public void setPaidMembershipAmountPaid(String pdap) {
        this.pdap = pdap;
    }

    /**
     * @return The pmrr
     */
    public String getPaidMembershipRenewalRate() {
        return pmrr != null ? pmrr : "--";
    }

    /**
     * @param pmrr The pmrr
     */
    public void setPaidMembershipRenewalRate(String pmrr) {
        this.pmrr = pmrr;
    }

    /**
     * @return The sdt
     */
    public String getSignupDate() {
        // Same "--" placeholder when absent.
        return sdt != null ? sdt : "--";
    }

    /**
     * @param sdt The sdt
     */
    public void setSignupDate(String sdt) {
        this.sdt = sdt;
    }

    /**
     * @return The stz
     */
    public Integer getSignupTzlocale() {
        // No default; may be null.
        return stz;
    }

    /**
     * @param stz The stz
     */
    public void setSignupTzlocale(Integer stz) {
        this.stz = stz;
    }

    /**
     * @return The st
     */
    public Integer getMemberStatus() {
        // No default; null when "st" was absent, so unboxing it throws.
        return st;
    }

    /**
     * @param st The st
     */
    public void setMemberStatus(Integer st) {
        this.st = st;
    }

    /**
     * @return The pdtz
     */
    public Integer getPaidMembershipTzLocale() {
        return pdtz;
    }

    /**
     * @param pdtz The pdtz
     */
    public void setPaidMembershipTzLocale(Integer pdtz) {
        this.pdtz = pdtz;
    }

    /**
     * @return The ippd
     */
    public java.lang.Boolean getIppd() {
        return ippd != null ? ippd : false;
    }

    /**
     * @param ippd The ippd
     */
    public void setIppd(java.lang.Boolean ippd) {
        this.ippd = ippd;
    }

    /**
     * @return The pdpmdg
     */
    public String getPdpmdg() {
        // Returns four U+2022 bullet characters when absent, not "--" like the other string
        // getters.
        return pdpmdg != null ? pdpmdg : "\u2022\u2022\u2022\u2022";
    }

    /**
     * @param pdpmdg The pdpmdg
     */
    public void setPdpmdg(String pdpmdg) {
        this.pdpmdg = pdpmdg;
    }

    /**
     * @return The Pdpmey
     */
    public Integer getPdpmey() {
        // 0 when absent, the same as an explicit 0 from the server.
        return pdpmey != null ? pdpmey : 0;
    }

    /**
     * @param pdpmey The Pdpmey
     */
    public void setPdpmey(Integer pdpmey) {
        this.pdpmey = pdpmey;
    }

    /**
     * @return The Pdpmem
     */
    public Integer getPdpmem() {
        return pdpmem != null ? pdpmem : 0;
    }

    /**
     * @param pdpmem The Pdpmem
     */
    public void setPdpmem(Integer pdpmem) {
        this.pdpmem = pdpmem;
    }

    /**
     * @return The Pdpmnm
     */
    public String getPdpmnm() {
        return pdpmnm != null ? pdpmnm : "--";
    }

    /**
     * @param pdpmnm The Pdpmnm
     */
    public void setPdpmnm(String pdpmnm) {
        this.pdpmnm = pdpmnm;
    }

    /**
     * @return The pdhdpm
     */
    public java.lang.Boolean getPdhdpm() {
        return pdhdpm != null ? pdhdpm : false;
    }

    /**
     * @param pdhdpm The pdhdpm
     */
    public void setPdhdpm(java.lang.Boolean pdhdpm) {
        this.pdhdpm = pdhdpm;
    }

    /**
     * @return The pmlpifai
     */
    public java.lang.Boolean getPmlpifai() {
        return pmlpifai != null ? pmlpifai : false;
    }

    /**
     * @param pmlpifai The pmlpifai
     */
    public void setPmlpifai(java.lang.Boolean pmlpifai) {
        this.pmlpifai = pmlpifai;
    }

    /**
     * @return The pdtr
     */
    public java.lang.Boolean getPdtr() {
        return pdtr != null ? pdtr : false;
    }

    /**
     * @param pdtr The pdtr
     */
    public void setPdtr(java.lang.Boolean pdtr) {
        this.pdtr = pdtr;
    }

    /**
     * @return The pdftr
     */
    public java.lang.Boolean getPdftr() {
        return pdftr != null ? pdftr : false;
    }

    /**
     * @param pdftr The pdftr
     */
    public void setPdftr(java.lang.Boolean pdftr) {
        this.pdftr = pdftr;
    }

    /**
     * @return The pmlpnc
     */
    public java.lang.Boolean getPmlpnc() {
        return pmlpnc != null ? pmlpnc : false;
    }

    /**
     * @param pmlpnc The pmlpnc
     */
    public void setPmlpnc(java.lang.Boolean pmlpnc) {
        this.pmlpnc = pmlpnc;
    }

    /**
     * @return The pmsid
     */
    public Integer getPmsid() {
        // 0 when absent; a sent 0 looks the same.
        return pmsid != null ? pmsid : 0;
    }

    /**
     * @param pmsid The pmsid
     */
    public void setPmsid(Integer pmsid) {
        this.pmsid = pmsid;
    }

    /**
     * @return The mpid
     */
    public Integer getMpid() {
        return mpid != null ? mpid : 0;
    }

    /**
     * @param mpid The mpid
     */
    public void setMpid(Integer mpid) {
        this.mpid = mpid;
    }

    /**
     * @return The rqid
     */
    public Integer getRqid() {
        return rqid != null ? rqid : 0;
    }

    /**
     * @param rqid The rqid
     */
    public void setRqid(Integer rqid) {
        this.rqid = rqid;
    }

}
