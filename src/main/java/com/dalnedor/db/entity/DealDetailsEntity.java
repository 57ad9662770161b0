/*
 * Flat record of what is shown for one deal: headline, price text, address, gallery, booking
 * channels, review scores, map coordinates and refund text. Nearly all members are public fields.
 * Three getters turn nullable Boolean flags into plain booleans, so callers never receive null
 * from them.
 */
package com.dalnedor.db.entity;

import java.util.Objects;

public class DealDetailsEntity {
    public int id;

    public String headline;
    public String lead;

    public String sourceName;
    /**
     * isDirectLink is boxed and may be null, while straightRedirect is primitive and defaults to
     * false.
     */
    public Boolean isDirectLink;
    public boolean straightRedirect;
    public String straightRedirectURL;

    public boolean isAtolProtected;
    public boolean isBadgeTop20;
    public boolean isHotelPropertyFeesIncluded;

    public Integer adTypeId;
    public Integer dealCategory;

    public String fullHeadline;
    public Integer localeId;

    public boolean hasVacationPackages;

    public Integer userId;
    public Integer positivePercentageRating;
    public Integer feedbackCount;

    public String imageURL;
    public String producerImage;
    /**
     * Price, savings and value are held as strings, so no numeric work is done on them here.
     */
    public String price;
    public String savings;
    public String value;

    public Float starRatingDecimal;

    //Amenities
    public String amenities;

    public String postalCodeAddress;
    public String line1;
    public String cityAddress;
    public String stateCodeAddress;
    public String fullAddressString;

    //Image gallery
    public String galleryImageUrls;
    public String galleryImageCaptions;

    public String bookByDate;

    public String provider;
    public String when;
    public String upd;
    public String dealAlert;
    public String body;
    public String policies;
    public String restrictions;
    public String terms;
    public String fromThePress;
    public String updt;
    public String where;
    public String why;
    public String sampleMenu;
    public String ratesAndDates;
    public boolean ratesHaveExtras;
    public String gettingThereString;

    public String dealUrl;
    public String url;
    public String urlFull;
    public Boolean isPaidMemberOnly;
    public Boolean isPaidMemberDeal;
    public Boolean isExpired;
    public String expirationDate;

    public String phone;
    public String phoneInstructions;
    public String onlineBookingInstructions;
    public String onlineBookingUrl;
    public String mobileBookingInstructions;
    public String mobileBookingUrl;

    public String whatsIncluded;

    //reviews
    public Double reviewRooms;
    /**
     * The review scores are boxed Doubles, so an unrated aspect stays null.
     */
    public Double reviewFood;
    public Double reviewQualityActivity;
    public Double reviewAmbinace;
    public Double reviewCleanliness;
    public Double reviewLocation;
    public Double reviewBookingEase;
    public Double reviewValueForMoney;
    public Double reviewServiceQuality;

    //For map pin
    public Double latitude;
    public Double longitude;

    public String tzTip;
    public String refundDescription;
    public boolean showRefundDescriptionOnDealPage;

    public Integer priceChanged;
    /**
     * Long rather than long, so a missing timestamp is null instead of 0.
     */
    public Long timestampChanged;
    public String refundDescriptionTitle;
    public String regularDescription;
    public String thirdPartyDescription;
    public Integer hotelDealSearchId;
    public Integer type;
    public String categoryName;

    /**
     * A null flag counts as not expired: with isExpired null this returns false, otherwise it
     * returns the stored value.
     */
    public boolean getExpired() {
        return isExpired != null ? isExpired : false;
    }

    public boolean getIsPaidMemberOnly() {
        // requireNonNullElse substitutes false when the field is null, so this never returns null.
        return Objects.requireNonNullElse(this.isPaidMemberOnly, false);
    }

    public boolean getIsPaidMemberDeal() {
        // Applies the same null-to-false rule to isPaidMemberDeal.
        return Objects.requireNonNullElse(this.isPaidMemberDeal, false);
    }
}
