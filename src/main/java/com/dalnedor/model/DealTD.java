/*
 * Mutable data holder for one deal record that Gson fills from a JSON object, one field per key
 * named in @SerializedName. Each field has a getter and a setter that copy the reference in or out
 * and do nothing else. Scalars are boxed types or String, so any key absent from the payload
 * leaves null. Only the two lists, Destinations and PickupPoints, start non-null, as empty
 * ArrayLists. Five fields are typed Object and take whatever JSON shape arrives. No method depends
 * on another, and fields can be set in any order.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, and Gson uses it. The list initializers below
 * therefore run before any JSON value is applied, which is what gives a missing list key an empty
 * list instead of null.
 */
public class DealTD {

    /**
     * Integer fields are read with Gson's integer handling. A JSON number such as 3, or a numeric
     * string such as "3", is accepted. A value such as 3.5, or one past 2147483647, aborts the
     * whole parse with a JsonSyntaxException rather than being rounded or clipped.
     */
    @SerializedName("Adtype")
    @Expose
    private Integer Adtype;
    /**
     * Boolean fields stay null when their key is missing. A check such as if
     * (deal.getAllowParentToBeBought()) therefore throws NullPointerException on such a payload.
     */
    @SerializedName("AllowParentToBeBought")
    @Expose
    private Boolean AllowParentToBeBought;
    /**
     * Held as the raw JSON text. This class never parses or checks its format, so whatever string
     * the payload holds, or null, is what getBuyUntil returns. Any comparison with another such
     * value has to parse both first.
     */
    @SerializedName("BuyUntil")
    @Expose
    private String BuyUntil;
    @SerializedName("CanBePurchasedIfParent")
    @Expose
    private Boolean CanBePurchasedIfParent;
    /**
     * Like every URL-named field here (CategoryUrl, ImageUrl, LogoUrl, LdUrl, LdUrlDisplay,
     * ThumbImageUrl, Url), this is a plain String with no URI check. A relative or malformed value
     * passes through unchanged until something tries to open it.
     */
    @SerializedName("CanonicalUrl")
    @Expose
    private String CanonicalUrl;
    @SerializedName("CategoryClass")
    @Expose
    private Integer CategoryClass;
    /**
     * Id-like fields are boxed Integers, so compare them with equals or Objects.equals. == between
     * boxed values is guaranteed only in the cached range -128 to 127: two boxed 127s are the same
     * object, but two boxed 128s generally are not.
     */
    @SerializedName("CategoryId")
    @Expose
    private Integer CategoryId;
    @SerializedName("CategoryName")
    @Expose
    private String CategoryName;
    @SerializedName("CategoryUrl")
    @Expose
    private String CategoryUrl;
    @SerializedName("DealOpHours")
    @Expose
    private String DealOpHours;
    /**
     * Starts as an empty list, so a payload without the key yields zero destinations. An explicit
     * "Destinations": null makes Gson overwrite the list with null, so callers still need a null
     * check before iterating. Gson builds one Destination per array element.
     */
    @SerializedName("Destinations")
    @Expose
    private List<Destination> Destinations = new ArrayList<>();
    /**
     * Discount is free text and HideDiscounts a separate flag. Neither accessor consults the
     * other, so getDiscount still returns the string when HideDiscounts is true.
     */
    @SerializedName("Discount")
    @Expose
    private String Discount;
    /**
     * Because this is an Integer, a fractional value such as 2.5 fails the parse instead of
     * becoming 2.
     */
    @SerializedName("Distance")
    @Expose
    private Integer Distance;
    @SerializedName("EmailSentDate")
    @Expose
    private String EmailSentDate;
    /**
     * Headline, HeadlineExPrice and HeadlineTracking are independent strings. None is derived from
     * another here, so setting Headline leaves the other two untouched.
     */
    @SerializedName("Headline")
    @Expose
    private String Headline;
    @SerializedName("HeadlineExPrice")
    @Expose
    private String HeadlineExPrice;
    @SerializedName("HeadlineTracking")
    @Expose
    private String HeadlineTracking;
    @SerializedName("HideDiscounts")
    @Expose
    private Boolean HideDiscounts;
    @SerializedName("HotelId")
    @Expose
    private Integer HotelId;
    @SerializedName("Id")
    @Expose
    private Integer Id;
    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl;
    @SerializedName("IsActive")
    @Expose
    private Boolean IsActive;
    @SerializedName("IsDirectLink")
    @Expose
    private Boolean IsDirectLink;
    @SerializedName("IsExternalDeal")
    @Expose
    private Boolean IsExternalDeal;
    @SerializedName("IsExternalRedirect")
    @Expose
    private Boolean IsExternalRedirect;
    @SerializedName("IsMPDeal")
    @Expose
    private Boolean IsMPDeal;
    @SerializedName("IsPrivateDeal")
    @Expose
    private Boolean IsPrivateDeal;
    @SerializedName("IsPrivateSale")
    @Expose
    private Boolean IsPrivateSale;
    /**
     * A Double accepts both integral and fractional JSON numbers, so 7 is stored as 7.0. A missing
     * key leaves null, not 0.0, so unboxing into a double throws.
     */
    @SerializedName("Lat")
    @Expose
    private Double Lat;
    @SerializedName("LdCategory")
    @Expose
    private Integer LdCategory;
    @SerializedName("LdDealId")
    @Expose
    private Integer LdDealId;
    @SerializedName("LdUrl")
    @Expose
    private String LdUrl;
    @SerializedName("LdUrlDisplay")
    @Expose
    private String LdUrlDisplay;
    /**
     * Typed Object, so Gson's default Object handling picks the Java type from the JSON value. A
     * string becomes a String, any number a Double (5 arrives as 5.0), true/false a Boolean, an
     * object a LinkedTreeMap and an array an ArrayList. Check the type before casting.
     */
    @SerializedName("Lead")
    @Expose
    private Object Lead;
    @SerializedName("LinkedHC")
    @Expose
    private Boolean LinkedHC;
    @SerializedName("Lng")
    @Expose
    private Double Lng;
    @SerializedName("LocalDealAttributesSet")
    @Expose
    private Boolean LocalDealAttributesSet;
    @SerializedName("LocationName")
    @Expose
    private String LocationName;
    @SerializedName("LogoUrl")
    @Expose
    private String LogoUrl;
    /**
     * Same Object typing as Lead, so a count sent as 10 reads back as the Double 10.0. Casting it
     * to Integer throws ClassCastException, whereas ((Number) value).intValue() gives 10.
     */
    @SerializedName("MaximumPurchases")
    @Expose
    private Object MaximumPurchases;
    @SerializedName("MerchantDisplayName")
    @Expose
    private String MerchantDisplayName;
    @SerializedName("MerchantName")
    @Expose
    private String MerchantName;
    @SerializedName("MerchantTzClientId")
    @Expose
    private Integer MerchantTzClientId;
    /**
     * Only the number from the payload. Nothing here resolves it to another DealTD or checks that
     * such a deal exists.
     */
    @SerializedName("ParentDealId")
    @Expose
    private Integer ParentDealId;
    @SerializedName("Path")
    @Expose
    private String Path;
    /**
     * Follows the same default and null rules as Destinations: empty when the key is absent, null
     * when the payload sends null.
     */
    @SerializedName("PickupPoints")
    @Expose
    private List<PickupPoint> PickupPoints = new ArrayList<>();
    /**
     * Price is text, while PriceMoney and PriceValue are untyped Objects. Nothing keeps the three
     * consistent, and each can be set independently of the others.
     */
    @SerializedName("Price")
    @Expose
    private String Price;
    /**
     * Because the field is an Object, a JSON object here arrives as a LinkedTreeMap keyed by
     * String, not as a typed money class, and its numbers inside are Doubles.
     */
    @SerializedName("PriceMoney")
    @Expose
    private Object PriceMoney;
    @SerializedName("PriceValue")
    @Expose
    private Object PriceValue;
    @SerializedName("PrimaryClicks")
    @Expose
    private Integer PrimaryClicks;
    @SerializedName("ProducerName")
    @Expose
    private String ProducerName;
    @SerializedName("Provider")
    @Expose
    private String Provider;
    @SerializedName("PublicPageId")
    @Expose
    private Integer PublicPageId;
    @SerializedName("PublicationEndLocal")
    @Expose
    private String PublicationEndLocal;
    @SerializedName("PublicationStartLocal")
    @Expose
    private String PublicationStartLocal;
    @SerializedName("PublishDateUtc")
    @Expose
    private String PublishDateUtc;
    @SerializedName("PurchaseCount")
    @Expose
    private Integer PurchaseCount;
    @SerializedName("QScore")
    @Expose
    private Integer QScore;
    @SerializedName("RatingCount")
    @Expose
    private Integer RatingCount;
    /**
     * No range check is applied, so any int the payload sends, negative or above 100, is kept as
     * is.
     */
    @SerializedName("RatingPercentage")
    @Expose
    private Integer RatingPercentage;
    /**
     * Another Object field. A plain number such as 12 arrives as the Double 12.0, and a string
     * stays a String, so both shapes can appear across payloads.
     */
    @SerializedName("Savings")
    @Expose
    private Object Savings;
    @SerializedName("SellingBool")
    @Expose
    private Boolean SellingBool;
    /**
     * A raw int code. This class defines no constants or enum for it, so any value the payload
     * sends is accepted and stored.
     */
    @SerializedName("Status")
    @Expose
    private Integer Status;
    @SerializedName("Teaser")
    @Expose
    private String Teaser;
    @SerializedName("ThumbImageUrl")
    @Expose
    private String ThumbImageUrl;
    @SerializedName("TopCategoryId")
    @Expose
    private Integer TopCategoryId;
    @SerializedName("TzLocale")
    @Expose
    private Integer TzLocale;
    @SerializedName("Url")
    @Expose
    private String Url;
    @SerializedName("VoucherValidUntil")
    @Expose
    private String VoucherValidUntil;
    @SerializedName("When")
    @Expose
    private String When;

    /**
     * 
     * @return
     *     The Adtype
     */
    public Integer getAdtype() {
        // Returns null when the key was absent. Assigning the result to an int unboxes it and
        // throws NullPointerException, so check for null or supply a default first.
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
        // Returns the boxed flag unchanged. Boolean.TRUE.equals(getAllowParentToBeBought()) is the
        // null-tolerant way to test it.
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
     *     The BuyUntil
     */
    public String getBuyUntil() {
        return BuyUntil;
    }

    /**
     * 
     * @param BuyUntil
     *     The BuyUntil
     */
    public void setBuyUntil(String BuyUntil) {
        this.BuyUntil = BuyUntil;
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
     *     The CanonicalUrl
     */
    public String getCanonicalUrl() {
        return CanonicalUrl;
    }

    /**
     * 
     * @param CanonicalUrl
     *     The CanonicalUrl
     */
    public void setCanonicalUrl(String CanonicalUrl) {
        this.CanonicalUrl = CanonicalUrl;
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
     *     The CategoryUrl
     */
    public String getCategoryUrl() {
        return CategoryUrl;
    }

    /**
     * 
     * @param CategoryUrl
     *     The CategoryUrl
     */
    public void setCategoryUrl(String CategoryUrl) {
        this.CategoryUrl = CategoryUrl;
    }

    /**
     * 
     * @return
     *     The DealOpHours
     */
    public String getDealOpHours() {
        return DealOpHours;
    }

    /**
     * 
     * @param DealOpHours
     *     The DealOpHours
     */
    public void setDealOpHours(String DealOpHours) {
        this.DealOpHours = DealOpHours;
    }

    /**
     * 
     * @return
     *     The Destinations
     */
    public List<Destination> getDestinations() {
        // Returns the live list, not a copy. Adding or removing elements through it changes this
        // deal and what Gson would write if the object is serialized again.
        return Destinations;
    }

    /**
     * 
     * @param Destinations
     *     The Destinations
     */
    public void setDestinations(List<Destination> Destinations) {
        // Keeps the reference passed in. Passing null replaces the empty default, so a later
        // getDestinations returns null, and the caller's later edits to the list show through this
        // object.
        this.Destinations = Destinations;
    }

    /**
     * 
     * @return
     *     The Discount
     */
    public String getDiscount() {
        // No formatting is applied; the text is returned exactly as received or set.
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
    public Integer getDistance() {
        return Distance;
    }

    /**
     * 
     * @param Distance
     *     The Distance
     */
    public void setDistance(Integer Distance) {
        this.Distance = Distance;
    }

    /**
     * 
     * @return
     *     The EmailSentDate
     */
    public String getEmailSentDate() {
        return EmailSentDate;
    }

    /**
     * 
     * @param EmailSentDate
     *     The EmailSentDate
     */
    public void setEmailSentDate(String EmailSentDate) {
        this.EmailSentDate = EmailSentDate;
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
     *     The HeadlineExPrice
     */
    public String getHeadlineExPrice() {
        return HeadlineExPrice;
    }

    /**
     * 
     * @param HeadlineExPrice
     *     The HeadlineExPrice
     */
    public void setHeadlineExPrice(String HeadlineExPrice) {
        this.HeadlineExPrice = HeadlineExPrice;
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
        // Has no effect on getDiscount or any other getter; the flag is only stored and returned.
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
     *     The IsActive
     */
    public Boolean getIsActive() {
        // Gson reads and writes the field itself, not this method, so the getIsActive naming has
        // no effect on how the IsActive key maps.
        return IsActive;
    }

    /**
     * 
     * @param IsActive
     *     The IsActive
     */
    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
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
     *     The IsExternalDeal
     */
    public Boolean getIsExternalDeal() {
        return IsExternalDeal;
    }

    /**
     * 
     * @param IsExternalDeal
     *     The IsExternalDeal
     */
    public void setIsExternalDeal(Boolean IsExternalDeal) {
        this.IsExternalDeal = IsExternalDeal;
    }

    /**
     * 
     * @return
     *     The IsExternalRedirect
     */
    public Boolean getIsExternalRedirect() {
        return IsExternalRedirect;
    }

    /**
     * 
     * @param IsExternalRedirect
     *     The IsExternalRedirect
     */
    public void setIsExternalRedirect(Boolean IsExternalRedirect) {
        this.IsExternalRedirect = IsExternalRedirect;
    }

    /**
     * 
     * @return
     *     The IsMPDeal
     */
    public Boolean getIsMPDeal() {
        return IsMPDeal;
    }

    /**
     * 
     * @param IsMPDeal
     *     The IsMPDeal
     */
    public void setIsMPDeal(Boolean IsMPDeal) {
        this.IsMPDeal = IsMPDeal;
    }

    /**
     * 
     * @return
     *     The IsPrivateDeal
     */
    public Boolean getIsPrivateDeal() {
        return IsPrivateDeal;
    }

    /**
     * 
     * @param IsPrivateDeal
     *     The IsPrivateDeal
     */
    public void setIsPrivateDeal(Boolean IsPrivateDeal) {
        this.IsPrivateDeal = IsPrivateDeal;
    }

    /**
     * 
     * @return
     *     The IsPrivateSale
     */
    public Boolean getIsPrivateSale() {
        return IsPrivateSale;
    }

    /**
     * 
     * @param IsPrivateSale
     *     The IsPrivateSale
     */
    public void setIsPrivateSale(Boolean IsPrivateSale) {
        this.IsPrivateSale = IsPrivateSale;
    }

    /**
     * 
     * @return
     *     The Lat
     */
    public Double getLat() {
        // Returns null for a missing key.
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
     *     The LdCategory
     */
    public Integer getLdCategory() {
        return LdCategory;
    }

    /**
     * 
     * @param LdCategory
     *     The LdCategory
     */
    public void setLdCategory(Integer LdCategory) {
        this.LdCategory = LdCategory;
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
     *     The LdUrl
     */
    public String getLdUrl() {
        return LdUrl;
    }

    /**
     * 
     * @param LdUrl
     *     The LdUrl
     */
    public void setLdUrl(String LdUrl) {
        this.LdUrl = LdUrl;
    }

    /**
     * 
     * @return
     *     The LdUrlDisplay
     */
    public String getLdUrlDisplay() {
        return LdUrlDisplay;
    }

    /**
     * 
     * @param LdUrlDisplay
     *     The LdUrlDisplay
     */
    public void setLdUrlDisplay(String LdUrlDisplay) {
        this.LdUrlDisplay = LdUrlDisplay;
    }

    /**
     * 
     * @return
     *     The Lead
     */
    public Object getLead() {
        // Hands back the object exactly as Gson built it. The runtime class depends on the JSON
        // shape, so a caller should test it with instanceof before casting.
        return Lead;
    }

    /**
     * 
     * @param Lead
     *     The Lead
     */
    public void setLead(Object Lead) {
        // Accepts any Object. On serialization Gson writes it by its runtime class, so a Map
        // becomes a JSON object, a List an array and a Double a number.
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
     *     The LocalDealAttributesSet
     */
    public Boolean getLocalDealAttributesSet() {
        return LocalDealAttributesSet;
    }

    /**
     * 
     * @param LocalDealAttributesSet
     *     The LocalDealAttributesSet
     */
    public void setLocalDealAttributesSet(Boolean LocalDealAttributesSet) {
        this.LocalDealAttributesSet = LocalDealAttributesSet;
    }

    /**
     * 
     * @return
     *     The LocationName
     */
    public String getLocationName() {
        return LocationName;
    }

    /**
     * 
     * @param LocationName
     *     The LocationName
     */
    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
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
     *     The MaximumPurchases
     */
    public Object getMaximumPurchases() {
        // A caller expecting an int gets a Double for numeric JSON here. Use ((Number)
        // value).intValue() after an instanceof Number check.
        return MaximumPurchases;
    }

    /**
     * 
     * @param MaximumPurchases
     *     The MaximumPurchases
     */
    public void setMaximumPurchases(Object MaximumPurchases) {
        this.MaximumPurchases = MaximumPurchases;
    }

    /**
     * 
     * @return
     *     The MerchantDisplayName
     */
    public String getMerchantDisplayName() {
        return MerchantDisplayName;
    }

    /**
     * 
     * @param MerchantDisplayName
     *     The MerchantDisplayName
     */
    public void setMerchantDisplayName(String MerchantDisplayName) {
        this.MerchantDisplayName = MerchantDisplayName;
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
        // Returns the same list instance held by the field, so edits through it modify this deal
        // directly.
        return PickupPoints;
    }

    /**
     * 
     * @param PickupPoints
     *     The PickupPoints
     */
    public void setPickupPoints(List<PickupPoint> PickupPoints) {
        // Stores the given reference without copying. Null is accepted and replaces the empty
        // default.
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
     *     The PriceMoney
     */
    public Object getPriceMoney() {
        // Returns the raw Object. Its type follows the JSON value at parse time, or whatever a
        // setter last stored.
        return PriceMoney;
    }

    /**
     * 
     * @param PriceMoney
     *     The PriceMoney
     */
    public void setPriceMoney(Object PriceMoney) {
        this.PriceMoney = PriceMoney;
    }

    /**
     * 
     * @return
     *     The PriceValue
     */
    public Object getPriceValue() {
        // Same Object rules as PriceMoney: a JSON number comes back as a Double, never as an
        // Integer or BigDecimal under Gson's default number handling.
        return PriceValue;
    }

    /**
     * 
     * @param PriceValue
     *     The PriceValue
     */
    public void setPriceValue(Object PriceValue) {
        this.PriceValue = PriceValue;
    }

    /**
     * 
     * @return
     *     The PrimaryClicks
     */
    public Integer getPrimaryClicks() {
        return PrimaryClicks;
    }

    /**
     * 
     * @param PrimaryClicks
     *     The PrimaryClicks
     */
    public void setPrimaryClicks(Integer PrimaryClicks) {
        this.PrimaryClicks = PrimaryClicks;
    }

    /**
     * 
     * @return
     *     The ProducerName
     */
    public String getProducerName() {
        return ProducerName;
    }

    /**
     * 
     * @param ProducerName
     *     The ProducerName
     */
    public void setProducerName(String ProducerName) {
        this.ProducerName = ProducerName;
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
     *     The PublicPageId
     */
    public Integer getPublicPageId() {
        return PublicPageId;
    }

    /**
     * 
     * @param PublicPageId
     *     The PublicPageId
     */
    public void setPublicPageId(Integer PublicPageId) {
        this.PublicPageId = PublicPageId;
    }

    /**
     * 
     * @return
     *     The PublicationEndLocal
     */
    public String getPublicationEndLocal() {
        return PublicationEndLocal;
    }

    /**
     * 
     * @param PublicationEndLocal
     *     The PublicationEndLocal
     */
    public void setPublicationEndLocal(String PublicationEndLocal) {
        this.PublicationEndLocal = PublicationEndLocal;
    }

    /**
     * 
     * @return
     *     The PublicationStartLocal
     */
    public String getPublicationStartLocal() {
        return PublicationStartLocal;
    }

    /**
     * 
     * @param PublicationStartLocal
     *     The PublicationStartLocal
     */
    public void setPublicationStartLocal(String PublicationStartLocal) {
        this.PublicationStartLocal = PublicationStartLocal;
    }

    /**
     * 
     * @return
     *     The PublishDateUtc
     */
    public String getPublishDateUtc() {
        return PublishDateUtc;
    }

    /**
     * 
     * @param PublishDateUtc
     *     The PublishDateUtc
     */
    public void setPublishDateUtc(String PublishDateUtc) {
        this.PublishDateUtc = PublishDateUtc;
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
     *     The QScore
     */
    public Integer getQScore() {
        // Returns the boxed score or null, with no range applied.
        return QScore;
    }

    /**
     * 
     * @param QScore
     *     The QScore
     */
    public void setQScore(Integer QScore) {
        this.QScore = QScore;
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
     *     The Savings
     */
    public Object getSavings() {
        // Returns whatever was stored, so the Double-versus-String-versus-Map shape must be
        // handled by the caller.
        return Savings;
    }

    /**
     * 
     * @param Savings
     *     The Savings
     */
    public void setSavings(Object Savings) {
        this.Savings = Savings;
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
     *     The Status
     */
    public Integer getStatus() {
        // Returns the stored code as is.
        return Status;
    }

    /**
     * 
     * @param Status
     *     The Status
     */
    public void setStatus(Integer Status) {
        // No validation, so any Integer, including null, can be stored.
        this.Status = Status;
    }

    /**
     * 
     * @return
     *     The Teaser
     */
    public String getTeaser() {
        return Teaser;
    }

    /**
     * 
     * @param Teaser
     *     The Teaser
     */
    public void setTeaser(String Teaser) {
        this.Teaser = Teaser;
    }

    /**
     * 
     * @return
     *     The ThumbImageUrl
     */
    public String getThumbImageUrl() {
        return ThumbImageUrl;
    }

    /**
     * 
     * @param ThumbImageUrl
     *     The ThumbImageUrl
     */
    public void setThumbImageUrl(String ThumbImageUrl) {
        this.ThumbImageUrl = ThumbImageUrl;
    }

    /**
     * 
     * @return
     *     The TopCategoryId
     */
    public Integer getTopCategoryId() {
        return TopCategoryId;
    }

    /**
     * 
     * @param TopCategoryId
     *     The TopCategoryId
     */
    public void setTopCategoryId(Integer TopCategoryId) {
        this.TopCategoryId = TopCategoryId;
    }

    /**
     * 
     * @return
     *     The TzLocale
     */
    public Integer getTzLocale() {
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
     *     The Url
     */
    public String getUrl() {
        return Url;
    }

    /**
     * 
     * @param Url
     *     The Url
     */
    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * 
     * @return
     *     The VoucherValidUntil
     */
    public String getVoucherValidUntil() {
        return VoucherValidUntil;
    }

    /**
     * 
     * @param VoucherValidUntil
     *     The VoucherValidUntil
     */
    public void setVoucherValidUntil(String VoucherValidUntil) {
        this.VoucherValidUntil = VoucherValidUntil;
    }

    /**
     * 
     * @return
     *     The When
     */
    public String getWhen() {
        return When;
    }

    /**
     * 
     * @param When
     *     The When
     */
    public void setWhen(String When) {
        // Stores the text as given. Setting null clears it, and Gson's default serializer then
        // omits the When key entirely.
        this.When = When;
    }

}
