/*
 * Gson binding for one deal entry whose fields mirror JSON keys through @SerializedName: flags,
 * ids, display text, ratings, distance, sort data and several nested price, image, location and
 * tracking objects. Gson fills it from JSON, and every accessor reads or replaces exactly one
 * field, with no checks, copies or derived values. Boxed Boolean, Integer and Double fields stay
 * null when their key is absent, while the primitive TrackSavingsPercentage stays 0. Two fields,
 * StrikeThroughPrices and VipBenefitValueSums, are named differently from their keys and
 * accessors; Gson matches the JSON key, not the field name.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Several fields share a simple name with their own type, as in Location Location. In an
 * expression inside this class that name means the field, so a static member of such a type must
 * be reached through its qualified name, such as com.dalnedor.model.Location.
 */
public class Item {

    /**
     * Boxed Boolean with three states: true, false, or null when the key is absent. Auto-unboxing
     * a null value, as in an if test, throws NullPointerException.
     */
    @SerializedName("IsSoldOutHotel")
    @Expose
    private Boolean IsSoldOutHotel;

    @SerializedName("AvgHotelFeesAmount")
    @Expose
    private AvgHotelFeesAmount AvgHotelFeesAmount;
    /**
     * Starts as an empty list, which Gson keeps when the key is absent because it builds the
     * object through the implicit no-argument constructor; an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("Badges")
    @Expose
    private List<Badge> Badges = new ArrayList<Badge>();
    @SerializedName("BuzzWords")
    @Expose
    private String BuzzWords;
    /**
     * Nested objects like this one are built by Gson from the JSON sub-object under that key; an
     * absent key leaves null, so callers chaining into them should check first.
     */
    @SerializedName("CheapestNightlyRate")
    @Expose
    private CheapestNightlyRate CheapestNightlyRate;
    /**
     * Kept apart from CheapestNightlyRate; nothing in this class derives one from the other or
     * from AvgHotelFeesAmount, so each must come from the JSON or from its setter.
     */
    @SerializedName("CheapestNightlyRateExcludingHotelFees")
    @Expose
    private CheapestNightlyRateExcludingHotelFees CheapestNightlyRateExcludingHotelFees;
    /**
     * Integer here, while HotelTrackingData keeps its commission type as int, so copying this
     * value there throws NullPointerException on unboxing when it is null.
     */
    @SerializedName("CheapestRateCommissionType")
    @Expose
    private Integer CheapestRateCommissionType;
    @SerializedName("CheapestTotalRate")
    @Expose
    private CheapestTotalRate CheapestTotalRate;
    @SerializedName("DealAlert")
    @Expose
    private String DealAlert;
    /**
     * Boxed Integer, unlike HotelTrackingData's int DealId; assigning a null value to that int
     * throws NullPointerException.
     */
    @SerializedName("DealId")
    @Expose
    private Integer DealId;
    @SerializedName("DefaultImage")
    @Expose
    private DefaultImage DefaultImage;
    /**
     * Declared as Object, so Gson stores its generic form: a map for a JSON object, a list for an
     * array, a Double for any number, a String for text.
     */
    @SerializedName("DiscountDisplay")
    @Expose
    private Object DiscountDisplay;
    /**
     * Whole number only: a fractional JSON value such as 2.5 makes Gson fail with a
     * JsonSyntaxException instead of rounding.
     */
    @SerializedName("DistanceInMiles")
    @Expose
    private Integer DistanceInMiles;
    @SerializedName("FeedbackCount")
    @Expose
    private Integer FeedbackCount;
    @SerializedName("FeedbackRating")
    @Expose
    private Integer FeedbackRating;
    /**
     * An integer code; no value of it is interpreted anywhere in this class.
     */
    @SerializedName("GroupType")
    @Expose
    private Integer GroupType;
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
    /**
     * Stored flag only; nothing in this class hides or clears the rate objects when it is true, so
     * callers must check it themselves.
     */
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
    @SerializedName("IsTravelDeal")
    @Expose
    private Boolean IsTravelDeal;
    /**
     * Kept as a plain string; no URL parsing or validation happens here.
     */
    @SerializedName("Link")
    @Expose
    private String Link;
    @SerializedName("Location")
    @Expose
    private Location Location;
    /**
     * Like Badges, starts empty and stays empty when the key is missing; the getter returns this
     * list itself, so edits by a caller change the item.
     */
    @SerializedName("MemberFavoriteList")
    @Expose
    private List<String> MemberFavoriteList = new ArrayList<String>();
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Neighbourhood")
    @Expose
    private String Neighbourhood;
    @SerializedName("SearchRadiusLevel")
    @Expose
    private Integer SearchRadiusLevel;
    /**
     * Independent of DistanceInMiles; setting one never changes the other.
     */
    @SerializedName("ShowDistanceInMiles")
    @Expose
    private Boolean ShowDistanceInMiles;
    /**
     * Also a stored flag that changes no other field; choosing between CheapestNightlyRate and the
     * excluding-fees value is left to callers.
     */
    @SerializedName("ShowHotelFeesSeparately")
    @Expose
    private Boolean ShowHotelFeesSeparately;
    /**
     * Double, so it holds a fractional score, unlike the whole-number Integer fields; null when
     * the key is absent.
     */
    @SerializedName("SortScore")
    @Expose
    private Double SortScore;
    @SerializedName("SortValues")
    @Expose
    private SortValues SortValues;
    /**
     * StarRating and StarRatingDecimal are stored independently, and neither is computed from the
     * other, so a 4 here can sit beside any decimal value.
     */
    @SerializedName("StarRating")
    @Expose
    private Integer StarRating;
    @SerializedName("StarRatingDecimal")
    @Expose
    private Double StarRatingDecimal;
    /**
     * The field name ends in s, but the JSON key and the accessors use StrikeThroughPrice;
     * renaming the field leaves JSON unchanged as long as the annotation stays.
     */
    @SerializedName("StrikeThroughPrice")
    @Expose
    private StrikeThroughPrice StrikeThroughPrices;
    @SerializedName("StrikethroughPriceDescription")
    @Expose
    private String StrikethroughPriceDescription;
    @SerializedName("Style")
    @Expose
    private String Style;
    /**
     * Primitive int, the only primitive field here, so an absent key leaves 0, and a JSON null
     * leaves it untouched rather than failing.
     */
    @SerializedName("TrackSavingsPercentage")
    @Expose
    private int TrackSavingsPercentage;
    /**
     * The object whose five values HotelTrackingData.setTrackingData copies; an absent key leaves
     * null, which that method skips.
     */
    @SerializedName("TrackingData")
    @Expose
    private TrackingData TrackingData;
    /**
     * As with StrikeThroughPrices, the trailing s is only on the field; the JSON key and the
     * accessors use VipBenefitValueSum.
     */
    @SerializedName("VipBenefitValueSum")
    @Expose
    private VipBenefitValueSum VipBenefitValueSums;
    @SerializedName("WhatsIncludedRateLevel")
    @Expose
    private String WhatsIncludedRateLevel;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    @SerializedName("When")
    @Expose
    private String When;

    /**
     * 
     * @return
     *     The AvgHotelFeesAmount
     */
    public AvgHotelFeesAmount getAvgHotelFeesAmount() {
        // Returns the stored nested object itself, so a caller changing it changes this item; null
        // when the key was absent.
        return AvgHotelFeesAmount;
    }

    /**
     * 
     * @param AvgHotelFeesAmount
     *     The AvgHotelFeesAmount
     */
    public void setAvgHotelFeesAmount(AvgHotelFeesAmount AvgHotelFeesAmount) {
        this.AvgHotelFeesAmount = AvgHotelFeesAmount;
    }

    /**
     * 
     * @return
     *     The Badges
     */
    public List<Badge> getBadges() {
        // Returns the live list: adding or removing badges through it changes this item without a
        // setter call.
        return Badges;
    }

    /**
     * 
     * @param Badges
     *     The Badges
     */
    public void setBadges(List<Badge> Badges) {
        // Stores the given reference, not a copy; passing null makes getBadges return null instead
        // of an empty list.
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
    public CheapestNightlyRate getCheapestNightlyRate() {
        return CheapestNightlyRate;
    }

    /**
     * 
     * @param CheapestNightlyRate
     *     The CheapestNightlyRate
     */
    public void setCheapestNightlyRate(CheapestNightlyRate CheapestNightlyRate) {
        this.CheapestNightlyRate = CheapestNightlyRate;
    }

    /**
     * 
     * @return
     *     The CheapestNightlyRateExcludingHotelFees
     */
    public CheapestNightlyRateExcludingHotelFees getCheapestNightlyRateExcludingHotelFees() {
        return CheapestNightlyRateExcludingHotelFees;
    }

    /**
     * 
     * @param CheapestNightlyRateExcludingHotelFees
     *     The CheapestNightlyRateExcludingHotelFees
     */
    public void setCheapestNightlyRateExcludingHotelFees(CheapestNightlyRateExcludingHotelFees CheapestNightlyRateExcludingHotelFees) {
        this.CheapestNightlyRateExcludingHotelFees = CheapestNightlyRateExcludingHotelFees;
    }

    /**
     * 
     * @return
     *     The CheapestRateCommissionType
     */
    public Integer getCheapestRateCommissionType() {
        return CheapestRateCommissionType;
    }

    /**
     * 
     * @param CheapestRateCommissionType
     *     The CheapestRateCommissionType
     */
    public void setCheapestRateCommissionType(Integer CheapestRateCommissionType) {
        this.CheapestRateCommissionType = CheapestRateCommissionType;
    }

    /**
     * 
     * @return
     *     The CheapestTotalRate
     */
    public CheapestTotalRate getCheapestTotalRate() {
        return CheapestTotalRate;
    }

    /**
     * 
     * @param CheapestTotalRate
     *     The CheapestTotalRate
     */
    public void setCheapestTotalRate(CheapestTotalRate CheapestTotalRate) {
        this.CheapestTotalRate = CheapestTotalRate;
    }

    /**
     * 
     * @return
     *     The DealAlert
     */
    public String getDealAlert() {
        return DealAlert;
    }

    /**
     * 
     * @param DealAlert
     *     The DealAlert
     */
    public void setDealAlert(String DealAlert) {
        this.DealAlert = DealAlert;
    }

    /**
     * 
     * @return
     *     The DealId
     */
    public Integer getDealId() {
        // May return null, so compare with equals or check for null first; comparing it with ==
        // against an int unboxes it and throws on null.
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
    public Object getDiscountDisplay() {
        // Callers need instanceof checks before casting, since the runtime type depends on the
        // JSON shape.
        return DiscountDisplay;
    }

    /**
     * 
     * @param DiscountDisplay
     *     The DiscountDisplay
     */
    public void setDiscountDisplay(Object DiscountDisplay) {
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
        // Null, not false, when the key was absent; Boolean.TRUE.equals(getHasRating()) treats
        // null as false without throwing.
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
        // Here Location is the field, which takes precedence over the type of the same name in
        // this expression.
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
    public List<String> getMemberFavoriteList() {
        // Same live-list behaviour as getBadges.
        return MemberFavoriteList;
    }

    /**
     * 
     * @param MemberFavoriteList
     *     The MemberFavoriteList
     */
    public void setMemberFavoriteList(List<String> MemberFavoriteList) {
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
     *     The ShowHotelFeesSeparately
     */
    public Boolean getShowHotelFeesSeparately() {
        return ShowHotelFeesSeparately;
    }

    /**
     * 
     * @param ShowHotelFeesSeparately
     *     The ShowHotelFeesSeparately
     */
    public void setShowHotelFeesSeparately(Boolean ShowHotelFeesSeparately) {
        this.ShowHotelFeesSeparately = ShowHotelFeesSeparately;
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
    public StrikeThroughPrice getStrikeThroughPrice() {
        return StrikeThroughPrices;
    }

    /**
     * 
     * @param StrikeThroughPrice
     *     The StrikeThroughPrice
     */
    public void setStrikeThroughPrice(StrikeThroughPrice StrikeThroughPrice) {
        // In the body the bare name StrikeThroughPrice means the parameter, not the type, because
        // a variable takes precedence; the value goes into StrikeThroughPrices.
        this.StrikeThroughPrices = StrikeThroughPrice;
    }

    /**
     * 
     * @return
     *     The StrikethroughPriceDescription
     */
    public String getStrikethroughPriceDescription() {
        return StrikethroughPriceDescription;
    }

    /**
     * 
     * @param StrikethroughPriceDescription
     *     The StrikethroughPriceDescription
     */
    public void setStrikethroughPriceDescription(String StrikethroughPriceDescription) {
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
        // Returns the nested TrackingData as stored; HotelTrackingData.setTrackingData copies five
        // of its values and accepts null.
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
    public VipBenefitValueSum getVipBenefitValueSum() {
        // Reads VipBenefitValueSums, so a search for a field named VipBenefitValueSum finds
        // nothing.
        return VipBenefitValueSums;
    }

    /**
     * 
     * @param vipBenefitValueSum
     *     The VipBenefitValueSum
     */
    public void setVipBenefitValueSum(VipBenefitValueSum vipBenefitValueSum) {
        // Stores the reference as given; passing null clears it.
        this.VipBenefitValueSums = vipBenefitValueSum;
    }

    /**
     * 
     * @return
     *     The WhatsIncludedRateLevel
     */
    public String getWhatsIncludedRateLevel() {
        return WhatsIncludedRateLevel;
    }

    /**
     * 
     * @param WhatsIncludedRateLevel
     *     The WhatsIncludedRateLevel
     */
    public void setWhatsIncludedRateLevel(String WhatsIncludedRateLevel) {
        this.WhatsIncludedRateLevel = WhatsIncludedRateLevel;
    }

    /**
     * 
     * @return
     *     The When
     */
    public String getWhen() {
        // Returns the text exactly as Gson read it from JSON.
        return When;
    }

    /**
     * 
     * @param When
     *     The When
     */
    public void setWhen(String When) {
        this.When = When;
    }

    /**
     * Returns 0 both when the key was absent and when the JSON held 0.
     */
    public int getTrackSavingsPercentage() {
        return TrackSavingsPercentage;
    }

    /**
     * A 0 set here cannot later be told apart from a missing key.
     */
    public void setTrackSavingsPercentage(int trackSavingsPercentage) {
        this.TrackSavingsPercentage = trackSavingsPercentage;
    }

}
