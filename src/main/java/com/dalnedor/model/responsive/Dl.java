/*
 * Carries one deal record that Gson fills from JSON, each field bound to the short key named in
 * its @SerializedName annotation, with getters and setters that mostly pass the stored value
 * straight through. A few accessors derive their result instead: getFhd rewrites a separator on
 * each read, getImageUrl builds a URL from the nested Ima through ImageUtils, and isBadgeTop20
 * combines the first srb entry with typ. Fdls holds lists of these records. No method changes any
 * field except its own setter, so calls need no particular order.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.top20.Ima;
import com.dalnedor.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class Dl {

    @SerializedName("srt")
    @Expose
    private Srt srt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("url")
    @Expose
    private String url;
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
     * Read by getImageUrl, which returns null without calling ImageUtils when this is null.
     */
    @Expose
    @SerializedName("ima")
    private Ima ima;
    /**
     * When the tag key is absent, Gson keeps this empty list from the initializer, so getTag
     * returns an empty list rather than null. An explicit JSON null or setTag(null) replaces it
     * with null.
     */
    @Expose
    @SerializedName("tag")
    private List<Tag> tag = new ArrayList<Tag>();
    @SerializedName("htr")
    @Expose
    private Htr htr;
    @SerializedName("dc")
    @Expose
    private Integer dc;
    @SerializedName("flt")
    @Expose
    private Flt flt;
    @SerializedName("exp")
    @Expose
    private Boolean exp;
    @SerializedName("grp")
    @Expose
    private Integer grp;
    /**
     * Read directly by isBadgeTop20, where the value 3 alone is enough to report true.
     */
    @SerializedName("typ")
    @Expose
    private Integer typ;
    @SerializedName("qsc")
    @Expose
    private Double qsc;
    @SerializedName("dis")
    @Expose
    private Double dis;
    @SerializedName("stp")
    @Expose
    private String stp;
    @SerializedName("rev")
    @Expose
    private Rev rev;
    @SerializedName("lid")
    @Expose
    private Integer lid;
    @SerializedName("str")
    @Expose
    private Double str;
    @SerializedName("stl")
    @Expose
    private String stl;
    @SerializedName("cur")
    @Expose
    private String cur;
    @SerializedName("lct")
    @Expose
    private Integer lct;
    /**
     * Starts null, unlike tag, so a response without the fcl key leaves getFcl returning null.
     */
    @SerializedName("fcl")
    @Expose
    private List<Fcl> fcl = null;
    @SerializedName("et")
    @Expose
    private String et;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("pl")
    @Expose
    private Integer pl;

    /**
     * Starts null; isBadgeTop20 guards against both null and empty before reading the first
     * element.
     */
    @SerializedName("srb")
    @Expose
    private List<Srb> srb = null;
    @SerializedName("hpfm")
    @Expose
    private String hpfm;

    /**
     * Primitive, so a missing key leaves it false, and Gson also skips an explicit JSON null for
     * primitive fields. It is read through getIsMemberOnlyMediaDeal, and the next three flags
     * follow the same rule.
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

    /**
     * The only flag consulted by isConfidentialOrClubOffer.
     */
    @SerializedName("ipmo")
    @Expose
    private boolean ipmo;

    public Htr getHtr() {
        return htr;
    }

    public void setHtr(Htr htr) {
        this.htr = htr;
    }

    /**
     * Returns the stored reference, not a copy, so changes a caller makes to the list show in this
     * object.
     */
    public List<Srb> getSrb() {
        return srb;
    }

    public void setSrb(List<Srb> srb) {
        this.srb = srb;
    }

    public Srt getSrt() {
        return srt;
    }

    public void setSrt(Srt srt) {
        this.srt = srt;
    }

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

    /**
     * Returns null when fhd was never set.
     */
    public String getFhd() {
        // Each space-dash-dash-space run becomes a single em dash and its surrounding spaces are
        // dropped, so "A -- B" reads as "A—B", while "A--B" and "A - B" come back unchanged. The
        // field keeps the raw text, and Gson serialization reads fields directly, so written JSON
        // still contains " -- ".
        return fhd == null ? null : fhd.replace(" -- ", "\u2014");
    }

    /**
     * Stores the text unconverted. Because getFhd drops the spaces, setFhd(getFhd()) turns "A --
     * B" into "A—B" in the field itself.
     */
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

    /**
     * Passes the nam of the nested Ima to ImageUtils.getDealImgUrl. When no Ima is present the
     * result is null, not an empty string.
     */
    public String getImageUrl() {
        if (getIma() != null) {
            return ImageUtils.getDealImgUrl(getIma().getNam());
        }
        return null;
    }

    /**
     * Same stored-reference rule as getSrb: callers that mutate the returned list change this
     * object.
     */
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

    public Flt getFlt() {
        return flt;
    }

    public void setFlt(Flt flt) {
        this.flt = flt;
    }

    public Boolean getExp() {
        return exp;
    }

    public void setExp(Boolean exp) {
        this.exp = exp;
    }

    public Integer getGrp() {
        return grp;
    }

    public void setGrp(Integer grp) {
        this.grp = grp;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Double getQsc() {
        return qsc;
    }

    public void setQsc(Double qsc) {
        this.qsc = qsc;
    }

    public Double getDis() {
        return dis;
    }

    public void setDis(Double dis) {
        this.dis = dis;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }

    public Rev getRev() {
        return rev;
    }

    public void setRev(Rev rev) {
        this.rev = rev;
    }

    public Integer getLid() {
        return lid;
    }

    public void setLid(Integer lid) {
        this.lid = lid;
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

    public List<Fcl> getFcl() {
        return fcl;
    }

    public void setFcl(List<Fcl> fcl) {
        this.fcl = fcl;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Integer getPl() {
        return pl;
    }

    public void setPl(Integer pl) {
        this.pl = pl;
    }

    /**
     * Check that the deal is TOP20: either the first Srb has type 9
     * or Typ = 3.
     */
    public boolean isBadgeTop20() {
        // Only the first Srb is checked. typ is read only when that check fails, and a null typ
        // at that point counts as not TOP20. A null or empty srb
        // list falls through to the typ test.
        if ((this.getSrb() != null && this.getSrb().size() > 0 && this.getSrb().get(0).getType() == 9)
                || (this.typ != null && this.typ == 3)) {
            // For example, a first srb entry of type 9 with typ null gives true, and an empty srb
            // with typ 3 gives true. A first entry of type 5 with typ 2 falls through to false.
            return true;
        } else {
            return false;
        }
    }

    public String getHpfm() {
        return hpfm;
    }

    public void setHpfm(String hpfm) {
        this.hpfm = hpfm;
    }

    public boolean getIsMemberOnlyMediaDeal() {
        return ipmd;
    }

    public void setIsMemberOnlyMediaDeal(boolean isMemberOnlyMediaDeal) {
        this.ipmd = isMemberOnlyMediaDeal;
    }

    public boolean getIsMemberOnlyLocalDeal() {
        return ipld;
    }

    public void setIsMemberOnlyLocalDeal(boolean isMemberOnlyLocalDeal) {
        this.ipld = isMemberOnlyLocalDeal;
    }

    public boolean getIsMemberOnlyHotelDeal() {
        return iphd;
    }

    public void setIsMemberOnlyHotelDeal(boolean isMemberOnlyHotelDeal) {
        this.iphd = isMemberOnlyHotelDeal;
    }

    public boolean getIsPaidMemberOnlyDeal() {
        return ipmo;
    }

    public void setIsPaidMemberOnlyDeal(boolean isPaidMemberOnlyDeal) {
        this.ipmo = isPaidMemberOnlyDeal;
    }

    /**
     * Confidential or club offers are the paid-member-only deals.
     */
    public boolean isConfidentialOrClubOffer() {
        // The media, local and hotel member-only flags play no part in the result, so an entry
        // with only ipmd set returns false here.
        return getIsPaidMemberOnlyDeal();
    }
}
