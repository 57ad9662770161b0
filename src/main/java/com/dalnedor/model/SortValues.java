/*
 * Groups five nullable Integer values that Gson reads from the JSON keys named in each
 * @SerializedName. The getters and setters are plain and hold no logic of their own.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortValues {

    /**
     * Every field here is a boxed Integer, so an absent key leaves null, and unboxing that null
     * into an int throws NullPointerException. Check for null first.
     */
    @SerializedName("SortByDistance")
    @Expose
    private Integer SortByDistance;
    @SerializedName("SortByPrice")
    @Expose
    private Integer SortByPrice;
    /**
     * The JSON key must match SortByRadiusLevel exactly, including case, for Gson to fill this
     * field. Renaming the Java field alone does not change the key it reads.
     */
    @SerializedName("SortByRadiusLevel")
    @Expose
    private Integer SortByRadiusLevel;
    @SerializedName("SortByRating")
    @Expose
    private Integer SortByRating;
    @SerializedName("SortByRecommended")
    @Expose
    private Integer SortByRecommended;

    /**
     * 
     * @return
     *     The SortByDistance
     */
    public Integer getSortByDistance() {
        // No default applies: the getter returns whatever Gson or setSortByDistance stored, and
        // null when neither has run.
        return SortByDistance;
    }

    /**
     * 
     * @param SortByDistance
     *     The SortByDistance
     */
    public void setSortByDistance(Integer SortByDistance) {
        this.SortByDistance = SortByDistance;
    }

    /**
     * 
     * @return
     *     The SortByPrice
     */
    public Integer getSortByPrice() {
        return SortByPrice;
    }

    /**
     * 
     * @param SortByPrice
     *     The SortByPrice
     */
    public void setSortByPrice(Integer SortByPrice) {
        this.SortByPrice = SortByPrice;
    }

    /**
     *
     * @return
     * The SortByRadiusLevel
     */
    public Integer getSortByRadiusLevel() {
        return SortByRadiusLevel;
    }

    /**
     *
     * @param SortByRadiusLevel
     * The SortByRadiusLevel
     */
    public void setSortByRadiusLevel(Integer SortByRadiusLevel) {
        this.SortByRadiusLevel = SortByRadiusLevel;
    }

    /**
     * 
     * @return
     *     The SortByRating
     */
    public Integer getSortByRating() {
        return SortByRating;
    }

    /**
     * 
     * @param SortByRating
     *     The SortByRating
     */
    public void setSortByRating(Integer SortByRating) {
        this.SortByRating = SortByRating;
    }

    /**
     * 
     * @return
     *     The SortByRecommended
     */
    public Integer getSortByRecommended() {
        return SortByRecommended;
    }

    /**
     * 
     * @param SortByRecommended
     *     The SortByRecommended
     */
    public void setSortByRecommended(Integer SortByRecommended) {
        this.SortByRecommended = SortByRecommended;
    }

}
