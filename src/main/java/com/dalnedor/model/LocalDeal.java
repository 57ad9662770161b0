/*
 * Holds one deal record as a plain data carrier that Gson fills from JSON and can write back to
 * JSON. Each field is bound to a fixed JSON key by @SerializedName, and every field is reached
 * only through a getter and setter pair that reads or assigns it directly, with no checks, copies
 * or derived values. All scalar fields use boxed or Object types, so each stays null until JSON or
 * a setter supplies a value. The only field with a starting value is the pickup point list.
 * Nothing is synchronized, so an instance shared across threads needs outside coordination.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson's reflective adapter builds this class through its implicit no-argument constructor, which
 * runs the field initializers before any JSON values are applied. If a constructor with parameters
 * were added without a no-argument one, Gson would instead allocate the object without running any
 * constructor, and PickupPoints would then be null whenever its key is absent. Since equals and
 * hashCode are inherited from Object, two deals with identical field values are still unequal.
 */
public class LocalDeal {

    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl;
    @SerializedName("AllowParentToBeBought")
    @Expose
    private Boolean AllowParentToBeBought;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token. By default a string
     * gives a String, a number a Double, true or false a Boolean, an array an ArrayList and an
     * object a LinkedTreeMap. The same holds for every Object field in this class, so callers must
     * check with instanceof before casting; a JSON value of 3, for example, comes back as Double
     * 3.0, not Integer.
     */
    @SerializedName("Body")
    @Expose
    private Object Body;
    @SerializedName("ByLine")
    @Expose
    private String ByLine;
    @SerializedName("Category")
    @Expose
    private String Category;
    /**
     * Integer fields reject a JSON value with a fraction: 4.5 makes Gson throw JsonSyntaxException
     * and the whole deal fails to parse, while a quoted "4" is accepted and read as 4. An absent
     * key or JSON null leaves the field null, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("CategoryId")
    @Expose
    private Integer CategoryId;
    @SerializedName("CityId")
    @Expose
    private Integer CityId;
    @SerializedName("CountryCode")
    @Expose
    private String CountryCode;
    @SerializedName("CurrencyCode")
    @Expose
    private String CurrencyCode;
    @SerializedName("DealOpHours")
    @Expose
    private Object DealOpHours;
    @SerializedName("DealTypeId")
    @Expose
    private Integer DealTypeId;
    /**
     * Kept as text, so any arithmetic needs parsing by the caller. Gson's String adapter also
     * accepts a bare JSON number or boolean here, so 30 arrives as the string "30" and true as
     * "true".
     */
    @SerializedName("Discount")
    @Expose
    private String Discount;
    /**
     * Stored as the raw JSON string, with no date parsing or time zone handling anywhere in this
     * class. This applies equally to PublishDateUtc, VoucherExpiry and VoucherExpiryLocal, so any
     * comparison or formatting happens wherever the value is consumed.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String ExpiryDate;
    @SerializedName("FormattedPrice")
    @Expose
    private String FormattedPrice;
    @SerializedName("FormattedValue")
    @Expose
    private String FormattedValue;
    @SerializedName("Headline")
    @Expose
    private String Headline;
    /**
     * Three states are possible: true, false, and null when the key is missing, so checks should
     * use Boolean.TRUE.equals rather than unboxing. Gson also reads a quoted value here with
     * Boolean.parseBoolean, so "true" gives true and any other text, such as "yes", gives false
     * without an error.
     */
    @SerializedName("HideDiscounts")
    @Expose
    private Boolean HideDiscounts;
    @SerializedName("Highlights")
    @Expose
    private String Highlights;
    @SerializedName("Id")
    @Expose
    private Integer Id;
    @SerializedName("IsDirectLink")
    @Expose
    private Boolean IsDirectLink;
    @SerializedName("IsExternalDeal")
    @Expose
    private Boolean IsExternalDeal;
    /**
     * No range check is made, so any double Gson reads is stored as given. A JSON integer such as
     * 40 becomes 40.0.
     */
    @SerializedName("Latitude")
    @Expose
    private Double Latitude;
    @SerializedName("Lead")
    @Expose
    private String Lead;
    @SerializedName("LocaleTimezoneOffset")
    @Expose
    private Integer LocaleTimezoneOffset;
    @SerializedName("LocationName")
    @Expose
    private Object LocationName;
    @SerializedName("Longitude")
    @Expose
    private Double Longitude;
    @SerializedName("MarketingEmailSentDate")
    @Expose
    private Object MarketingEmailSentDate;
    /**
     * Typed Object while the neighbouring MaximumVouchersPerPurchase is Integer, so a numeric
     * value here comes back as Double; 5 arrives as 5.0 and must be converted, for instance with
     * ((Number) v).intValue(), before integer use. A direct cast to Integer throws
     * ClassCastException.
     */
    @SerializedName("MaximumPurchases")
    @Expose
    private Object MaximumPurchases;
    @SerializedName("MaximumVouchersPerPurchase")
    @Expose
    private Integer MaximumVouchersPerPurchase;
    @SerializedName("MerchantName")
    @Expose
    private String MerchantName;
    @SerializedName("ParentDealId")
    @Expose
    private Integer ParentDealId;
    @SerializedName("Phone")
    @Expose
    private String Phone;
    /**
     * Held as a binary Double, so a JSON value such as 19.99 is stored as the nearest double
     * rather than an exact decimal. Sums or comparisons of amounts can pick up rounding error
     * unless converted first, for example with BigDecimal.valueOf. It is stored separately from
     * FormattedPrice, and nothing here keeps the two consistent.
     */
    @SerializedName("Price")
    @Expose
    private Double Price;
    @SerializedName("PrimaryClicks")
    @Expose
    private Integer PrimaryClicks;
    @SerializedName("Provider")
    @Expose
    private String Provider;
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
    private Integer RatingPercentage;
    @SerializedName("Savings")
    @Expose
    private String Savings;
    @SerializedName("SellingBool")
    @Expose
    private Boolean SellingBool;
    @SerializedName("ShortURL")
    @Expose
    private String ShortURL;
    /**
     * Like the other Object fields, a JSON number here arrives as Double by default, so 2 comes
     * back as 2.0 and a cast to Integer throws ClassCastException; a quoted "2" would come back as
     * String instead.
     */
    @SerializedName("SortNumber")
    @Expose
    private Object SortNumber;
    @SerializedName("StraightRedirect")
    @Expose
    private Boolean StraightRedirect;
    @SerializedName("SuppressDealCounter")
    @Expose
    private Boolean SuppressDealCounter;
    @SerializedName("SuppressDealExpirationTimer")
    @Expose
    private Boolean SuppressDealExpirationTimer;
    @SerializedName("Terms")
    @Expose
    private Object Terms;
    @SerializedName("ThirdPartyURL")
    @Expose
    private Object ThirdPartyURL;
    @SerializedName("TravelDealId")
    @Expose
    private Object TravelDealId;
    @SerializedName("DalnedorSiteEditionId")
    @Expose
    private Integer DalnedorSiteEditionId;
    @SerializedName("TriggerActivationCount")
    @Expose
    private Integer TriggerActivationCount;
    @SerializedName("TzooClientId")
    @Expose
    private Integer TzooClientId;
    @SerializedName("Update")
    @Expose
    private String Update;
    @SerializedName("UpdateTextTimeStampUTC")
    @Expose
    private Object UpdateTextTimeStampUTC;
    @SerializedName("Url")
    @Expose
    private String Url;
    @SerializedName("UsesAggregatedPurchaseCount")
    @Expose
    private Boolean UsesAggregatedPurchaseCount;
    @SerializedName("Value")
    @Expose
    private Double Value;
    @SerializedName("Version")
    @Expose
    private Integer Version;
    @SerializedName("VoucherExpiry")
    @Expose
    private String VoucherExpiry;
    @SerializedName("VoucherExpiryLocal")
    @Expose
    private String VoucherExpiryLocal;
    @SerializedName("When")
    @Expose
    private String When;
    /**
     * The only field with an initializer, so a deal parsed from JSON without this key, or created
     * with new, starts with an empty ArrayList rather than null. An explicit JSON null still
     * overwrites it with null, as does setPickupPoints(null), so code that iterates cannot assume
     * a non-null list in those cases. Each element is read with Gson's adapter for PickupPoint.
     */
    @SerializedName("PickupPoints")
    @Expose
    private List<PickupPoint> PickupPoints = new ArrayList<PickupPoint>();

    /**
     * 
     * @return
     *     The ImageUrl
     */
    public String getImageUrl() {
        // Like every getter in this class, returns the field exactly as stored, which may be null
        // for any field when the JSON omitted its key.
        return ImageUrl;
    }

    /**
     * 
     * @param ImageUrl
     *     The ImageUrl
     */
    public void setImageUrl(String ImageUrl) {
        // Setters store the argument without validation or trimming, so null or an empty string is
        // kept as given. Under Gson's default settings a null field is left out entirely when this
        // object is serialized, rather than written as null.
        this.ImageUrl = ImageUrl;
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
     *     The Body
     */
    public Object getBody() {
        // Returns whatever runtime type Gson chose for the JSON token, so for a JSON object this
        // is a map rather than a typed model. The instance is shared, so changes made to it are
        // also seen through this deal.
        return Body;
    }

    /**
     * 
     * @param Body
     *     The Body
     */
    public void setBody(Object Body) {
        this.Body = Body;
    }

    /**
     * 
     * @return
     *     The ByLine
     */
    public String getByLine() {
        return ByLine;
    }

    /**
     * 
     * @param ByLine
     *     The ByLine
     */
    public void setByLine(String ByLine) {
        this.ByLine = ByLine;
    }

    /**
     * 
     * @return
     *     The Category
     */
    public String getCategory() {
        return Category;
    }

    /**
     * 
     * @param Category
     *     The Category
     */
    public void setCategory(String Category) {
        this.Category = Category;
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
     *     The CityId
     */
    public Integer getCityId() {
        return CityId;
    }

    /**
     * 
     * @param CityId
     *     The CityId
     */
    public void setCityId(Integer CityId) {
        this.CityId = CityId;
    }

    /**
     * 
     * @return
     *     The CountryCode
     */
    public String getCountryCode() {
        return CountryCode;
    }

    /**
     * 
     * @param CountryCode
     *     The CountryCode
     */
    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    /**
     * 
     * @return
     *     The CurrencyCode
     */
    public String getCurrencyCode() {
        return CurrencyCode;
    }

    /**
     * 
     * @param CurrencyCode
     *     The CurrencyCode
     */
    public void setCurrencyCode(String CurrencyCode) {
        this.CurrencyCode = CurrencyCode;
    }

    /**
     * 
     * @return
     *     The DealOpHours
     */
    public Object getDealOpHours() {
        return DealOpHours;
    }

    /**
     * 
     * @param DealOpHours
     *     The DealOpHours
     */
    public void setDealOpHours(Object DealOpHours) {
        this.DealOpHours = DealOpHours;
    }

    /**
     * 
     * @return
     *     The DealTypeId
     */
    public Integer getDealTypeId() {
        return DealTypeId;
    }

    /**
     * 
     * @param DealTypeId
     *     The DealTypeId
     */
    public void setDealTypeId(Integer DealTypeId) {
        this.DealTypeId = DealTypeId;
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
     *     The ExpiryDate
     */
    public String getExpiryDate() {
        return ExpiryDate;
    }

    /**
     * 
     * @param ExpiryDate
     *     The ExpiryDate
     */
    public void setExpiryDate(String ExpiryDate) {
        this.ExpiryDate = ExpiryDate;
    }

    /**
     * 
     * @return
     *     The FormattedPrice
     */
    public String getFormattedPrice() {
        return FormattedPrice;
    }

    /**
     * 
     * @param FormattedPrice
     *     The FormattedPrice
     */
    public void setFormattedPrice(String FormattedPrice) {
        this.FormattedPrice = FormattedPrice;
    }

    /**
     * 
     * @return
     *     The FormattedValue
     */
    public String getFormattedValue() {
        return FormattedValue;
    }

    /**
     * 
     * @param FormattedValue
     *     The FormattedValue
     */
    public void setFormattedValue(String FormattedValue) {
        this.FormattedValue = FormattedValue;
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
     *     The Highlights
     */
    public String getHighlights() {
        return Highlights;
    }

    /**
     * 
     * @param Highlights
     *     The Highlights
     */
    public void setHighlights(String Highlights) {
        this.Highlights = Highlights;
    }

    /**
     * 
     * @return
     *     The Id
     */
    public Integer getId() {
        // Id is boxed, so comparing two ids with == compares Integer objects and can be false for
        // equal values outside the cached range of -128 to 127; compare with equals instead.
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
     *     The Latitude
     */
    public Double getLatitude() {
        return Latitude;
    }

    /**
     * 
     * @param Latitude
     *     The Latitude
     */
    public void setLatitude(Double Latitude) {
        this.Latitude = Latitude;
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
     *     The LocaleTimezoneOffset
     */
    public Integer getLocaleTimezoneOffset() {
        return LocaleTimezoneOffset;
    }

    /**
     * 
     * @param LocaleTimezoneOffset
     *     The LocaleTimezoneOffset
     */
    public void setLocaleTimezoneOffset(Integer LocaleTimezoneOffset) {
        this.LocaleTimezoneOffset = LocaleTimezoneOffset;
    }

    /**
     * 
     * @return
     *     The LocationName
     */
    public Object getLocationName() {
        // Typed Object, so a quoted JSON value comes back as String, while an object or array
        // comes back as a map or list and needs an instanceof check first.
        return LocationName;
    }

    /**
     * 
     * @param LocationName
     *     The LocationName
     */
    public void setLocationName(Object LocationName) {
        this.LocationName = LocationName;
    }

    /**
     * 
     * @return
     *     The Longitude
     */
    public Double getLongitude() {
        return Longitude;
    }

    /**
     * 
     * @param Longitude
     *     The Longitude
     */
    public void setLongitude(Double Longitude) {
        this.Longitude = Longitude;
    }

    /**
     * 
     * @return
     *     The MarketingEmailSentDate
     */
    public Object getMarketingEmailSentDate() {
        return MarketingEmailSentDate;
    }

    /**
     * 
     * @param MarketingEmailSentDate
     *     The MarketingEmailSentDate
     */
    public void setMarketingEmailSentDate(Object MarketingEmailSentDate) {
        this.MarketingEmailSentDate = MarketingEmailSentDate;
    }

    /**
     * 
     * @return
     *     The MaximumPurchases
     */
    public Object getMaximumPurchases() {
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
     *     The MaximumVouchersPerPurchase
     */
    public Integer getMaximumVouchersPerPurchase() {
        return MaximumVouchersPerPurchase;
    }

    /**
     * 
     * @param MaximumVouchersPerPurchase
     *     The MaximumVouchersPerPurchase
     */
    public void setMaximumVouchersPerPurchase(Integer MaximumVouchersPerPurchase) {
        this.MaximumVouchersPerPurchase = MaximumVouchersPerPurchase;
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
     *     The Phone
     */
    public String getPhone() {
        return Phone;
    }

    /**
     * 
     * @param Phone
     *     The Phone
     */
    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    /**
     * 
     * @return
     *     The PickupPoints
     */
    public List<PickupPoint> getPickupPoints() {
        // Returns the live list, not a copy, so adding or removing elements through the result
        // changes this deal directly. With the default initializer this is a mutable ArrayList.
        return PickupPoints;
    }

    /**
     * 
     * @param PickupPoints
     *     The PickupPoints
     */
    public void setPickupPoints(List<PickupPoint> PickupPoints) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up in this deal. Passing null replaces the empty default with null.
        this.PickupPoints = PickupPoints;
    }

    /**
     * 
     * @return
     *     The Price
     */
    public Double getPrice() {
        // Unboxing the result, as in double p = deal.getPrice(), throws NullPointerException when
        // the JSON omitted Price or set it to null.
        return Price;
    }

    /**
     * 
     * @param Price
     *     The Price
     */
    public void setPrice(Double Price) {
        this.Price = Price;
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
    public String getSavings() {
        return Savings;
    }

    /**
     * 
     * @param Savings
     *     The Savings
     */
    public void setSavings(String Savings) {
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
     *     The ShortURL
     */
    public String getShortURL() {
        return ShortURL;
    }

    /**
     * 
     * @param ShortURL
     *     The ShortURL
     */
    public void setShortURL(String ShortURL) {
        this.ShortURL = ShortURL;
    }

    /**
     * 
     * @return
     *     The SortNumber
     */
    public Object getSortNumber() {
        return SortNumber;
    }

    /**
     * 
     * @param SortNumber
     *     The SortNumber
     */
    public void setSortNumber(Object SortNumber) {
        this.SortNumber = SortNumber;
    }

    /**
     * 
     * @return
     *     The StraightRedirect
     */
    public Boolean getStraightRedirect() {
        return StraightRedirect;
    }

    /**
     * 
     * @param StraightRedirect
     *     The StraightRedirect
     */
    public void setStraightRedirect(Boolean StraightRedirect) {
        this.StraightRedirect = StraightRedirect;
    }

    /**
     * 
     * @return
     *     The SuppressDealCounter
     */
    public Boolean getSuppressDealCounter() {
        return SuppressDealCounter;
    }

    /**
     * 
     * @param SuppressDealCounter
     *     The SuppressDealCounter
     */
    public void setSuppressDealCounter(Boolean SuppressDealCounter) {
        this.SuppressDealCounter = SuppressDealCounter;
    }

    /**
     * 
     * @return
     *     The SuppressDealExpirationTimer
     */
    public Boolean getSuppressDealExpirationTimer() {
        return SuppressDealExpirationTimer;
    }

    /**
     * 
     * @param SuppressDealExpirationTimer
     *     The SuppressDealExpirationTimer
     */
    public void setSuppressDealExpirationTimer(Boolean SuppressDealExpirationTimer) {
        this.SuppressDealExpirationTimer = SuppressDealExpirationTimer;
    }

    /**
     * 
     * @return
     *     The Terms
     */
    public Object getTerms() {
        return Terms;
    }

    /**
     * 
     * @param Terms
     *     The Terms
     */
    public void setTerms(Object Terms) {
        this.Terms = Terms;
    }

    /**
     * 
     * @return
     *     The ThirdPartyURL
     */
    public Object getThirdPartyURL() {
        return ThirdPartyURL;
    }

    /**
     * 
     * @param ThirdPartyURL
     *     The ThirdPartyURL
     */
    public void setThirdPartyURL(Object ThirdPartyURL) {
        this.ThirdPartyURL = ThirdPartyURL;
    }

    /**
     * 
     * @return
     *     The TravelDealId
     */
    public Object getTravelDealId() {
        return TravelDealId;
    }

    /**
     * 
     * @param TravelDealId
     *     The TravelDealId
     */
    public void setTravelDealId(Object TravelDealId) {
        this.TravelDealId = TravelDealId;
    }

    /**
     * 
     * @return
     *     The DalnedorSiteEditionId
     */
    public Integer getDalnedorSiteEditionId() {
        return DalnedorSiteEditionId;
    }

    /**
     * 
     * @param DalnedorSiteEditionId
     *     The DalnedorSiteEditionId
     */
    public void setDalnedorSiteEditionId(Integer DalnedorSiteEditionId) {
        this.DalnedorSiteEditionId = DalnedorSiteEditionId;
    }

    /**
     * 
     * @return
     *     The TriggerActivationCount
     */
    public Integer getTriggerActivationCount() {
        return TriggerActivationCount;
    }

    /**
     * 
     * @param TriggerActivationCount
     *     The TriggerActivationCount
     */
    public void setTriggerActivationCount(Integer TriggerActivationCount) {
        this.TriggerActivationCount = TriggerActivationCount;
    }

    /**
     * 
     * @return
     *     The TzooClientId
     */
    public Integer getTzooClientId() {
        return TzooClientId;
    }

    /**
     * 
     * @param TzooClientId
     *     The TzooClientId
     */
    public void setTzooClientId(Integer TzooClientId) {
        this.TzooClientId = TzooClientId;
    }

    /**
     * 
     * @return
     *     The Update
     */
    public String getUpdate() {
        return Update;
    }

    /**
     * 
     * @param Update
     *     The Update
     */
    public void setUpdate(String Update) {
        this.Update = Update;
    }

    /**
     * 
     * @return
     *     The UpdateTextTimeStampUTC
     */
    public Object getUpdateTextTimeStampUTC() {
        // Unlike PublishDateUtc, which is typed String, this timestamp is Object. A quoted value
        // comes back as String, while a numeric one comes back as Double under Gson's defaults.
        return UpdateTextTimeStampUTC;
    }

    /**
     * 
     * @param UpdateTextTimeStampUTC
     *     The UpdateTextTimeStampUTC
     */
    public void setUpdateTextTimeStampUTC(Object UpdateTextTimeStampUTC) {
        this.UpdateTextTimeStampUTC = UpdateTextTimeStampUTC;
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
     *     The UsesAggregatedPurchaseCount
     */
    public Boolean getUsesAggregatedPurchaseCount() {
        return UsesAggregatedPurchaseCount;
    }

    /**
     * 
     * @param UsesAggregatedPurchaseCount
     *     The UsesAggregatedPurchaseCount
     */
    public void setUsesAggregatedPurchaseCount(Boolean UsesAggregatedPurchaseCount) {
        this.UsesAggregatedPurchaseCount = UsesAggregatedPurchaseCount;
    }

    /**
     * 
     * @return
     *     The Value
     */
    public Double getValue() {
        // Same boxing rule as Price: null when absent, a Double otherwise, with no link to
        // FormattedValue enforced here.
        return Value;
    }

    /**
     * 
     * @param Value
     *     The Value
     */
    public void setValue(Double Value) {
        this.Value = Value;
    }

    /**
     * 
     * @return
     *     The Version
     */
    public Integer getVersion() {
        // Returned exactly as stored; no other setter in this class changes it, so it only moves
        // when JSON or setVersion supplies a new value.
        return Version;
    }

    /**
     * 
     * @param Version
     *     The Version
     */
    public void setVersion(Integer Version) {
        this.Version = Version;
    }

    /**
     * 
     * @return
     *     The VoucherExpiry
     */
    public String getVoucherExpiry() {
        return VoucherExpiry;
    }

    /**
     * 
     * @param VoucherExpiry
     *     The VoucherExpiry
     */
    public void setVoucherExpiry(String VoucherExpiry) {
        this.VoucherExpiry = VoucherExpiry;
    }

    /**
     * 
     * @return
     *     The VoucherExpiryLocal
     */
    public String getVoucherExpiryLocal() {
        return VoucherExpiryLocal;
    }

    /**
     * 
     * @param VoucherExpiryLocal
     *     The VoucherExpiryLocal
     */
    public void setVoucherExpiryLocal(String VoucherExpiryLocal) {
        this.VoucherExpiryLocal = VoucherExpiryLocal;
    }

    /**
     * 
     * @return
     *     The When
     */
    public String getWhen() {
        // Raw text from the JSON with no parsing, so any meaning beyond the string itself is left
        // to the caller.
        return When;
    }

    /**
     * 
     * @param When
     *     The When
     */
    public void setWhen(String When) {
        // As with every setter here, nothing is notified when a value changes. A String obtained
        // earlier through a getter keeps its old value, because strings are immutable and only the
        // field reference is replaced.
        this.When = When;
    }

}
