/*
 * Carries the display data for one deal in a results list as plain properties, set and read
 * through accessors. There are no JSON annotations, so whatever builds an instance fills it field
 * by field. It extends ImpressionTrackingInterface and supplies getImpressionTracking, which
 * builds its tracking value from the deal type and deal id. Most properties are boxed and start as
 * null. The exceptions are the primitive isDirectLink, which starts false, and two Boolean fields
 * whose accessors convert between boxed and primitive values.
 */
package com.dalnedor.model;

import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.model.tracking.ImpressionTrackingInterface;

/**
 * Deal details shown in result lists, with impression tracking.
 */
public class DealResults extends ImpressionTrackingInterface {

    private Integer dealId;
    private String countryCode;
    private Integer dealType;
    private Integer dealSiteEdition;
    private String dealHeadline;
    private String dealDisclaimer;
    private String dealSource;
    private String dealWhen;
    /**
     * dealPrice and strikeThroughPrice are preformatted strings; nothing here compares them or
     * derives one from the other.
     */
    private String dealPrice;
    private String strikeThroughPrice;
    private String dealImgUrl;
    private String dealUrl;
    private String dealAlert;
    /**
     * Double here, while DealLatLng holds RatingPercentage as Integer; copying between them needs
     * an explicit conversion, for example Integer 87 to 87.0.
     */
    private Double ratingPercentage;
    private Integer nrOfReviews;
    private String memberFavorite;
    /**
     * Integer with no set of allowed values defined here; it is null until setViewType is called.
     */
    private Integer viewType;
    private String badgeLine1;
    private String badgeLine2;
    /**
     * Primitive, so it defaults to false and can never be null; isDirectLink() and setDirectLink()
     * follow JavaBeans naming for a boolean property.
     */
    private boolean isDirectLink;
    /**
     * Boxed, so it starts as null, but both of its accessors take or return a primitive boolean.
     */
    private Boolean isBadgeTop20;
    private String hotelFeesDue;
    private String freeExtrasValue;
    private String expertTip;

    private Integer dealTagId;
    private String dealStyle;
    private Double dealStarRatingDecimal;
    /**
     * distance, longitude and latitude are independent fields that may each be null; set both
     * coordinates before treating them as a location.
     */
    private Double distance;
    private Double longitude;
    private Double latitude;
    /**
     * Same pairing of a boxed field with primitive accessors as isBadgeTop20, so read it only
     * after setIsCollectionPage has been called.
     */
    private Boolean isCollectionPage;

    private String hotelPropertyFeesMessage;


    public Integer getDealId() {
        return dealId;
    }

    public void setDealId(Integer dealId) {
        this.dealId = dealId;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getDealType() {
        return dealType;
    }

    public void setDealType(Integer dealType) {
        this.dealType = dealType;
    }

    public Integer getDealSiteEdition() {
        return dealSiteEdition;
    }

    public void setDealSiteEdition(Integer dealSiteEdition) {
        this.dealSiteEdition = dealSiteEdition;
    }

    public String getDealHeadline() {
        return dealHeadline;
    }

    public void setDealHeadline(String dealHeadline) {
        this.dealHeadline = dealHeadline;
    }

    public String getDealDisclaimer() {
        return dealDisclaimer;
    }

    public void setDealDisclaimer(String dealDisclaimer) {
        this.dealDisclaimer = dealDisclaimer;
    }

    public String getDealSource() {
        return dealSource;
    }

    public void setDealSource(String dealSource) {
        this.dealSource = dealSource;
    }

    public String getDealWhen() {
        return dealWhen;
    }

    public void setDealWhen(String dealWhen) {
        this.dealWhen = dealWhen;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getStrikeThroughPrice() {
        return strikeThroughPrice;
    }

    public void setStrikeThroughPrice(String strikeThroughPrice) {
        this.strikeThroughPrice = strikeThroughPrice;
    }

    public String getDealImgUrl() {
        return dealImgUrl;
    }

    public void setDealImgUrl(String dealImgUrl) {
        this.dealImgUrl = dealImgUrl;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public String getDealAlert() {
        return dealAlert;
    }

    public void setDealAlert(String dealAlert) {
        this.dealAlert = dealAlert;
    }

    public Double getRatingPercentage() {
        return ratingPercentage;
    }

    public void setRatingPercentage(Double ratingPercentage) {
        this.ratingPercentage = ratingPercentage;
    }

    public Integer getNrOfReviews() {
        return nrOfReviews;
    }

    public void setNrOfReviews(Integer nrOfReviews) {
        this.nrOfReviews = nrOfReviews;
    }

    public String getMemberFavorite() {
        return memberFavorite;
    }

    public void setMemberFavorite(String memberFavorite) {
        this.memberFavorite = memberFavorite;
    }

    public String getBadgeLine1() {
        return badgeLine1;
    }

    public void setBadgeLine1(String badgeLine1) {
        this.badgeLine1 = badgeLine1;
    }

    public String getBadgeLine2() {
        return badgeLine2;
    }

    public void setBadgeLine2(String badgeLine2) {
        this.badgeLine2 = badgeLine2;
    }

    public boolean isDirectLink() {
        return isDirectLink;
    }

    public void setDirectLink(boolean directLink) {
        isDirectLink = directLink;
    }

    public String getHotelFeesDue() {
        return hotelFeesDue;
    }

    public void setHotelFeesDue(String hotelFeesDue) {
        this.hotelFeesDue = hotelFeesDue;
    }

    public String getFreeExtrasValue() {
        return freeExtrasValue;
    }

    public void setFreeExtrasValue(String freeExtrasValue) {
        this.freeExtrasValue = freeExtrasValue;
    }

    public String getExpertTip() {
        return expertTip;
    }

    public void setExpertTip(String expertTip) {
        this.expertTip = expertTip;
    }

    public Integer getDealTagId() {
        return dealTagId;
    }

    public void setDealTagId(Integer dealTagId) {
        this.dealTagId = dealTagId;
    }

    public String getDealStyle() {
        return dealStyle;
    }

    public void setDealStyle(String dealStyle) {
        this.dealStyle = dealStyle;
    }

    public Double getDealStarRatingDecimal() {
        return dealStarRatingDecimal;
    }

    public void setDealStarRatingDecimal(Double dealStarRatingDecimal) {
        this.dealStarRatingDecimal = dealStarRatingDecimal;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Unboxes the field, so calling this before setIsBadgeTop20 throws NullPointerException; the
     * setter takes a boolean, so once it has been called the field can never hold null again.
     */
    public boolean getIsBadgeTop20() {
        return isBadgeTop20;
    }

    public void setIsBadgeTop20(boolean badgeTop20) {
        isBadgeTop20 = badgeTop20;
    }

    public boolean getIsCollectionPage() {
        return isCollectionPage;
    }

    /**
     * Autoboxes the argument, so after this call getIsCollectionPage() no longer throws.
     */
    public void setIsCollectionPage(boolean collectionPage) {
        this.isCollectionPage = collectionPage;
    }

    public String getHotelPropertyFeesMessage() {
        return hotelPropertyFeesMessage;
    }

    public void setHotelPropertyFeesMessage(String hotelPropertyFeesMessage) {
        this.hotelPropertyFeesMessage = hotelPropertyFeesMessage;
    }

    /**
     * Creates a fresh ImpressionTracking on each call from getDealType() and the dealId field, so
     * it reflects the values set at the moment of the call; both may be null if their setters were
     * never called.
     */
    @Override
    public ImpressionTracking getImpressionTracking() {
        return new ImpressionTracking(getDealType(), dealId);
    }
}
