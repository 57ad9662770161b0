/*
 * Hotel detail record holding identity, review scores, address, descriptive and deal text, and
 * currency, all as public fields.
 */
package com.dalnedor.db.entity;

public class Hotel {
    public Integer id;
    public Integer hotelDealSearchId;
    public String name;
    public String imageURL;
    /**
     * isValid is an Integer, not a Boolean.
     */
    public Integer isValid;
    public Integer reviewFeedbackCount;
    public Integer reviewOverallRating;
    public Integer feedbackRating;
    /**
     * reviewHasRating is a primitive int and defaults to 0 when unset, unlike the boxed review
     * counts around it.
     */
    public int reviewHasRating;
    public String line1;
    public String line2;
    public String postalCode;
    public String city;
    public String country;
    public Float starRatingDecimal;
    public String neighbourhood;
    public String dealExpertName;
    public String dealExpertPhotoUrl;
    public Double latitude;
    public Double longitude;
    /**
     * The per-aspect review ratings are Doubles, while the overall and feedback ratings above are
     * Integers.
     */
    public Double reviewRoomRating;
    public Double reviewLocationRating;
    public Double reviewAmbianceRating;
    public Double reviewValueRating;
    public Double reviewServiceRating;
    public String regularDescription;
    public String whyWeLoveIt;
    public String ratesAndDates;
    public String gettingThere;
    public String when;
    public String where;
    public String trackingInfo;
    public String dealFullHeadline;
    public String dealHeadline;
    public String whatsIncluded;
    public String dealSourceName;
    public String additionalInformation;
    public String propertyPolicies;
    public String dealSummary;
    public String dealAlertDetails;
    /**
     * currencyId is a Double, while currencyCode and currencyName are text.
     */
    public Double currencyId;
    public String currencyCode;
    public Boolean dealIsNotAvailable;
    public String currencyName;
}
