/*
 * Models one entry of a Top20 list parsed by Gson and feeds impression tracking through its
 * superclass. Most fields are plain JSON values with accessors named after their keys. The logic
 * sits in getDealType, which picks a type code from the platform, list id and list platform
 * fields, and in getImpressionTracking, which pairs that code with the entry id in a new
 * ImpressionTracking.
 */
package com.dalnedor.model.top20;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.model.tracking.ImpressionTrackingInterface;

public class Dl extends ImpressionTrackingInterface {


    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("i")
    @Expose
    private Integer i;

    @SerializedName("hdl")
    @Expose
    private String hdl;

    @SerializedName("fhd")
    @Expose
    private String fhd;

    @SerializedName("wwl")
    @Expose
    private String worldwideLabel;

    @SerializedName("whn")
    @Expose
    private String whenText;

    @SerializedName("whe")
    @Expose
    private String whereText;

    @SerializedName("pri")
    @Expose
    private String price;

    @SerializedName("src")
    @Expose
    private String src;

    /**
     * Ima here is this package's own class, not the one in the story package, though both map the
     * same keys.
     */
    @SerializedName("ima")
    @Expose
    private Ima image;

    @SerializedName("kw")
    @Expose
    private String keyword;

    @SerializedName("cc")
    @Expose
    private Integer countryCode;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("ebg")
    @Expose
    private Boolean ebg;

    @SerializedName("dl")
    @Expose
    private Boolean dealLive;

    @SerializedName("exp")
    @Expose
    private Exp exp;

    @SerializedName("xdl")
    @Expose
    private Boolean expiredDealLive;

    @SerializedName("pl")
    @Expose
    private Integer platform;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * string, number or boolean; callers must check the runtime type themselves.
     */
    @SerializedName("sr")
    @Expose
    private Object sr;

    @SerializedName("lid")
    @Expose
    private Integer listId;

    @SerializedName("lpl")
    @Expose
    private Integer listPlatform;

    @SerializedName("tzl")
    @Expose
    private Integer tzLocale;

    /**
     * Primitive boolean, so a missing ipmd key leaves it false rather than null; the same holds
     * for ipmo below.
     */
    @SerializedName("ipmd")
    @Expose
    private boolean isMemberOnlyDealFlag;

    @SerializedName("ipmo")
    @Expose
    private boolean ipmo;

    /**
     * The tzl accessors read and write tzLocale; as elsewhere, accessor names follow the JSON key.
     */
    public Integer getTzl() {
        return tzLocale;
    }

    public void setTzl(Integer tzl) {
        this.tzLocale = tzl;
    }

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

    public String getFhd() {
        return fhd;
    }

    public void setFhd(String fhd) {
        this.fhd = fhd;
    }

    public String getPri() {
        return price;
    }

    public void setPri(String pri) {
        this.price = pri;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public Integer getCc() {
        return countryCode;
    }

    public void setCc(Integer cc) {
        this.countryCode = cc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getDl() {
        return dealLive;
    }

    public void setDl(Boolean dl) {
        this.dealLive = dl;
    }

    public Boolean getXdl() {
        return expiredDealLive;
    }

    public void setXdl(Boolean xdl) {
        this.expiredDealLive = xdl;
    }

    public Integer getI() {
        return i;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public String getWwl() {
        return worldwideLabel;
    }

    public void setWwl(String wwl) {
        this.worldwideLabel = wwl;
    }

    public String getWhn() {
        return whenText;
    }

    public void setWhn(String whn) {
        this.whenText = whn;
    }

    public String getWhe() {
        return whereText;
    }

    public void setWhe(String whe) {
        this.whereText = whe;
    }

    public Ima getIma() {
        return image;
    }

    public void setIma(Ima ima) {
        this.image = ima;
    }

    public String getKw() {
        return keyword;
    }

    public void setKw(String kw) {
        this.keyword = kw;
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

    public Integer getPl() {
        return platform;
    }

    public void setPl(Integer pl) {
        this.platform = pl;
    }

    public Object getSr() {
        return sr;
    }

    public void setSr(Object sr) {
        this.sr = sr;
    }

    public Integer getLid() {
        return listId;
    }

    public void setLid(Integer lid) {
        this.listId = lid;
    }

    public Integer getLpl() {
        return listPlatform;
    }

    public void setLpl(Integer lpl) {
        this.listPlatform = lpl;
    }

    public boolean getIsMemberOnlyDeal() {
        return isMemberOnlyDealFlag;
    }

    public void setIsMemberOnlyDeal(boolean ipmd) {
        this.isMemberOnlyDealFlag = ipmd;
    }

    public boolean getIsPaidMemberOnlyDeal() {
        return ipmo;
    }

    public void setIsPaidMemberOnlyDeal(boolean ipmo) {
        this.ipmo = ipmo;
    }

    /**
     * Reports only the ipmo flag; ipmd plays no part in this answer.
     */
    public boolean isConfidentialOrClubOffer() {
        return getIsPaidMemberOnlyDeal();
    }

    /**
     * Chooses the tracking type: the entry's own platform when it has one and carries neither list
     * field, otherwise the list platform when both list fields are set, otherwise 0. For example,
     * pl=3 with lid and lpl null gives 3; lid=7 and lpl=2 give 2 whatever pl is; pl=3 with only
     * lid=7 set gives 0.
     */
    private int getDealType() {
        if (getPl() != null && getLid() == null && getLpl() == null) {
            // Unboxing cannot throw here because getPl was checked for null on the line above.
            return getPl();
        } else if (getLid() != null && getLpl() != null) {
            return getLpl();
        }
        return 0;
    }

    /**
     * Builds a new ImpressionTracking on every call from the derived deal type and the id field as
     * stored.
     */
    @Override
    public ImpressionTracking getImpressionTracking() {
        return new ImpressionTracking(getDealType(), this.id);
    }
}
