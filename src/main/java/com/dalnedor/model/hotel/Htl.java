/*
 * Maps one hotel entry from a JSON response onto fields through Gson, with each field bound to the
 * short key in its SerializedName. It nests other models: lists of Gim, Loc, Dtg, Add, Amn, Plc,
 * Rar, Art and Bdg, plus single Hti, Pm, Exp and Rev objects, so one parse fills the whole tree.
 * Each getter returns the stored reference and each setter replaces it with no copying or checks,
 * so a list a caller gets is the same list the object holds. Fields left out of the JSON stay
 * null, except hasPrivateFare, which is a primitive and stays false.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.responsive.Dtg;
import com.dalnedor.model.traveldeal.Gim;

import java.util.List;

/**
 * Silences unused-member warnings; Gson reads and writes these fields by reflection, so the
 * accessors may have no direct callers.
 */
@SuppressWarnings("unused")
public class Htl {

    /**
     * Integer, so a typ of 2.0 is accepted as 2, but 2.5 makes the parse throw rather than being
     * rounded.
     */
    @SerializedName("typ")
    @Expose
    private Integer type;
    /**
     * Initialised to null, so if gims is missing from the JSON the getter returns null rather than
     * an empty list; callers iterating it need a null check.
     */
    @SerializedName("gims")
    @Expose
    private List<Gim> gims = null;
    /**
     * Each element becomes a Loc, whose coordinates are Doubles; an empty JSON array gives an
     * empty list, not null.
     */
    @SerializedName("locs")
    @Expose
    private List<Loc> locs = null;
    /**
     * The field name differs from the key, so renaming the field is harmless, but changing the
     * SerializedName value changes which JSON key is read.
     */
    @SerializedName("dtgs")
    @Expose
    private List<Dtg> dateGroups = null;
    /**
     * The four description strings ds, dsc, mdsc and bdy are read independently; none falls back
     * to another when absent.
     */
    @SerializedName("ds")
    @Expose
    private String description;
    @SerializedName("dsc")
    @Expose
    private String shortDescription;
    @SerializedName("mdsc")
    @Expose
    private String mainDescription;
    @SerializedName("bdy")
    @Expose
    private String body;
    @SerializedName("gt")
    @Expose
    private String guestType;
    /**
     * Kept as a plain String exactly as the JSON gives it; nothing here parses or checks its
     * format.
     */
    @SerializedName("crd")
    @Expose
    private String creditCard;
    /**
     * An Integer holds values only up to 2147483647, so a larger number under crt makes the parse
     * fail rather than wrap.
     */
    @SerializedName("crt")
    @Expose
    private Integer createdAt;
    @SerializedName("dep")
    @Expose
    private String departure;
    @SerializedName("stp")
    @Expose
    private String searchType;
    @SerializedName("wyg")
    @Expose
    private String whatYouGet;
    /**
     * The element type is written fully qualified rather than imported like Dtg from the same
     * package.
     */
    @SerializedName("add")
    @Expose
    private List<com.dalnedor.model.responsive.Add> add = null;
    /**
     * The total is a String, so any arithmetic on it needs parsing first, unlike the Double prc on
     * Hti.
     */
    @SerializedName("tpr")
    @Expose
    private String totalPrice;
    @SerializedName("ovr")
    @Expose
    private String overview;
    @SerializedName("amn")
    @Expose
    private List<Amn> amenities = null;
    @SerializedName("plc")
    @Expose
    private List<Plc> places = null;
    /**
     * A Boolean under ppn here, while each room rate R reads its own ppn key as a Double, so the
     * same key carries different types at the two levels.
     */
    @SerializedName("ppn")
    @Expose
    private Boolean pricePerNight;
    /**
     * Each Rar groups a room description, image, meal name and a list of R rate entries, so
     * individual rates sit two levels below this object.
     */
    @SerializedName("rar")
    @Expose
    private List<Rar> roomRates = null;
    @SerializedName("art")
    @Expose
    private List<Art> articles = null;
    @SerializedName("bdg")
    @Expose
    private List<Bdg> badges = null;
    /**
     * acal, acse and mcsacal are nullable Booleans: a missing key gives null, which throws if
     * auto-unboxed in a boolean condition.
     */
    @SerializedName("acal")
    @Expose
    private Boolean acal;
    @SerializedName("acse")
    @Expose
    private Boolean acse;
    @SerializedName("mcsacal")
    @Expose
    private Boolean mcsacal;
    @SerializedName("vbv")
    @Expose
    private String verifiedByVisa;
    @SerializedName("hpr")
    @Expose
    private Boolean hasPromotion;
    @SerializedName("hmo")
    @Expose
    private Boolean multiOffer;
    @SerializedName("rad")
    @Expose
    private String radius;
    @SerializedName("res")
    @Expose
    private String res;
    /**
     * The nested Hti keeps its numeric values as Doubles, even where this class uses Integer for
     * the same key.
     */
    @SerializedName("hti")
    @Expose
    private Hti hotelTariffInfo;
    @SerializedName("hds")
    @Expose
    private Boolean showDescription;
    @SerializedName("lcn")
    @Expose
    private String locationName;
    /**
     * PriceModification wraps this same Pm type together with success, code and error fields.
     */
    @SerializedName("pm")
    @Expose
    private Pm priceModification;
    @SerializedName("exp")
    @Expose
    private Exp exp;
    /**
     * A whole-number Integer, so a JSON value of 18 reads as 18, while 18.5 fails the parse.
     */
    @SerializedName("tpct")
    @Expose
    private Integer taxPercent;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON itself: a string gives String,
     * a number gives Double, an object gives a map and an array gives a list.
     */
    @SerializedName("curcd")
    @Expose
    private Object curcd;
    /**
     * Also Object; a caller must check the runtime type with instanceof before casting.
     */
    @SerializedName("cursym")
    @Expose
    private Object cursym;
    @SerializedName("isocor")
    @Expose
    private Boolean isocor;
    @SerializedName("iso")
    @Expose
    private Boolean internationalOnly;
    @SerializedName("ir")
    @Expose
    private Boolean refundable;
    @SerializedName("ebg")
    @Expose
    private Boolean earlyBooking;
    /**
     * Object rather than String, so a JSON string arrives as a String, but getHtu still returns
     * Object and needs a cast.
     */
    @SerializedName("htu")
    @Expose
    private Object hotelUrl;
    /**
     * Object-typed like hotelUrl; a numeric value here would come back as a Double, with 3 read as
     * 3.0.
     */
    @SerializedName("ddsc")
    @Expose
    private Object defaultDescription;
    @SerializedName("ihspad")
    @Expose
    private Boolean hotelSpecialAd;
    @SerializedName("hdsi")
    @Expose
    private Integer descriptionIndex;
    @SerializedName("ipb")
    @Expose
    private Boolean instantPay;
    /**
     * An Integer: a value like -3 parses, 5.5 does not.
     */
    @SerializedName("tzl")
    @Expose
    private Integer timezone;
    /**
     * An Integer id, whereas Hti keeps its own id as a Double, so comparing the two needs a
     * conversion.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("hdl")
    @Expose
    private String headline;
    @SerializedName("fhd")
    @Expose
    private String headerDetails;
    @SerializedName("pri")
    @Expose
    private String priority;
    @SerializedName("src")
    @Expose
    private String src;
    /**
     * The same cid key is an Integer here and a Double in the nested Hti, so 7 reads as 7 here and
     * 7.0 there.
     */
    @SerializedName("cid")
    @Expose
    private Integer chainId;
    @SerializedName("dl")
    @Expose
    private Boolean deal;
    @SerializedName("xdl")
    @Expose
    private Boolean extraDeal;
    @SerializedName("cat")
    @Expose
    private Integer category;
    @SerializedName("wwl")
    @Expose
    private String wishlist;
    @SerializedName("whn")
    @Expose
    private String whenTime;
    @SerializedName("whe")
    @Expose
    private String whereTo;
    @SerializedName("pl")
    @Expose
    private Integer priceLevel;
    @SerializedName("rev")
    @Expose
    private Rev rev;
    /**
     * Float, so a rating of 4.5 is stored exactly, but a value such as 4.3 is rounded to the
     * nearest float.
     */
    @SerializedName("sr")
    @Expose
    private Float starRating;
    /**
     * A primitive boolean, unlike the other flags: a missing hpfi key leaves it false rather than
     * null, so absent and false cannot be told apart.
     */
    @SerializedName("hpfi")
    @Expose
    private boolean hasPrivateFare;


    public Integer getTyp() {
        return type;
    }

    public void setTyp(Integer type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself; adding to it changes this object's state.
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
        return dateGroups;
    }

    public void setDtgs(List<Dtg> dateGroups) {
        this.dateGroups = dateGroups;
    }

    public String getDs() {
        return description;
    }

    public void setDs(String description) {
        this.description = description;
    }

    public String getDsc() {
        return shortDescription;
    }

    public void setDsc(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getMdsc() {
        return mainDescription;
    }

    public void setMdsc(String mainDescription) {
        this.mainDescription = mainDescription;
    }

    public String getBdy() {
        return body;
    }

    public void setBdy(String body) {
        this.body = body;
    }

    public String getGt() {
        return guestType;
    }

    public void setGt(String guestType) {
        this.guestType = guestType;
    }

    public String getCrd() {
        return creditCard;
    }

    public void setCrd(String creditCard) {
        this.creditCard = creditCard;
    }

    public Integer getCrt() {
        return createdAt;
    }

    public void setCrt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public String getDep() {
        return departure;
    }

    public void setDep(String departure) {
        this.departure = departure;
    }

    public String getStp() {
        return searchType;
    }

    public void setStp(String searchType) {
        this.searchType = searchType;
    }

    public String getWyg() {
        return whatYouGet;
    }

    public void setWyg(String whatYouGet) {
        this.whatYouGet = whatYouGet;
    }

    public List<com.dalnedor.model.responsive.Add> getAdd() {
        return add;
    }

    public void setAdd(List<com.dalnedor.model.responsive.Add> add) {
        this.add = add;
    }

    public String getTpr() {
        return totalPrice;
    }

    public void setTpr(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOvr() {
        return overview;
    }

    public void setOvr(String overview) {
        this.overview = overview;
    }

    public List<Amn> getAmn() {
        return amenities;
    }

    public void setAmn(List<Amn> amenities) {
        this.amenities = amenities;
    }

    public List<Plc> getPlc() {
        return places;
    }

    public void setPlc(List<Plc> places) {
        this.places = places;
    }

    public Boolean getPpn() {
        return pricePerNight;
    }

    public void setPpn(Boolean pricePerNight) {
        this.pricePerNight = pricePerNight;
    }

    public List<Rar> getRar() {
        return roomRates;
    }

    public void setRar(List<Rar> roomRates) {
        this.roomRates = roomRates;
    }

    public List<Art> getArt() {
        return articles;
    }

    public void setArt(List<Art> articles) {
        this.articles = articles;
    }

    public List<Bdg> getBdg() {
        return badges;
    }

    public void setBdg(List<Bdg> badges) {
        this.badges = badges;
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

    public String getVbv() {
        return verifiedByVisa;
    }

    public void setVbv(String verifiedByVisa) {
        this.verifiedByVisa = verifiedByVisa;
    }

    public Boolean getHpr() {
        return hasPromotion;
    }

    public void setHpr(Boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public Boolean getHmo() {
        return multiOffer;
    }

    public void setHmo(Boolean multiOffer) {
        this.multiOffer = multiOffer;
    }

    public String getRad() {
        return radius;
    }

    public void setRad(String radius) {
        this.radius = radius;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this Htl's data.
     */
    public Hti getHti() {
        return hotelTariffInfo;
    }

    public void setHti(Hti hotelTariffInfo) {
        this.hotelTariffInfo = hotelTariffInfo;
    }

    public Boolean getHds() {
        return showDescription;
    }

    public void setHds(Boolean showDescription) {
        this.showDescription = showDescription;
    }

    public String getLcn() {
        return locationName;
    }

    public void setLcn(String locationName) {
        this.locationName = locationName;
    }

    public Pm getPm() {
        return priceModification;
    }

    public void setPm(Pm priceModification) {
        this.priceModification = priceModification;
    }

    public Exp getExp() {
        return exp;
    }

    public void setExp(Exp exp) {
        this.exp = exp;
    }

    public Integer getTpct() {
        return taxPercent;
    }

    public void setTpct(Integer taxPercent) {
        this.taxPercent = taxPercent;
    }

    public Object getCurcd() {
        return curcd;
    }

    public void setCurcd(Object curcd) {
        this.curcd = curcd;
    }

    public Object getCursym() {
        return cursym;
    }

    public void setCursym(Object cursym) {
        this.cursym = cursym;
    }

    public Boolean getIsocor() {
        return isocor;
    }

    public void setIsocor(Boolean isocor) {
        this.isocor = isocor;
    }

    public Boolean getIso() {
        return internationalOnly;
    }

    public void setIso(Boolean internationalOnly) {
        this.internationalOnly = internationalOnly;
    }

    public Boolean getIr() {
        return refundable;
    }

    public void setIr(Boolean refundable) {
        this.refundable = refundable;
    }

    public Boolean getEbg() {
        return earlyBooking;
    }

    public void setEbg(Boolean earlyBooking) {
        this.earlyBooking = earlyBooking;
    }

    public Object getHtu() {
        return hotelUrl;
    }

    public void setHtu(Object hotelUrl) {
        this.hotelUrl = hotelUrl;
    }

    public Object getDdsc() {
        return defaultDescription;
    }

    public void setDdsc(Object defaultDescription) {
        this.defaultDescription = defaultDescription;
    }

    public Boolean getIhspad() {
        return hotelSpecialAd;
    }

    public void setIhspad(Boolean hotelSpecialAd) {
        this.hotelSpecialAd = hotelSpecialAd;
    }

    public Integer getHdsi() {
        return descriptionIndex;
    }

    public void setHdsi(Integer descriptionIndex) {
        this.descriptionIndex = descriptionIndex;
    }

    public Boolean getIpb() {
        return instantPay;
    }

    public void setIpb(Boolean instantPay) {
        this.instantPay = instantPay;
    }

    public Integer getTzl() {
        return timezone;
    }

    public void setTzl(Integer timezone) {
        this.timezone = timezone;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHdl() {
        return headline;
    }

    public void setHdl(String headline) {
        this.headline = headline;
    }

    public String getFhd() {
        return headerDetails;
    }

    public void setFhd(String headerDetails) {
        this.headerDetails = headerDetails;
    }

    public String getPri() {
        return priority;
    }

    public void setPri(String priority) {
        this.priority = priority;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public Integer getCid() {
        return chainId;
    }

    public void setCid(Integer chainId) {
        this.chainId = chainId;
    }

    public Boolean getDl() {
        return deal;
    }

    public void setDl(Boolean deal) {
        this.deal = deal;
    }

    public Boolean getXdl() {
        return extraDeal;
    }

    public void setXdl(Boolean extraDeal) {
        this.extraDeal = extraDeal;
    }

    public Integer getCat() {
        return category;
    }

    public void setCat(Integer category) {
        this.category = category;
    }

    public String getWwl() {
        return wishlist;
    }

    public void setWwl(String wishlist) {
        this.wishlist = wishlist;
    }

    public String getWhn() {
        return whenTime;
    }

    public void setWhn(String whenTime) {
        this.whenTime = whenTime;
    }

    public String getWhe() {
        return whereTo;
    }

    public void setWhe(String whereTo) {
        this.whereTo = whereTo;
    }

    public Integer getPl() {
        return priceLevel;
    }

    public void setPl(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Rev getRev() {
        return rev;
    }

    public void setRev(Rev rev) {
        this.rev = rev;
    }

    public Float getSr() {
        return starRating;
    }

    public void setSr(Float starRating) {
        this.starRating = starRating;
    }

    /**
     * Returns a primitive, so unlike the Boolean getters it never yields null.
     */
    public boolean getHpfi() {
        return hasPrivateFare;
    }

    public void setHpfi(boolean hasPrivateFare) {
        this.hasPrivateFare = hasPrivateFare;
    }
}
