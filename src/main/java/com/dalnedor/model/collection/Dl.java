/*
 * Gson binding for one object with many short-keyed text, number and flag fields, a nested Ima and
 * Srt, and lists of Tag and Srb. Most fields are boxed types or references and read as null when
 * their key is missing. The four flags ipmd, ipld, iphd and ipmo are primitive boolean and read as
 * false instead. Besides plain accessors, the class derives two answers: isBadgeTop20 from the
 * first Srb entry or from typ, and isConfidentialOrClubOffer from ipmo alone.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.top20.Ima;

import java.util.List;

public class Dl {


    @SerializedName("grp")
    @Expose
    private Integer grp;
    @SerializedName("iir")
    @Expose
    private Boolean iir;
    @SerializedName("ifcr")
    @Expose
    private Boolean ifcr;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    /**
     * htr is typed Object, so Gson fills it with whatever shape the JSON has: a map for an object,
     * a list for an array, a Double for a number or a String. Callers must check its type before
     * casting.
     */
    @SerializedName("htr")
    @Expose
    private Object htr;
    @SerializedName("qsc")
    @Expose
    private Double qsc;
    @SerializedName("psd")
    @Expose
    private String psd;
    @SerializedName("ped")
    @Expose
    private String ped;
    @SerializedName("txt")
    @Expose
    private String txt;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("hd2")
    @Expose
    private String headLine2;
    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("why")
    @Expose
    private String why;
    @SerializedName("whn")
    @Expose
    private String whn;
    @SerializedName("whe")
    @Expose
    private String whe;
    @SerializedName("prc")
    @Expose
    private String prc;
    @SerializedName("dl")
    @Expose
    private Boolean dl;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    /**
     * lat and lng are Double, so a missing coordinate is null rather than 0.0, which keeps an
     * absent location distinct from a point at zero.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("fhd")
    @Expose
    private String fhd;
    @SerializedName("kw")
    @Expose
    private String kw;
    @SerializedName("plt")
    @Expose
    private Integer plt;
    /**
     * Ima comes from the top20 package rather than this one, so changes to that class also change
     * how this field deserializes.
     */
    @SerializedName("ima")
    @Expose
    private Ima ima;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("tag")
    @Expose
    private List<Tag> tag = null;
    @SerializedName("dc")
    @Expose
    private Integer dc;
    /**
     * exp, dl and xdl are Boolean, so null means the key was absent; compare them with
     * Boolean.TRUE.equals rather than unboxing them.
     */
    @SerializedName("exp")
    @Expose
    private Boolean exp;
    @SerializedName("str")
    @Expose
    private Double str;
    /**
     * srb starts as null and stays null when its key is absent; isBadgeTop20 guards against both
     * null and empty before it reads the first entry.
     */
    @SerializedName("srb")
    @Expose
    private List<Srb> srb = null;
    @SerializedName("srt")
    @Expose
    private Srt srt;


    /**
     * ipmd, ipld, iphd and ipmo are primitive, so a missing key leaves them false and their
     * getters never return null. They are read and written only through the getIs and setIs
     * accessors below, not through accessors named after the keys.
     */
    @SerializedName("ipmd")
    @Expose
    private boolean ipmd;
    @SerializedName("ipld")
    @Expose
    private boolean ipld;
    @SerializedName("iphd")
    @Expose
    private boolean iphd;
    @SerializedName("ipmo")
    @Expose
    private boolean ipmo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    public String getWhn() {
        return whn;
    }

    public void setWhn(String whn) {
        this.whn = whn;
    }

    public String getWhe() {
        return whe;
    }

    public void setWhe(String whe) {
        this.whe = whe;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public Boolean getDl() {
        return dl;
    }

    public void setDl(Boolean dl) {
        this.dl = dl;
    }

    public Boolean getXdl() {
        return xdl;
    }

    public void setXdl(Boolean xdl) {
        this.xdl = xdl;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getFhd() {
        return fhd;
    }

    public void setFhd(String fhd) {
        this.fhd = fhd;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public Integer getPlt() {
        return plt;
    }

    public void setPlt(Integer plt) {
        this.plt = plt;
    }

    public Ima getIma() {
        return ima;
    }

    public void setIma(Ima ima) {
        this.ima = ima;
    }

    public List<Tag> getTag() {
        return tag;
    }

    public void setTag(List<Tag> tag) {
        this.tag = tag;
    }

    public Integer getDc() {
        return dc;
    }

    public void setDc(Integer dc) {
        this.dc = dc;
    }

    public Double getStr() {
        return str;
    }

    public void setStr(Double str) {
        this.str = str;
    }

    public Srt getSrt() {
        return srt;
    }

    public void setSrt(Srt srt) {
        this.srt = srt;
    }

    public Boolean getExp() {
        return exp;
    }

    public void setExp(Boolean exp) {
        this.exp = exp;
    }

    public List<Srb> getSrb() {
        return srb;
    }

    public void setSrb(List<Srb> srb) {
        this.srb = srb;
    }

    public Integer getGrp() {
        return grp;
    }

    public void setGrp(Integer grp) {
        this.grp = grp;
    }

    public Boolean getIir() {
        return iir;
    }

    public void setIir(Boolean iir) {
        this.iir = iir;
    }

    public Boolean getIfcr() {
        return ifcr;
    }

    public void setIfcr(Boolean ifcr) {
        this.ifcr = ifcr;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Object getHtr() {
        return htr;
    }

    public void setHtr(Object htr) {
        this.htr = htr;
    }

    public Double getQsc() {
        return qsc;
    }

    public void setQsc(Double qsc) {
        this.qsc = qsc;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public String getPed() {
        return ped;
    }

    public void setPed(String ped) {
        this.ped = ped;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getHeadLine2() {
        return headLine2;
    }

    public void setHeadLine2(String headLine2) {
        this.headLine2 = headLine2;
    }

    /**
     * Returns true when the type of the first Srb entry is 9 or when typ is 3; only index 0 of srb
     * is checked. Examples: srb [type 9] gives true; an empty srb with typ 3 gives true; a null
     * srb with a null typ gives false, because the null check on typ runs before unboxing. The ||
     * evaluates left to right, so the srb side is tried first.
     */
    public boolean isBadgeTop20() {
        return (getSrb() != null && !getSrb().isEmpty() && getSrb().get(0).getType() == 9) || (typ != null && typ == 3);
    }

    /**
     * These accessor names do not show the JSON keys: ipmd backs the media flag, ipld the local
     * flag, iphd the hotel flag and ipmo the paid flag. A search by key therefore finds only the
     * fields.
     */
    public boolean getIsMemberOnlyMediaDeal(){
        return ipmd;
    }

    public void setIsMemberOnlyMediaDeal(boolean isMemberOnlyMediaDeal){
        ipmd = isMemberOnlyMediaDeal;
    }

    public boolean getIsMemberOnlyLocalDeal(){
        return ipld;
    }

    public void setIsMemberOnlyLocalDeal(boolean isMemberOnlyLocalDeal){
        ipld = isMemberOnlyLocalDeal;
    }

    public boolean getIsMemberOnlyHotelDeal(){
        return iphd;
    }

    public void setIsMemberOnlyHotelDeal(boolean isMemberOnlyHotelDeal){
        iphd = isMemberOnlyHotelDeal;
    }

    public boolean getIsPaidMemberOnlyDeal() {
        return ipmo;
    }

    public void setIsPaidMemberOnlyDeal(boolean isPaidMemberOnlyDeal) {
        ipmo = isPaidMemberOnlyDeal;
    }

    /**
     * Returns exactly getIsPaidMemberOnlyDeal(), so it is true only when ipmo is set. Because it
     * goes through the getter, a subclass that overrides that getter also changes this result.
     */
    public boolean isConfidentialOrClubOffer(){
        return getIsPaidMemberOnlyDeal();
    }

}
