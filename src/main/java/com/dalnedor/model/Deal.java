package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of Deal object
 */
public class Deal {

    @SerializedName("Adtype")
    @Expose
    private Integer Adtype;
    @SerializedName("AllowParentToBeBought")
    @Expose
    private Boolean AllowParentToBeBought;
    /**
     * Dates and times in this class are kept as the raw JSON strings. Nothing here parses or
     * checks them, so a bad format only surfaces where a caller parses it.
     */
    @SerializedName("BuyUntil")
    @Expose
    private String BuyUntil;
    @SerializedName("CanBePurchasedIfParent")
    @Expose
    private Boolean CanBePurchasedIfParent;
    @SerializedName("CanonicalUrl")
    @Expose
    private String CanonicalUrl;
    @SerializedName("CategoryClass")
    @Expose
    private Integer CategoryClass;
    @SerializedName("CategoryId")
    @Expose
    private Integer CategoryId;
    /**
     * Fields typed Object receive whatever Gson builds from the JSON value: a String, Boolean,
     * Double, a List, a Map for a nested object, or null. Check the runtime type before casting
     * any of them.
     */
    @SerializedName("CategoryName")
    @Expose
    private Object CategoryName;
    @SerializedName("CategoryUrl")
    @Expose
    private Object CategoryUrl;
    @SerializedName("DealOpHours")
    @Expose
    private Object DealOpHours;
    @SerializedName("Destinations")
    @Expose
    private Object Destinations;
    @SerializedName("Discount")
    @Expose
    private Object Discount;
    /**
     * Gson fills Integer fields only from exact whole numbers. A value such as 12.5, or one
     * outside the int range, fails the whole parse with JsonSyntaxException rather than being
     * rounded. The counts and ids in this class follow the same rule.
     */
    @SerializedName("Distance")
    @Expose
    private Integer Distance;
    @SerializedName("EmailSentDate")
    @Expose
    private Object EmailSentDate;
    @SerializedName("Headline")
    @Expose
    private String Headline;
    @SerializedName("HeadlineExPrice")
    @Expose
    private String HeadlineExPrice;
    @SerializedName("HeadlineTracking")
    @Expose
    private Object HeadlineTracking;
    @SerializedName("HideDiscounts")
    @Expose
    private Boolean HideDiscounts;
    @SerializedName("HotelId")
    @Expose
    private Integer HotelId;
    /**
     * Deal does not override equals or hashCode, so two instances with the same Id are still
     * distinct in sets and as map keys.
     */
    @SerializedName("Id")
    @Expose
    private Integer Id;
    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl;
    /**
     * Boolean flags have three states: true, false, or null when the key is absent.
     * Boolean.TRUE.equals(getIsActive()) treats null as false without risking an unboxing
     * NullPointerException.
     */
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
    @SerializedName("IsPrivateDeal")
    @Expose
    private Boolean IsPrivateDeal;
    @SerializedName("IsPrivateSale")
    @Expose
    private Boolean IsPrivateSale;
    /**
     * Lat and Lng are set separately, so one can be present while the other is null.
     */
    @SerializedName("Lat")
    @Expose
    private Double Lat;
    @SerializedName("LdCategory")
    @Expose
    private Object LdCategory;
    @SerializedName("LdDealId")
    @Expose
    private Integer LdDealId;
    @SerializedName("LdUrl")
    @Expose
    private Object LdUrl;
    @SerializedName("LdUrlDisplay")
    @Expose
    private String LdUrlDisplay;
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
    private Object LocationName;
    @SerializedName("LogoUrl")
    @Expose
    private String LogoUrl;
    @SerializedName("MaximumPurchases")
    @Expose
    private Object MaximumPurchases;
    @SerializedName("MerchantDisplayName")
    @Expose
    private Object MerchantDisplayName;
    @SerializedName("MerchantName")
    @Expose
    private String MerchantName;
    @SerializedName("MerchantTzClientId")
    @Expose
    private Integer MerchantTzClientId;
    /**
     * Being Object, a numeric parent id is read by Gson as a Double. For example, 123 in the JSON
     * comes back as 123.0, so casting it to Integer throws ClassCastException. Convert it through
     * Number instead.
     */
    @SerializedName("ParentDealId")
    @Expose
    private Object ParentDealId;
    @SerializedName("Path")
    @Expose
    private String Path;
    /**
     * The empty list survives when the key is absent, because Gson builds Deal through its
     * no-argument constructor. An explicit "PickupPoints": null in the JSON still replaces it with
     * null, so getPickupPoints() can return null.
     */
    @SerializedName("PickupPoints")
    @Expose
    private List<PickupPoint> PickupPoints = new ArrayList<PickupPoint>();
    /**
     * Price, PriceMoney and PriceValue are independent fields, and each setter changes only its
     * own, so they are not kept consistent with one another.
     */
    @SerializedName("Price")
    @Expose
    private String Price;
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
    private Object ProducerName;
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
    @SerializedName("RatingPercentage")
    @Expose
    private Double RatingPercentage;
    @SerializedName("Savings")
    @Expose
    private Object Savings;
    @SerializedName("SellingBool")
    @Expose
    private Boolean SellingBool;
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
     * @return The Adtype
     */
    public Integer getAdtype() {
        return Adtype;
    }

    /**
     * @param Adtype The Adtype
     */
    public void setAdtype(Integer Adtype) {
        // Without "this." the assignment would target the parameter of the same name and leave the
        // field unchanged. Every setter below relies on this.
        this.Adtype = Adtype;
    }

    /**
     * @return The AllowParentToBeBought
     */
    public Boolean getAllowParentToBeBought() {
        return AllowParentToBeBought;
    }

    /**
     * @param AllowParentToBeBought The AllowParentToBeBought
     */
    public void setAllowParentToBeBought(Boolean AllowParentToBeBought) {
        this.AllowParentToBeBought = AllowParentToBeBought;
    }

    /**
     * @return The BuyUntil
     */
    public String getBuyUntil() {
        return BuyUntil;
    }

    /**
     * @param BuyUntil The BuyUntil
     */
    public void setBuyUntil(String BuyUntil) {
        this.BuyUntil = BuyUntil;
    }

    /**
     * @return The CanBePurchasedIfParent
     */
    public Boolean getCanBePurchasedIfParent() {
        return CanBePurchasedIfParent;
    }

    /**
     * @param CanBePurchasedIfParent The CanBePurchasedIfParent
     */
    public void setCanBePurchasedIfParent(Boolean CanBePurchasedIfParent) {
        this.CanBePurchasedIfParent = CanBePurchasedIfParent;
    }

    /**
     * @return The CanonicalUrl
     */
    public String getCanonicalUrl() {
        return CanonicalUrl;
    }

    /**
     * @param CanonicalUrl The CanonicalUrl
     */
    public void setCanonicalUrl(String CanonicalUrl) {
        this.CanonicalUrl = CanonicalUrl;
    }

    /**
     * @return The CategoryClass
     */
    public Integer getCategoryClass() {
        return CategoryClass;
    }

    /**
     * @param CategoryClass The CategoryClass
     */
    public void setCategoryClass(Integer CategoryClass) {
        this.CategoryClass = CategoryClass;
    }

    /**
     * @return The CategoryId
     */
    public Integer getCategoryId() {
        return CategoryId;
    }

    /**
     * @param CategoryId The CategoryId
     */
    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    /**
     * @return The CategoryName
     */
    public Object getCategoryName() {
        return CategoryName;
    }

    /**
     * @param CategoryName The CategoryName
     */
    public void setCategoryName(Object CategoryName) {
        this.CategoryName = CategoryName;
    }

    /**
     * @return The CategoryUrl
     */
    public Object getCategoryUrl() {
        return CategoryUrl;
    }

    /**
     * @param CategoryUrl The CategoryUrl
     */
    public void setCategoryUrl(Object CategoryUrl) {
        this.CategoryUrl = CategoryUrl;
    }

    /**
     * @return The DealOpHours
     */
    public Object getDealOpHours() {
        return DealOpHours;
    }

    /**
     * @param DealOpHours The DealOpHours
     */
    public void setDealOpHours(Object DealOpHours) {
        this.DealOpHours = DealOpHours;
    }

    /**
     * @return The Destinations
     */
    public Object getDestinations() {
        return Destinations;
    }

    /**
     * @param Destinations The Destinations
     */
    public void setDestinations(Object Destinations) {
        this.Destinations = Destinations;
    }

    /**
     * @return The Discount
     */
    public Object getDiscount() {
        return Discount;
    }

    /**
     * @param Discount The Discount
     */
    public void setDiscount(Object Discount) {
        this.Discount = Discount;
    }

    /**
     * @return The Distance
     */
    public Integer getDistance() {
        return Distance;
    }

    /**
     * @param Distance The Distance
     */
    public void setDistance(Integer Distance) {
        this.Distance = Distance;
    }

    /**
     * @return The EmailSentDate
     */
    public Object getEmailSentDate() {
        return EmailSentDate;
    }

    /**
     * @param EmailSentDate The EmailSentDate
     */
    public void setEmailSentDate(Object EmailSentDate) {
        this.EmailSentDate = EmailSentDate;
    }

    /**
     * @return The Headline
     */
    public String getHeadline() {
        return Headline;
    }

    /**
     * @param Headline The Headline
     */
    public void setHeadline(String Headline) {
        this.Headline = Headline;
    }

    /**
     * @return The HeadlineExPrice
     */
    public String getHeadlineExPrice() {
        return HeadlineExPrice;
    }

    /**
     * @param HeadlineExPrice The HeadlineExPrice
     */
    public void setHeadlineExPrice(String HeadlineExPrice) {
        this.HeadlineExPrice = HeadlineExPrice;
    }

    /**
     * @return The HeadlineTracking
     */
    public Object getHeadlineTracking() {
        return HeadlineTracking;
    }

    /**
     * @param HeadlineTracking The HeadlineTracking
     */
    public void setHeadlineTracking(Object HeadlineTracking) {
        this.HeadlineTracking = HeadlineTracking;
    }

    /**
     * @return The HideDiscounts
     */
    public Boolean getHideDiscounts() {
        return HideDiscounts;
    }

    /**
     * @param HideDiscounts The HideDiscounts
     */
    public void setHideDiscounts(Boolean HideDiscounts) {
        this.HideDiscounts = HideDiscounts;
    }

    /**
     * @return The HotelId
     */
    public Integer getHotelId() {
        return HotelId;
    }

    /**
     * @param HotelId The HotelId
     */
    public void setHotelId(Integer HotelId) {
        this.HotelId = HotelId;
    }

    /**
     * @return The Id
     */
    public Integer getId() {
        return Id;
    }

    /**
     * @param Id The Id
     */
    public void setId(Integer Id) {
        this.Id = Id;
    }

    /**
     * @return The ImageUrl
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * @param ImageUrl The ImageUrl
     */
    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    /**
     * @return The IsActive
     */
    public Boolean getIsActive() {
        return IsActive;
    }

    /**
     * @param IsActive The IsActive
     */
    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    /**
     * @return The IsDirectLink
     */
    public Boolean getIsDirectLink() {
        return IsDirectLink;
    }

    /**
     * @param IsDirectLink The IsDirectLink
     */
    public void setIsDirectLink(Boolean IsDirectLink) {
        this.IsDirectLink = IsDirectLink;
    }

    /**
     * @return The IsExternalDeal
     */
    public Boolean getIsExternalDeal() {
        return IsExternalDeal;
    }

    /**
     * @param IsExternalDeal The IsExternalDeal
     */
    public void setIsExternalDeal(Boolean IsExternalDeal) {
        this.IsExternalDeal = IsExternalDeal;
    }

    /**
     * @return The IsExternalRedirect
     */
    public Boolean getIsExternalRedirect() {
        return IsExternalRedirect;
    }

    /**
     * @param IsExternalRedirect The IsExternalRedirect
     */
    public void setIsExternalRedirect(Boolean IsExternalRedirect) {
        this.IsExternalRedirect = IsExternalRedirect;
    }

    /**
     * @return The IsPrivateDeal
     */
    public Boolean getIsPrivateDeal() {
        return IsPrivateDeal;
    }

    /**
     * @param IsPrivateDeal The IsPrivateDeal
     */
    public void setIsPrivateDeal(Boolean IsPrivateDeal) {
        this.IsPrivateDeal = IsPrivateDeal;
    }

    /**
     * @return The IsPrivateSale
     */
    public Boolean getIsPrivateSale() {
        return IsPrivateSale;
    }

    /**
     * @param IsPrivateSale The IsPrivateSale
     */
    public void setIsPrivateSale(Boolean IsPrivateSale) {
        this.IsPrivateSale = IsPrivateSale;
    }

    /**
     * @return The Lat
     */
    public Double getLat() {
        return Lat;
    }

    /**
     * @param Lat The Lat
     */
    public void setLat(Double Lat) {
        this.Lat = Lat;
    }

    /**
     * @return The LdCategory
     */
    public Object getLdCategory() {
        return LdCategory;
    }

    /**
     * @param LdCategory The LdCategory
     */
    public void setLdCategory(Object LdCategory) {
        this.LdCategory = LdCategory;
    }

    /**
     * @return The LdDealId
     */
    public Integer getLdDealId() {
        return LdDealId;
    }

    /**
     * @param LdDealId The LdDealId
     */
    public void setLdDealId(Integer LdDealId) {
        this.LdDealId = LdDealId;
    }

    /**
     * @return The LdUrl
     */
    public Object getLdUrl() {
        return LdUrl;
    }

    /**
     * @param LdUrl The LdUrl
     */
    public void setLdUrl(Object LdUrl) {
        this.LdUrl = LdUrl;
    }

    /**
     * @return The LdUrlDisplay
     */
    public String getLdUrlDisplay() {
        return LdUrlDisplay;
    }

    /**
     * @param LdUrlDisplay The LdUrlDisplay
     */
    public void setLdUrlDisplay(String LdUrlDisplay) {
        this.LdUrlDisplay = LdUrlDisplay;
    }

    /**
     * @return The Lead
     */
    public Object getLead() {
        return Lead;
    }

    /**
     * @param Lead The Lead
     */
    public void setLead(Object Lead) {
        this.Lead = Lead;
    }

    /**
     * @return The LinkedHC
     */
    public Boolean getLinkedHC() {
        return LinkedHC;
    }

    /**
     * @param LinkedHC The LinkedHC
     */
    public void setLinkedHC(Boolean LinkedHC) {
        this.LinkedHC = LinkedHC;
    }

    /**
     * @return The Lng
     */
    public Double getLng() {
        return Lng;
    }

    /**
     * @param Lng The Lng
     */
    public void setLng(Double Lng) {
        this.Lng = Lng;
    }

    /**
     * @return The LocalDealAttributesSet
     */
    public Boolean getLocalDealAttributesSet() {
        return LocalDealAttributesSet;
    }

    /**
     * @param LocalDealAttributesSet The LocalDealAttributesSet
     */
    public void setLocalDealAttributesSet(Boolean LocalDealAttributesSet) {
        this.LocalDealAttributesSet = LocalDealAttributesSet;
    }

    /**
     * @return The LocationName
     */
    public Object getLocationName() {
        return LocationName;
    }

    /**
     * @param LocationName The LocationName
     */
    public void setLocationName(Object LocationName) {
        this.LocationName = LocationName;
    }

    /**
     * @return The LogoUrl
     */
    public String getLogoUrl() {
        return LogoUrl;
    }

    /**
     * @param LogoUrl The LogoUrl
     */
    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    /**
     * @return The MaximumPurchases
     */
    public Object getMaximumPurchases() {
        return MaximumPurchases;
    }

    /**
     * @param MaximumPurchases The MaximumPurchases
     */
    public void setMaximumPurchases(Object MaximumPurchases) {
        this.MaximumPurchases = MaximumPurchases;
    }

    /**
     * @return The MerchantDisplayName
     */
    public Object getMerchantDisplayName() {
        return MerchantDisplayName;
    }

    /**
     * @param MerchantDisplayName The MerchantDisplayName
     */
    public void setMerchantDisplayName(Object MerchantDisplayName) {
        this.MerchantDisplayName = MerchantDisplayName;
    }

    /**
     * @return The MerchantName
     */
    public String getMerchantName() {
        return MerchantName;
    }

    /**
     * @param MerchantName The MerchantName
     */
    public void setMerchantName(String MerchantName) {
        this.MerchantName = MerchantName;
    }

    /**
     * @return The MerchantTzClientId
     */
    public Integer getMerchantTzClientId() {
        return MerchantTzClientId;
    }

    /**
     * @param MerchantTzClientId The MerchantTzClientId
     */
    public void setMerchantTzClientId(Integer MerchantTzClientId) {
        this.MerchantTzClientId = MerchantTzClientId;
    }

    /**
     * @return The ParentDealId
     */
    public Object getParentDealId() {
        return ParentDealId;
    }

    /**
     * @param ParentDealId The ParentDealId
     */
    public void setParentDealId(Object ParentDealId) {
        this.ParentDealId = ParentDealId;
    }

    /**
     * @return The Path
     */
    public String getPath() {
        return Path;
    }

    /**
     * @param Path The Path
     */
    public void setPath(String Path) {
        this.Path = Path;
    }

    /**
     * @return The PickupPoints
     */
    public List<PickupPoint> getPickupPoints() {
        // Returns the stored list itself, so additions or removals made by the caller change this
        // Deal.
        return PickupPoints;
    }

    /**
     * @param pickupPoints The PickupPoints
     */
    public void setPickupPoints(List<PickupPoint> pickupPoints) {
        // Stores the caller's list reference as given, including null, so later changes to that
        // list are seen by this Deal.
        this.PickupPoints = pickupPoints;
    }

    /**
     * @return The Price
     */
    public String getPrice() {
        return Price;
    }

    /**
     * @param Price The Price
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }

    /**
     * @return The PriceMoney
     */
    public Object getPriceMoney() {
        return PriceMoney;
    }

    /**
     * @param PriceMoney The PriceMoney
     */
    public void setPriceMoney(Object PriceMoney) {
        this.PriceMoney = PriceMoney;
    }

    /**
     * @return The PriceValue
     */
    public Object getPriceValue() {
        return PriceValue;
    }

    /**
     * @param PriceValue The PriceValue
     */
    public void setPriceValue(Object PriceValue) {
        this.PriceValue = PriceValue;
    }

    /**
     * @return The PrimaryClicks
     */
    public Integer getPrimaryClicks() {
        return PrimaryClicks;
    }

    /**
     * @param PrimaryClicks The PrimaryClicks
     */
    public void setPrimaryClicks(Integer PrimaryClicks) {
        this.PrimaryClicks = PrimaryClicks;
    }

    /**
     * @return The ProducerName
     */
    public Object getProducerName() {
        return ProducerName;
    }

    /**
     * @param ProducerName The ProducerName
     */
    public void setProducerName(Object ProducerName) {
        this.ProducerName = ProducerName;
    }

    /**
     * @return The Provider
     */
    public String getProvider() {
        return Provider;
    }

    /**
     * @param Provider The Provider
     */
    public void setProvider(String Provider) {
        this.Provider = Provider;
    }

    /**
     * @return The PublicPageId
     */
    public Integer getPublicPageId() {
        return PublicPageId;
    }

    /**
     * @param PublicPageId The PublicPageId
     */
    public void setPublicPageId(Integer PublicPageId) {
        this.PublicPageId = PublicPageId;
    }

    /**
     * @return The PublicationEndLocal
     */
    public String getPublicationEndLocal() {
        return PublicationEndLocal;
    }

    /**
     * @param PublicationEndLocal The PublicationEndLocal
     */
    public void setPublicationEndLocal(String PublicationEndLocal) {
        this.PublicationEndLocal = PublicationEndLocal;
    }

    /**
     * @return The PublicationStartLocal
     */
    public String getPublicationStartLocal() {
        return PublicationStartLocal;
    }

    /**
     * @param PublicationStartLocal The PublicationStartLocal
     */
    public void setPublicationStartLocal(String PublicationStartLocal) {
        this.PublicationStartLocal = PublicationStartLocal;
    }

    /**
     * @return The PublishDateUtc
     */
    public String getPublishDateUtc() {
        return PublishDateUtc;
    }

    /**
     * @param PublishDateUtc The PublishDateUtc
     */
    public void setPublishDateUtc(String PublishDateUtc) {
        this.PublishDateUtc = PublishDateUtc;
    }

    /**
     * @return The PurchaseCount
     */
    public Integer getPurchaseCount() {
        return PurchaseCount;
    }

    /**
     * @param PurchaseCount The PurchaseCount
     */
    public void setPurchaseCount(Integer PurchaseCount) {
        this.PurchaseCount = PurchaseCount;
    }

    /**
     * @return The QScore
     */
    public Integer getQScore() {
        return QScore;
    }

    /**
     * @param QScore The QScore
     */
    public void setQScore(Integer QScore) {
        this.QScore = QScore;
    }

    /**
     * @return The RatingCount
     */
    public Integer getRatingCount() {
        return RatingCount;
    }

    /**
     * @param RatingCount The RatingCount
     */
    public void setRatingCount(Integer RatingCount) {
        this.RatingCount = RatingCount;
    }

    /**
     * @return The RatingPercentage
     */
    public Double getRatingPercentage() {
        return RatingPercentage;
    }

    /**
     * @param RatingPercentage The RatingPercentage
     */
    public void setRatingPercentage(Double RatingPercentage) {
        this.RatingPercentage = RatingPercentage;
    }

    /**
     * @return The Savings
     */
    public Object getSavings() {
        return Savings;
    }

    /**
     * @param Savings The Savings
     */
    public void setSavings(Object Savings) {
        this.Savings = Savings;
    }

    /**
     * @return The SellingBool
     */
    public Boolean getSellingBool() {
        return SellingBool;
    }

    /**
     * @param SellingBool The SellingBool
     */
    public void setSellingBool(Boolean SellingBool) {
        this.SellingBool = SellingBool;
    }

    /**
     * @return The Status
     */
    public Integer getStatus() {
        return Status;
    }

    /**
     * @param Status The Status
     */
    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    /**
     * @return The Teaser
     */
    public String getTeaser() {
        return Teaser;
    }

    /**
     * @param Teaser The Teaser
     */
    public void setTeaser(String Teaser) {
        this.Teaser = Teaser;
    }

    /**
     * @return The ThumbImageUrl
     */
    public String getThumbImageUrl() {
        return ThumbImageUrl;
    }

    /**
     * @param ThumbImageUrl The ThumbImageUrl
     */
    public void setThumbImageUrl(String ThumbImageUrl) {
        this.ThumbImageUrl = ThumbImageUrl;
    }

    /**
     * @return The TopCategoryId
     */
    public Integer getTopCategoryId() {
        return TopCategoryId;
    }

    /**
     * @param TopCategoryId The TopCategoryId
     */
    public void setTopCategoryId(Integer TopCategoryId) {
        this.TopCategoryId = TopCategoryId;
    }

    /**
     * @return The TzLocale
     */
    public Integer getTzLocale() {
        return TzLocale;
    }

    /**
     * @param TzLocale The TzLocale
     */
    public void setTzLocale(Integer TzLocale) {
        this.TzLocale = TzLocale;
    }

    /**
     * @return The Url
     */
    public String getUrl() {
        return Url;
    }

    /**
     * @param Url The Url
     */
    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * @return The VoucherValidUntil
     */
    public String getVoucherValidUntil() {
        return VoucherValidUntil;
    }

    /**
     * @param VoucherValidUntil The VoucherValidUntil
     */
    public void setVoucherValidUntil(String VoucherValidUntil) {
        this.VoucherValidUntil = VoucherValidUntil;
    }

    /**
     * @return The When
     */
    public String getWhen() {
        return When;
    }

    /**
     * @param When The When
     */
    public void setWhen(String When) {
        this.When = When;
    }

}
