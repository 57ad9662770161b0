/*
 * Holds one deal record as Gson reads it from a JSON object and writes it back. Each private field
 * is bound to a short key by @SerializedName and has a plain getter and setter pair with no checks
 * or derived values. Nested keys map to their own model types, such as Exp under "exp", Gim
 * entries under "gims" and Loc entries under "locs", so Gson fills the whole tree in one pass.
 * GetVoucherDealDetails holds one instance under its "det" key. No state is shared between fields,
 * and the accessors can be called in any order.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.responsive.Dtg;

import java.util.List;

/**
 * Gson builds an instance through the implicit no-argument constructor, so the field initializers
 * run first. It then sets only the fields whose keys appear in the JSON. Every absent key
 * therefore leaves a boxed field null and the single primitive boolean false.
 */
public class Det {

    @SerializedName("cnt")
    @Expose
    private String cnt;
    /**
     * String fields such as this one use Gson's String adapter. That adapter also accepts a JSON
     * number or boolean and keeps its text, so a value sent as 5 reads back as "5" and true as
     * "true".
     */
    @SerializedName("dsc")
    @Expose
    private String dsc;
    @SerializedName("sdsc")
    @Expose
    private String sdsc;
    @SerializedName("sdh")
    @Expose
    private String sdh;
    @SerializedName("bdy")
    @Expose
    private String bdy;
    @SerializedName("crd")
    @Expose
    private String crd;
    /**
     * Integer fields such as this one accept a whole number, even one quoted as a string like "7".
     * A fraction like 2.5 or a value past int range makes Gson throw JsonSyntaxException, which
     * fails the parse of the whole response.
     */
    @SerializedName("crt")
    @Expose
    private Integer crt;
    @SerializedName("bin")
    @Expose
    private String bin;
    @SerializedName("ter")
    @Expose
    private String ter;
    @SerializedName("dep")
    @Expose
    private String dep;
    @SerializedName("deg")
    @Expose
    private String deg;
    @SerializedName("wyg")
    @Expose
    private String wyg;
    /**
     * Gson reads the element type from this declared generic type, so each entry becomes the Add
     * class from the responsive package. The "= null" only spells out the default, so the list
     * stays null, not empty, when the key is missing.
     */
    @SerializedName("add")
    @Expose
    private List<com.dalnedor.model.responsive.Add> add = null;
    /**
     * Boolean fields like this one are null, not false, when the key is missing or JSON null.
     * Unboxing one straight into an if would then throw NullPointerException, while
     * Boolean.TRUE.equals(getPpn()) treats null and false alike.
     */
    @SerializedName("ppn")
    @Expose
    private Boolean ppn;
    @SerializedName("bdg")
    @Expose
    private List<Bdg> bdg = null;
    @SerializedName("pubt")
    @Expose
    private String pubt;
    @SerializedName("updt")
    @Expose
    private String updt;
    @SerializedName("upd")
    @Expose
    private String upd;
    /**
     * Each array entry is read with the String adapter, and a JSON null entry becomes a null
     * element inside the list.
     */
    @SerializedName("lurl")
    @Expose
    private List<String> lurl = null;
    @SerializedName("curl")
    @Expose
    private String curl;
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
    @SerializedName("tip")
    @Expose
    private String tip;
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
    /**
     * Declared as Object, so Gson picks the Java type from the JSON shape: an object becomes a
     * Map, an array a List, and a number a Double. Strings, booleans and null keep their own form,
     * so callers must check the type before casting.
     */
    @SerializedName("htu")
    @Expose
    private Object htu;
    @SerializedName("ddsc")
    @Expose
    private String ddsc;
    @SerializedName("ihspad")
    @Expose
    private Boolean ihspad;
    @SerializedName("hdsi")
    @Expose
    private Integer hdsi;
    @SerializedName("ipb")
    @Expose
    private Boolean ipb;
    @SerializedName("smnu")
    @Expose
    private String smnu;
    @SerializedName("www")
    @Expose
    private String www;
    @SerializedName("hmrr")
    @Expose
    private Boolean hmrr;
    @SerializedName("chd")
    @Expose
    private List<Chd> chd = null;
    @SerializedName("hrtt")
    @Expose
    private Boolean hrtt;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("fhd")
    @Expose
    private String fhd;
    @SerializedName("pri")
    @Expose
    private String pri;
    /**
     * The only Double in this class, so any JSON number fits here, whole or fractional. A whole
     * number sent to the Integer fields must instead fit in int range.
     */
    @SerializedName("prn")
    @Expose
    private Double prn;
    @SerializedName("tot")
    @Expose
    private String tot;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("cid")
    @Expose
    private Integer cid;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("dl")
    @Expose
    private Boolean dl;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    @SerializedName("lmqty")
    @Expose
    private Boolean lmqty;
    @SerializedName("cat")
    @Expose
    private Integer cat;
    @SerializedName("wwl")
    @Expose
    private String wwl;
    @SerializedName("whn")
    @Expose
    private String whn;
    @SerializedName("whe")
    @Expose
    private String whe;
    @SerializedName("rev")
    @Expose
    private Rev rev;
    /**
     * Also Object, so it is read the same way as htu; a number such as 4 arrives as the Double
     * 4.0.
     */
    @SerializedName("sr")
    @Expose
    private Object sr;
    @SerializedName("par")
    @Expose
    private Boolean par;
    @SerializedName("ebg")
    @Expose
    private Boolean ebg;
    @SerializedName("sav")
    @Expose
    private String sav;
    @SerializedName("stp")
    @Expose
    private String stp;
    @SerializedName("opu")
    @Expose
    private String opu;
    /**
     * Read as a nested Exp with that class's own keys, and left null when "exp" is missing. A
     * chain like getExp().getExp() therefore needs a null check on the first call.
     */
    @SerializedName("exp")
    @Expose
    private Exp exp;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pl")
    @Expose
    private Integer pl;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    /**
     * Each element is built from its own JSON object through the same reflective rules as this
     * class.
     */
    @SerializedName("gims")
    @Expose
    private List<Gim> gims = null;
    @SerializedName("locs")
    @Expose
    private List<Loc> locs = null;
    /**
     * The elements use the Dtg type imported from the responsive package, so Gson fills each entry
     * with that class's keys.
     */
    @SerializedName("dtgs")
    @Expose
    private List<Dtg> dtgs = null;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("ipmd")
    @Expose
    private Boolean ipmd;
    @SerializedName("ipmo")
    @Expose
    private Boolean ipmo;
    @SerializedName("rdt")
    @Expose
    private String refundDescriptionTitle;
    @SerializedName("rd")
    @Expose
    private String refundDescription;
    /**
     * This is a primitive boolean, unlike the Boolean fields above, so it is never null. A missing
     * "srd" leaves it false, and so does a JSON null, because Gson skips assigning null to a
     * primitive. By default Gson omits null fields when writing, so this field is always written,
     * even on a new instance.
     */
    @SerializedName("srd")
    @Expose
    private boolean showRefundDescriptionOnDealPage;

    /**
     * Gson reads and writes the fields directly by reflection, not through these accessors. Logic
     * added to a getter or setter would not run during parsing or serialization.
     */
    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    /**
     * List getters return the stored list itself, and list setters keep the caller's list. Adding
     * or removing entries through either one changes this model.
     */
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

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getSdsc() {
        return sdsc;
    }

    public void setSdsc(String sdsc) {
        this.sdsc = sdsc;
    }

    public String getSdh() {
        return sdh;
    }

    public void setSdh(String sdh) {
        this.sdh = sdh;
    }

    public String getBdy() {
        return bdy;
    }

    public void setBdy(String bdy) {
        this.bdy = bdy;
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

    public String getTer() {
        return ter;
    }

    public void setTer(String ter) {
        this.ter = ter;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getDeg() {
        return deg;
    }

    public void setDeg(String deg) {
        this.deg = deg;
    }

    public String getWyg() {
        return wyg;
    }

    public void setWyg(String wyg) {
        this.wyg = wyg;
    }

    public List<com.dalnedor.model.responsive.Add> getAdd() {
        return add;
    }

    public void setAdd(List<com.dalnedor.model.responsive.Add> add) {
        this.add = add;
    }

    public Boolean getPpn() {
        return ppn;
    }

    public void setPpn(Boolean ppn) {
        this.ppn = ppn;
    }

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

    public String getUpdt() {
        return updt;
    }

    public void setUpdt(String updt) {
        this.updt = updt;
    }

    public String getUpd() {
        return upd;
    }

    public void setUpd(String upd) {
        this.upd = upd;
    }

    public List<String> getLurl() {
        return lurl;
    }

    public void setLurl(List<String> lurl) {
        this.lurl = lurl;
    }

    public String getCurl() {
        return curl;
    }

    public void setCurl(String curl) {
        this.curl = curl;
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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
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

    public Object getHtu() {
        return htu;
    }

    public void setHtu(Object htu) {
        this.htu = htu;
    }

    public String getDdsc() {
        return ddsc;
    }

    public void setDdsc(String ddsc) {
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

    public String getSmnu() {
        return smnu;
    }

    public void setSmnu(String smnu) {
        this.smnu = smnu;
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

    public List<Chd> getChd() {
        return chd;
    }

    public void setChd(List<Chd> chd) {
        this.chd = chd;
    }

    public Boolean getHrtt() {
        return hrtt;
    }

    public void setHrtt(Boolean hrtt) {
        this.hrtt = hrtt;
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

    public Double getPrn() {
        return prn;
    }

    public void setPrn(Double prn) {
        this.prn = prn;
    }

    public String getTot() {
        return tot;
    }

    public void setTot(String tot) {
        this.tot = tot;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public Integer getCat() {
        return cat;
    }

    public void setCat(Integer cat) {
        this.cat = cat;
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

    public Rev getRev() {
        return rev;
    }

    public void setRev(Rev rev) {
        this.rev = rev;
    }

    public Object getSr() {
        return sr;
    }

    public void setSr(Object sr) {
        this.sr = sr;
    }

    public Boolean getPar() {
        return par;
    }

    public void setPar(Boolean par) {
        this.par = par;
    }

    public Boolean getEbg() {
        return ebg;
    }

    public void setEbg(Boolean ebg) {
        this.ebg = ebg;
    }

    public String getSav() {
        return sav;
    }

    public void setSav(String sav) {
        this.sav = sav;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }

    public String getOpu() {
        return opu;
    }

    public void setOpu(String opu) {
        this.opu = opu;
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

    public String getRefundDescriptionTitle() {
        return refundDescriptionTitle;
    }

    public void setRefundDescriptionTitle(String refundDescriptionTitle) {
        this.refundDescriptionTitle = refundDescriptionTitle;
    }

    public String getRefundDescription() {
        return refundDescription;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }

    /**
     * Uses the "is" prefix for the primitive boolean, while the boxed fields use "get". Gson
     * matches by field, so the accessor names do not affect the JSON.
     */
    public boolean isShowRefundDescriptionOnDealPage() {
        return showRefundDescriptionOnDealPage;
    }

    public void setShowRefundDescriptionOnDealPage(boolean showRefundDescriptionOnDealPage) {
        this.showRefundDescriptionOnDealPage = showRefundDescriptionOnDealPage;
    }
}
