/*
 * Holds the flat values and nested objects of one record as Gson reads it from JSON, with each
 * annotated field bound to the short key named in its @SerializedName. Nested values are typed as
 * Ima and Exp, and arrays as lists of Bdg, Dtg, Gim, Chd and Loc. Every method only gets or sets
 * one field; nothing computes, copies or checks a value, so empty, null or odd values pass through
 * as received. Wrapper fields stay null when a key is missing, while the two primitive boolean
 * fields fall back to false.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Det {

    private String rids;

    /**
     * Integer keys such as this one reject a fractional number like 1.5, or one past 2147483647,
     * with a JsonSyntaxException that fails the whole parse rather than leaving the field null.
     */
    @SerializedName("typ")
    @Expose
    private Integer typ;
    /**
     * String fields keep the raw text. A JSON number or boolean under a String key is accepted as
     * its text, but an object or array there fails the parse.
     */
    @SerializedName("mdsav")
    @Expose
    private String mdsav;
    @SerializedName("at")
    @Expose
    private String at;
    @SerializedName("bod")
    @Expose
    private String bod;
    @SerializedName("bdy")
    @Expose
    private String bdy;
    @SerializedName("gtt")
    @Expose
    private String gtt;
    @SerializedName("bol")
    @Expose
    private String bol;
    @SerializedName("crd")
    @Expose
    private String crd;
    @SerializedName("crt")
    @Expose
    private Integer crt;
    @SerializedName("bin")
    @Expose
    private String bin;
    @SerializedName("mbu")
    @Expose
    private String mbu;
    @SerializedName("mbi")
    @Expose
    private String mbi;
    @SerializedName("pho")
    @Expose
    private String pho;
    @SerializedName("fax")
    @Expose
    private String fax;
    @SerializedName("ema")
    @Expose
    private String ema;
    @SerializedName("bby")
    @Expose
    private String bby;
    @SerializedName("ter")
    @Expose
    private String ter;
    /**
     * Gson's Boolean adapter also accepts a JSON string and runs Boolean.parseBoolean on it, so
     * "true" gives true while "yes" quietly gives false.
     */
    @SerializedName("ppn")
    @Expose
    private Boolean ppn;
    /**
     * Each element can answer isBadgeTop20. The list itself is null when the key is absent, so
     * check it before iterating.
     */
    @SerializedName("bdg")
    @Expose
    private List<Bdg> bdg = null;
    @SerializedName("pubt")
    @Expose
    private String pubt;
    @SerializedName("wtc")
    @Expose
    private String wtc;
    @SerializedName("acal")
    @Expose
    private Boolean acal;
    @SerializedName("acse")
    @Expose
    private Boolean acse;
    @SerializedName("mcsacal")
    @Expose
    private Boolean mcsacal;
    @SerializedName("hpr")
    @Expose
    private Boolean hpr;
    @SerializedName("hmo")
    @Expose
    private Boolean hmo;
    @SerializedName("hds")
    @Expose
    private Boolean hds;
    @SerializedName("pm")
    @Expose
    private Integer pm;
    @SerializedName("tpct")
    @Expose
    private Integer tpct;
    @SerializedName("curcd")
    @Expose
    private String curcd;
    @SerializedName("cursym")
    @Expose
    private String cursym;
    @SerializedName("isocor")
    @Expose
    private Boolean isocor;
    @SerializedName("iso")
    @Expose
    private Boolean iso;
    @SerializedName("ir")
    @Expose
    private Boolean ir;
    @SerializedName("htu")
    @Expose
    private String htu;
    /**
     * Typed as Object, so the JSON picks the runtime type Gson stores: objects become maps, arrays
     * lists, strings String, booleans Boolean and every number a Double, so 3 reads back as 3.0.
     */
    @SerializedName("ddsc")
    @Expose
    private Object ddsc;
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
     * Uses the same untyped mapping as ddsc. On output, Gson serializes whatever runtime type the
     * setter stored.
     */
    @SerializedName("www")
    @Expose
    private Object www;
    @SerializedName("hmrr")
    @Expose
    private Boolean hmrr;
    /**
     * The keys tzl, hdl, pri, dl, xdl, lmqty, id, pl, ebg, dtgs and url match Chd's keys and Java
     * types, so a value can be copied between a Det and an entry of its chd list without
     * conversion.
     */
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("fhd")
    @Expose
    private String fhd;
    @SerializedName("pri")
    @Expose
    private String pri;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("cid")
    @Expose
    private Integer cid;
    /**
     * Wrapper Booleans like this one stay null for a missing key. Unboxing one in a condition
     * throws NullPointerException, so Boolean.TRUE.equals is the null-proof test.
     */
    @SerializedName("dl")
    @Expose
    private Boolean dl;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    @SerializedName("lmqty")
    @Expose
    private Boolean lmqty;
    @SerializedName("wwl")
    @Expose
    private String wwl;
    @SerializedName("whn")
    @Expose
    private String whn;
    @SerializedName("whe")
    @Expose
    private String whe;
    /**
     * This nested object is left null when the key is missing or holds JSON null.
     */
    @SerializedName("ima")
    @Expose
    private Ima ima;
    @SerializedName("kw")
    @Expose
    private String kw;
    /**
     * Stored as a 32-bit float, so 4.7 becomes the nearest float and prints as 4.699999809265137
     * once widened to double.
     */
    @SerializedName("sr")
    @Expose
    private Float sr;
    @SerializedName("ebg")
    @Expose
    private Boolean ebg;
    /**
     * The nested Exp carries its own boolean, also keyed exp. getExp().getExp() reaches that inner
     * value and needs a null check on the outer object first.
     */
    @SerializedName("exp")
    @Expose
    private Exp exp;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    /**
     * The int range applies here too: an id of 3000000000 fails the parse instead of wrapping
     * around.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Gson builds an ArrayList for a List field. The field is null when the key is absent.
     */
    @SerializedName("dtgs")
    @Expose
    private List<Dtg> dtgs = null;
    @SerializedName("pl")
    @Expose
    private Integer pl;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("dep")
    @Expose
    private String dep;
    @SerializedName("ipmd")
    @Expose
    private Boolean ipmd;
    @SerializedName("ipmo")
    @Expose
    private Boolean ipmo;

    /**
     * Primitive, so a missing key leaves false. Gson also skips JSON null for primitive fields,
     * which keeps false rather than failing.
     */
    @SerializedName("iap")
    @Expose
    private boolean atolProtected;

    /**
     * This field and its neighbours from iap to srd use readable Java names over short keys.
     * Renaming one leaves the JSON unchanged as long as its annotation stays.
     */
    @SerializedName("rdt")
    @Expose
    private String refundDescriptionTitle;

    @SerializedName("rd")
    @Expose
    private String refundDescription;

    /**
     * Primitive like atolProtected, so an absent or null value means false.
     */
    @SerializedName("srd")
    @Expose
    private boolean showRefundDescriptionOnDealPage;

    public String getRids() {
        return rids;
    }

    public void setRids(String rids) {
        this.rids = rids;
    }

    /**
     * Each serialized key in this class must stay unique, new fields such as these included, since
     * Gson rejects a class that declares two fields with the same serialized name.
     */
    @SerializedName("gims")
    @Expose
    private List<Gim> gims = null;
    /**
     * Entries reuse eleven of this class's keys, each with the same Java type.
     */
    @SerializedName("chd")
    @Expose
    private List<Chd> chd = null;
    @SerializedName("pbi")
    @Expose
    private String pbi;
    /**
     * Like the other lists, this is null rather than empty when the key is absent, so an empty
     * JSON array and a missing key can be told apart.
     */
    @SerializedName("locs")
    @Expose
    private List<Loc> locs = null;

    @SerializedName("tip")
    @Expose
    private String tip;

    @SerializedName("wyg")
    @Expose
    private String wyg;

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public List<Gim> getGims() {
        return gims;
    }

    public void setGims(List<Gim> gims) {
        this.gims = gims;
    }

    public List<Loc> getLocs() {
        return locs;
    }

    public void setLocs(List<Loc> locs) {
        this.locs = locs;
    }

    public List<Dtg> getDtgs() {
        return dtgs;
    }

    public void setDtgs(List<Dtg> dtgs) {
        this.dtgs = dtgs;
    }

    public String getMdsav() {
        return mdsav;
    }

    public void setMdsav(String mdsav) {
        this.mdsav = mdsav;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getBdy() {
        return bdy;
    }

    public void setBdy(String bdy) {
        this.bdy = bdy;
    }

    public String getGtt() {
        return gtt;
    }

    public void setGtt(String gtt) {
        this.gtt = gtt;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getBol() {
        return bol;
    }

    public void setBol(String bol) {
        this.bol = bol;
    }

    public String getCrd() {
        return crd;
    }

    public void setCrd(String crd) {
        this.crd = crd;
    }

    public Integer getCrt() {
        return crt;
    }

    public void setCrt(Integer crt) {
        this.crt = crt;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getMbu() {
        return mbu;
    }

    public void setMbu(String mbu) {
        this.mbu = mbu;
    }

    public String getMbi() {
        return mbi;
    }

    public void setMbi(String mbi) {
        this.mbi = mbi;
    }

    public String getPho() {
        return pho;
    }

    public void setPho(String pho) {
        this.pho = pho;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEma() {
        return ema;
    }

    public void setEma(String ema) {
        this.ema = ema;
    }

    public String getBby() {
        return bby;
    }

    public void setBby(String bby) {
        this.bby = bby;
    }

    public String getTer() {
        return ter;
    }

    public void setTer(String ter) {
        this.ter = ter;
    }

    public Boolean getPpn() {
        return ppn;
    }

    public void setPpn(Boolean ppn) {
        this.ppn = ppn;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this Det. The
     * list setters likewise keep the caller's reference.
     */
    public List<Bdg> getBdg() {
        return bdg;
    }

    public void setBdg(List<Bdg> bdg) {
        this.bdg = bdg;
    }

    public String getPubt() {
        return pubt;
    }

    public void setPubt(String pubt) {
        this.pubt = pubt;
    }

    public String getWtc() {
        return wtc;
    }

    public void setWtc(String wtc) {
        this.wtc = wtc;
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

    public Boolean getHds() {
        return hds;
    }

    public void setHds(Boolean hds) {
        this.hds = hds;
    }

    public Integer getPm() {
        return pm;
    }

    public void setPm(Integer pm) {
        this.pm = pm;
    }

    public Integer getTpct() {
        return tpct;
    }

    public void setTpct(Integer tpct) {
        this.tpct = tpct;
    }

    public String getCurcd() {
        return curcd;
    }

    public void setCurcd(String curcd) {
        this.curcd = curcd;
    }

    public String getCursym() {
        return cursym;
    }

    public void setCursym(String cursym) {
        this.cursym = cursym;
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

    public String getHtu() {
        return htu;
    }

    public void setHtu(String htu) {
        this.htu = htu;
    }

    /**
     * Callers must test the runtime type with instanceof before casting, since the JSON decides
     * between map, list, string, number and boolean.
     */
    public Object getDdsc() {
        return ddsc;
    }

    public void setDdsc(Object ddsc) {
        this.ddsc = ddsc;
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

    public Object getWww() {
        return www;
    }

    public void setWww(Object www) {
        this.www = www;
    }

    public Boolean getHmrr() {
        return hmrr;
    }

    public void setHmrr(Boolean hmrr) {
        this.hmrr = hmrr;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getFhd() {
        return fhd;
    }

    public void setFhd(String fhd) {
        this.fhd = fhd;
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

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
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

    public String getWwl() {
        return wwl;
    }

    public void setWwl(String wwl) {
        this.wwl = wwl;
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

    public Ima getIma() {
        return ima;
    }

    public void setIma(Ima ima) {
        this.ima = ima;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    /**
     * Returns null for a missing key. Float arithmetic on the value inherits the rounding noted on
     * the field.
     */
    public Float getSr() {
        return sr;
    }

    public void setSr(Float sr) {
        this.sr = sr;
    }

    public Boolean getEbg() {
        return ebg;
    }

    public void setEbg(Boolean ebg) {
        this.ebg = ebg;
    }

    public Exp getExp() {
        return exp;
    }

    public void setExp(Exp exp) {
        this.exp = exp;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    /**
     * Boxed, so two ids above 127 compared with == can differ even when their values are equal;
     * use equals instead.
     */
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
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getPbi() {
        return pbi;
    }

    public void setPbi(String pbi) {
        this.pbi = pbi;
    }

    public List<Chd> getChd() {
        return chd;
    }

    /**
     * Stores the given list without copying it. Passing null clears it.
     */
    public void setChd(List<Chd> chd) {
        this.chd = chd;
    }

    public void setIpmd(Boolean ipmd) {
        this.ipmd = ipmd;
    }

    public Boolean getIpmd() {
        return ipmd;
    }

    public void setIpmo(Boolean ipmo) {
        this.ipmo = ipmo;
    }

    public Boolean getIpmo() {
        return ipmo;
    }

    /**
     * The primitive return value is never null, unlike the Boolean getters in this class.
     */
    public boolean isAtolProtected() {
        return atolProtected;
    }

    public void setAtolProtected(boolean atolProtected) {
        this.atolProtected = atolProtected;
    }

    public String getRefundDescriptionTitle() {
        return refundDescriptionTitle;
    }

    public void setRefundDescriptionTitle(String refundDescriptionTitle) {
        this.refundDescriptionTitle = refundDescriptionTitle;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public boolean isShowRefundDescriptionOnDealPage() {
        return showRefundDescriptionOnDealPage;
    }

    public void setShowRefundDescriptionOnDealPage(boolean showRefundDescriptionOnDealPage) {
        this.showRefundDescriptionOnDealPage = showRefundDescriptionOnDealPage;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getWyg() {
        return wyg;
    }

    public void setWyg(String wyg) {
        this.wyg = wyg;
    }
}
