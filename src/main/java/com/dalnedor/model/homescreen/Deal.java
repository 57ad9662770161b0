/*
 * Models one deal record from a JSON payload whose keys are PascalCase, each mapped to a camelCase
 * field by its annotation. Gson fills the fields directly; the getters and setters only read and
 * assign them, with no parsing, defaults or checks. Many loosely typed values are declared as
 * Object, so their runtime type depends on the JSON that arrives, and date-like values stay as
 * unparsed strings.
 */
package com.dalnedor.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Deal {

    /* --------------------------- Fields ------------------------------- */

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Headline")
    @Expose
    private String headline;
    @SerializedName("Teaser")
    @Expose
    private String teaser;
    /**
     * Fields typed Object receive whatever Gson's generic adapter builds: a String, a Boolean, a
     * Double for any number, an ArrayList for an array, a LinkedTreeMap for an object, or null.
     * Callers must test with instanceof before casting.
     */
    @SerializedName("HeadlineTracking")
    @Expose
    private Object headlineTracking;
    @SerializedName("HeadlineExPrice")
    @Expose
    private String headlineExPrice;
    @SerializedName("Lead")
    @Expose
    private Object lead;
    @SerializedName("Url")
    @Expose
    private String url;
    /**
     * Kept as the received text; no numeric value is derived from it here, so arithmetic needs its
     * own parsing of this string.
     */
    @SerializedName("Price")
    @Expose
    private String price;
    /**
     * A JSON number such as 25 lands here as the Double 25.0, not an Integer, so casting to
     * Integer throws ClassCastException; convert through Number after an instanceof check.
     */
    @SerializedName("PriceValue")
    @Expose
    private Object priceValue;
    @SerializedName("Savings")
    @Expose
    private Object savings;
    @SerializedName("Discount")
    @Expose
    private Object discount;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    /**
     * Decodes only whole numbers within int range; 1.5 or 3000000000 in this key makes Gson throw
     * and fails the whole object, not just this field.
     */
    @SerializedName("PrimaryClicks")
    @Expose
    private Integer primaryClicks;
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("CategoryUrl")
    @Expose
    private Object categoryUrl;
    @SerializedName("TopCategoryId")
    @Expose
    private Integer topCategoryId;
    @SerializedName("CategoryClass")
    @Expose
    private Integer categoryClass;
    /**
     * Kept as a raw Integer; this class maps it to no named kinds, so comparisons are against bare
     * numbers chosen by the caller.
     */
    @SerializedName("Adtype")
    @Expose
    private Integer adtype;
    @SerializedName("TzLocale")
    @Expose
    private Integer tzLocale;
    /**
     * Stored as the raw string from JSON; Gson does no date parsing for String fields, so any
     * format checks or time-zone handling fall to the caller.
     */
    @SerializedName("When")
    @Expose
    private String when;
    @SerializedName("Provider")
    @Expose
    private String provider;
    @SerializedName("Path")
    @Expose
    private String path;
    /**
     * Boolean wrappers have three states; when the key is missing the value is null, and
     * auto-unboxing it, as in if (deal.getIsActive()), throws NullPointerException.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("PublishDateUtc")
    @Expose
    private String publishDateUtc;
    /**
     * Lat and lng are independent nullable Doubles; one can be present without the other, so code
     * that builds a position should check both.
     */
    @SerializedName("Lat")
    @Expose
    private Double lat;
    @SerializedName("Lng")
    @Expose
    private Double lng;
    /**
     * Integer, unlike lat and lng, so a fractional value such as 2.5 in this key makes
     * deserialization fail.
     */
    @SerializedName("Distance")
    @Expose
    private Integer distance;
    @SerializedName("LogoUrl")
    @Expose
    private Object logoUrl;
    @SerializedName("ProducerName")
    @Expose
    private Object producerName;
    @SerializedName("PriceMoney")
    @Expose
    private Object priceMoney;
    @SerializedName("IsExternalDeal")
    @Expose
    private Boolean isExternalDeal;
    @SerializedName("ThumbImageUrl")
    @Expose
    private Object thumbImageUrl;
    /**
     * When this object is serialized back with Gson, null fields such as an absent canonical URL
     * are omitted unless serializeNulls is enabled, so output can have fewer keys than the input.
     */
    @SerializedName("CanonicalUrl")
    @Expose
    private String canonicalUrl;
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("IsDirectLink")
    @Expose
    private Boolean isDirectLink;
    @SerializedName("IsExternalRedirect")
    @Expose
    private Boolean isExternalRedirect;
    /**
     * Typed Object, so a numeric id arrives as a Double: 12345 becomes 12345.0, and its toString
     * gives "12345.0", not "12345"; convert through Number.longValue before comparing with id.
     */
    @SerializedName("ParentDealId")
    @Expose
    private Object parentDealId;
    @SerializedName("PublicationEndLocal")
    @Expose
    private String publicationEndLocal;
    @SerializedName("PublicationStartLocal")
    @Expose
    private String publicationStartLocal;
    /**
     * A JSON array here becomes an ArrayList whose elements are themselves LinkedTreeMap, Double,
     * String or Boolean, so nested data has to be walked by key rather than cast to a model type.
     */
    @SerializedName("PickupPoints")
    @Expose
    private Object pickupPoints;
    @SerializedName("RatingCount")
    @Expose
    private Object ratingCount;
    @SerializedName("RatingPercentage")
    @Expose
    private Object ratingPercentage;
    @SerializedName("IsMPDeal")
    @Expose
    private Boolean isMPDeal;
    @SerializedName("PurchaseCount")
    @Expose
    private Integer purchaseCount;
    @SerializedName("HotelId")
    @Expose
    private Integer hotelId;
    /**
     * By the JavaBeans rule, getQScore yields the property name "QScore", since a name whose first
     * two letters are capitals keeps its case, so reflection-based tools see "QScore" while the
     * field is qScore.
     */
    @SerializedName("QScore")
    @Expose
    private Integer qScore;
    @SerializedName("IsPrivateDeal")
    @Expose
    private Boolean isPrivateDeal;
    @SerializedName("Destinations")
    @Expose
    private Object destinations;
    @SerializedName("LinkedHC")
    @Expose
    private Boolean linkedHC;
    @SerializedName("SellingBool")
    @Expose
    private Boolean sellingBool;
    @SerializedName("LdCategory")
    @Expose
    private Object ldCategory;
    @SerializedName("LdUrl")
    @Expose
    private Object ldUrl;
    /**
     * The display form is a String while ldUrl is Object, so the two can arrive with different
     * JSON types and are read differently.
     */
    @SerializedName("LdUrlDisplay")
    @Expose
    private String ldUrlDisplay;
    @SerializedName("LocalDealAttributesSet")
    @Expose
    private Boolean localDealAttributesSet;
    @SerializedName("MerchantName")
    @Expose
    private String merchantName;
    @SerializedName("LocationName")
    @Expose
    private Object locationName;
    /**
     * Typed Object; a JSON object lands as a LinkedTreeMap keyed by the received member names,
     * preserving their order.
     */
    @SerializedName("DealOpHours")
    @Expose
    private Object dealOpHours;
    @SerializedName("MerchantDisplayName")
    @Expose
    private Object merchantDisplayName;
    @SerializedName("EmailSentDate")
    @Expose
    private Object emailSentDate;
    @SerializedName("MerchantTzClientId")
    @Expose
    private Integer merchantTzClientId;
    @SerializedName("PublicPageId")
    @Expose
    private Integer publicPageId;
    @SerializedName("CanBePurchasedIfParent")
    @Expose
    private Boolean canBePurchasedIfParent;
    @SerializedName("AllowParentToBeBought")
    @Expose
    private Boolean allowParentToBeBought;
    @SerializedName("LdDealId")
    @Expose
    private Integer ldDealId;
    /**
     * Object, so a limit such as 10 arrives as 10.0; a null here cannot be told apart from a
     * missing key.
     */
    @SerializedName("MaximumPurchases")
    @Expose
    private Object maximumPurchases;
    /**
     * Like when, held as unparsed text; comparing two of these strings orders them correctly only
     * if their format sorts lexicographically, which nothing here checks.
     */
    @SerializedName("BuyUntil")
    @Expose
    private String buyUntil;
    @SerializedName("VoucherValidUntil")
    @Expose
    private String voucherValidUntil;
    @SerializedName("HideDiscounts")
    @Expose
    private Boolean hideDiscounts;
    @SerializedName("IsPrivateSale")
    @Expose
    private Boolean isPrivateSale;

    /* --------------------------- Getters / Setters ------------------------------- */

    public Integer getAdtype() {
        // Accessors follow the alphabetical order of property names, not the declaration order of
        // the fields, so look fields and their accessors up separately.
        return adtype;
    }

    public void setAdtype(Integer adtype) {
        this.adtype = adtype;
    }

    public Boolean getAllowParentToBeBought() {
        return allowParentToBeBought;
    }

    /**
     * Setters assign without validation, so any value including null is accepted, and an Object
     * setter accepts types Gson would never produce for that key.
     */
    public void setAllowParentToBeBought(Boolean allowParentToBeBought) {
        this.allowParentToBeBought = allowParentToBeBought;
    }

    public String getBuyUntil() {
        return buyUntil;
    }

    public void setBuyUntil(String buyUntil) {
        this.buyUntil = buyUntil;
    }

    public Boolean getCanBePurchasedIfParent() {
        return canBePurchasedIfParent;
    }

    public void setCanBePurchasedIfParent(Boolean canBePurchasedIfParent) {
        this.canBePurchasedIfParent = canBePurchasedIfParent;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public Integer getCategoryClass() {
        return categoryClass;
    }

    public void setCategoryClass(Integer categoryClass) {
        this.categoryClass = categoryClass;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the raw Object; test its type before use, since the same key can produce a String in
     * one payload and null or another type in the next.
     */
    public Object getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(Object categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public Object getDealOpHours() {
        return dealOpHours;
    }

    public void setDealOpHours(Object dealOpHours) {
        this.dealOpHours = dealOpHours;
    }

    public Object getDestinations() {
        return destinations;
    }

    public void setDestinations(Object destinations) {
        this.destinations = destinations;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Object getEmailSentDate() {
        return emailSentDate;
    }

    public void setEmailSentDate(Object emailSentDate) {
        this.emailSentDate = emailSentDate;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadlineExPrice() {
        return headlineExPrice;
    }

    public void setHeadlineExPrice(String headlineExPrice) {
        this.headlineExPrice = headlineExPrice;
    }

    public Object getHeadlineTracking() {
        return headlineTracking;
    }

    public void setHeadlineTracking(Object headlineTracking) {
        this.headlineTracking = headlineTracking;
    }

    public Boolean getHideDiscounts() {
        return hideDiscounts;
    }

    public void setHideDiscounts(Boolean hideDiscounts) {
        this.hideDiscounts = hideDiscounts;
    }

    public Integer getHotelId() {
        return hotelId;
    }

    public void setHotelId(Integer hotelId) {
        this.hotelId = hotelId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Named getIsActive and returning Boolean, so JavaBeans introspection reports a property
     * "isActive"; frameworks that bind by property name must use that name.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsDirectLink() {
        return isDirectLink;
    }

    public void setIsDirectLink(Boolean isDirectLink) {
        this.isDirectLink = isDirectLink;
    }

    public Boolean getIsExternalDeal() {
        return isExternalDeal;
    }

    public void setIsExternalDeal(Boolean isExternalDeal) {
        this.isExternalDeal = isExternalDeal;
    }

    public Boolean getIsExternalRedirect() {
        return isExternalRedirect;
    }

    public void setIsExternalRedirect(Boolean isExternalRedirect) {
        this.isExternalRedirect = isExternalRedirect;
    }

    public Boolean getIsMPDeal() {
        return isMPDeal;
    }

    public void setIsMPDeal(Boolean isMPDeal) {
        this.isMPDeal = isMPDeal;
    }

    public Boolean getIsPrivateDeal() {
        return isPrivateDeal;
    }

    public void setIsPrivateDeal(Boolean isPrivateDeal) {
        this.isPrivateDeal = isPrivateDeal;
    }

    public Boolean getIsPrivateSale() {
        return isPrivateSale;
    }

    public void setIsPrivateSale(Boolean isPrivateSale) {
        this.isPrivateSale = isPrivateSale;
    }

    /**
     * Returns null when the key was absent; assigning the result to a double throws
     * NullPointerException.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Object getLdCategory() {
        return ldCategory;
    }

    public void setLdCategory(Object ldCategory) {
        this.ldCategory = ldCategory;
    }

    public Integer getLdDealId() {
        return ldDealId;
    }

    public void setLdDealId(Integer ldDealId) {
        this.ldDealId = ldDealId;
    }

    public Object getLdUrl() {
        return ldUrl;
    }

    public void setLdUrl(Object ldUrl) {
        this.ldUrl = ldUrl;
    }

    public String getLdUrlDisplay() {
        return ldUrlDisplay;
    }

    public void setLdUrlDisplay(String ldUrlDisplay) {
        this.ldUrlDisplay = ldUrlDisplay;
    }

    public Object getLead() {
        return lead;
    }

    public void setLead(Object lead) {
        this.lead = lead;
    }

    public Boolean getLinkedHC() {
        return linkedHC;
    }

    public void setLinkedHC(Boolean linkedHC) {
        this.linkedHC = linkedHC;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Boolean getLocalDealAttributesSet() {
        return localDealAttributesSet;
    }

    public void setLocalDealAttributesSet(Boolean localDealAttributesSet) {
        this.localDealAttributesSet = localDealAttributesSet;
    }

    public Object getLocationName() {
        return locationName;
    }

    public void setLocationName(Object locationName) {
        this.locationName = locationName;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Object getMaximumPurchases() {
        return maximumPurchases;
    }

    public void setMaximumPurchases(Object maximumPurchases) {
        this.maximumPurchases = maximumPurchases;
    }

    public Object getMerchantDisplayName() {
        return merchantDisplayName;
    }

    public void setMerchantDisplayName(Object merchantDisplayName) {
        this.merchantDisplayName = merchantDisplayName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getMerchantTzClientId() {
        return merchantTzClientId;
    }

    public void setMerchantTzClientId(Integer merchantTzClientId) {
        this.merchantTzClientId = merchantTzClientId;
    }

    /**
     * Returns the Object Gson built, a Double when the JSON value is numeric; see the field note
     * before comparing it with getId.
     */
    public Object getParentDealId() {
        return parentDealId;
    }

    public void setParentDealId(Object parentDealId) {
        this.parentDealId = parentDealId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Object getPickupPoints() {
        return pickupPoints;
    }

    public void setPickupPoints(Object pickupPoints) {
        this.pickupPoints = pickupPoints;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Object getPriceMoney() {
        return priceMoney;
    }

    public void setPriceMoney(Object priceMoney) {
        this.priceMoney = priceMoney;
    }

    /**
     * Paired with getPrice: that returns text, this returns Object, so the two can disagree in
     * type and no conversion links them here.
     */
    public Object getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(Object priceValue) {
        this.priceValue = priceValue;
    }

    public Integer getPrimaryClicks() {
        return primaryClicks;
    }

    public void setPrimaryClicks(Integer primaryClicks) {
        this.primaryClicks = primaryClicks;
    }

    public Object getProducerName() {
        return producerName;
    }

    public void setProducerName(Object producerName) {
        this.producerName = producerName;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Integer getPublicPageId() {
        return publicPageId;
    }

    public void setPublicPageId(Integer publicPageId) {
        this.publicPageId = publicPageId;
    }

    public String getPublicationEndLocal() {
        return publicationEndLocal;
    }

    public void setPublicationEndLocal(String publicationEndLocal) {
        this.publicationEndLocal = publicationEndLocal;
    }

    public String getPublicationStartLocal() {
        return publicationStartLocal;
    }

    public void setPublicationStartLocal(String publicationStartLocal) {
        this.publicationStartLocal = publicationStartLocal;
    }

    public String getPublishDateUtc() {
        return publishDateUtc;
    }

    public void setPublishDateUtc(String publishDateUtc) {
        this.publishDateUtc = publishDateUtc;
    }

    public Integer getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(Integer purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    /**
     * Bean pair for qScore; see the field note on the property name it implies.
     */
    public Integer getQScore() {
        return qScore;
    }

    public void setQScore(Integer qScore) {
        this.qScore = qScore;
    }

    public Object getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Object ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Object getRatingPercentage() {
        return ratingPercentage;
    }

    public void setRatingPercentage(Object ratingPercentage) {
        this.ratingPercentage = ratingPercentage;
    }

    public Object getSavings() {
        return savings;
    }

    public void setSavings(Object savings) {
        this.savings = savings;
    }

    public Boolean getSellingBool() {
        return sellingBool;
    }

    public void setSellingBool(Boolean sellingBool) {
        this.sellingBool = sellingBool;
    }

    /**
     * Raw Integer with no named values in this class; null when the key is missing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTeaser() {
        return teaser;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    public Object getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(Object thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public Integer getTopCategoryId() {
        return topCategoryId;
    }

    public void setTopCategoryId(Integer topCategoryId) {
        this.topCategoryId = topCategoryId;
    }

    public Integer getTzLocale() {
        return tzLocale;
    }

    public void setTzLocale(Integer tzLocale) {
        this.tzLocale = tzLocale;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVoucherValidUntil() {
        return voucherValidUntil;
    }

    /**
     * Stores the string as given; no check is made that it parses as a date, so a caller can set
     * text that other readers fail to parse.
     */
    public void setVoucherValidUntil(String voucherValidUntil) {
        this.voucherValidUntil = voucherValidUntil;
    }

    public String getWhen() {
        return when;
    }

    /**
     * Like all setters here it overwrites the field without checks, and after a manual change the
     * object no longer matches the JSON it came from.
     */
    public void setWhen(String when) {
        this.when = when;
    }
}
