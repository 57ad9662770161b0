/*
 * Gson data holder that mixes short keys ("de", "sdt", "dtp") with keys spelled exactly like the
 * capitalized field names, such as "Headline" and "SuppressSort". Several fields are declared
 * after their accessors. Placement has no effect, since Gson reads the annotation on every field
 * regardless of order. The short keys match those in Det, but here "sdt" lands in a primitive
 * boolean.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealExpertTip {

    @SerializedName("de")
    @Expose
    private De dealExpert;
    /**
     * Primitive boolean, so a missing or null "sdt" leaves it false, unlike the Boolean flags
     * below, which stay null.
     */
    @SerializedName("sdt")
    @Expose
    private boolean showDealExpertTip;
    @SerializedName("dtp")
    @Expose
    private String tip;
    /**
     * JSON keys are case-sensitive, so these capitalized keys must match the response exactly; a
     * key sent as "headline" would not fill Headline.
     */
    @SerializedName("DealExpertTitle")
    @Expose
    private String DealExpertTitle;
    @SerializedName("DealExpertImage")
    @Expose
    private String DealExpertImage;
    @SerializedName("TipTitle")
    @Expose
    private String TipTitle;

    public String getDealExpertImage() {
        return DealExpertImage;
    }

    public void setDealExpertImage(String dealExpertImage) {
        DealExpertImage = dealExpertImage;
    }

    public String getDealExpertTitle() {
        return DealExpertTitle;
    }

    public void setDealExpertTitle(String dealExpertTitle) {
        DealExpertTitle = dealExpertTitle;
    }

    public String getHeadline() {
        return Headline;
    }

    public void setHeadline(String headline) {
        Headline = headline;
    }

    @SerializedName("Headline")
    @Expose
    private String Headline;

    /**
     * Returns the wrapper, so a caller testing it directly in an if statement gets
     * NullPointerException when the key was absent.
     */
    public Boolean getShowDealExpertTipContainer() {
        return ShowDealExpertTipContainer;
    }

    public void setShowDealExpertTipContainer(Boolean showDealExpertTipContainer) {
        ShowDealExpertTipContainer = showDealExpertTipContainer;
    }

    @SerializedName("ShowDealExpertTipContainer")
    @Expose
    private Boolean ShowDealExpertTipContainer;

    public Boolean getSuppressSort() {
        return SuppressSort;
    }

    public void setSuppressSort(Boolean suppressSort) {
        SuppressSort = suppressSort;
    }

    @SerializedName("SuppressSort")
    @Expose
    private Boolean SuppressSort;

    public Boolean getSuppressSortInDealGroup() {
        return SuppressSortInDealGroup;
    }

    public void setSuppressSortInDealGroup(Boolean suppressSortInDealGroup) {
        SuppressSortInDealGroup = suppressSortInDealGroup;
    }

    @SerializedName("SuppressSortInDealGroup")
    @Expose
    private Boolean SuppressSortInDealGroup;

    public Boolean getSuppressSortInOtherGroup() {
        return SuppressSortInOtherGroup;
    }

    public void setSuppressSortInOtherGroup(Boolean suppressSortInOtherGroup) {
        SuppressSortInOtherGroup = suppressSortInOtherGroup;
    }

    @SerializedName("SuppressSortInOtherGroup")
    @Expose
    private Boolean SuppressSortInOtherGroup;

    public String getTip() {
        return tip;
    }

    /**
     * The parameter Tip differs from the field tip only by case, so the unqualified assignment
     * still targets the field.
     */
    public void setTip(String Tip) {
        tip = Tip;
    }

    public String getTipTitle() {
        return TipTitle;
    }

    public void setTipTitle(String tipTitle) {
        TipTitle = tipTitle;
    }

    public boolean isShowDealExpertTip() {
        return showDealExpertTip;
    }

    public void setShowDealExpertTip(boolean showDealExpertTip) {
        this.showDealExpertTip = showDealExpertTip;
    }

    public void setDealExpert(De dealExpert) {
        this.dealExpert = dealExpert;
    }

    public De getDealExpert() {
        return dealExpert;
    }

}
