/*
 * Holds one flat record that Gson decodes from a JSON object, binding short keys such as "hdl",
 * "pr1" and "lid" to fields through @SerializedName. The record can cross Android component
 * boundaries either as a Parcel or through Java serialization. Gson fills the fields directly, and
 * the getters and setters, named after the JSON keys, read and replace them. writeToParcel, the
 * CREATOR and the Parcel constructor copy all 39 fields out and back in one shared order. Every
 * field is a boxed type or a reference, so a key absent from the JSON stays null on every path.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable are implemented, so an instance can be passed either way. Java
 * serialization of an Ite_ also serializes img, so Img must itself be Serializable, or writeObject
 * throws NotSerializableException.
 */
public class Ite_ implements Serializable, Parcelable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = 1636991271497322157L;

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * JSON key "typ" binds to the field type, while the accessors keep the key's spelling
     * (getTyp/setTyp). The same split between field names and key-named accessors runs through the
     * whole class, so searching for a field name does not find its callers.
     */
    @SerializedName("typ")
    @Expose
    private Integer type;
    @SerializedName("sz")
    @Expose
    private Integer size;
    @SerializedName("hdl")
    @Expose
    private String headline;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("upx")
    @Expose
    private String upsellText;
    @SerializedName("tsr")
    @Expose
    private String travelSummary;
    @SerializedName("pr1")
    @Expose
    private String price1;
    @SerializedName("pr2")
    @Expose
    private String price2;
    @SerializedName("shd")
    @Expose
    private String shortDescription;
    @SerializedName("shx")
    @Expose
    private String shortText;
    @SerializedName("kik")
    @Expose
    private String kicker;
    @SerializedName("by")
    @Expose
    private String byline;
    /**
     * img is the only field whose type is not a boxed scalar or String. When unparceling, it is
     * read with Img's class loader so that Parcel can resolve that type.
     */
    @SerializedName("img")
    @Expose
    private Img img;
    @SerializedName("xdl")
    @Expose
    private Boolean exclusive;
    @SerializedName("pop")
    @Expose
    private Boolean pop;
    @SerializedName("dpf")
    @Expose
    private Integer dealPriceFrom;
    @SerializedName("pcat")
    @Expose
    private String pcat;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("lid")
    @Expose
    private Integer locationId;
    @SerializedName("hid")
    @Expose
    private Integer hotelId;
    @SerializedName("hac")
    @Expose
    private Boolean hasAvailability;
    @SerializedName("hvcc")
    @Expose
    private Boolean hasVideoContent;
    @SerializedName("ppid")
    @Expose
    private Integer ppid;
    @SerializedName("when")
    @Expose
    private String when;
    @SerializedName("lat")
    @Expose
    private Integer lat;
    /**
     * "long" is a Java keyword and cannot name a field, so the value lives in _long with the key
     * given explicitly; its accessors are getLong/setLong.
     */
    @SerializedName("long")
    @Expose
    private Integer _long;
    @SerializedName("dct")
    @Expose
    private Integer destinationCityId;
    @SerializedName("dcn")
    @Expose
    private Integer destinationCountryId;
    @SerializedName("tzl")
    @Expose
    private Integer timeZoneId;
    @SerializedName("tzlo")
    @Expose
    private Integer timeZoneOffset;
    @SerializedName("hpt")
    @Expose
    private Boolean hasPromotion;
    @SerializedName("hdlt")
    @Expose
    private String headlineText;
    @SerializedName("whnt")
    @Expose
    private String whenText;
    @SerializedName("set")
    @Expose
    private String set;
    @SerializedName("sbet")
    @Expose
    private String sbet;
    @SerializedName("lmc")
    @Expose
    private Integer lowestPriceCount;
    @SerializedName("tmc")
    @Expose
    private Integer totalMonthlyCount;
    @SerializedName("sct")
    @Expose
    private Integer soldCount;


    /**
     * Android finds this creator by the exact public static final name CREATOR when unparceling an
     * Ite_, so renaming it or dropping static breaks reading this type from a Parcel or an Intent
     * extra.
     */
    public final static Parcelable.Creator<Ite_> CREATOR = new Creator<Ite_>() {


        @Override
        public Ite_ createFromParcel(Parcel in) {
            return new Ite_(in);
        }

        // Returns an array of the requested length in which every slot is null; the caller fills
        // the elements.
        @Override
        public Ite_[] newArray(int size) {
            return (new Ite_[size]);
        }

    };

    /**
     * Each readValue consumes one type tag and its payload, so the reads must follow
     * writeToParcel's order exactly. Adding a field on only one side shifts every later read. For
     * example, an extra String written after headline would push byline's String into the img
     * read, and the (Img) cast would throw ClassCastException.
     */
    protected Ite_(Parcel in) {
        // A null written by writeValue has its own tag and comes back as null. For Integer, String
        // and Boolean the tag alone decides the type read back.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.type = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.size = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.headline = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
        this.upsellText = ((String) in.readValue((String.class.getClassLoader())));
        this.travelSummary = ((String) in.readValue((String.class.getClassLoader())));
        this.price1 = ((String) in.readValue((String.class.getClassLoader())));
        this.price2 = ((String) in.readValue((String.class.getClassLoader())));
        this.shortDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.shortText = ((String) in.readValue((String.class.getClassLoader())));
        this.kicker = ((String) in.readValue((String.class.getClassLoader())));
        this.byline = ((String) in.readValue((String.class.getClassLoader())));
        this.img = ((Img) in.readValue((Img.class.getClassLoader())));
        this.exclusive = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.pop = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.dealPriceFrom = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.pcat = ((String) in.readValue((String.class.getClassLoader())));
        this.src = ((String) in.readValue((String.class.getClassLoader())));
        this.locationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hotelId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hasAvailability = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.hasVideoContent = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.ppid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.when = ((String) in.readValue((String.class.getClassLoader())));
        this.lat = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this._long = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.destinationCityId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.destinationCountryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.timeZoneId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.timeZoneOffset = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hasPromotion = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.headlineText = ((String) in.readValue((String.class.getClassLoader())));
        this.whenText = ((String) in.readValue((String.class.getClassLoader())));
        this.set = ((String) in.readValue((String.class.getClassLoader())));
        this.sbet = ((String) in.readValue((String.class.getClassLoader())));
        this.lowestPriceCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.totalMonthlyCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.soldCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * The no-argument constructor leaves every field null. Gson uses it to create the instance
     * before assigning fields from JSON, and code building an item by hand fills it through the
     * setters.
     */
    public Ite_() {
    }

    /**
     * Getters return the boxed field as stored, so a key missing from the JSON comes back as null,
     * and unboxing it into an int throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTyp() {
        return type;
    }

    public void setTyp(Integer type) {
        this.type = type;
    }

    public Integer getSz() {
        return size;
    }

    public void setSz(Integer size) {
        this.size = size;
    }

    public String getHdl() {
        return headline;
    }

    public void setHdl(String headline) {
        this.headline = headline;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpx() {
        return upsellText;
    }

    public void setUpx(String upsellText) {
        this.upsellText = upsellText;
    }

    public String getTsr() {
        return travelSummary;
    }

    public void setTsr(String travelSummary) {
        this.travelSummary = travelSummary;
    }

    public String getPr1() {
        return price1;
    }

    public void setPr1(String price1) {
        this.price1 = price1;
    }

    public String getPr2() {
        return price2;
    }

    public void setPr2(String price2) {
        this.price2 = price2;
    }

    public String getShd() {
        return shortDescription;
    }

    public void setShd(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getShx() {
        return shortText;
    }

    public void setShx(String shortText) {
        this.shortText = shortText;
    }

    public String getKik() {
        return kicker;
    }

    public void setKik(String kicker) {
        this.kicker = kicker;
    }

    public String getBy() {
        return byline;
    }

    public void setBy(String byline) {
        this.byline = byline;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    /**
     * Like the other Boolean accessors, getXdl can return null when "xdl" was absent.
     * Boolean.TRUE.equals(getXdl()) tests it without risking an unboxing NullPointerException.
     */
    public Boolean getXdl() {
        return exclusive;
    }

    public void setXdl(Boolean exclusive) {
        this.exclusive = exclusive;
    }

    public Boolean getPop() {
        return pop;
    }

    public void setPop(Boolean pop) {
        this.pop = pop;
    }

    public Integer getDpf() {
        return dealPriceFrom;
    }

    public void setDpf(Integer dealPriceFrom) {
        this.dealPriceFrom = dealPriceFrom;
    }

    public String getPcat() {
        return pcat;
    }

    public void setPcat(String pcat) {
        this.pcat = pcat;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public Integer getLid() {
        return locationId;
    }

    public void setLid(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getHid() {
        return hotelId;
    }

    public void setHid(Integer hotelId) {
        this.hotelId = hotelId;
    }

    public Boolean getHac() {
        return hasAvailability;
    }

    public void setHac(Boolean hasAvailability) {
        this.hasAvailability = hasAvailability;
    }

    public Boolean getHvcc() {
        return hasVideoContent;
    }

    public void setHvcc(Boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public Integer getPpid() {
        return ppid;
    }

    public void setPpid(Integer ppid) {
        this.ppid = ppid;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public Integer getLat() {
        return lat;
    }

    public void setLat(Integer lat) {
        this.lat = lat;
    }

    public Integer getLong() {
        return _long;
    }

    public void setLong(Integer _long) {
        this._long = _long;
    }

    public Integer getDct() {
        return destinationCityId;
    }

    public void setDct(Integer destinationCityId) {
        this.destinationCityId = destinationCityId;
    }

    public Integer getDcn() {
        return destinationCountryId;
    }

    public void setDcn(Integer destinationCountryId) {
        this.destinationCountryId = destinationCountryId;
    }

    public Integer getTzl() {
        return timeZoneId;
    }

    public void setTzl(Integer timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public Integer getTzlo() {
        return timeZoneOffset;
    }

    public void setTzlo(Integer timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public Boolean getHpt() {
        return hasPromotion;
    }

    public void setHpt(Boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public String getHdlt() {
        return headlineText;
    }

    public void setHdlt(String headlineText) {
        this.headlineText = headlineText;
    }

    public String getWhnt() {
        return whenText;
    }

    public void setWhnt(String whenText) {
        this.whenText = whenText;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public String getSbet() {
        return sbet;
    }

    public void setSbet(String sbet) {
        this.sbet = sbet;
    }

    public Integer getLmc() {
        return lowestPriceCount;
    }

    public void setLmc(Integer lowestPriceCount) {
        this.lowestPriceCount = lowestPriceCount;
    }

    public Integer getTmc() {
        return totalMonthlyCount;
    }

    public void setTmc(Integer totalMonthlyCount) {
        this.totalMonthlyCount = totalMonthlyCount;
    }

    public Integer getSct() {
        return soldCount;
    }

    public void setSct(Integer soldCount) {
        this.soldCount = soldCount;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 39 fields as tagged values in declaration order, which the Parcel constructor
     * mirrors read for read. flags is ignored, so the output is the same whether the object is
     * written as a return value or an argument.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(size);
        dest.writeValue(headline);
        dest.writeValue(url);
        dest.writeValue(upsellText);
        dest.writeValue(travelSummary);
        dest.writeValue(price1);
        dest.writeValue(price2);
        dest.writeValue(shortDescription);
        dest.writeValue(shortText);
        dest.writeValue(kicker);
        dest.writeValue(byline);
        // writeValue picks its encoding from img's runtime type. A type Parcel cannot write makes
        // it throw RuntimeException, which aborts writing the whole parcel.
        dest.writeValue(img);
        dest.writeValue(exclusive);
        dest.writeValue(pop);
        dest.writeValue(dealPriceFrom);
        dest.writeValue(pcat);
        dest.writeValue(src);
        dest.writeValue(locationId);
        dest.writeValue(hotelId);
        dest.writeValue(hasAvailability);
        dest.writeValue(hasVideoContent);
        dest.writeValue(ppid);
        dest.writeValue(when);
        dest.writeValue(lat);
        dest.writeValue(_long);
        dest.writeValue(destinationCityId);
        dest.writeValue(destinationCountryId);
        dest.writeValue(timeZoneId);
        dest.writeValue(timeZoneOffset);
        dest.writeValue(hasPromotion);
        dest.writeValue(headlineText);
        dest.writeValue(whenText);
        dest.writeValue(set);
        dest.writeValue(sbet);
        dest.writeValue(lowestPriceCount);
        dest.writeValue(totalMonthlyCount);
        dest.writeValue(soldCount);
    }
}
