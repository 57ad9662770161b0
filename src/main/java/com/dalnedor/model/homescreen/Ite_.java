/*
 * Gson-mapped entry inside a home-screen section, read from the nested "ite" array of Ite. Besides
 * plain accessors, it returns 0 for a missing tzl, exposes the two primitive membership flags
 * under renamed accessors, and keeps a local headerTitle that carries no JSON annotations. It also
 * supplies its base class with an ImpressionTracking built from dpf and id.
 */
package com.dalnedor.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.model.tracking.ImpressionTrackingInterface;

/**
 * As a subclass of ImpressionTrackingInterface, it must supply getImpressionTracking, which is
 * defined at the end of the class from dpf and id.
 */
public class Ite_ extends ImpressionTrackingInterface {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("hid")
    @Expose
    private Integer hid;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    @SerializedName("sz")
    @Expose
    private Integer sz;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("pr1")
    @Expose
    private String pr1;
    @SerializedName("shd")
    @Expose
    private String shd;
    @SerializedName("shx")
    @Expose
    private String shx;
    @SerializedName("img")
    @Expose
    private Img img;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    @SerializedName("pop")
    @Expose
    private Boolean pop;
    /**
     * dpf becomes the first and id the second argument of this entry's ImpressionTracking; both
     * stay null when their keys are missing.
     */
    @SerializedName("dpf")
    @Expose
    private Integer dpf;
    @SerializedName("cat")
    @Expose
    private Integer cat;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("when")
    @Expose
    private String when;
    @SerializedName("by")
    @Expose
    private String by;
    /**
     * Boxed, so it can be null after parsing, but getTzl hides that by returning 0.
     */
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("kik")
    @Expose
    private String kik;
    /**
     * These two are primitive booleans, so a missing "ipmo" or "ipmd" key leaves them false rather
     * than null.
     */
    @SerializedName("ipmo")
    @Expose
    private boolean ipmo;
    @SerializedName("ipmd")
    @Expose
    private boolean ipmd;
    private String headerTitle;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getHid() {
        return hid;
    }

    public void setHid(Integer hid) {
        this.hid = hid;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Integer getSz() {
        return sz;
    }

    public void setSz(Integer sz) {
        this.sz = sz;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPr1() {
        return pr1;
    }

    public void setPr1(String pr1) {
        this.pr1 = pr1;
    }

    public String getShd() {
        return shd;
    }

    public void setShd(String shd) {
        this.shd = shd;
    }

    public String getShx() {
        return shx;
    }

    public void setShx(String shx) {
        this.shx = shx;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public Boolean getXdl() {
        return xdl;
    }

    public void setXdl(Boolean xdl) {
        this.xdl = xdl;
    }

    public Boolean getPop() {
        return pop;
    }

    public void setPop(Boolean pop) {
        this.pop = pop;
    }

    public Integer getDpf() {
        return dpf;
    }

    public void setDpf(Integer dpf) {
        this.dpf = dpf;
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

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public Integer getTzl() {
        // Example: a response without "tzl" gives getTzl() == 0, whereas Bdl.getTzl returns null
        // in the same case.
        if (tzl == null) {
            return 0;
        }
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public String getKik() {
        return kik;
    }

    public void setKik(String kik) {
        this.kik = kik;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    /**
     * Accessor names differ from field names: ipmo backs getIsPaidMemberOnlyDeal and ipmd backs
     * getIsMemberOnlyDeal.
     */
    public boolean getIsPaidMemberOnlyDeal() {
        return ipmo;
    }

    public void setIsPaidMemberOnlyDeal(boolean ipmo) {
        this.ipmo = ipmo;
    }

    public boolean getIsMemberOnlyDeal() {
        return ipmd;
    }

    public void setIsMemberOnlyDeal(boolean ipmd) {
        this.ipmd = ipmd;
    }

    /**
     * Returns the ipmo flag autoboxed, so the result is never null; ipmd plays no part here.
     */
    public Boolean isConfidentialOrClubOffer() {
        return getIsPaidMemberOnlyDeal();
    }

    @Override
    public ImpressionTracking getImpressionTracking() {
        // Both arguments may be null when the response omitted "dpf" or "id"; unlike getTzl, no
        // default is applied here.
        return new ImpressionTracking(getDpf(), getId());
    }
}
