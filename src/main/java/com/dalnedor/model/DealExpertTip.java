/*
 * Plain data holder that Gson fills from a JSON object whose keys are the @SerializedName values:
 * five String fields and four Boolean fields, each with a getter and a setter that read or write
 * the field directly. There is no validation, no default and no derived value. Every field starts
 * as null and stays null when its key is missing from the payload, so null means "not sent". No
 * field depends on another, and the setters can be called in any order.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealExpertTip {

    @SerializedName("DealExpertImage")
    @Expose
    private String DealExpertImage;
    @SerializedName("DealExpertTitle")
    @Expose
    private String DealExpertTitle;
    @SerializedName("Headline")
    @Expose
    private String Headline;
    /**
     * The four flags are boxed Booleans, so a missing key leaves null rather than false. Unboxing
     * one directly, as in if (tip.getSuppressSort()), throws NullPointerException for such a
     * payload. Boolean.TRUE.equals(...) treats null as false instead.
     */
    @SerializedName("ShowDealExpertTipContainer")
    @Expose
    private Boolean ShowDealExpertTipContainer;
    @SerializedName("SuppressSort")
    @Expose
    private Boolean SuppressSort;
    @SerializedName("SuppressSortInDealGroup")
    @Expose
    private Boolean SuppressSortInDealGroup;
    @SerializedName("SuppressSortInOtherGroup")
    @Expose
    private Boolean SuppressSortInOtherGroup;
    @SerializedName("Tip")
    @Expose
    private String Tip;
    @SerializedName("TipTitle")
    @Expose
    private String TipTitle;

    /**
     * 
     * @return
     *     The DealExpertImage
     */
    public String getDealExpertImage() {
        // Returns the value as Gson or the setter left it, with no trimming or empty check, so an
        // empty JSON string comes back as "" and not as null.
        return DealExpertImage;
    }

    /**
     * 
     * @param DealExpertImage
     *     The DealExpertImage
     */
    public void setDealExpertImage(String DealExpertImage) {
        this.DealExpertImage = DealExpertImage;
    }

    /**
     * 
     * @return
     *     The DealExpertTitle
     */
    public String getDealExpertTitle() {
        return DealExpertTitle;
    }

    /**
     * 
     * @param DealExpertTitle
     *     The DealExpertTitle
     */
    public void setDealExpertTitle(String DealExpertTitle) {
        this.DealExpertTitle = DealExpertTitle;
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
     *     The ShowDealExpertTipContainer
     */
    public Boolean getShowDealExpertTipContainer() {
        // null, true and false are three distinct results here, and a caller has to handle all of
        // them.
        return ShowDealExpertTipContainer;
    }

    /**
     * 
     * @param ShowDealExpertTipContainer
     *     The ShowDealExpertTipContainer
     */
    public void setShowDealExpertTipContainer(Boolean ShowDealExpertTipContainer) {
        this.ShowDealExpertTipContainer = ShowDealExpertTipContainer;
    }

    /**
     * 
     * @return
     *     The SuppressSort
     */
    public Boolean getSuppressSort() {
        return SuppressSort;
    }

    /**
     * 
     * @param SuppressSort
     *     The SuppressSort
     */
    public void setSuppressSort(Boolean SuppressSort) {
        this.SuppressSort = SuppressSort;
    }

    /**
     * 
     * @return
     *     The SuppressSortInDealGroup
     */
    public Boolean getSuppressSortInDealGroup() {
        return SuppressSortInDealGroup;
    }

    /**
     * 
     * @param SuppressSortInDealGroup
     *     The SuppressSortInDealGroup
     */
    public void setSuppressSortInDealGroup(Boolean SuppressSortInDealGroup) {
        this.SuppressSortInDealGroup = SuppressSortInDealGroup;
    }

    /**
     * 
     * @return
     *     The SuppressSortInOtherGroup
     */
    public Boolean getSuppressSortInOtherGroup() {
        return SuppressSortInOtherGroup;
    }

    /**
     * 
     * @param SuppressSortInOtherGroup
     *     The SuppressSortInOtherGroup
     */
    public void setSuppressSortInOtherGroup(Boolean SuppressSortInOtherGroup) {
        this.SuppressSortInOtherGroup = SuppressSortInOtherGroup;
    }

    /**
     * 
     * @return
     *     The Tip
     */
    public String getTip() {
        return Tip;
    }

    /**
     * 
     * @param Tip
     *     The Tip
     */
    public void setTip(String Tip) {
        this.Tip = Tip;
    }

    /**
     * 
     * @return
     *     The TipTitle
     */
    public String getTipTitle() {
        return TipTitle;
    }

    /**
     * 
     * @param TipTitle
     *     The TipTitle
     */
    public void setTipTitle(String TipTitle) {
        // Stores the argument as given, including null. Gson's default serializer then omits the
        // TipTitle key entirely unless serializeNulls is enabled.
        this.TipTitle = TipTitle;
    }

}
