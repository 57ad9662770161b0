/*
 * Holds the decoded body of a location availability search response as a Gson data object. Each
 * field carries @SerializedName with its exact JSON key and @Expose, so it is read and written
 * both by a default Gson and by a Gson built to skip unexposed fields. Instances come from Gson or
 * the implicit no-argument constructor, and are then read and replaced through plain getters and
 * setters. No method checks, converts or combines values, so any validation is left to the code
 * that reads them.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationAvailabilitySearchFull {

    /**
     * The list starts empty, so a fresh instance, or one Gson decodes from JSON lacking this key,
     * yields an empty list rather than null. A JSON null or setAlternativeDeals(null) still leaves
     * it null.
     */
    @SerializedName("AlternativeDeals")
    @Expose
    private List<AlternativeDeal> AlternativeDeals = new ArrayList<AlternativeDeal>();
    /**
     * Boxed Integer, so a response lacking this key leaves it null, and unboxing it into an int
     * without a null check throws NullPointerException. The same holds for every Integer and
     * Boolean field below.
     */
    @SerializedName("AuthenticationStatus")
    @Expose
    private Integer AuthenticationStatus;
    /**
     * Field and type share the name Coordinates. Java reads the name as the type in declarations
     * and as this field in expressions, so renaming either one must be matched in the getter and
     * setter signatures.
     */
    @SerializedName("Coordinates")
    @Expose
    private Coordinates Coordinates;
    @SerializedName("DealExpertTip")
    @Expose
    private DealExpertTip DealExpertTip;
    @SerializedName("DealsCountForTitle")
    @Expose
    private Integer DealsCountForTitle;
    @SerializedName("HotelsCountForTitle")
    @Expose
    private Integer HotelsCountForTitle;
    /**
     * Empty by default like AlternativeDeals. When the key is present, Gson sets a newly built
     * list in place of the initial one rather than adding to it.
     */
    @SerializedName("Items")
    @Expose
    private List<Item> Items = new ArrayList<Item>();
    @SerializedName("LocationFullPath")
    @Expose
    private String LocationFullPath;
    @SerializedName("MemberId")
    @Expose
    private Integer MemberId;
    @SerializedName("OperationStatus")
    @Expose
    private Integer OperationStatus;
    @SerializedName("SearchId")
    @Expose
    private String SearchId;
    @SerializedName("ShowHighPricesLowAvailabilityMsg")
    @Expose
    private Boolean ShowHighPricesLowAvailabilityMsg;
    /**
     * Declared as List<Object>, so Gson fills it with its generic JSON forms (maps for objects,
     * Double for numbers, strings, booleans, nested lists) rather than typed instances, and
     * callers must cast or inspect each element.
     */
    @SerializedName("SoldOutHotels")
    @Expose
    private List<Object> SoldOutHotels = new ArrayList<Object>();
    /**
     * Typed Object, so its runtime class depends on the JSON shape received, and it is null when
     * the key is absent.
     */
    @SerializedName("SortTypeOverride")
    @Expose
    private Object SortTypeOverride;
    @SerializedName("StaticResourcesVersion")
    @Expose
    private Integer StaticResourcesVersion;
    @SerializedName("SuppressHiddenRatesText")
    @Expose
    private String SuppressHiddenRatesText;
    @SerializedName("TitleType")
    @Expose
    private Integer TitleType;

    /**
     * @return The AuthenticationStatus
     */
    public Integer getAuthenticationStatus() {
        return AuthenticationStatus;
    }

    /**
     * @param AuthenticationStatus The AuthenticationStatus
     */
    public void setAuthenticationStatus(Integer AuthenticationStatus) {
        this.AuthenticationStatus = AuthenticationStatus;
    }

    /**
     * @return The MemberId
     */
    public Integer getMemberId() {
        return MemberId;
    }

    /**
     * @param MemberId The MemberId
     */
    public void setMemberId(Integer MemberId) {
        this.MemberId = MemberId;
    }

    /**
     * @return The AlternativeDeals
     */
    public List<AlternativeDeal> getAlternativeDeals() {
        // Returns the stored list itself, not a copy, so adding to or clearing the result changes
        // this object. getItems and getSoldOutHotels behave the same way.
        return AlternativeDeals;
    }

    /**
     * @param AlternativeDeals The AlternativeDeals
     */
    public void setAlternativeDeals(List<AlternativeDeal> AlternativeDeals) {
        // Stores the caller's list reference directly, so later changes the caller makes to that
        // list show through this object. Null is accepted and replaces the empty default.
        this.AlternativeDeals = AlternativeDeals;
    }

    /**
     * @return The Coordinates
     */
    public Coordinates getCoordinates() {
        return Coordinates;
    }

    /**
     * @param Coordinates The Coordinates
     */
    public void setCoordinates(Coordinates Coordinates) {
        this.Coordinates = Coordinates;
    }

    /**
     * @return The DealExpertTip
     */
    public DealExpertTip getDealExpertTip() {
        return DealExpertTip;
    }

    /**
     * @param DealExpertTip The DealExpertTip
     */
    public void setDealExpertTip(DealExpertTip DealExpertTip) {
        this.DealExpertTip = DealExpertTip;
    }

    /**
     * @return The DealsCountForTitle
     */
    public Integer getDealsCountForTitle() {
        return DealsCountForTitle;
    }

    /**
     * @param DealsCountForTitle The DealsCountForTitle
     */
    public void setDealsCountForTitle(Integer DealsCountForTitle) {
        this.DealsCountForTitle = DealsCountForTitle;
    }

    /**
     * @return The HotelsCountForTitle
     */
    public Integer getHotelsCountForTitle() {
        return HotelsCountForTitle;
    }

    /**
     * @param HotelsCountForTitle The HotelsCountForTitle
     */
    public void setHotelsCountForTitle(Integer HotelsCountForTitle) {
        this.HotelsCountForTitle = HotelsCountForTitle;
    }

    /**
     * @return The Items
     */
    public List<Item> getItems() {
        return Items;
    }

    /**
     * @param Items The Items
     */
    public void setItems(List<Item> Items) {
        this.Items = Items;
    }

    /**
     * @return The LocationFullPath
     */
    public String getLocationFullPath() {
        return LocationFullPath;
    }

    /**
     * @param LocationFullPath The LocationFullPath
     */
    public void setLocationFullPath(String LocationFullPath) {
        this.LocationFullPath = LocationFullPath;
    }

    /**
     * @return The OperationStatus
     */
    public Integer getOperationStatus() {
        return OperationStatus;
    }

    /**
     * @param OperationStatus The OperationStatus
     */
    public void setOperationStatus(Integer OperationStatus) {
        this.OperationStatus = OperationStatus;
    }

    /**
     * @return The SearchId
     */
    public String getSearchId() {
        return SearchId;
    }

    /**
     * @param SearchId The SearchId
     */
    public void setSearchId(String SearchId) {
        this.SearchId = SearchId;
    }

    /**
     * @return The ShowHighPricesLowAvailabilityMsg
     */
    public Boolean getShowHighPricesLowAvailabilityMsg() {
        return ShowHighPricesLowAvailabilityMsg;
    }

    /**
     * @param ShowHighPricesLowAvailabilityMsg The ShowHighPricesLowAvailabilityMsg
     */
    public void setShowHighPricesLowAvailabilityMsg(Boolean ShowHighPricesLowAvailabilityMsg) {
        this.ShowHighPricesLowAvailabilityMsg = ShowHighPricesLowAvailabilityMsg;
    }

    /**
     * @return The SoldOutHotels
     */
    public List<Object> getSoldOutHotels() {
        return SoldOutHotels;
    }

    /**
     * @param SoldOutHotels The SoldOutHotels
     */
    public void setSoldOutHotels(List<Object> SoldOutHotels) {
        this.SoldOutHotels = SoldOutHotels;
    }

    /**
     * @return The SortTypeOverride
     */
    public Object getSortTypeOverride() {
        return SortTypeOverride;
    }

    /**
     * @param SortTypeOverride The SortTypeOverride
     */
    public void setSortTypeOverride(Object SortTypeOverride) {
        this.SortTypeOverride = SortTypeOverride;
    }

    /**
     * @return The StaticResourcesVersion
     */
    public Integer getStaticResourcesVersion() {
        return StaticResourcesVersion;
    }

    /**
     * @param StaticResourcesVersion The StaticResourcesVersion
     */
    public void setStaticResourcesVersion(Integer StaticResourcesVersion) {
        this.StaticResourcesVersion = StaticResourcesVersion;
    }

    /**
     * @return The SuppressHiddenRatesText
     */
    public String getSuppressHiddenRatesText() {
        return SuppressHiddenRatesText;
    }

    /**
     * @param SuppressHiddenRatesText The SuppressHiddenRatesText
     */
    public void setSuppressHiddenRatesText(String SuppressHiddenRatesText) {
        this.SuppressHiddenRatesText = SuppressHiddenRatesText;
    }

    /**
     * @return The TitleType
     */
    public Integer getTitleType() {
        return TitleType;
    }

    /**
     * @param TitleType The TitleType
     */
    public void setTitleType(Integer TitleType) {
        this.TitleType = TitleType;
    }

}
