/*
 * Holds one 29-field record of ids, name variants for destination, country, state and city,
 * coordinates and flags, decoded by Gson from short JSON keys. It can be passed between Android
 * components as a Parcel or as a Serializable. Gson creates instances through the no-argument
 * constructor and assigns the fields, and accessors named after the JSON keys read and replace
 * them. writeToParcel and the CREATOR-driven constructor copy the fields in one shared order, and
 * a missing key leaves a null that survives both Parcel and Java serialization.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field here is an Integer, String or Boolean. Java serialization and Parcel.writeValue
 * therefore handle the whole object without depending on any other class being Serializable or
 * Parcelable.
 */
public class Loc implements Serializable, Parcelable {

    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized Loc
     * instances fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = -8559883862531639380L;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("dn")
    @Expose
    private String destinationName;
    @SerializedName("ddn")
    @Expose
    private String destinationDisplayName;
    @SerializedName("t")
    @Expose
    private String title;
    @SerializedName("c")
    @Expose
    private String country;
    @SerializedName("cc")
    @Expose
    private String countryCode;
    /**
     * Key "lt" fills latitude and key "lng" fills a field also named lng; the accessors are getLt
     * and getLng.
     */
    @SerializedName("lt")
    @Expose
    private Integer latitude;
    @SerializedName("lng")
    @Expose
    private Integer lng;
    @SerializedName("em")
    @Expose
    private Boolean emailEnabled;
    @SerializedName("def")
    @Expose
    private Boolean defaultFlag;
    @SerializedName("ft")
    @Expose
    private Integer featureType;
    @SerializedName("hpi")
    @Expose
    private Integer hotelPageId;
    @SerializedName("hqty")
    @Expose
    private Integer hotelQuantity;
    @SerializedName("vi")
    @Expose
    private Boolean visible;
    @SerializedName("en")
    @Expose
    private Boolean enabled;
    @SerializedName("cid")
    @Expose
    private Integer cityId;
    @SerializedName("cti")
    @Expose
    private Integer cityTypeId;
    @SerializedName("cyi")
    @Expose
    private Integer countryId;
    @SerializedName("cyn")
    @Expose
    private String countryName;
    /**
     * Key "cynn" maps to a field with the same name, unlike its neighbours countryName and
     * countryDisplayName; its accessors are getCynn/setCynn.
     */
    @SerializedName("cynn")
    @Expose
    private String cynn;
    @SerializedName("cydn")
    @Expose
    private String countryDisplayName;
    @SerializedName("sti")
    @Expose
    private Integer stateId;
    @SerializedName("stn")
    @Expose
    private String stateName;
    @SerializedName("stnn")
    @Expose
    private String stateNativeName;
    @SerializedName("stdn")
    @Expose
    private String stateDisplayName;
    @SerializedName("cn")
    @Expose
    private String cityName;
    @SerializedName("cnn")
    @Expose
    private String cityNativeName;
    @SerializedName("cdn")
    @Expose
    private String cityDisplayName;
    @SerializedName("iog")
    @Expose
    private Boolean inOfferGroup;

    /**
     * Android locates this creator by the exact public static final name CREATOR when reading a
     * Loc from a Parcel; renaming it or dropping static breaks unparceling.
     */
    public final static Parcelable.Creator<Loc> CREATOR = new Creator<Loc>() {


        @Override
        public Loc createFromParcel(Parcel in) {
            return new Loc(in);
        }

        // Returns an array of the requested length in which every slot is null, for the caller to
        // fill.
        @Override
        public Loc[] newArray(int size) {
            return (new Loc[size]);
        }

    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since each readValue
     * consumes the next tagged value. A mismatch does not always fail: if emailEnabled and
     * defaultFlag were swapped on one side only, both casts to Boolean would still succeed and the
     * two flags would be exchanged silently.
     */
    protected Loc(Parcel in) {
        // A null written by writeValue has its own tag and reads back as null. The class loader
        // argument does not change what comes back for Integer, String or Boolean values.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.destinationName = ((String) in.readValue((String.class.getClassLoader())));
        this.destinationDisplayName = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.country = ((String) in.readValue((String.class.getClassLoader())));
        this.countryCode = ((String) in.readValue((String.class.getClassLoader())));
        this.latitude = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lng = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.emailEnabled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.defaultFlag = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.featureType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hotelPageId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hotelQuantity = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.visible = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.enabled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.cityId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.cityTypeId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.countryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.countryName = ((String) in.readValue((String.class.getClassLoader())));
        this.cynn = ((String) in.readValue((String.class.getClassLoader())));
        this.countryDisplayName = ((String) in.readValue((String.class.getClassLoader())));
        this.stateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.stateName = ((String) in.readValue((String.class.getClassLoader())));
        this.stateNativeName = ((String) in.readValue((String.class.getClassLoader())));
        this.stateDisplayName = ((String) in.readValue((String.class.getClassLoader())));
        this.cityName = ((String) in.readValue((String.class.getClassLoader())));
        this.cityNativeName = ((String) in.readValue((String.class.getClassLoader())));
        this.cityDisplayName = ((String) in.readValue((String.class.getClassLoader())));
        this.inOfferGroup = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    /**
     * The no-argument constructor leaves every field null. Gson uses it before assigning fields
     * from JSON, and code building a Loc by hand fills it through the setters.
     */
    public Loc() {
    }

    /**
     * Getters return the boxed value as stored. A key absent from the JSON yields null, and
     * assigning that to an int throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDn() {
        return destinationName;
    }

    public void setDn(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDdn() {
        return destinationDisplayName;
    }

    public void setDdn(String destinationDisplayName) {
        this.destinationDisplayName = destinationDisplayName;
    }

    public String getT() {
        return title;
    }

    public void setT(String title) {
        this.title = title;
    }

    public String getC() {
        return country;
    }

    public void setC(String country) {
        this.country = country;
    }

    public String getCc() {
        return countryCode;
    }

    public void setCc(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getLt() {
        return latitude;
    }

    public void setLt(Integer latitude) {
        this.latitude = latitude;
    }

    public Integer getLng() {
        return lng;
    }

    public void setLng(Integer lng) {
        this.lng = lng;
    }

    public Boolean getEm() {
        return emailEnabled;
    }

    public void setEm(Boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    /**
     * getDef returns null rather than false when "def" was absent, so
     * Boolean.TRUE.equals(getDef()) is the test that cannot throw.
     */
    public Boolean getDef() {
        return defaultFlag;
    }

    public void setDef(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public Integer getFt() {
        return featureType;
    }

    public void setFt(Integer featureType) {
        this.featureType = featureType;
    }

    public Integer getHpi() {
        return hotelPageId;
    }

    public void setHpi(Integer hotelPageId) {
        this.hotelPageId = hotelPageId;
    }

    public Integer getHqty() {
        return hotelQuantity;
    }

    public void setHqty(Integer hotelQuantity) {
        this.hotelQuantity = hotelQuantity;
    }

    public Boolean getVi() {
        return visible;
    }

    public void setVi(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getEn() {
        return enabled;
    }

    public void setEn(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getCid() {
        return cityId;
    }

    public void setCid(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCti() {
        return cityTypeId;
    }

    public void setCti(Integer cityTypeId) {
        this.cityTypeId = cityTypeId;
    }

    public Integer getCyi() {
        return countryId;
    }

    public void setCyi(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCyn() {
        return countryName;
    }

    public void setCyn(String countryName) {
        this.countryName = countryName;
    }

    public String getCynn() {
        return cynn;
    }

    public void setCynn(String cynn) {
        this.cynn = cynn;
    }

    public String getCydn() {
        return countryDisplayName;
    }

    public void setCydn(String countryDisplayName) {
        this.countryDisplayName = countryDisplayName;
    }

    public Integer getSti() {
        return stateId;
    }

    public void setSti(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStn() {
        return stateName;
    }

    public void setStn(String stateName) {
        this.stateName = stateName;
    }

    public String getStnn() {
        return stateNativeName;
    }

    public void setStnn(String stateNativeName) {
        this.stateNativeName = stateNativeName;
    }

    public String getStdn() {
        return stateDisplayName;
    }

    public void setStdn(String stateDisplayName) {
        this.stateDisplayName = stateDisplayName;
    }

    public String getCn() {
        return cityName;
    }

    public void setCn(String cityName) {
        this.cityName = cityName;
    }

    public String getCnn() {
        return cityNativeName;
    }

    public void setCnn(String cityNativeName) {
        this.cityNativeName = cityNativeName;
    }

    public String getCdn() {
        return cityDisplayName;
    }

    public void setCdn(String cityDisplayName) {
        this.cityDisplayName = cityDisplayName;
    }

    public Boolean getIog() {
        return inOfferGroup;
    }

    public void setIog(Boolean inOfferGroup) {
        this.inOfferGroup = inOfferGroup;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 29 fields as tagged values in declaration order; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(destinationName);
        dest.writeValue(destinationDisplayName);
        dest.writeValue(title);
        dest.writeValue(country);
        dest.writeValue(countryCode);
        dest.writeValue(latitude);
        dest.writeValue(lng);
        dest.writeValue(emailEnabled);
        dest.writeValue(defaultFlag);
        dest.writeValue(featureType);
        dest.writeValue(hotelPageId);
        dest.writeValue(hotelQuantity);
        dest.writeValue(visible);
        dest.writeValue(enabled);
        dest.writeValue(cityId);
        dest.writeValue(cityTypeId);
        dest.writeValue(countryId);
        dest.writeValue(countryName);
        dest.writeValue(cynn);
        dest.writeValue(countryDisplayName);
        dest.writeValue(stateId);
        dest.writeValue(stateName);
        dest.writeValue(stateNativeName);
        dest.writeValue(stateDisplayName);
        dest.writeValue(cityName);
        dest.writeValue(cityNativeName);
        dest.writeValue(cityDisplayName);
        // inOfferGroup comes last on both sides. A new field belongs after it here and after its
        // matching read in the Parcel constructor, or every later read shifts.
        dest.writeValue(inOfferGroup);
    }
}
