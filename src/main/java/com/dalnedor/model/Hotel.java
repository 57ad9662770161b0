/*
 * Describes one hotel listing read from JSON, which Gson maps field by field through the
 * @SerializedName keys, with a nested Image for its picture. It has no behaviour beyond getters
 * and setters, so any checking of values happens in the code that reads them. Every field is a
 * boxed or reference type, so a key missing from the JSON leaves the matching field null rather
 * than zero or false. Callers must test for null before unboxing.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hotel {

    /**
     * Typed as Object, so Gson stores whatever JSON value arrives. By default that is a String for
     * text, a Double for any number, a map for an object, a list for an array, or null. Callers
     * must check the runtime type before using it.
     */
    @Expose
    @SerializedName("DealEndDate")
    private Object dealEndDate;
    /**
     * Like the other deal date and summary fields, this is also an Object, so the same
     * runtime-type check applies.
     */
    @Expose
    @SerializedName("DealHeadline")
    private Object dealHeadline;
    @Expose
    @SerializedName("DealId")
    private Integer dealId;
    @Expose
    @SerializedName("DealStartDate")
    private Object dealStartDate;
    @Expose
    @SerializedName("DealSummary")
    private Object dealSummary;
    /**
     * Feedback count and rating are boxed Integers, and unboxing them directly throws
     * NullPointerException when the JSON leaves them out.
     */
    @Expose
    @SerializedName("FeedbackCount")
    private Integer feedbackCount;
    @Expose
    @SerializedName("FeedbackRating")
    private Integer feedbackRating;
    @Expose
    @SerializedName("Headline")
    private String headline;
    @Expose
    @SerializedName("Highlights")
    private String highlights;
    @Expose
    @SerializedName("HotelId")
    private Integer hotelId;
    @Expose
    @SerializedName("Image")
    private Image image;
    @Expose
    @SerializedName("IsMemberFavorite")
    private Boolean isMemberFavorite;
    @Expose
    @SerializedName("Name")
    private String name;
    /**
     * Holds the JSON number as received, since nothing here computes it. A missing key leaves it
     * null, so any sort on it needs a rule for nulls.
     */
    @Expose
    @SerializedName("SortScore")
    private Double sortScore;
    @Expose
    @SerializedName("TzLocaleId")
    private Integer tzLocaleId;

    public Object getDealEndDate() {
        return dealEndDate;
    }

    public void setDealEndDate(final Object dealEndDate) {
        this.dealEndDate = dealEndDate;
    }

    public Object getDealHeadline() {
        return dealHeadline;
    }

    public void setDealHeadline(final Object dealHeadline) {
        this.dealHeadline = dealHeadline;
    }

    public Integer getDealId() {
        return dealId;
    }

    public void setDealId(final Integer dealId) {
        this.dealId = dealId;
    }

    public Object getDealStartDate() {
        return dealStartDate;
    }

    public void setDealStartDate(final Object dealStartDate) {
        this.dealStartDate = dealStartDate;
    }

    public Object getDealSummary() {
        return dealSummary;
    }

    public void setDealSummary(final Object dealSummary) {
        this.dealSummary = dealSummary;
    }

    public Integer getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(final Integer feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public Integer getFeedbackRating() {
        return feedbackRating;
    }

    public void setFeedbackRating(final Integer feedbackRating) {
        this.feedbackRating = feedbackRating;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(final String headline) {
        this.headline = headline;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(final String highlights) {
        this.highlights = highlights;
    }

    public Integer getHotelId() {
        return hotelId;
    }

    public void setHotelId(final Integer hotelId) {
        this.hotelId = hotelId;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(final Image image) {
        this.image = image;
    }

    public Boolean getIsMemberFavorite() {
        return isMemberFavorite;
    }

    public void setIsMemberFavorite(final Boolean isMemberFavorite) {
        this.isMemberFavorite = isMemberFavorite;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Double getSortScore() {
        return sortScore;
    }

    public void setSortScore(final Double sortScore) {
        this.sortScore = sortScore;
    }

    public Integer getTzLocaleId() {
        return tzLocaleId;
    }

    public void setTzLocaleId(final Integer tzLocaleId) {
        this.tzLocaleId = tzLocaleId;
    }

}
