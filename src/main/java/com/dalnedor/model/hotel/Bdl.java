/*
 * Gson-mapped entry from the "bdl" list of GetHotelDetails, holding a list of Dtg items, many
 * Boolean flags, and several integers and strings, with no logic beyond accessors. Every field is
 * a boxed type or a list, so any key absent from the JSON leaves its field null. Callers that
 * unbox a flag or number into a primitive must check for null first. Gson matches purely by
 * serialized name, so field order here does not affect parsing.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.responsive.Dtg;

import java.util.List;

public class Bdl {

    @SerializedName("dtgs")
    @Expose
    private List<Dtg> dtgs = null;
    /**
     * Example: with "acal" absent, using getAcal() directly as an if condition throws
     * NullPointerException, while Boolean.TRUE.equals(getAcal()) yields false; the same holds for
     * every Boolean flag below.
     */
    @SerializedName("acal")
    @Expose
    private Boolean acal;
    @SerializedName("acse")
    @Expose
    private Boolean acse;
    /**
     * crt is one of seven Integer fields here, alongside tpct, hdsi, id, pl, tzl and typ; a JSON
     * value with a fractional part under any of these keys makes Gson fail the parse.
     */
    @SerializedName("crt")
    @Expose
    private Integer crt;
    @SerializedName("bby")
    @Expose
    private String bby;
    @SerializedName("ppn")
    @Expose
    private Boolean ppn;
    @SerializedName("hpr")
    @Expose
    private Boolean hpr;
    @SerializedName("hmo")
    @Expose
    private Boolean hmo;
    @SerializedName("hdr")
    @Expose
    private Boolean hdr;
    @SerializedName("hds")
    @Expose
    private Boolean hds;
    @SerializedName("mcsacal")
    @Expose
    private Boolean mcsacal;
    @SerializedName("tpct")
    @Expose
    private Integer tpct;
    @SerializedName("isocor")
    @Expose
    private Boolean isocor;
    @SerializedName("iso")
    @Expose
    private Boolean iso;
    @SerializedName("ir")
    @Expose
    private Boolean ir;
    @SerializedName("ihspad")
    @Expose
    private Boolean ihspad;
    @SerializedName("hdsi")
    @Expose
    private Integer hdsi;
    @SerializedName("ipb")
    @Expose
    private Boolean ipb;
    /**
     * www, url, hdl, pri, src, kw, wyg and bby are strings stored as received, with no trimming or
     * checks.
     */
    @SerializedName("www")
    @Expose
    private String www;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pl")
    @Expose
    private Integer pl;
    @SerializedName("hmrr")
    @Expose
    private Boolean hmrr;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Here "err" is a Boolean flag, unlike the response envelopes, where the same key maps to an
     * Err object; JSON carrying an object under this key would fail to parse into Bdl.
     */
    @SerializedName("err")
    @Expose
    private Boolean err;
    @SerializedName("hml")
    @Expose
    private Boolean hml;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("pri")
    @Expose
    private String pri;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("dl")
    @Expose
    private Boolean dl;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    @SerializedName("lmqty")
    @Expose
    private Boolean lmqty;
    @SerializedName("kw")
    @Expose
    private String kw;
    /**
     * Unlike Ite_.getTzl, which substitutes 0, the getter here returns the raw value and may yield
     * null.
     */
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("wyg")
    @Expose
    private String wyg;
    @SerializedName("ebg")
    @Expose
    private Boolean ebg;
    /**
     * Serialized as "typ", the key that Ite and Ite_ also use, while Bdg reads its own code from
     * "type".
     */
    @SerializedName("typ")
    @Expose
    private Integer typ;

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Integer getCrt() {
        return crt;
    }

    public void setCrt(Integer crt) {
        this.crt = crt;
    }

    public String getBby() {
        return bby;
    }

    public void setBby(String bby) {
        this.bby = bby;
    }

    public Boolean getPpn() {
        return ppn;
    }

    public void setPpn(Boolean ppn) {
        this.ppn = ppn;
    }

    public Boolean getAcal() {
        return acal;
    }

    public void setAcal(Boolean acal) {
        this.acal = acal;
    }

    public Boolean getAcse() {
        return acse;
    }

    public void setAcse(Boolean acse) {
        this.acse = acse;
    }

    public Boolean getMcsacal() {
        return mcsacal;
    }

    public void setMcsacal(Boolean mcsacal) {
        this.mcsacal = mcsacal;
    }

    public Boolean getHpr() {
        return hpr;
    }

    public void setHpr(Boolean hpr) {
        this.hpr = hpr;
    }

    public Boolean getHmo() {
        return hmo;
    }

    public void setHmo(Boolean hmo) {
        this.hmo = hmo;
    }

    public Boolean getHdr() {
        return hdr;
    }

    public void setHdr(Boolean hdr) {
        this.hdr = hdr;
    }

    public Boolean getHds() {
        return hds;
    }

    public void setHds(Boolean hds) {
        this.hds = hds;
    }

    public Integer getTpct() {
        return tpct;
    }

    public void setTpct(Integer tpct) {
        this.tpct = tpct;
    }

    public Boolean getIsocor() {
        return isocor;
    }

    public void setIsocor(Boolean isocor) {
        this.isocor = isocor;
    }

    public Boolean getIso() {
        return iso;
    }

    public void setIso(Boolean iso) {
        this.iso = iso;
    }

    public Boolean getIr() {
        return ir;
    }

    public void setIr(Boolean ir) {
        this.ir = ir;
    }

    public Boolean getIhspad() {
        return ihspad;
    }

    public void setIhspad(Boolean ihspad) {
        this.ihspad = ihspad;
    }

    public Integer getHdsi() {
        return hdsi;
    }

    public void setHdsi(Integer hdsi) {
        this.hdsi = hdsi;
    }

    public Boolean getIpb() {
        return ipb;
    }

    public void setIpb(Boolean ipb) {
        this.ipb = ipb;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public Boolean getHmrr() {
        return hmrr;
    }

    public void setHmrr(Boolean hmrr) {
        this.hmrr = hmrr;
    }

    public Boolean getErr() {
        return err;
    }

    public void setErr(Boolean err) {
        this.err = err;
    }

    public Boolean getHml() {
        return hml;
    }

    public void setHml(Boolean hml) {
        this.hml = hml;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getPri() {
        return pri;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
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

    public Boolean getLmqty() {
        return lmqty;
    }

    public void setLmqty(Boolean lmqty) {
        this.lmqty = lmqty;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public Boolean getEbg() {
        return ebg;
    }

    public void setEbg(Boolean ebg) {
        this.ebg = ebg;
    }

    public String getWyg() {
        return wyg;
    }

    public void setWyg(String wyg) {
        this.wyg = wyg;
    }

    public List<Dtg> getDtgs() {
        return dtgs;
    }

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getDtgs.
     */
    public void setDtgs(List<Dtg> dtgs) {
        this.dtgs = dtgs;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPl() {
        return pl;
    }

    public void setPl(Integer pl) {
        this.pl = pl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
