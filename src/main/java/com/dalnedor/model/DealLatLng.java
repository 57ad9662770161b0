/*
 * Holds one deal record as Gson reads it from JSON. Each field is bound to a capitalised key
 * through @SerializedName and marked @Expose, so it is read and written whether or not the Gson
 * instance requires that annotation. Each getter returns its field and each setter replaces it,
 * with no checks or conversion, so values stay exactly as the JSON carried them. Every field is a
 * boxed type, a String or a list, so a key missing from the JSON leaves null behind; the one
 * exception is PickupPoints, which starts as an empty list. GetDealsForLatLong holds a list of
 * these records.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson can use, so field initialisers such as
 * the PickupPoints list run before the JSON values are applied.
 */
public class DealLatLng {

    /**
     * Boxed like every scalar field here: when the JSON has no Adtype key the value stays null, so
     * callers that unbox it into an int must check for null first.
     */
    @SerializedName("Adtype")
    @Expose
    private Integer Adtype;
    /**
     * A missing key gives null rather than false, so a test such as if
     * (deal.getAllowParentToBeBought()) throws NullPointerException on unboxing;
     * Boolean.TRUE.equals(...) treats null as false instead. The same holds for every Boolean
     * field below.
     */
    @SerializedName("AllowParentToBeBought")
    @Expose
    private Boolean AllowParentToBeBought;
    @SerializedName("CanBePurchasedIfParent")
    @Expose
    private Boolean CanBePurchasedIfParent;
    @SerializedName("CategoryClass")
    @Expose
    private Integer CategoryClass;
    @SerializedName("CategoryId")
    @Expose
    private Integer CategoryId;
    @SerializedName("CategoryName")
    @Expose
    private String CategoryName;
    /**
     * Kept as the text the JSON sends, not as a number, so any arithmetic needs parsing first; a
     * numeric JSON value under this key is read by Gson as its literal string form.
     */
    @SerializedName("Discount")
    @Expose
    private String Discount;
    /**
     * Double, so fractional values keep their precision; the unit is whatever the JSON supplies,
     * since nothing here converts it.
     */
    @SerializedName("Distance")
    @Expose
    private Double Distance;
    @SerializedName("Headline")
    @Expose
    private String Headline;
    @SerializedName("HeadlineTracking")
    @Expose
    private String HeadlineTracking;
    /**
     * Stored only; this class does not act on it, so Discount keeps its value whatever this flag
     * holds.
     */
    @SerializedName("HideDiscounts")
    @Expose
    private Boolean HideDiscounts;
    @SerializedName("HotelId")
    @Expose
    private Integer HotelId;
    @SerializedName("Id")
    @Expose
    private Integer Id;
    /**
     * A URL as a plain string; it is neither validated nor parsed here.
     */
    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl;
    /**
     * Boolean here, unlike the primitive boolean isDirectLink in DealResults, so copying a null
     * from this field into that setter throws on unboxing.
     */
    @SerializedName("IsDirectLink")
    @Expose
    private Boolean IsDirectLink;
    /**
     * Lat and Lng are separate fields filled independently: JSON such as {"Lat": 51.5} with no Lng
     * gives getLat() 51.5 and getLng() null, so check both before using them as a coordinate pair.
     */
    @SerializedName("Lat")
    @Expose
    private Double Lat;
    @SerializedName("LdDealId")
    @Expose
    private Integer LdDealId;
    @SerializedName("Lead")
    @Expose
    private String Lead;
    @SerializedName("LinkedHC")
    @Expose
    private Boolean LinkedHC;
    @SerializedName("Lng")
    @Expose
    private Double Lng;
    @SerializedName("LogoUrl")
    @Expose
    private String LogoUrl;
    @SerializedName("MerchantName")
    @Expose
    private String MerchantName;
    @SerializedName("MerchantTzClientId")
    @Expose
    private Integer MerchantTzClientId;
    @SerializedName("ParentDealId")
    @Expose
    private Integer ParentDealId;
    @SerializedName("Path")
    @Expose
    private String Path;
    /**
     * Starts as an empty ArrayList, so a response without the PickupPoints key yields an empty
     * list, not null; an explicit JSON null still sets the field to null, and so does
     * setPickupPoints(null).
     */
    @SerializedName("PickupPoints")
    @Expose
    private List<PickupPoint> PickupPoints = new ArrayList<PickupPoint>();
    @SerializedName("Price")
    @Expose
    private String Price;
    @SerializedName("Provider")
    @Expose
    private String Provider;
    /**
     * Integer caps at 2147483647; Gson rejects a larger JSON number with a number format error
     * rather than wrapping it.
     */
    @SerializedName("PurchaseCount")
    @Expose
    private Integer PurchaseCount;
    /**
     * RatingCount and RatingPercentage are independent fields; nothing here keeps them consistent,
     * so a count of 0 can arrive alongside a non-null percentage.
     */
    @SerializedName("RatingCount")
    @Expose
    private Integer RatingCount;
    /**
     * Declared as Integer, so Gson accepts only whole numbers here: a JSON value of 87 reads as
     * 87, while 87.5 makes the whole record fail to parse with a number format error.
     */
    @SerializedName("RatingPercentage")
    @Expose
    private Integer RatingPercentage;
    @SerializedName("SellingBool")
    @Expose
    private Boolean SellingBool;
    @SerializedName("TzLocale")
    @Expose
    private Integer TzLocale;
    /**
     * Plain text from the JSON; no date parsing happens in this class.
     */
    @SerializedName("When")
    @Expose
    private String When;

    /**
     * 
     * @return
     *     The Adtype
     */
    public Integer getAdtype() {
        return Adtype;
    }

    /**
     * 
     * @param Adtype
     *     The Adtype
     */
    public void setAdtype(Integer Adtype) {
        this.Adtype = Adtype;
    }

    /**
     * 
     * @return
     *     The AllowParentToBeBought
     */
    public Boolean getAllowParentToBeBought() {
        return AllowParentToBeBought;
    }

    /**
     * 
     * @param AllowParentToBeBought
     *     The AllowParentToBeBought
     */
    public void setAllowParentToBeBought(Boolean AllowParentToBeBought) {
        this.AllowParentToBeBought = AllowParentToBeBought;
    }

    /**
     * 
     * @return
     *     The CanBePurchasedIfParent
     */
    public Boolean getCanBePurchasedIfParent() {
        return CanBePurchasedIfParent;
    }

    /**
     * 
     * @param CanBePurchasedIfParent
     *     The CanBePurchasedIfParent
     */
    public void setCanBePurchasedIfParent(Boolean CanBePurchasedIfParent) {
        this.CanBePurchasedIfParent = CanBePurchasedIfParent;
    }

    /**
     * 
     * @return
     *     The CategoryClass
     */
    public Integer getCategoryClass() {
        return CategoryClass;
    }

    /**
     * 
     * @param CategoryClass
     *     The CategoryClass
     */
    public void setCategoryClass(Integer CategoryClass) {
        this.CategoryClass = CategoryClass;
    }

    /**
     * 
     * @return
     *     The CategoryId
     */
    public Integer getCategoryId() {
        return CategoryId;
    }

    /**
     * 
     * @param CategoryId
     *     The CategoryId
     */
    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    /**
     * 
     * @return
     *     The CategoryName
     */
    public String getCategoryName() {
        return CategoryName;
    }

    /**
     * 
     * @param CategoryName
     *     The CategoryName
     */
    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    /**
     * 
     * @return
     *     The Discount
     */
    public String getDiscount() {
        return Discount;
    }

    /**
     * 
     * @param Discount
     *     The Discount
     */
    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    /**
     * 
     * @return
     *     The Distance
     */
    public Double getDistance() {
        return Distance;
    }

    /**
     * 
     * @param Distance
     *     The Distance
     */
    public void setDistance(Double Distance) {
        this.Distance = Distance;
    }

    /**
     * 
     * @return
     *     The Headline
     */
    public String getHeadline() {
        return Headline;
    }

    /**
     * 
     * @param Headline
     *     The Headline
     */
    public void setHeadline(String Headline) {
        this.Headline = Headline;
    }

    /**
     * 
     * @return
     *     The HeadlineTracking
     */
    public String getHeadlineTracking() {
        return HeadlineTracking;
    }

    /**
     * 
     * @param HeadlineTracking
     *     The HeadlineTracking
     */
    public void setHeadlineTracking(String HeadlineTracking) {
        this.HeadlineTracking = HeadlineTracking;
    }

    /**
     * 
     * @return
     *     The HideDiscounts
     */
    public Boolean getHideDiscounts() {
        return HideDiscounts;
    }

    /**
     * 
     * @param HideDiscounts
     *     The HideDiscounts
     */
    public void setHideDiscounts(Boolean HideDiscounts) {
        this.HideDiscounts = HideDiscounts;
    }

    /**
     * 
     * @return
     *     The HotelId
     */
    public Integer getHotelId() {
        return HotelId;
    }

    /**
     * 
     * @param HotelId
     *     The HotelId
     */
    public void setHotelId(Integer HotelId) {
        this.HotelId = HotelId;
    }

    /**
     * 
     * @return
     *     The Id
     */
    public Integer getId() {
        return Id;
    }

    /**
     * 
     * @param Id
     *     The Id
     */
    public void setId(Integer Id) {
        this.Id = Id;
    }

    /**
     * 
     * @return
     *     The ImageUrl
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * 
     * @param ImageUrl
     *     The ImageUrl
     */
    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    /**
     * 
     * @return
     *     The IsDirectLink
     */
    public Boolean getIsDirectLink() {
        return IsDirectLink;
    }

    /**
     * 
     * @param IsDirectLink
     *     The IsDirectLink
     */
    public void setIsDirectLink(Boolean IsDirectLink) {
        this.IsDirectLink = IsDirectLink;
    }

    /**
     * 
     * @return
     *     The Lat
     */
    public Double getLat() {
        return Lat;
    }

    /**
     * 
     * @param Lat
     *     The Lat
     */
    public void setLat(Double Lat) {
        this.Lat = Lat;
    }

    /**
     * 
     * @return
     *     The LdDealId
     */
    public Integer getLdDealId() {
        return LdDealId;
    }

    /**
     * 
     * @param LdDealId
     *     The LdDealId
     */
    public void setLdDealId(Integer LdDealId) {
        this.LdDealId = LdDealId;
    }

    /**
     * 
     * @return
     *     The Lead
     */
    public String getLead() {
        return Lead;
    }

    /**
     * 
     * @param Lead
     *     The Lead
     */
    public void setLead(String Lead) {
        this.Lead = Lead;
    }

    /**
     * 
     * @return
     *     The LinkedHC
     */
    public Boolean getLinkedHC() {
        return LinkedHC;
    }

    /**
     * 
     * @param LinkedHC
     *     The LinkedHC
     */
    public void setLinkedHC(Boolean LinkedHC) {
        this.LinkedHC = LinkedHC;
    }

    /**
     * 
     * @return
     *     The Lng
     */
    public Double getLng() {
        return Lng;
    }

    /**
     * 
     * @param Lng
     *     The Lng
     */
    public void setLng(Double Lng) {
        this.Lng = Lng;
    }

    /**
     * 
     * @return
     *     The LogoUrl
     */
    public String getLogoUrl() {
        return LogoUrl;
    }

    /**
     * 
     * @param LogoUrl
     *     The LogoUrl
     */
    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    /**
     * 
     * @return
     *     The MerchantName
     */
    public String getMerchantName() {
        return MerchantName;
    }

    /**
     * 
     * @param MerchantName
     *     The MerchantName
     */
    public void setMerchantName(String MerchantName) {
        this.MerchantName = MerchantName;
    }

    /**
     * 
     * @return
     *     The MerchantTzClientId
     */
    public Integer getMerchantTzClientId() {
        return MerchantTzClientId;
    }

    /**
     * 
     * @param MerchantTzClientId
     *     The MerchantTzClientId
     */
    public void setMerchantTzClientId(Integer MerchantTzClientId) {
        this.MerchantTzClientId = MerchantTzClientId;
    }

    /**
     * 
     * @return
     *     The ParentDealId
     */
    public Integer getParentDealId() {
        return ParentDealId;
    }

    /**
     * 
     * @param ParentDealId
     *     The ParentDealId
     */
    public void setParentDealId(Integer ParentDealId) {
        this.ParentDealId = ParentDealId;
    }

    /**
     * 
     * @return
     *     The Path
     */
    public String getPath() {
        return Path;
    }

    /**
     * 
     * @param Path
     *     The Path
     */
    public void setPath(String Path) {
        this.Path = Path;
    }

    /**
     * 
     * @return
     *     The PickupPoints
     */
    public List<PickupPoint> getPickupPoints() {
        // Returns the list object itself, not a copy, so adding or removing items through it
        // changes this record's contents for every holder of the reference.
        return PickupPoints;
    }

    /**
     * 
     * @param PickupPoints
     *     The PickupPoints
     */
    public void setPickupPoints(List<PickupPoint> PickupPoints) {
        // Stores the given list reference as is, so later changes the caller makes to that list
        // show through getPickupPoints().
        this.PickupPoints = PickupPoints;
    }

    /**
     * 
     * @return
     *     The Price
     */
    public String getPrice() {
        return Price;
    }

    /**
     * 
     * @param Price
     *     The Price
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }

    /**
     * 
     * @return
     *     The Provider
     */
    public String getProvider() {
        return Provider;
    }

    /**
     * 
     * @param Provider
     *     The Provider
     */
    public void setProvider(String Provider) {
        this.Provider = Provider;
    }

    /**
     * 
     * @return
     *     The PurchaseCount
     */
    public Integer getPurchaseCount() {
        return PurchaseCount;
    }

    /**
     * 
     * @param PurchaseCount
     *     The PurchaseCount
     */
    public void setPurchaseCount(Integer PurchaseCount) {
        this.PurchaseCount = PurchaseCount;
    }

    /**
     * 
     * @return
     *     The RatingCount
     */
    public Integer getRatingCount() {
        return RatingCount;
    }

    /**
     * 
     * @param RatingCount
     *     The RatingCount
     */
    public void setRatingCount(Integer RatingCount) {
        this.RatingCount = RatingCount;
    }

    /**
     * 
     * @return
     *     The RatingPercentage
     */
    public Integer getRatingPercentage() {
        return RatingPercentage;
    }

    /**
     * 
     * @param RatingPercentage
     *     The RatingPercentage
     */
    public void setRatingPercentage(Integer RatingPercentage) {
        this.RatingPercentage = RatingPercentage;
    }

    /**
     * 
     * @return
     *     The SellingBool
     */
    public Boolean getSellingBool() {
        return SellingBool;
    }

    /**
     * 
     * @param SellingBool
     *     The SellingBool
     */
    public void setSellingBool(Boolean SellingBool) {
        this.SellingBool = SellingBool;
    }

    /**
     * 
     * @return
     *     The TzLocale
     */
    public Integer getTzLocale() {
        // Returns the raw integer from the JSON; nothing in this class turns it into any other
        // type.
        return TzLocale;
    }

    /**
     * 
     * @param TzLocale
     *     The TzLocale
     */
    public void setTzLocale(Integer TzLocale) {
        this.TzLocale = TzLocale;
    }

    /**
     * 
     * @return
     *     The When
     */
    public String getWhen() {
        // Returns null when the JSON had no When key; no default is substituted.
        return When;
    }

    /**
     * 
     * @param When
     *     The When
     */
    public void setWhen(String When) {
        // Overwrites the value read from JSON; if this object is serialized again with Gson, the
        // new value is what gets written under the When key.
        this.When = When;
    }

}
