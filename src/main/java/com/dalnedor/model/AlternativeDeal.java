/*
 * Holds one deal record as Gson maps it to and from JSON. Each field is bound to the JSON key
 * named in its @SerializedName, and every field carries @Expose, so all of them are read and
 * written even when Gson is set to skip unexposed fields. Callers reach the data only through the
 * paired getters and setters, which read or replace the field with no checks. Nested records come
 * back as Badge, DefaultImage, Location, SortValues and TrackingData objects, while fields typed
 * Object take whatever shape Gson picks for the raw JSON. Any boxed field is null when its key is
 * absent, so callers must check before unboxing.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so the list initializers
 * below run before any JSON values are filled in. Adding a constructor that takes arguments, with
 * no no-argument one left, would change that.
 */
public class AlternativeDeal {

    /**
     * When the key is missing, the empty list from the initializer stays. An explicit JSON null
     * replaces it with null, though, so getBadges can still return null.
     */
    @SerializedName("Badges")
    @Expose
    private List<Badge> Badges = new ArrayList<Badge>();
    @SerializedName("BuzzWords")
    @Expose
    private String BuzzWords;
    /**
     * Typed Object rather than the CheapestNightlyRate class, so Gson decodes a JSON object here
     * into a map keyed by strings, numbers into Double and arrays into lists. Reading its Amount
     * means a map lookup, or converting the value with Gson into the typed class.
     */
    @SerializedName("CheapestNightlyRate")
    @Expose
    private Object CheapestNightlyRate;
    @SerializedName("CheapestRateCommissionType")
    @Expose
    private Object CheapestRateCommissionType;
    /**
     * Decoded the same untyped way as CheapestNightlyRate above, so it is never a
     * CheapestTotalRate instance even though that class has matching fields.
     */
    @SerializedName("CheapestTotalRate")
    @Expose
    private Object CheapestTotalRate;
    @SerializedName("DealAlert")
    @Expose
    private Object DealAlert;
    /**
     * Integer fields take only whole JSON numbers. A value of 12 or 12.0 parses, but 12.5 makes
     * Gson throw a JsonSyntaxException and the whole record fails to load.
     */
    @SerializedName("DealId")
    @Expose
    private Integer DealId;
    /**
     * The field shares its name with its type. Inside this class, a qualified name such as
     * DefaultImage.x resolves to the field and not the type, because Java prefers a variable over
     * a type when a name could be either.
     */
    @SerializedName("DefaultImage")
    @Expose
    private DefaultImage DefaultImage;
    @SerializedName("DiscountDisplay")
    @Expose
    private String DiscountDisplay;
    @SerializedName("DistanceInMiles")
    @Expose
    private Integer DistanceInMiles;
    @SerializedName("FeedbackCount")
    @Expose
    private Integer FeedbackCount;
    /**
     * Kept as a whole number, so a JSON rating of 4.5 fails to parse here.
     */
    @SerializedName("FeedbackRating")
    @Expose
    private Integer FeedbackRating;
    @SerializedName("GroupType")
    @Expose
    private Integer GroupType;
    /**
     * A missing key leaves this null, which is neither true nor false. Writing if (getHasRating())
     * throws NullPointerException on unboxing, while Boolean.TRUE.equals(getHasRating()) treats
     * null as false.
     */
    @SerializedName("HasRating")
    @Expose
    private Boolean HasRating;
    @SerializedName("HasSupplierProvidedStrikeThroughPrice")
    @Expose
    private Boolean HasSupplierProvidedStrikeThroughPrice;
    @SerializedName("HasVIPBenefits")
    @Expose
    private Boolean HasVIPBenefits;
    @SerializedName("Headline")
    @Expose
    private String Headline;
    @SerializedName("HideRates")
    @Expose
    private Boolean HideRates;
    @SerializedName("HotelId")
    @Expose
    private Integer HotelId;
    @SerializedName("IsAlternativeDeal")
    @Expose
    private Boolean IsAlternativeDeal;
    @SerializedName("IsCpc")
    @Expose
    private Boolean IsCpc;
    @SerializedName("IsGetawayDeal")
    @Expose
    private Boolean IsGetawayDeal;
    @SerializedName("IsMemberFavorite")
    @Expose
    private Boolean IsMemberFavorite;
    @SerializedName("IsSoldOutHotel")
    @Expose
    private Boolean IsSoldOutHotel;
    @SerializedName("IsTravelDeal")
    @Expose
    private Boolean IsTravelDeal;
    /**
     * Stored as plain text; nothing here checks that it forms a usable address.
     */
    @SerializedName("Link")
    @Expose
    private String Link;
    /**
     * Like DefaultImage, this name obscures its own type inside this class.
     */
    @SerializedName("Location")
    @Expose
    private Location Location;
    /**
     * The elements are untyped, so Gson fills the list with maps, strings, Doubles or Booleans to
     * match each JSON element. Like Badges, it starts empty but becomes null when the JSON holds
     * an explicit null.
     */
    @SerializedName("MemberFavoriteList")
    @Expose
    private List<Object> MemberFavoriteList = new ArrayList<Object>();
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Neighbourhood")
    @Expose
    private String Neighbourhood;
    /**
     * Untyped as well, so code reading it must test the runtime type: instanceof List for a JSON
     * array, instanceof Map for a JSON object.
     */
    @SerializedName("PerkIcons")
    @Expose
    private Object PerkIcons;
    @SerializedName("SearchRadiusLevel")
    @Expose
    private Integer SearchRadiusLevel;
    @SerializedName("ShowDistanceInMiles")
    @Expose
    private Boolean ShowDistanceInMiles;
    /**
     * SortScore and StarRatingDecimal are the numeric fields typed Double, so they are the ones
     * that accept fractions.
     */
    @SerializedName("SortScore")
    @Expose
    private Double SortScore;
    /**
     * Another field named after its type; qualified names resolve to the field.
     */
    @SerializedName("SortValues")
    @Expose
    private SortValues SortValues;
    /**
     * Whole stars only. A 3.5 value has to arrive through StarRatingDecimal, since parsing 3.5
     * into this Integer fails.
     */
    @SerializedName("StarRating")
    @Expose
    private Integer StarRating;
    @SerializedName("StarRatingDecimal")
    @Expose
    private Double StarRatingDecimal;
    @SerializedName("StrikeThroughPrice")
    @Expose
    private Object StrikeThroughPrice;
    /**
     * This key's capitalisation differs from StrikeThroughPrice above. Gson matches keys
     * case-sensitively, so each spelling must stay exactly as written to keep binding.
     */
    @SerializedName("StrikethroughPriceDescription")
    @Expose
    private Object StrikethroughPriceDescription;
    @SerializedName("Style")
    @Expose
    private String Style;
    /**
     * Named after its type, with the same name-resolution effect as DefaultImage.
     */
    @SerializedName("TrackingData")
    @Expose
    private TrackingData TrackingData;
    /**
     * A JSON number here arrives as a Double, so 25 comes back as 25.0. Gson's handling of Object
     * reads every number as a Double by default.
     */
    @SerializedName("VipBenefitValueSum")
    @Expose
    private Object VipBenefitValueSum;
    @SerializedName("WhatsIncludedRateLevel")
    @Expose
    private Object WhatsIncludedRateLevel;
    @SerializedName("When")
    @Expose
    private String When;

    /**
     * 
     * @return
     *     The Badges
     */
    public List<Badge> getBadges() {
        // Returns the stored list itself, not a copy, so adding to the result changes this deal.
        return Badges;
    }

    /**
     * 
     * @param Badges
     *     The Badges
     */
    public void setBadges(List<Badge> Badges) {
        // Keeps the caller's reference, null included. Later changes to that list show through
        // getBadges, and a null makes getBadges return null.
        this.Badges = Badges;
    }

    /**
     * 
     * @return
     *     The BuzzWords
     */
    public String getBuzzWords() {
        return BuzzWords;
    }

    /**
     * 
     * @param BuzzWords
     *     The BuzzWords
     */
    public void setBuzzWords(String BuzzWords) {
        this.BuzzWords = BuzzWords;
    }

    /**
     * 
     * @return
     *     The CheapestNightlyRate
     */
    public Object getCheapestNightlyRate() {
        // Cast before use. With default Gson settings the value is a Map for a JSON object, a
        // Double for a number, a String, a Boolean, a List, or null.
        return CheapestNightlyRate;
    }

    /**
     * 
     * @param CheapestNightlyRate
     *     The CheapestNightlyRate
     */
    public void setCheapestNightlyRate(Object CheapestNightlyRate) {
        this.CheapestNightlyRate = CheapestNightlyRate;
    }

    /**
     * 
     * @return
     *     The CheapestRateCommissionType
     */
    public Object getCheapestRateCommissionType() {
        return CheapestRateCommissionType;
    }

    /**
     * 
     * @param CheapestRateCommissionType
     *     The CheapestRateCommissionType
     */
    public void setCheapestRateCommissionType(Object CheapestRateCommissionType) {
        this.CheapestRateCommissionType = CheapestRateCommissionType;
    }

    /**
     * 
     * @return
     *     The CheapestTotalRate
     */
    public Object getCheapestTotalRate() {
        return CheapestTotalRate;
    }

    /**
     * 
     * @param CheapestTotalRate
     *     The CheapestTotalRate
     */
    public void setCheapestTotalRate(Object CheapestTotalRate) {
        this.CheapestTotalRate = CheapestTotalRate;
    }

    /**
     * 
     * @return
     *     The DealAlert
     */
    public Object getDealAlert() {
        return DealAlert;
    }

    /**
     * 
     * @param DealAlert
     *     The DealAlert
     */
    public void setDealAlert(Object DealAlert) {
        this.DealAlert = DealAlert;
    }

    /**
     * 
     * @return
     *     The DealId
     */
    public Integer getDealId() {
        // Returns null when DealId was absent, and assigning that to an int throws
        // NullPointerException.
        return DealId;
    }

    /**
     * 
     * @param DealId
     *     The DealId
     */
    public void setDealId(Integer DealId) {
        this.DealId = DealId;
    }

    /**
     * 
     * @return
     *     The DefaultImage
     */
    public DefaultImage getDefaultImage() {
        return DefaultImage;
    }

    /**
     * 
     * @param DefaultImage
     *     The DefaultImage
     */
    public void setDefaultImage(DefaultImage DefaultImage) {
        this.DefaultImage = DefaultImage;
    }

    /**
     * 
     * @return
     *     The DiscountDisplay
     */
    public String getDiscountDisplay() {
        return DiscountDisplay;
    }

    /**
     * 
     * @param DiscountDisplay
     *     The DiscountDisplay
     */
    public void setDiscountDisplay(String DiscountDisplay) {
        this.DiscountDisplay = DiscountDisplay;
    }

    /**
     * 
     * @return
     *     The DistanceInMiles
     */
    public Integer getDistanceInMiles() {
        return DistanceInMiles;
    }

    /**
     * 
     * @param DistanceInMiles
     *     The DistanceInMiles
     */
    public void setDistanceInMiles(Integer DistanceInMiles) {
        this.DistanceInMiles = DistanceInMiles;
    }

    /**
     * 
     * @return
     *     The FeedbackCount
     */
    public Integer getFeedbackCount() {
        return FeedbackCount;
    }

    /**
     * 
     * @param FeedbackCount
     *     The FeedbackCount
     */
    public void setFeedbackCount(Integer FeedbackCount) {
        this.FeedbackCount = FeedbackCount;
    }

    /**
     * 
     * @return
     *     The FeedbackRating
     */
    public Integer getFeedbackRating() {
        return FeedbackRating;
    }

    /**
     * 
     * @param FeedbackRating
     *     The FeedbackRating
     */
    public void setFeedbackRating(Integer FeedbackRating) {
        this.FeedbackRating = FeedbackRating;
    }

    /**
     * 
     * @return
     *     The GroupType
     */
    public Integer getGroupType() {
        return GroupType;
    }

    /**
     * 
     * @param GroupType
     *     The GroupType
     */
    public void setGroupType(Integer GroupType) {
        this.GroupType = GroupType;
    }

    /**
     * 
     * @return
     *     The HasRating
     */
    public Boolean getHasRating() {
        // Can return null as well as true or false; see the field for how to test it without
        // unboxing.
        return HasRating;
    }

    /**
     * 
     * @param HasRating
     *     The HasRating
     */
    public void setHasRating(Boolean HasRating) {
        this.HasRating = HasRating;
    }

    /**
     * 
     * @return
     *     The HasSupplierProvidedStrikeThroughPrice
     */
    public Boolean getHasSupplierProvidedStrikeThroughPrice() {
        return HasSupplierProvidedStrikeThroughPrice;
    }

    /**
     * 
     * @param HasSupplierProvidedStrikeThroughPrice
     *     The HasSupplierProvidedStrikeThroughPrice
     */
    public void setHasSupplierProvidedStrikeThroughPrice(Boolean HasSupplierProvidedStrikeThroughPrice) {
        this.HasSupplierProvidedStrikeThroughPrice = HasSupplierProvidedStrikeThroughPrice;
    }

    /**
     * 
     * @return
     *     The HasVIPBenefits
     */
    public Boolean getHasVIPBenefits() {
        return HasVIPBenefits;
    }

    /**
     * 
     * @param HasVIPBenefits
     *     The HasVIPBenefits
     */
    public void setHasVIPBenefits(Boolean HasVIPBenefits) {
        this.HasVIPBenefits = HasVIPBenefits;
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
     *     The HideRates
     */
    public Boolean getHideRates() {
        return HideRates;
    }

    /**
     * 
     * @param HideRates
     *     The HideRates
     */
    public void setHideRates(Boolean HideRates) {
        this.HideRates = HideRates;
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
     *     The IsAlternativeDeal
     */
    public Boolean getIsAlternativeDeal() {
        return IsAlternativeDeal;
    }

    /**
     * 
     * @param IsAlternativeDeal
     *     The IsAlternativeDeal
     */
    public void setIsAlternativeDeal(Boolean IsAlternativeDeal) {
        this.IsAlternativeDeal = IsAlternativeDeal;
    }

    /**
     * 
     * @return
     *     The IsCpc
     */
    public Boolean getIsCpc() {
        return IsCpc;
    }

    /**
     * 
     * @param IsCpc
     *     The IsCpc
     */
    public void setIsCpc(Boolean IsCpc) {
        this.IsCpc = IsCpc;
    }

    /**
     * 
     * @return
     *     The IsGetawayDeal
     */
    public Boolean getIsGetawayDeal() {
        return IsGetawayDeal;
    }

    /**
     * 
     * @param IsGetawayDeal
     *     The IsGetawayDeal
     */
    public void setIsGetawayDeal(Boolean IsGetawayDeal) {
        this.IsGetawayDeal = IsGetawayDeal;
    }

    /**
     * 
     * @return
     *     The IsMemberFavorite
     */
    public Boolean getIsMemberFavorite() {
        return IsMemberFavorite;
    }

    /**
     * 
     * @param IsMemberFavorite
     *     The IsMemberFavorite
     */
    public void setIsMemberFavorite(Boolean IsMemberFavorite) {
        this.IsMemberFavorite = IsMemberFavorite;
    }

    /**
     * 
     * @return
     *     The IsSoldOutHotel
     */
    public Boolean getIsSoldOutHotel() {
        return IsSoldOutHotel;
    }

    /**
     * 
     * @param IsSoldOutHotel
     *     The IsSoldOutHotel
     */
    public void setIsSoldOutHotel(Boolean IsSoldOutHotel) {
        this.IsSoldOutHotel = IsSoldOutHotel;
    }

    /**
     * 
     * @return
     *     The IsTravelDeal
     */
    public Boolean getIsTravelDeal() {
        return IsTravelDeal;
    }

    /**
     * 
     * @param IsTravelDeal
     *     The IsTravelDeal
     */
    public void setIsTravelDeal(Boolean IsTravelDeal) {
        this.IsTravelDeal = IsTravelDeal;
    }

    /**
     * 
     * @return
     *     The Link
     */
    public String getLink() {
        return Link;
    }

    /**
     * 
     * @param Link
     *     The Link
     */
    public void setLink(String Link) {
        this.Link = Link;
    }

    /**
     * 
     * @return
     *     The Location
     */
    public Location getLocation() {
        return Location;
    }

    /**
     * 
     * @param Location
     *     The Location
     */
    public void setLocation(Location Location) {
        this.Location = Location;
    }

    /**
     * 
     * @return
     *     The MemberFavoriteList
     */
    public List<Object> getMemberFavoriteList() {
        // Returns the live list, so callers that add or remove entries alter this deal's state
        // directly.
        return MemberFavoriteList;
    }

    /**
     * 
     * @param MemberFavoriteList
     *     The MemberFavoriteList
     */
    public void setMemberFavoriteList(List<Object> MemberFavoriteList) {
        // Stores the given reference as is; no copy or null check happens.
        this.MemberFavoriteList = MemberFavoriteList;
    }

    /**
     * 
     * @return
     *     The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * 
     * @param Name
     *     The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * 
     * @return
     *     The Neighbourhood
     */
    public String getNeighbourhood() {
        return Neighbourhood;
    }

    /**
     * 
     * @param Neighbourhood
     *     The Neighbourhood
     */
    public void setNeighbourhood(String Neighbourhood) {
        this.Neighbourhood = Neighbourhood;
    }

    /**
     * 
     * @return
     *     The PerkIcons
     */
    public Object getPerkIcons() {
        return PerkIcons;
    }

    /**
     * 
     * @param PerkIcons
     *     The PerkIcons
     */
    public void setPerkIcons(Object PerkIcons) {
        this.PerkIcons = PerkIcons;
    }

    /**
     * 
     * @return
     *     The SearchRadiusLevel
     */
    public Integer getSearchRadiusLevel() {
        return SearchRadiusLevel;
    }

    /**
     * 
     * @param SearchRadiusLevel
     *     The SearchRadiusLevel
     */
    public void setSearchRadiusLevel(Integer SearchRadiusLevel) {
        this.SearchRadiusLevel = SearchRadiusLevel;
    }

    /**
     * 
     * @return
     *     The ShowDistanceInMiles
     */
    public Boolean getShowDistanceInMiles() {
        return ShowDistanceInMiles;
    }

    /**
     * 
     * @param ShowDistanceInMiles
     *     The ShowDistanceInMiles
     */
    public void setShowDistanceInMiles(Boolean ShowDistanceInMiles) {
        this.ShowDistanceInMiles = ShowDistanceInMiles;
    }

    /**
     * 
     * @return
     *     The SortScore
     */
    public Double getSortScore() {
        return SortScore;
    }

    /**
     * 
     * @param SortScore
     *     The SortScore
     */
    public void setSortScore(Double SortScore) {
        this.SortScore = SortScore;
    }

    /**
     * 
     * @return
     *     The SortValues
     */
    public SortValues getSortValues() {
        return SortValues;
    }

    /**
     * 
     * @param SortValues
     *     The SortValues
     */
    public void setSortValues(SortValues SortValues) {
        this.SortValues = SortValues;
    }

    /**
     * 
     * @return
     *     The StarRating
     */
    public Integer getStarRating() {
        return StarRating;
    }

    /**
     * 
     * @param StarRating
     *     The StarRating
     */
    public void setStarRating(Integer StarRating) {
        this.StarRating = StarRating;
    }

    /**
     * 
     * @return
     *     The StarRatingDecimal
     */
    public Double getStarRatingDecimal() {
        // Read independently of StarRating, so either one can be null while the other holds a
        // value.
        return StarRatingDecimal;
    }

    /**
     * 
     * @param StarRatingDecimal
     *     The StarRatingDecimal
     */
    public void setStarRatingDecimal(Double StarRatingDecimal) {
        this.StarRatingDecimal = StarRatingDecimal;
    }

    /**
     * 
     * @return
     *     The StrikeThroughPrice
     */
    public Object getStrikeThroughPrice() {
        return StrikeThroughPrice;
    }

    /**
     * 
     * @param StrikeThroughPrice
     *     The StrikeThroughPrice
     */
    public void setStrikeThroughPrice(Object StrikeThroughPrice) {
        this.StrikeThroughPrice = StrikeThroughPrice;
    }

    /**
     * 
     * @return
     *     The StrikethroughPriceDescription
     */
    public Object getStrikethroughPriceDescription() {
        return StrikethroughPriceDescription;
    }

    /**
     * 
     * @param StrikethroughPriceDescription
     *     The StrikethroughPriceDescription
     */
    public void setStrikethroughPriceDescription(Object StrikethroughPriceDescription) {
        this.StrikethroughPriceDescription = StrikethroughPriceDescription;
    }

    /**
     * 
     * @return
     *     The Style
     */
    public String getStyle() {
        return Style;
    }

    /**
     * 
     * @param Style
     *     The Style
     */
    public void setStyle(String Style) {
        this.Style = Style;
    }

    /**
     * 
     * @return
     *     The TrackingData
     */
    public TrackingData getTrackingData() {
        return TrackingData;
    }

    /**
     * 
     * @param TrackingData
     *     The TrackingData
     */
    public void setTrackingData(TrackingData TrackingData) {
        this.TrackingData = TrackingData;
    }

    /**
     * 
     * @return
     *     The VipBenefitValueSum
     */
    public Object getVipBenefitValueSum() {
        // Returns whatever Gson built from the raw JSON, such as a Double for a number, or null.
        return VipBenefitValueSum;
    }

    /**
     * 
     * @param VipBenefitValueSum
     *     The VipBenefitValueSum
     */
    public void setVipBenefitValueSum(Object VipBenefitValueSum) {
        this.VipBenefitValueSum = VipBenefitValueSum;
    }

    /**
     * 
     * @return
     *     The WhatsIncludedRateLevel
     */
    public Object getWhatsIncludedRateLevel() {
        return WhatsIncludedRateLevel;
    }

    /**
     * 
     * @param WhatsIncludedRateLevel
     *     The WhatsIncludedRateLevel
     */
    public void setWhatsIncludedRateLevel(Object WhatsIncludedRateLevel) {
        this.WhatsIncludedRateLevel = WhatsIncludedRateLevel;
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
        // Stores the string unchanged; no date parsing or format check happens here.
        this.When = When;
    }

}
