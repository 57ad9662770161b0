/*
 * Turns parsed deal-detail responses of three kinds (travel package, voucher and hotel) into a
 * DealDetailsEntity row plus child rows, and writes them to the local database. Each public method
 * checks its response, copies fields across with small fallbacks, flattens gallery images into
 * delimited strings, and builds child entity lists keyed by the deal id. It then calls the private
 * insert helpers, always writing the deal row first. insertData reaches the database through
 * DalnedorDatabase.getInstance, while the list helpers go through DatabaseCreator and wrap each
 * batch in a transaction. Hotel parsing also writes static fields on DealInfoActivity, and it
 * reports any exception as a Toast instead of throwing.
 */
package com.dalnedor.util.parsing;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.AmenitiesEntity;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.db.entity.PoliciesEntity;
import com.dalnedor.db.entity.ReviewsEntity;
import com.dalnedor.db.entity.VacationPackageEntity;
import com.dalnedor.model.hotel.Amn;
import com.dalnedor.model.hotel.Bdl;
import com.dalnedor.model.hotel.GetHotelDetails;
import com.dalnedor.model.hotel.Htl;
import com.dalnedor.model.hotel.Plc;
import com.dalnedor.model.responsive.Add;
import com.dalnedor.model.traveldeal.Bdg;
import com.dalnedor.model.traveldeal.Chd;
import com.dalnedor.model.traveldeal.Det;
import com.dalnedor.model.traveldeal.GetTravelDealDetails;
import com.dalnedor.model.traveldeal.Gim;
import com.dalnedor.model.voucherdeal.GetVoucherDealDetails;
import com.dalnedor.model.voucherdeal.VoucherReview;
import com.dalnedor.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields of its own. The only state these calls share is the
 * database and the static fields they set on DealInfoActivity.
 */
public class DealDetailsParsingUtil {

    ///parse vacation package deal details data and store into database
    public static void getTravelDealDetails(GetTravelDealDetails getTravelDealDetails) {

        // Nothing is built or written when the response or its Det block is null, so a caller gets
        // no signal that nothing was stored.
        if (getTravelDealDetails != null && getTravelDealDetails.getDet() != null) {
            DealDetailsEntity dealDetailsEntity = new DealDetailsEntity();
            Det detailsCl = getTravelDealDetails.getDet();

            dealDetailsEntity.showRefundDescriptionOnDealPage = detailsCl.isShowRefundDescriptionOnDealPage();
            dealDetailsEntity.refundDescription = detailsCl.getRefundDescription();
            dealDetailsEntity.refundDescriptionTitle = detailsCl.getRefundDescriptionTitle();

            dealDetailsEntity.id = detailsCl.getId();
            dealDetailsEntity.type = detailsCl.getPl();
            dealDetailsEntity.url = detailsCl.getUrl();
            // Both url and dealUrl get the same getUrl value for travel deals, whereas the voucher
            // parser fills url from an address or the direct link instead.
            dealDetailsEntity.dealUrl = detailsCl.getUrl();
            dealDetailsEntity.terms = detailsCl.getTer();
            dealDetailsEntity.when = detailsCl.getWhn();
            dealDetailsEntity.where = detailsCl.getWhe();
            dealDetailsEntity.why = detailsCl.getWwl();

            //body falls back to bod when empty
            if (!TextUtils.isEmpty(detailsCl.getBdy())) {
                dealDetailsEntity.body = detailsCl.getBdy();
            } else {
                dealDetailsEntity.body = detailsCl.getBod();
            }

            dealDetailsEntity.bookByDate = detailsCl.getBby();
            dealDetailsEntity.savings = detailsCl.getMdsav();
            dealDetailsEntity.headline = detailsCl.getHdl();
            dealDetailsEntity.fullHeadline = detailsCl.getFhd();
            dealDetailsEntity.sourceName = detailsCl.getSrc();
            dealDetailsEntity.provider = detailsCl.getCrd();
            dealDetailsEntity.producerImage = detailsCl.getDep();
            dealDetailsEntity.localeId = detailsCl.getTzl();
            dealDetailsEntity.isAtolProtected = detailsCl.isAtolProtected();

            // The price is stored as the string form of HtmlUtil.fromHtml's result rather than as
            // the raw getPri text. The voucher and hotel parsers do the same.
            dealDetailsEntity.price = HtmlUtil.fromHtml(detailsCl.getPri()).toString();

            // Only the first badge is read; any further badges in the list are ignored.
            if (detailsCl.getBdg() != null && detailsCl.getBdg().size() > 0) {
                Bdg badgeCl = detailsCl.getBdg().get(0);
                dealDetailsEntity.dealAlert = badgeCl.getL1();
                dealDetailsEntity.isBadgeTop20 = badgeCl.isBadgeTop20();
            }

            dealDetailsEntity.starRatingDecimal = detailsCl.getSr();

            // With no main image, imageURL keeps the entity's default value.
            if (detailsCl.getIma() != null) {
                dealDetailsEntity.imageURL = detailsCl.getIma().getNam();
            }

            //Gallery Images
            if (detailsCl.getGims() != null && detailsCl.getGims().size() > 0) {

                // Gallery names are joined with "," and captions with ";;", so index i of one list
                // lines up with index i of the other. Example: images a.jpg with caption "Pool"
                // and b.jpg with a null caption give urls "a.jpg,b.jpg" and captions "Pool;;".
                StringBuilder stringBuilderUrl = new StringBuilder();
                StringBuilder stringBuilderCaption = new StringBuilder();
                for (int index = 0; index < detailsCl.getGims().size(); index++) {
                    Gim galleryImage = detailsCl.getGims().get(index);
                    stringBuilderUrl.append(galleryImage.getNam());
                    String caption = galleryImage.getCap();
                    // A null caption becomes an empty string so that its ";;" slot is still kept
                    // and the caption positions stay aligned with the URLs.
                    if (caption == null) {
                        caption = "";

                    }
                    stringBuilderCaption.append(caption);

                    // Separators go between entries only, never after the last, so a single image
                    // gives a bare URL and caption with no delimiter.
                    if (index != detailsCl.getGims().size() - 1) {
                        stringBuilderUrl.append(",");
                        stringBuilderCaption.append(";;");
                    }
                }
                dealDetailsEntity.galleryImageUrls = stringBuilderUrl.toString();
                dealDetailsEntity.galleryImageCaptions = stringBuilderCaption.toString();
            }


            // With no gallery entries, the main image name becomes the only gallery URL, so the
            // gallery is not left empty when a main image exists.
            if (TextUtils.isEmpty(dealDetailsEntity.galleryImageUrls) && detailsCl.getIma() != null
                    && detailsCl.getIma().getNam() != null) {
                dealDetailsEntity.galleryImageUrls = detailsCl.getIma().getNam();
            }
            // Because the step above fills galleryImageUrls whenever the main image has a name,
            // this caption fallback only applies when there were no gallery images and the main
            // image has a caption but a null name.
            if (TextUtils.isEmpty(dealDetailsEntity.galleryImageUrls) && detailsCl.getIma() != null
                    && detailsCl.getIma().getCap() != null) {
                dealDetailsEntity.galleryImageCaptions = detailsCl.getIma().getCap();
            }

            // A null getDl counts as false, so a missing flag means the deal is not a direct link.
            dealDetailsEntity.isDirectLink = detailsCl.getDl() != null ? detailsCl.getDl() : false;
            // Expired defaults to false and is only replaced when an expiry block is present.
            dealDetailsEntity.isExpired = false;

            if (detailsCl.getExp() != null) {
                dealDetailsEntity.expirationDate = detailsCl.getExp().getExon();
                dealDetailsEntity.isExpired = detailsCl.getExp().getExp();
            }

            if (detailsCl.getLocs() != null && detailsCl.getLocs().size() > 0) {
                // Only the first location is used. A missing coordinate becomes 0.0, and with no
                // locations at all both fields keep the entity defaults.
                dealDetailsEntity.latitude = detailsCl.getLocs().get(0).getLt() != null ? detailsCl.getLocs().get(0).getLt() : 0.0;
                dealDetailsEntity.longitude = detailsCl.getLocs().get(0).getLng() != null ? detailsCl.getLocs().get(0).getLng() : 0.0;
            }

            dealDetailsEntity.fullAddressString = detailsCl.getAt();
            dealDetailsEntity.mobileBookingInstructions = detailsCl.getMbi();
            dealDetailsEntity.mobileBookingUrl = detailsCl.getMbu();
            dealDetailsEntity.onlineBookingInstructions = detailsCl.getBin();
            dealDetailsEntity.onlineBookingUrl = detailsCl.getBol();
            dealDetailsEntity.phone = detailsCl.getPho();
            dealDetailsEntity.phoneInstructions = detailsCl.getPbi();
            dealDetailsEntity.tzTip = detailsCl.getTip();
            dealDetailsEntity.whatsIncluded = detailsCl.getWyg();
            dealDetailsEntity.isPaidMemberDeal = detailsCl.getIpmd();
            dealDetailsEntity.isPaidMemberOnly = detailsCl.getIpmo();

            //only the first package is stored
            List<VacationPackageEntity> vacationPackageEntityList = new ArrayList<>();
            // The package takes the parent deal's id as dealId and the parent's online booking URL
            // (getBol), not a URL from the package itself. hasVacationPackages turns true only on
            // this path.
            if (detailsCl.getChd() != null && detailsCl.getChd().size() > 0) {
                Chd travelDealPackage = detailsCl.getChd().get(0);
                VacationPackageEntity vacationPackageEntity = new VacationPackageEntity();
                vacationPackageEntity.dealId = detailsCl.getId();
                vacationPackageEntity.price = travelDealPackage.getPri();
                vacationPackageEntity.platformId = travelDealPackage.getPl();
                vacationPackageEntity.packageDealId = travelDealPackage.getId();
                vacationPackageEntity.localeId = travelDealPackage.getTzl();
                vacationPackageEntity.headline = travelDealPackage.getHdl();
                vacationPackageEntity.url = detailsCl.getBol();
                vacationPackageEntityList.add(vacationPackageEntity);
                dealDetailsEntity.hasVacationPackages = true;
            }

            // The deal row is written before the package list. The list passed on may be empty
            // when the deal has no packages.
            insertData(dealDetailsEntity);
            insertVacationPackages(vacationPackageEntityList);
        }
    }

    /**
     * parse voucher data and store into database
     *
     */
    public static void getVoucherDealDetails(GetVoucherDealDetails getVoucherDealDetails) {

        // Same guard as the travel parser: a null response or a null Det block means nothing is
        // written.
        if (getVoucherDealDetails != null && getVoucherDealDetails.getDet() != null) {
            DealDetailsEntity dealDetailsEntity = new DealDetailsEntity();
            // Fully qualified because the imported Det is the travel-deal model, not this voucher
            // one.
            com.dalnedor.model.voucherdeal.Det detailsCl = getVoucherDealDetails.getDet();

            dealDetailsEntity.id = detailsCl.getId();
            dealDetailsEntity.type = detailsCl.getPl();
            dealDetailsEntity.dealCategory = detailsCl.getCat();
            dealDetailsEntity.dealUrl = detailsCl.getUrl();
            dealDetailsEntity.imageURL = detailsCl.getImg();
            dealDetailsEntity.terms = detailsCl.getTer();
            dealDetailsEntity.when = detailsCl.getWhn();
            dealDetailsEntity.where = detailsCl.getWhe();
            dealDetailsEntity.why = detailsCl.getWwl();
            dealDetailsEntity.whatsIncluded = detailsCl.getWyg();
            dealDetailsEntity.lead = detailsCl.getDsc();
            dealDetailsEntity.body = detailsCl.getBdy();

            // sampleMenu is set only for a non-empty menu; otherwise it keeps the entity default.
            if (!TextUtils.isEmpty(detailsCl.getSmnu()))
                dealDetailsEntity.sampleMenu = detailsCl.getSmnu();

            // This getExd value is overwritten further down by getExon whenever getExp() is
            // present. Both steps test the same condition, so getExon's value is the one that ends
            // up stored.
            if (detailsCl.getExp() != null)
                dealDetailsEntity.expirationDate = detailsCl.getExp().getExd();


            dealDetailsEntity.headline = detailsCl.getHdl();
            dealDetailsEntity.fullHeadline = detailsCl.getFhd();
            dealDetailsEntity.sourceName = detailsCl.getSrc();
            dealDetailsEntity.provider = detailsCl.getCrd();
            dealDetailsEntity.producerImage = detailsCl.getDep();
            dealDetailsEntity.localeId = detailsCl.getTzl();

            // The price goes through HtmlUtil.fromHtml like the other parsers; value and savings
            // below are copied as they are.
            dealDetailsEntity.price = HtmlUtil.fromHtml(detailsCl.getPri()).toString();
            dealDetailsEntity.value = detailsCl.getStp();
            dealDetailsEntity.savings = detailsCl.getSav();
            dealDetailsEntity.tzTip = detailsCl.getTip();
            dealDetailsEntity.urlFull = detailsCl.getWww();
            dealDetailsEntity.straightRedirect = detailsCl.getXdl();
            dealDetailsEntity.straightRedirectURL = detailsCl.getOpu();
            dealDetailsEntity.showRefundDescriptionOnDealPage = detailsCl.isShowRefundDescriptionOnDealPage();
            dealDetailsEntity.refundDescription = detailsCl.getRefundDescription();
            dealDetailsEntity.refundDescriptionTitle = detailsCl.getRefundDescriptionTitle();
            dealDetailsEntity.onlineBookingInstructions = detailsCl.getBin();
            dealDetailsEntity.isPaidMemberOnly = detailsCl.getIpmo();
            dealDetailsEntity.isPaidMemberDeal = detailsCl.getIpmd();

            //use the first address that has non-zero coordinates
            if (detailsCl.getAdd() != null) {
                for (Add add : detailsCl.getAdd()) {
                    // An address qualifies only if both coordinates are non-null and at least one
                    // is non-zero. Example: with (0.0, 0.0) then (51.5, -0.1), the second is used
                    // and the loop stops there.
                    if (add.getLat() != null && add.getLng() != null &&
                            (add.getLat() != 0.0 || add.getLng() != 0.0)) {
                        dealDetailsEntity.latitude = add.getLat();
                        dealDetailsEntity.longitude = add.getLng();
                        // The address website fills url here, but for direct-link deals it is
                        // replaced by getWwl further down.
                        dealDetailsEntity.url = add.getWww();
                        dealDetailsEntity.phone = add.getTel();
                        // The address lines, phone and URL come from the same qualifying address
                        // as the coordinates. If no address qualifies, all of these keep their
                        // defaults.
                        dealDetailsEntity.line1 = add.getLine1();
                        dealDetailsEntity.cityAddress = add.getCity();
                        dealDetailsEntity.stateCodeAddress = add.getStateCode();
                        dealDetailsEntity.postalCodeAddress = add.getPostalCode();
                        break;
                    }
                }
            }

            if (detailsCl.getBdg() != null && detailsCl.getBdg().size() > 0) {
                com.dalnedor.model.voucherdeal.Bdg badge = detailsCl.getBdg().get(0);
                dealDetailsEntity.dealAlert = badge.getL1();
                dealDetailsEntity.isBadgeTop20 = badge.isBadgeTop20();
            }

            // upd and updt are copied together, and only when upd is non-null; updt is not checked
            // on its own.
            if (detailsCl.getUpd() != null) {
                dealDetailsEntity.upd = detailsCl.getUpd();
                dealDetailsEntity.updt = detailsCl.getUpdt();
            }

            //Gallery Images
            if (detailsCl.getGims() != null && detailsCl.getGims().size() > 0) {

                // Uses the same "," and ";;" encoding as the travel parser. Unlike that parser,
                // there is no fallback to a main image when the gallery is empty.
                StringBuilder stringBuilderUrl = new StringBuilder();
                StringBuilder stringBuilderCaption = new StringBuilder();
                for (int index = 0; index < detailsCl.getGims().size(); index++) {
                    com.dalnedor.model.voucherdeal.Gim galleryImage = detailsCl.getGims().get(index);
                    stringBuilderUrl.append(galleryImage.getNam());
                    String caption = galleryImage.getCap();
                    if (caption == null)
                        caption = "";
                    stringBuilderCaption.append(caption);

                    if (index != detailsCl.getGims().size() - 1) {
                        stringBuilderUrl.append(",");
                        stringBuilderCaption.append(";;");
                    }
                }

                dealDetailsEntity.galleryImageUrls = stringBuilderUrl.toString();
                dealDetailsEntity.galleryImageCaptions = stringBuilderCaption.toString();
            }
            dealDetailsEntity.isDirectLink = detailsCl.getDl() != null ? detailsCl.getDl() : false;
            // For a direct-link deal, url becomes getWwl, the same value stored in why above, and
            // replaces any address URL set earlier.
            if (dealDetailsEntity.isDirectLink) {
                dealDetailsEntity.url = detailsCl.getWwl();

            }
            dealDetailsEntity.isExpired = false;

            if (detailsCl.getExp() != null) {
                // Runs after the earlier getExd assignment, so when the expiry block exists,
                // expirationDate holds getExon and isExpired takes the block's flag.
                dealDetailsEntity.expirationDate = detailsCl.getExp().getExon();
                dealDetailsEntity.isExpired = detailsCl.getExp().getExp();
            }

            // The aggregate review scores, and also categoryName from getCurl, are stored only
            // when a review block exists; otherwise they keep their defaults.
            if (detailsCl.getRev() != null) {
                dealDetailsEntity.reviewAmbinace = detailsCl.getRev().getAmb();
                dealDetailsEntity.reviewServiceQuality = detailsCl.getRev().getServq();
                dealDetailsEntity.reviewFood = detailsCl.getRev().getFood();
                dealDetailsEntity.reviewCleanliness = detailsCl.getRev().getClean();
                dealDetailsEntity.reviewBookingEase = detailsCl.getRev().getBooke();
                dealDetailsEntity.reviewValueForMoney = detailsCl.getRev().getVfm();
                dealDetailsEntity.reviewLocation = detailsCl.getRev().getLoc();
                dealDetailsEntity.reviewRooms = detailsCl.getRev().getRms();
                dealDetailsEntity.reviewQualityActivity = detailsCl.getRev().getActq();
                dealDetailsEntity.positivePercentageRating = detailsCl.getRev().getPp();
                dealDetailsEntity.categoryName = detailsCl.getCurl();
                dealDetailsEntity.feedbackCount = detailsCl.getRev().getFc();
            }

            // The deal row is written first. Reviews are inserted separately afterwards, and only
            // when there is at least one review.
            insertData(dealDetailsEntity);

            List<ReviewsEntity> reviewsEntityList = new ArrayList<>();
            if (detailsCl.getRev() != null && detailsCl.getRev().getRev() != null &&
                    detailsCl.getRev().getRev().size() > 0) {
                // Each review becomes its own row carrying the parent deal id, so reviews can be
                // matched back to this deal.
                for (VoucherReview review : detailsCl.getRev().getRev()) {
                    ReviewsEntity entity = new ReviewsEntity();
                    entity.dealId = detailsCl.getId();
                    entity.body = review.getCom();
                    entity.bodyExtension = review.getOcom();
                    entity.name = review.getNam();
                    entity.location = review.getLoc();
                    entity.isPositive = review.getPos();
                    entity.date = review.getDate();
                    reviewsEntityList.add(entity);
                }
                insertReviews(reviewsEntityList);
            }
        }
    }

    /**
     * parse hotels deal details data and store into database
     *
     */
    public static void getHotelDealDetails(GetHotelDetails getHotelDetails) {

        // The whole body is wrapped in a try block, so a null response (which throws at getHtl) or
        // any failure while parsing or inserting ends in a Toast instead of an exception for the
        // caller.
        try {
            DealDetailsEntity dealDetailsEntity = new DealDetailsEntity();

            Htl detailsCl = getHotelDetails.getHtl();

            // hotelSid is static shared state on DealInfoActivity. It is set only when the whole
            // Hti, Adt, Sid chain is non-null; otherwise it keeps whatever value it held before.
            if (detailsCl != null && detailsCl.getHti() != null && detailsCl.getHti().getAdt() != null && detailsCl.getHti().getAdt().getSid() != null) {
                DealInfoActivity.hotelSid = detailsCl.getHti().getAdt().getSid();
            }

            if (detailsCl != null) {
                dealDetailsEntity.isDirectLink = detailsCl.getDl() != null ? detailsCl.getDl() : false;
                dealDetailsEntity.hotelDealSearchId = detailsCl.getHdsi();
                // dealId is captured once and reused as the foreign id on every amenity, policy,
                // review and package row built below.
                int dealId = detailsCl.getId();
                dealDetailsEntity.localeId = detailsCl.getTzl();
                dealDetailsEntity.dealCategory = detailsCl.getCat();
                // getGt goes through HtmlUtil.fromHtml and is stored as the string form of the
                // result.
                dealDetailsEntity.gettingThereString = HtmlUtil.fromHtml(detailsCl.getGt()).toString();

                // Only the first address is used. Missing coordinates become 0.0, and with no
                // address the fields keep their defaults.
                if (detailsCl.getAdd() != null && detailsCl.getAdd().size() > 0) {
                    Add add = detailsCl.getAdd().get(0);
                    dealDetailsEntity.cityAddress = add.getCity();
                    dealDetailsEntity.latitude = add.getLat() != null ? add.getLat() : 0.0;
                    dealDetailsEntity.longitude = add.getLng() != null ? add.getLng() : 0.0;
                    dealDetailsEntity.line1 = add.getLine1();
                    dealDetailsEntity.cityAddress = add.getCity();
                    dealDetailsEntity.stateCodeAddress = add.getStateCode();
                    dealDetailsEntity.postalCodeAddress = add.getPostalCode();
                }

                //Gallery Images
                if (detailsCl.getGims() != null && detailsCl.getGims().size() > 0) {

                    // Builds the same "," and ";;" encoding as the other parsers, using the
                    // travel-deal Gim model.
                    StringBuilder stringBuilderUrl = new StringBuilder();
                    StringBuilder stringBuilderCaption = new StringBuilder();
                    for (int index = 0; index < detailsCl.getGims().size(); index++) {
                        com.dalnedor.model.traveldeal.Gim galleryImage = detailsCl.getGims().get(index);
                        stringBuilderUrl.append(galleryImage.getNam());
                        String caption = galleryImage.getCap();
                        if (caption == null) {
                            caption = "";

                        }
                        stringBuilderCaption.append(caption);

                        if (index != detailsCl.getGims().size() - 1) {
                            stringBuilderUrl.append(",");
                            stringBuilderCaption.append(";;");
                        }
                    }

                    dealDetailsEntity.galleryImageUrls = stringBuilderUrl.toString();
                    dealDetailsEntity.galleryImageCaptions = stringBuilderCaption.toString();
                }

                //supplier id from the hotel info
                if (detailsCl.getHti() != null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                    Gson gson = gsonBuilder.create();

                    gson.toJson(detailsCl.getHti());
                    // mSupplier is static shared state: it becomes the sid when one is present, or
                    // -1 when Adt exists without a sid. When Hti or Adt is absent it is left
                    // unchanged.
                    if (detailsCl.getHti().getAdt() != null) {
                        Integer s = detailsCl.getHti().getAdt().getSid();
                        if (s != null) {
                            DealInfoActivity.mSupplier = s;
                        } else {
                            DealInfoActivity.mSupplier = -1;
                        }
                    }
                }

                dealDetailsEntity.id = dealId;
                dealDetailsEntity.type = detailsCl.getPl();
                // For hotels the expired flag comes straight from getIso; there is no expiry block
                // as in the other two parsers.
                dealDetailsEntity.isExpired = detailsCl.getIso();
                dealDetailsEntity.headline = detailsCl.getHdl();
                dealDetailsEntity.fullHeadline = detailsCl.getFhd();
                dealDetailsEntity.sourceName = detailsCl.getSrc();

                // lead and, further down, whatsIncluded are both filled from getDsc.
                dealDetailsEntity.lead = detailsCl.getDsc();
                dealDetailsEntity.body = detailsCl.getBdy();

                dealDetailsEntity.provider = detailsCl.getCrd();
                dealDetailsEntity.producerImage = detailsCl.getDep();
                dealDetailsEntity.price = HtmlUtil.fromHtml(detailsCl.getPri()).toString();
                dealDetailsEntity.isHotelPropertyFeesIncluded = detailsCl.getHpfi();
                // why uses the body when it is non-empty and falls back to getDs otherwise, while
                // body itself always stores getBdy as it is.
                if (!TextUtils.isEmpty(detailsCl.getBdy())) {
                    dealDetailsEntity.why = detailsCl.getBdy();
                } else {
                    dealDetailsEntity.why = detailsCl.getDs();
                }
                dealDetailsEntity.thirdPartyDescription = detailsCl.getWwl();
                dealDetailsEntity.when = detailsCl.getWhn();
                dealDetailsEntity.ratesAndDates = detailsCl.getRad();
                dealDetailsEntity.restrictions = detailsCl.getRes();
                dealDetailsEntity.where = detailsCl.getWhe();
                dealDetailsEntity.starRatingDecimal = detailsCl.getSr();

                dealDetailsEntity.whatsIncluded = detailsCl.getDsc();
                dealDetailsEntity.regularDescription = detailsCl.getOvr();

                // These aggregate scores are copied only when a review block exists; individual
                // reviews are collected separately below.
                if (detailsCl.getRev() != null) {
                    dealDetailsEntity.positivePercentageRating = detailsCl.getRev().getPp();
                    dealDetailsEntity.feedbackCount = detailsCl.getRev().getFc();
                    dealDetailsEntity.reviewAmbinace = detailsCl.getRev().getAmb();
                    dealDetailsEntity.reviewServiceQuality = detailsCl.getRev().getServq();
                    dealDetailsEntity.reviewCleanliness = detailsCl.getRev().getClean();
                    dealDetailsEntity.reviewBookingEase = detailsCl.getRev().getBooke();
                    dealDetailsEntity.reviewValueForMoney = detailsCl.getRev().getVfm();
                    dealDetailsEntity.reviewLocation = detailsCl.getRev().getLoc();
                    dealDetailsEntity.reviewRooms = detailsCl.getRev().getRms();
                    dealDetailsEntity.reviewQualityActivity = detailsCl.getRev().getActq();
                }
                // Amenities are kept in two forms: one AmenitiesEntity per category for the
                // database, and one HTML string in the deal row built from the same grouping.
                List<AmenitiesEntity> amenitiesEntityList = new ArrayList<>();
                StringBuilder amenitiesStringBuilder = new StringBuilder();
                if (detailsCl.getAmn() != null && detailsCl.getAmn().size() > 0) {
                    List<Amn> amenitiesList = detailsCl.getAmn();
                    // Collects the distinct categories in the order they first appear, so the
                    // output keeps the source's category order.
                    List<String> categoryList = new ArrayList<>();
                    for (Amn amenity : amenitiesList) {
                        if (!categoryList.contains(amenity.getCtg()))
                            categoryList.add(amenity.getCtg());
                    }

                    if (categoryList.size() > 0) {
                        for (String category : categoryList) {
                            List<String> itemsList = new ArrayList<>();
                            AmenitiesEntity amenitiesEntity = new AmenitiesEntity();
                            for (Amn amenity : amenitiesList) {
                                // Items are matched to a category ignoring case, and within a
                                // category they keep their source order.
                                if (amenity.getCtg().equalsIgnoreCase(category)) {
                                    itemsList.add(amenity.getNam());
                                }
                            }
                            amenitiesEntity.dealId = dealId;
                            amenitiesEntity.name = category;
                            // The category's item names are packed into one string by
                            // Functions.convertArrayToString and stored in the items field.
                            amenitiesEntity.items = Functions.convertArrayToString(itemsList.toArray(new String[0]));
                            amenitiesEntityList.add(amenitiesEntity);

                            String listDataItems;
                            // Example: category "Pool" with items "Indoor" and "Heated" appends
                            // "<b>Pool</b></div><ul><li>Indoor</li><li>Heated</li></ul></div>" to
                            // the amenities HTML.
                            listDataItems = String.format("<b>%s</b></div>", category);
                            StringBuilder items = new StringBuilder();
                            items.append("<ul>");
                            for (int index = 0; index < itemsList.size(); index++) {
                                items.append(String.format("<li>%s</li>", itemsList.get(index)));
                                // The closing list tag is written only after the last item is
                                // appended, so the list is closed once, at the end.
                                if (itemsList.size() == index + 1)
                                    items.append("</ul>");
                            }
                            listDataItems = String.format("%s%s", listDataItems, items.toString());
                            amenitiesStringBuilder.append(String.format("%s</div>", listDataItems));
                        }
                    }
                }
                // With no amenities the builder was never written to, so the stored string is
                // empty.
                dealDetailsEntity.amenities = amenitiesStringBuilder.toString();
                dealDetailsEntity.fromThePress = detailsCl.getTpr();

                List<PoliciesEntity> policiesEntityList = new ArrayList<>();
                StringBuilder policiesStringBuilder = new StringBuilder();

                if (detailsCl.getPlc() != null && detailsCl.getPlc().size() > 0) {

                    List<Plc> hotelPolicyList = detailsCl.getPlc();
                    //line breaks go after each named policy, except the last one or one whose description already has its own breaks
                    for (int policyIndex = 0; policyIndex < hotelPolicyList.size(); policyIndex++) {
                        Plc policy = hotelPolicyList.get(policyIndex);

                        if (!TextUtils.isEmpty(policy.getNam())) {
                            // Example with three named policies whose descriptions hold no "<p>"
                            // plus "<br />": the first two get "<br><br>" after them and the last
                            // does not. A description with both tags gets no extra breaks.
                            if ((policy.getDsc().contains("<p>") && policy.getDsc().contains("<br />")) || (hotelPolicyList.size() == policyIndex + 1))
                                policiesStringBuilder.append(String.format("<b>%s:</b></div> %s </div>", policy.getNam(), policy.getDsc()));
                            else
                                policiesStringBuilder.append(String.format("<b>%s:</b></div> %s </div><br><br>", policy.getNam(), policy.getDsc()));
                        } else {
                            // An unnamed policy contributes only its description and a closing
                            // div, with no bold title and no added breaks.
                            policiesStringBuilder.append(String.format("%s </div>", policy.getDsc()));
                        }
                        // A PoliciesEntity is created for every policy, named or not, so the
                        // entity list always matches the source list one to one.
                        PoliciesEntity policiesEntity = new PoliciesEntity();
                        policiesEntity.dealId = dealId;
                        policiesEntity.description = policy.getDsc();
                        policiesEntity.name = policy.getNam();
                        policiesEntityList.add(policiesEntity);
                    }

                }

                dealDetailsEntity.policies = policiesStringBuilder.toString();

                // As in the other parsers, only the first badge is read.
                if (detailsCl.getBdg() != null && !detailsCl.getBdg().isEmpty()){
                    com.dalnedor.model.hotel.Bdg badge = detailsCl.getBdg().get(0);
                    dealDetailsEntity.dealAlert = badge.getL1();
                    dealDetailsEntity.isBadgeTop20 = badge.isBadgeTop20();
                }

                //reviews
                List<ReviewsEntity> reviewsEntityList = new ArrayList<>();
                // Unlike the voucher path, this list is passed to insertReviews even when it is
                // empty.
                if (detailsCl.getRev() != null && detailsCl.getRev().getRev() != null) {
                    for (com.dalnedor.model.hotel.Rev_ review : detailsCl.getRev().getRev()) {
                        ReviewsEntity entity = new ReviewsEntity();
                        entity.dealId = dealId;
                        entity.body = review.getCom();
                        entity.bodyExtension = review.getOcom();
                        entity.name = review.getNam();
                        entity.location = review.getLoc();
                        entity.isPositive = review.getPos();
                        entity.date = review.getDate();
                        reviewsEntityList.add(entity);
                    }
                }
                dealDetailsEntity.adTypeId = detailsCl.getTyp();
                boolean ratesHaveExtras;
                // ratesHaveExtras is true exactly when getWyg is non-empty; the rates list does
                // not change the result.
                if (!TextUtils.isEmpty(detailsCl.getWyg())) {
                    ratesHaveExtras = true;
                } else {
                    if (detailsCl.getRar() != null) {
                        detailsCl.getRar().size();
                    }
                    ratesHaveExtras = false;
                }
                dealDetailsEntity.ratesHaveExtras = ratesHaveExtras;

                // priceChanged is set only when both the price block and its status are non-null;
                // otherwise it keeps the entity default.
                if (detailsCl.getPm() != null && detailsCl.getPm().getStat() != null)
                    dealDetailsEntity.priceChanged = detailsCl.getPm().getStat() != null ? detailsCl.getPm().getStat() : 0;

                //only the first bundle is stored
                List<VacationPackageEntity> vacationPackageEntityList = new ArrayList<>();
                // Bundles come from the top-level response, not from Htl. Only the first bundle is
                // stored, with its own getWww as the URL and the hotel's dealId as the parent id.
                if (getHotelDetails.getBdl() != null && getHotelDetails.getBdl().size() > 0) {
                    Bdl bundle = getHotelDetails.getBdl().get(0);
                    VacationPackageEntity vacationPackageEntity = new VacationPackageEntity();
                    vacationPackageEntity.dealId = dealId;
                    vacationPackageEntity.price = bundle.getPri();
                    vacationPackageEntity.platformId = bundle.getPl();
                    vacationPackageEntity.packageDealId = bundle.getId();
                    vacationPackageEntity.localeId = bundle.getTzl();
                    vacationPackageEntity.headline = bundle.getHdl();
                    vacationPackageEntity.url = bundle.getWww();
                    vacationPackageEntityList.add(vacationPackageEntity);
                    dealDetailsEntity.hasVacationPackages = true;
                }

                // Inserts run in this order inside the try block, so if one throws, the inserts
                // after it are skipped and the error is shown as a Toast.
                insertData(dealDetailsEntity);
                insertAmenities(amenitiesEntityList);
                insertPolicies(policiesEntityList);
                insertReviews(reviewsEntityList);
                insertVacationPackages(vacationPackageEntityList);
            }
        } catch (Exception e) {
            // The exception is reported only as a long Toast of its message and is not rethrown,
            // so the caller cannot tell whether parsing or storing failed.
            Toast.makeText(MyApp.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike the list helpers, this one gets the database straight from DalnedorDatabase and does
     * not check it for null.
     */
    private static void insertData(DealDetailsEntity deal) {

        // There is no explicit transaction here; the whole write is left to the DAO method
        // insertDealDetailsAndClearOld.
        DalnedorDatabase db = DalnedorDatabase.getInstance(MyApp.getContext());
        db.dealDetailsDao().insertDealDetailsAndClearOld(deal);
    }

    private static void insertReviews(List<ReviewsEntity> reviewsEntityList) {

        // The helpers for review, amenity, policy and package lists get the database from
        // DatabaseCreator. When it returns null, the batch is skipped without any error.
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            // Wrapping insertAll in a transaction makes the batch all-or-nothing. If insertAll
            // throws, the transaction is never marked successful, endTransaction rolls it back,
            // and the exception goes on to the caller.
            db.beginTransaction();
            try {
                db.reviewsDao().insertAll(reviewsEntityList);
                db.setTransactionSuccessful();
            } finally {
                // endTransaction sits in finally so the transaction is always closed, whether the
                // insert succeeded or threw.
                db.endTransaction();
            }

        }
    }

    private static void insertAmenities(List<AmenitiesEntity> amenitiesEntityList) {

        // Follows the same null-check and transaction pattern as insertReviews, applied to amenity
        // rows.
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                db.amenitiesDao().insertAll(amenitiesEntityList);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    private static void insertPolicies(List<PoliciesEntity> policiesEntityList) {

        // Follows the same null-check and transaction pattern as insertReviews, applied to policy
        // rows.
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                db.policiesDao().insertAll(policiesEntityList);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    private static void insertVacationPackages(List<VacationPackageEntity> vacationPackageEntityList) {

        // Follows the same null-check and transaction pattern as insertReviews. Both the travel
        // and hotel parsers call it, sometimes with an empty list.
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                db.vacationPackageDao().insertAll(vacationPackageEntityList);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
