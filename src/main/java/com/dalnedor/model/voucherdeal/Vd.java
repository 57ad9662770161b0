/*
 * Vd carries the detail payload for one voucher inside VoucherDetails, with each field filled by
 * Gson from the short JSON key in its @SerializedName and exposed through plain getters and
 * setters. Besides text and numbers it holds two nested lists, Add entries and Pgd entries, and
 * three FFRP fields, two of which start at false instead of null. vss is the only primitive field,
 * so it reads as 0 when absent.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.responsive.Add;

import java.util.List;

public class Vd {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("did")
    @Expose
    private Integer did;
    @SerializedName("cat")
    @Expose
    private Integer cat;
    @SerializedName("src")
    @Expose
    private String src;
    /**
     * add starts null and stays null when the key is missing; a present JSON array is parsed into
     * Add objects from the responsive model package.
     */
    @SerializedName("add")
    @Expose
    private List<Add> add = null;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("whi")
    @Expose
    private String whi;
    @SerializedName("hui")
    @Expose
    private String hui;
    @SerializedName("tc")
    @Expose
    private String tc;
    @SerializedName("durl")
    @Expose
    private String durl;
    @SerializedName("prc")
    @Expose
    private String prc;
    /**
     * exp here is a plain String, unlike Lst's exp which is an Exp object, so the same key name
     * carries different shapes in the two payloads.
     */
    @SerializedName("exp")
    @Expose
    private String exp;
    @SerializedName("bar")
    @Expose
    private String bar;
    /**
     * vss is a primitive int, so a missing key or a JSON null leaves it at 0, and a fractional
     * value fails parsing.
     */
    @SerializedName("vss")
    @Expose
    private int vss;
    @SerializedName("vef")
    @Expose
    private Boolean vef;
    @SerializedName("rpm")
    @Expose
    private String rpm;
    @SerializedName("rpt")
    @Expose
    private String rpt;
    /**
     * The false initializer takes effect because Vd has an implicit no-argument constructor that
     * Gson calls, so a payload without "iffrp" still reads as false; a JSON null for the key
     * replaces it with null, so getIsFFRP can still return null.
     */
    @SerializedName("iffrp")
    @Expose
    private Boolean isFFRP = false;
    /**
     * ffrpPrice stays a String, so any numeric use needs parsing; its getter and setter use the
     * FFRPPrice spelling.
     */
    @SerializedName("ffrpp")
    @Expose
    private String ffrpPrice;
    /**
     * Same default as isFFRP: false when "iffrpr" is absent, null only if the JSON sends null.
     */
    @SerializedName("iffrpr")
    @Expose
    private Boolean isFFRPRefundable = false;
    /**
     * pgd is null when the key is missing; each element is built by Gson without calling the Pgd
     * constructor.
     */
    @SerializedName("pgd")
    @Expose
    private List<Pgd> pgd = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public Integer getDid() {
        return did;
    }

    public void setDid(Integer did) {
        this.did = did;
    }

    public Integer getCat() {
        return cat;
    }

    public void setCat(Integer cat) {
        this.cat = cat;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public List<Add> getAdd() {
        return add;
    }

    public void setAdd(List<Add> add) {
        this.add = add;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWhi() {
        return whi;
    }

    public void setWhi(String whi) {
        this.whi = whi;
    }

    public String getHui() {
        return hui;
    }

    public void setHui(String hui) {
        this.hui = hui;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getDurl() {
        return durl;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public int getVss() {
        return vss;
    }

    public void setVss(int vss) {
        this.vss = vss;
    }

    public Boolean getVef() {
        return vef;
    }

    public void setVef(Boolean vef) {
        this.vef = vef;
    }

    public String getRpm() {
        return rpm;
    }

    public void SetRpm(String rpm) {
        this.rpm = rpm;
    }

    public Boolean getIsFFRP() {
        return this.isFFRP;
    }

    public void setIsFFRP(Boolean isFFRP) {
        this.isFFRP = isFFRP;
    }

    public String getFFRPPrice() {
        return this.ffrpPrice;
    }

    public void setFFRPPrice(String ffrpPrice) {
        this.ffrpPrice = ffrpPrice;
    }

    public Boolean getIsFFRPRefundable() {
        return this.isFFRPRefundable;
    }

    public void setIsFFRPRefundable(Boolean isFFRPRefundable) {
        this.isFFRPRefundable = isFFRPRefundable;
    }

    public List<Pgd> getPgd() {
        return pgd;
    }

    public void setPgd(List<Pgd> pgd) {
        this.pgd = pgd;
    }

    public String getRpt() {
        return rpt;
    }

    public void setRpt(String rpt) {
        this.rpt = rpt;
    }
}
