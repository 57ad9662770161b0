/*
 * Holds one record parsed from JSON by Gson and lets it be passed between Android components as a
 * Parcelable or saved through Java serialization. Every field carries @Expose and @SerializedName
 * with a key equal to the field's own name, so the JSON keys and field names match one to one.
 * Parcel transfer is a strict pair: writeToParcel emits the fields in a fixed sequence and the
 * protected Parcel constructor reads them back in exactly that sequence. Four flag getters map a
 * null field to false. Every other getter returns the stored value, which may be null.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements two independent persistence paths. Parcelable goes through CREATOR, the Parcel
 * constructor and writeToParcel. Serializable uses default Java serialization of all non-static
 * fields, so each non-null nested object or list element must itself be serializable when that
 * path is used.
 */
public class Dl implements Serializable, Parcelable {

    /**
     * Fixed stream version for Java serialization. Keeping it unchanged lets streams written
     * before a field change still be read, with added fields left null. Changing it makes older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2011129330640833085L;
    @Expose
    @SerializedName("fcl")
    private List<Fcl> fcl = null;
    @Expose
    @SerializedName("tag")
    private List<Tag> tag = null;
    @Expose
    @SerializedName("locs")
    private List<Loc> locs = null;
    @Expose
    @SerializedName("srb")
    private List<Srb> srb = null;
    @Expose
    @SerializedName("gims")
    private List<Gim> gims = null;
    /**
     * Fields use wrapper types rather than primitives, so an absent key stays null instead of
     * becoming 0 or false. Callers that unbox the getters of these fields must allow for null or
     * they will throw NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("pid")
    private Integer pid;
    @Expose
    @SerializedName("tzl")
    private Integer tzl;
    @Expose
    @SerializedName("cc")
    private Integer cc;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("hdl")
    private String hdl;
    @Expose
    @SerializedName("nam")
    private String nam;
    @Expose
    @SerializedName("src")
    private String src;
    @Expose
    @SerializedName("hhl")
    private Boolean hhl;
    @Expose
    @SerializedName("why")
    private String why;
    @Expose
    @SerializedName("whn")
    private String whn;
    @Expose
    @SerializedName("whe")
    private String whe;
    @Expose
    @SerializedName("prc")
    private String prc;
    @Expose
    @SerializedName("prcn")
    private String prcn;
    @Expose
    @SerializedName("hfa")
    private String hfa;
    @Expose
    @SerializedName("prcc")
    private String prcc;
    @Expose
    @SerializedName("prv")
    private Double prv;
    @Expose
    @SerializedName("tax")
    private Boolean tax;
    @Expose
    @SerializedName("stp")
    private String stp;
    @Expose
    @SerializedName("val")
    private String val;
    /**
     * Nested object sent with writeValue, so at runtime its class must be a type Parcel.writeValue
     * can marshal; otherwise writeToParcel throws.
     */
    @Expose
    @SerializedName("rev")
    private Rev rev;
    @Expose
    @SerializedName("tlo")
    private Integer tlo;
    @Expose
    @SerializedName("dl")
    private Boolean dl;
    @Expose
    @SerializedName("xdl")
    private Boolean xdl;
    @Expose
    @SerializedName("lid")
    private Integer lid;
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("i")
    private Integer i;
    @Expose
    @SerializedName("rurl")
    private String rurl;
    @Expose
    @SerializedName("fhd")
    private String fhd;
    @Expose
    @SerializedName("kw")
    private String kw;
    @Expose
    @SerializedName("plt")
    private Integer plt;
    @Expose
    @SerializedName("ima")
    private Ima ima;
    @Expose
    @SerializedName("dc")
    private Integer dc;
    @Expose
    @SerializedName("str")
    private Double str;
    @Expose
    @SerializedName("stl")
    private String stl;
    @Expose
    @SerializedName("suu")
    private Integer suu;
    @Expose
    @SerializedName("ppid")
    private Integer ppid;
    @Expose
    @SerializedName("srt")
    private Srt srt;
    @Expose
    @SerializedName("exp")
    private Boolean exp;
    @Expose
    @SerializedName("hrae")
    private Boolean hrae;
    @Expose
    @SerializedName("grp")
    private Integer grp;
    @Expose
    @SerializedName("grpt")
    private String grpt;
    @Expose
    @SerializedName("ihfd")
    private Boolean ihfd;
    @Expose
    @SerializedName("iir")
    private Boolean iir;
    @Expose
    @SerializedName("ifcr")
    private Boolean ifcr;
    @Expose
    @SerializedName("sc")
    private Double sc;
    @Expose
    @SerializedName("blp")
    private Double blp;
    @Expose
    @SerializedName("typ")
    private Integer typ;
    @Expose
    @SerializedName("htr")
    private Htr htr;
    @Expose
    @SerializedName("cur")
    private String cur;
    @Expose
    @SerializedName("lct")
    private Integer lct;
    @Expose
    @SerializedName("sup")
    private Integer sup;
    @Expose
    @SerializedName("qsc")
    private Double qsc;
    @Expose
    @SerializedName("dct")
    private String dct;
    @Expose
    @SerializedName("idp")
    private String idp;
    @Expose
    @SerializedName("dis")
    private Double dis;
    @Expose
    @SerializedName("et")
    private String et;
    /**
     * These four flags are read through getters that turn null into false, unlike the plain
     * getters of the other Boolean fields.
     */
    @Expose
    @SerializedName("ipmd")
    private Boolean ipmd;
    @Expose
    @SerializedName("ipld")
    private Boolean ipld;
    @Expose
    @SerializedName("iphd")
    private Boolean iphd;
    @Expose
    @SerializedName("ipmo")
    private Boolean ipmo;
    @Expose
    @SerializedName("psd")
    private String psd;
    @Expose
    @SerializedName("ped")
    private String ped;
    @Expose
    @SerializedName("ovre")
    private Boolean ovre;
    @Expose
    @SerializedName("dwrfip")
    private Boolean dwrfip;
    @Expose
    @SerializedName("hopnrp")
    private Boolean hopnrp;
    @Expose
    @SerializedName("hml")
    private Boolean hml;
    @Expose
    @SerializedName("imgmthd")
    private String imgmthd;
    @Expose
    @SerializedName("hpfm")
    private String hpfm;

    /**
     * Parcelable factory the Android framework looks up by this exact public static name to
     * rebuild Dl objects and arrays from a Parcel.
     */
    public static final Creator<Dl> CREATOR = new Creator<Dl>() {
        @Override
        public Dl createFromParcel(Parcel in) {
            return new Dl(in);
        }

        @Override
        public Dl[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them afterwards.
            return new Dl[size];
        }
    };

    /**
     * No-argument constructor used for plain creation and by Gson; every field starts null until
     * JSON or setters fill it.
     */
    public Dl() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Each readValue consumes a type tag
     * plus data, so one step out of order shifts all later reads and typically ends in a
     * ClassCastException or garbage values. For example, swapping the id and pid reads silently
     * swaps the two numbers.
     */
    protected Dl(Parcel in) {
        // readValue restores the null written by writeValue as null, so a missing id survives the
        // round trip. Passing a class loader lets it resolve Parcelable or Serializable values;
        // boxed numbers and strings do not need it.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        pid = (Integer) in.readValue(Integer.class.getClassLoader());
        tzl = (Integer) in.readValue(Integer.class.getClassLoader());
        cc = (Integer) in.readValue(Integer.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        img = (String) in.readValue(String.class.getClassLoader());
        hdl = (String) in.readValue(String.class.getClassLoader());
        nam = (String) in.readValue(String.class.getClassLoader());
        src = (String) in.readValue(String.class.getClassLoader());
        hhl = (Boolean) in.readValue(Boolean.class.getClassLoader());
        why = (String) in.readValue(String.class.getClassLoader());
        whn = (String) in.readValue(String.class.getClassLoader());
        whe = (String) in.readValue(String.class.getClassLoader());
        prc = (String) in.readValue(String.class.getClassLoader());
        prcn = (String) in.readValue(String.class.getClassLoader());
        hfa = (String) in.readValue(String.class.getClassLoader());
        prcc = (String) in.readValue(String.class.getClassLoader());
        prv = (Double) in.readValue(Double.class.getClassLoader());
        tax = (Boolean) in.readValue(Boolean.class.getClassLoader());
        stp = (String) in.readValue(String.class.getClassLoader());
        val = (String) in.readValue(String.class.getClassLoader());
        // Cast of a value written by writeValue(rev); the cast only holds because Rev is the
        // twenty-second value in both methods.
        rev = (Rev) in.readValue(Rev.class.getClassLoader());
        // Lists start out null, so they are read as new lists (null stays null)
        fcl = in.readArrayList(Fcl.class.getClassLoader());
        tlo = (Integer) in.readValue(Integer.class.getClassLoader());
        dl = (Boolean) in.readValue(Boolean.class.getClassLoader());
        xdl = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lid = (Integer) in.readValue(Integer.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lng = (Double) in.readValue(Double.class.getClassLoader());
        i = (Integer) in.readValue(Integer.class.getClassLoader());
        rurl = (String) in.readValue(String.class.getClassLoader());
        fhd = (String) in.readValue(String.class.getClassLoader());
        kw = (String) in.readValue(String.class.getClassLoader());
        plt = (Integer) in.readValue(Integer.class.getClassLoader());
        // Ima is restored here, immediately before the tag and locs lists, mirroring
        // writeToParcel.
        ima = (Ima) in.readValue(Ima.class.getClassLoader());
        // tag and locs are read back to back, as they were written; swapping them would put Loc
        // elements into the tag list without any cast failing, because list element types are not
        // checked at runtime.
        tag = in.readArrayList(Tag.class.getClassLoader());
        locs = in.readArrayList(Loc.class.getClassLoader());
        dc = (Integer) in.readValue(Integer.class.getClassLoader());
        str = (Double) in.readValue(Double.class.getClassLoader());
        stl = (String) in.readValue(String.class.getClassLoader());
        suu = (Integer) in.readValue(Integer.class.getClassLoader());
        ppid = (Integer) in.readValue(Integer.class.getClassLoader());
        srt = (Srt) in.readValue(Srt.class.getClassLoader());
        exp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hrae = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // srb sits between hrae and grp in both methods; moving it in only one method breaks every
        // read after it.
        srb = in.readArrayList(Srb.class.getClassLoader());
        grp = (Integer) in.readValue(Integer.class.getClassLoader());
        grpt = (String) in.readValue(String.class.getClassLoader());
        ihfd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        iir = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ifcr = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sc = (Double) in.readValue(Double.class.getClassLoader());
        blp = (Double) in.readValue(Double.class.getClassLoader());
        typ = (Integer) in.readValue(Integer.class.getClassLoader());
        htr = (Htr) in.readValue(Htr.class.getClassLoader());
        cur = (String) in.readValue(String.class.getClassLoader());
        lct = (Integer) in.readValue(Integer.class.getClassLoader());
        sup = (Integer) in.readValue(Integer.class.getClassLoader());
        qsc = (Double) in.readValue(Double.class.getClassLoader());
        dct = (String) in.readValue(String.class.getClassLoader());
        idp = (String) in.readValue(String.class.getClassLoader());
        dis = (Double) in.readValue(Double.class.getClassLoader());
        et = (String) in.readValue(String.class.getClassLoader());
        ipmd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ipld = (Boolean) in.readValue(Boolean.class.getClassLoader());
        iphd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ipmo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        psd = (String) in.readValue(String.class.getClassLoader());
        ped = (String) in.readValue(String.class.getClassLoader());
        ovre = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dwrfip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hopnrp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hml = (Boolean) in.readValue(Boolean.class.getClassLoader());
        imgmthd = (String) in.readValue(String.class.getClassLoader());
        // gims is the last list in the stream and must stay just before hpfm to match
        // writeToParcel.
        gims = in.readArrayList(Gim.class.getClassLoader());
        // Final read. A new field must be appended at the same position here and in writeToParcel,
        // or older written data will no longer line up.
        hpfm = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Plain accessors return the stored wrapper unchanged, null included.
     */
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

    public Integer getCc() {
        return cc;
    }

    public void setCc(Integer cc) {
        this.cc = cc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public Boolean getHhl() {
        return hhl;
    }

    public void setHhl(Boolean hhl) {
        this.hhl = hhl;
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

    public String getPrcn() {
        return prcn;
    }

    public void setPrcn(String prcn) {
        this.prcn = prcn;
    }

    public String getHfa() {
        return hfa;
    }

    public void setHfa(String hfa) {
        this.hfa = hfa;
    }

    public String getPrcc() {
        return prcc;
    }

    public void setPrcc(String prcc) {
        this.prcc = prcc;
    }

    public Double getPrv() {
        return prv;
    }

    public void setPrv(Double prv) {
        this.prv = prv;
    }

    public Boolean getTax() {
        return tax;
    }

    public void setTax(Boolean tax) {
        this.tax = tax;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public Rev getRev() {
        return rev;
    }

    public void setRev(Rev rev) {
        this.rev = rev;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it change this
     * object's list, and the result is null when the key was absent.
     */
    public List<Fcl> getFcl() {
        return fcl;
    }

    /**
     * Stores the caller's list reference rather than a copy; later changes the caller makes to
     * that list show up here.
     */
    public void setFcl(List<Fcl> fcl) {
        this.fcl = fcl;
    }

    public Integer getTlo() {
        return tlo;
    }

    public void setTlo(Integer tlo) {
        this.tlo = tlo;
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

    public Integer getLid() {
        return lid;
    }

    public void setLid(Integer lid) {
        this.lid = lid;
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

    public Integer getI() {
        return i;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public String getRurl() {
        return rurl;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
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

    public List<Loc> getLocs() {
        return locs;
    }

    public void setLocs(List<Loc> locs) {
        this.locs = locs;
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

    public String getStl() {
        return stl;
    }

    public void setStl(String stl) {
        this.stl = stl;
    }

    public Integer getSuu() {
        return suu;
    }

    public void setSuu(Integer suu) {
        this.suu = suu;
    }

    public Integer getPpid() {
        return ppid;
    }

    public void setPpid(Integer ppid) {
        this.ppid = ppid;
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

    public Boolean getHrae() {
        return hrae;
    }

    public void setHrae(Boolean hrae) {
        this.hrae = hrae;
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

    public String getGrpt() {
        return grpt;
    }

    public void setGrpt(String grpt) {
        this.grpt = grpt;
    }

    public Boolean getIhfd() {
        return ihfd;
    }

    public void setIhfd(Boolean ihfd) {
        this.ihfd = ihfd;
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

    public Double getSc() {
        return sc;
    }

    public void setSc(Double sc) {
        this.sc = sc;
    }

    public Double getBlp() {
        return blp;
    }

    public void setBlp(Double blp) {
        this.blp = blp;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Htr getHtr() {
        return htr;
    }

    public void setHtr(Htr htr) {
        this.htr = htr;
    }

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public Integer getLct() {
        return lct;
    }

    public void setLct(Integer lct) {
        this.lct = lct;
    }

    public Integer getSup() {
        return sup;
    }

    public void setSup(Integer sup) {
        this.sup = sup;
    }

    public Double getQsc() {
        return qsc;
    }

    public void setQsc(Double qsc) {
        this.qsc = qsc;
    }

    public String getDct() {
        return dct;
    }

    public void setDct(String dct) {
        this.dct = dct;
    }

    public String getIdp() {
        return idp;
    }

    public void setIdp(String idp) {
        this.idp = idp;
    }

    public Double getDis() {
        return dis;
    }

    public void setDis(Double dis) {
        this.dis = dis;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    /**
     * Maps null to false, so callers get true or false and can unbox safely. For example, JSON
     * without the ipmd key leaves the field null, and this returns false.
     */
    public Boolean getIsMemberOnlyMediaDeal() {
        return ipmd != null ? ipmd : false;
    }

    /**
     * Accepts null; the getter then reports false, while writeToParcel still writes the null.
     */
    public void setIsMemberOnlyMediaDeal(Boolean ipmd) {
        this.ipmd = ipmd;
    }

    public Boolean getIsMemberOnlyLocalDeal() {
        return ipld != null ? ipld : false;
    }

    public void setIsMemberOnlyLocalDeal(Boolean ipld) {
        this.ipld = ipld;
    }

    public Boolean getIsMemberOnlyHotelDeal() {
        return iphd != null ? iphd : false;
    }

    public void setIsMemberOnlyHotelDeal(Boolean iphd) {
        this.iphd = iphd;
    }

    /**
     * Same null-to-false rule as the three getters above, applied to ipmo;
     * isConfidentialOrClubOffer depends on it.
     */
    public Boolean getIsPaidMemberOnlyDeal() {
        return ipmo != null ? ipmo : false;
    }

    public void setIsPaidMemberOnlyDeal(Boolean ipmo) {
        this.ipmo = ipmo;
    }

    /**
     * Unboxes the result of getIsPaidMemberOnlyDeal, which is never null, so this cannot throw;
     * with ipmo null or false it returns false, and only with ipmo true does it return true.
     */
    public boolean isConfidentialOrClubOffer() {
        return getIsPaidMemberOnlyDeal();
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

    public Boolean getOvre() {
        return ovre;
    }

    public void setOvre(Boolean ovre) {
        this.ovre = ovre;
    }

    public Boolean getDwrfip() {
        return dwrfip;
    }

    public void setDwrfip(Boolean dwrfip) {
        this.dwrfip = dwrfip;
    }

    public Boolean getHopnrp() {
        return hopnrp;
    }

    public void setHopnrp(Boolean hopnrp) {
        this.hopnrp = hopnrp;
    }

    public Boolean getHml() {
        return hml;
    }

    public void setHml(Boolean hml) {
        this.hml = hml;
    }

    public String getImgmthd() {
        return imgmthd;
    }

    public void setImgmthd(String imgmthd) {
        this.imgmthd = imgmthd;
    }

    public List<Gim> getGims() {
        return gims;
    }

    public void setGims(List<Gim> gims) {
        this.gims = gims;
    }

    public String getHpfm() {
        return hpfm;
    }

    public void setHpfm(String hpfm) {
        this.hpfm = hpfm;
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The flags argument is not
     * used, so nested values are written the same way whether or not the parcel is a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the data and accepts null, so nullable wrappers and
        // strings need no separate presence marker.
        dest.writeValue(id);
        dest.writeValue(pid);
        dest.writeValue(tzl);
        dest.writeValue(cc);
        dest.writeValue(url);
        dest.writeValue(img);
        dest.writeValue(hdl);
        dest.writeValue(nam);
        dest.writeValue(src);
        dest.writeValue(hhl);
        dest.writeValue(why);
        dest.writeValue(whn);
        dest.writeValue(whe);
        dest.writeValue(prc);
        dest.writeValue(prcn);
        dest.writeValue(hfa);
        dest.writeValue(prcc);
        dest.writeValue(prv);
        dest.writeValue(tax);
        dest.writeValue(stp);
        dest.writeValue(val);
        // Nested objects go through writeValue too, which picks the encoding from the runtime
        // type; a type it cannot marshal makes this call throw.
        dest.writeValue(rev);
        // writeList writes -1 for a null list, which readArrayList turns back into null; otherwise
        // it writes the size followed by each element with writeValue.
        dest.writeList(fcl);
        dest.writeValue(tlo);
        dest.writeValue(dl);
        dest.writeValue(xdl);
        dest.writeValue(lid);
        dest.writeValue(lat);
        dest.writeValue(lng);
        dest.writeValue(i);
        dest.writeValue(rurl);
        dest.writeValue(fhd);
        dest.writeValue(kw);
        dest.writeValue(plt);
        dest.writeValue(ima);
        dest.writeList(tag);
        dest.writeList(locs);
        dest.writeValue(dc);
        dest.writeValue(str);
        dest.writeValue(stl);
        dest.writeValue(suu);
        dest.writeValue(ppid);
        dest.writeValue(srt);
        dest.writeValue(exp);
        dest.writeValue(hrae);
        dest.writeList(srb);
        dest.writeValue(grp);
        dest.writeValue(grpt);
        dest.writeValue(ihfd);
        dest.writeValue(iir);
        dest.writeValue(ifcr);
        dest.writeValue(sc);
        dest.writeValue(blp);
        dest.writeValue(typ);
        dest.writeValue(htr);
        dest.writeValue(cur);
        dest.writeValue(lct);
        dest.writeValue(sup);
        dest.writeValue(qsc);
        dest.writeValue(dct);
        dest.writeValue(idp);
        dest.writeValue(dis);
        dest.writeValue(et);
        // The raw ip fields are written rather than their getters, so a null flag stays null after
        // the round trip instead of becoming false.
        dest.writeValue(ipmd);
        dest.writeValue(ipld);
        dest.writeValue(iphd);
        dest.writeValue(ipmo);
        dest.writeValue(psd);
        dest.writeValue(ped);
        dest.writeValue(ovre);
        dest.writeValue(dwrfip);
        dest.writeValue(hopnrp);
        dest.writeValue(hml);
        dest.writeValue(imgmthd);
        // gims is written next to last, as the constructor reads it; hpfm follows as the final
        // value.
        dest.writeList(gims);
        dest.writeValue(hpfm);
    }
}
