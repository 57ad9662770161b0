/*
 * Turns parsed deal-search response models into flat lists of DealsSearchEntity rows for a results
 * list, appending them to a list the caller passes in. getDealsResponsive hands each deal to
 * parseDeals, which fills one item row per deal and drops rows whose URL or price text points at a
 * guide or blog. parseDeals files the remaining rows both in a flat list and in a map keyed by the
 * deal's tz locale, kept in first-seen order. getDealsResponsive then emits either one title row
 * followed by the flat list, or the locale groups, each led by a count header where the locale
 * differs from the stored country. getCollectionItems maps collection-page models the same way per
 * deal but adds no filtering and no headers, and the stored "countryCode" default preference is
 * the only outside state read.
 */
package com.dalnedor.util.parsing;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.ui.DealResultsFragment;
import com.dalnedor.db.entity.DealsSearchEntity;
import com.dalnedor.model.responsive.Det;
import com.dalnedor.model.responsive.Dl;
import com.dalnedor.model.responsive.Fcl;
import com.dalnedor.model.responsive.Htr;
import com.dalnedor.model.responsive.Rev;
import com.dalnedor.model.responsive.Srb;
import com.dalnedor.model.responsive.Tag;
import com.dalnedor.util.CountryUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds only static helpers and keeps nothing between calls; each call builds fresh maps and lists
 * and changes only the lists passed in.
 */
public class ResponsiveParsingUtil {

    /**
     * Appends to valuesResponsiveFinal without clearing it, and also appends every hotel tracking
     * object it meets to htrs. isAlternativDeals marks each row as alternative and stops the copy
     * of sort keys, while gson serializes the tracking objects.
     */
    public static void getDealsResponsive(ArrayList<DealsSearchEntity> valuesResponsiveFinal,
                                          List<Dl> dealsList,
                                          Det responsiveDetail,
                                          boolean isAlternativDeals,
                                          Gson gson,
                                          List<Htr> htrs) {
        // Keyed by tz locale; LinkedHashMap keeps groups in the order their first deal appeared,
        // which fixes the order of the grouped output below.
        LinkedHashMap<Integer, List<DealsSearchEntity>> mapDeals = new LinkedHashMap<Integer, List<DealsSearchEntity>>();
        final ArrayList<DealsSearchEntity> valuesPreResponsiveFinal = new ArrayList<>();

        // A detail headline containing an href= attribute is discarded, so such a response falls
        // through to the grouped-by-locale layout instead of getting a title row.
        if (responsiveDetail != null && responsiveDetail.getDtp() != null && responsiveDetail.getDtp().contains("href=")) {
            responsiveDetail = null;
        }
        boolean hasDeals = dealsList != null && dealsList.size() > 0;
        // A title row needs both a usable detail and at least one deal; with no deals nothing is
        // appended at all, since the map stays empty and the loop below has no entries.
        boolean hasDetails = hasDeals && responsiveDetail != null;
        if (hasDetails) {
            // The title row carries the detail headline, is never alternative, and comes before
            // all item rows.
            DealsSearchEntity entity = new DealsSearchEntity();

            entity.code = ("100");
            entity.view_type = (DealResultsFragment.DEAL_VIEW_TYPE_TITLE);
            entity.headline = (responsiveDetail.getDtp());
            entity.is_alternative = (0);

            valuesResponsiveFinal.add(entity);
        }
        if (hasDeals) {
            parseDeals(dealsList, isAlternativDeals, gson, htrs, mapDeals, valuesPreResponsiveFinal);
        }
        // With a title row the output is the flat list in input order with no per-locale headers;
        // the early return keeps the grouped rows from being added a second time.
        if (hasDetails) {
            valuesResponsiveFinal.addAll(valuesPreResponsiveFinal);
            return;
        }

        // Example: deals whose locales map to GB, FR, GB with a stored countryCode of GB give the
        // two GB rows with no header, because both codes become uk and match. They are followed by
        // a header carrying the FR locale's code and headline "1", then the FR row.
        for (Map.Entry<Integer, List<DealsSearchEntity>> pairs : mapDeals.entrySet()) {
            List<DealsSearchEntity> valuesPerLocaleFinal = new ArrayList<>();

            Integer locale = pairs.getKey();
            List<DealsSearchEntity> valuesPerLocalePre = pairs.getValue();
            if (valuesPerLocalePre.size() > 0) {
                valuesPerLocaleFinal.addAll(valuesPerLocalePre);
                if (mapDeals.size() > 0) {

                    // The GB to uk rewrite is applied to both this code and the stored one, so
                    // either spelling matches in the comparison below. When the preference is
                    // unset its default is an empty string, so every group whose code is not empty
                    // gets a header.
                    String countryCode = CountryUtils.getCountryCode(locale);
                    if (countryCode.equalsIgnoreCase("GB")) {
                        countryCode = "uk";
                    }
                    String countryCodeStart = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getString("countryCode", "");
                    if (countryCodeStart.equalsIgnoreCase("GB")) {
                        countryCodeStart = "uk";
                    }

                    if (valuesPerLocaleFinal.size() > 0 && !countryCode.equalsIgnoreCase(countryCodeStart)) {
                        // The header headline is the number of rows in this group as text, and the
                        // header takes the first row's site-edition sort key.
                        String headerText = Integer.toString(valuesPerLocaleFinal.size());
                        int sort_by_site_edition_locale = valuesPerLocalePre.get(0).sort_by_site_edition_locale;

                        DealsSearchEntity entity = new DealsSearchEntity();

                        entity.code = (countryCode);
                        entity.view_type = (DealResultsFragment.DEAL_VIEW_TYPE_TITLE);
                        entity.headline = (headerText);
                        entity.sort_by_site_edition_locale = (sort_by_site_edition_locale);
                        entity.is_alternative = (0);

                        valuesResponsiveFinal.add(entity);
                    }
                }
            }
            // Rows are added even when no header was written, so the group for the stored country
            // appears without one.
            valuesResponsiveFinal.addAll(valuesPerLocaleFinal);

        }
    }

    /**
     * Fills one entity per deal. Rows that pass the guide filter go both into mapDeals under their
     * tz locale and into valuesPreResponsiveFinal in input order, so the two collections hold the
     * same objects.
     */
    private static void parseDeals(List<Dl> dealsList,
                                   boolean isAlternativDeals,
                                   Gson gson,
                                   List<Htr> htrs,
                                   LinkedHashMap<Integer, List<DealsSearchEntity>> mapDeals,
                                   ArrayList<DealsSearchEntity> valuesPreResponsiveFinal) {
        for (int position = 0; position < dealsList.size(); position++) {

            Dl deal = dealsList.get(position);
            DealsSearchEntity entity = new DealsSearchEntity();

            String countryCode = CountryUtils.getCountryCode(deal.getTzl());
            if (countryCode.equalsIgnoreCase("GB")) {
                countryCode = "uk";
            }
            entity.code = (countryCode);
            entity.tz_locale = (deal.getTzl());

            entity.view_type = DealResultsFragment.DEAL_VIEW_TYPE_ITEM;
            // plt selects which id fields receive the deal id; for values outside 0 to 3 none of
            // these fields nor deal_type are set here. In case 2 hotel_id falls back to the deal
            // id when pid is 0, so id 42 with pid 0 gives hotel_id 42.
            switch (deal.getPlt()) {
                case 0:
                    entity.ld_deal_id = (0);
                    entity.td_deal_id = (deal.getId());
                    entity.hotel_id = (0);
                    entity.deal_type = (0);
                    break;
                case 1:
                    //LD
                    entity.ld_deal_id = (deal.getId());
                    entity.td_deal_id = (0);
                    entity.hotel_id = (0);
                    entity.deal_type = (1);
                    break;
                case 2:
                    //LD and TD
                    entity.ld_deal_id = (deal.getId());
                    entity.td_deal_id = (deal.getId());
                    entity.hotel_id = (deal.getPid() != 0 ? deal.getPid() : deal.getId());
                    entity.deal_type = (2);
                    break;
                case 3:
                    entity.ld_deal_id = (0);
                    entity.td_deal_id = (deal.getId());
                    entity.hotel_id = (deal.getPid());
                    entity.deal_type = (3);
                    break;
            }

            // Only the first tag of type 2 counts; with none the tag id stays 0.
            Integer tagId = 0;
            for (Tag tag : deal.getTag()) {
                if (tag.getTyp() == 2) {
                    tagId = tag.getId();
                    break;
                }
            }
            entity.deal_tag_id = (tagId);
            entity.category_class = (deal.getDc());
            entity.headline = (deal.getHdl());
            // The tracking object is both collected for the caller in htrs and stored as JSON on
            // the row; deals without one leave hotel_tracking unset.
            if (deal.getHtr() != null) {
                Htr htr = deal.getHtr();
                htrs.add(htr);
                entity.hotel_tracking = gson.toJson(htr);
            }
            // Group 4 overrides the deal_type chosen by the switch and flags the row with is_mee.
            if (deal.getGrp() == 4) {
                entity.headline = (deal.getHdl());
                entity.is_mee = (1);
                entity.deal_type = (4);
            }
            entity.price_text = (deal.getPrc());
            entity.cheapest_rate_converted_formatted = (deal.getPrc());
            entity.url = (deal.getUrl());
            entity.when = (deal.getWhn());
            entity.distance = deal.getDis();
            entity.hotelPropertyFeesMessage = deal.getHpfm();
            // Provider reads as src, a dash, then whe, so src "A" and whe "B" give "A - B"; with
            // an empty or null src it is just whe.
            if (!TextUtils.isEmpty(deal.getSrc())) {
                entity.provider = (deal.getSrc() + " - " + deal.getWhe());
            } else {
                entity.provider = (deal.getWhe());
            }
            entity.is_direct_link = (deal.getDl());
            entity.grp = (deal.getGrp());
            // Sort keys are copied only for regular results; for alternative deals the sort fields
            // are not assigned here.
            if (deal.getSrt() != null && !isAlternativDeals) {
                entity.sort_by_site_edition_locale = (deal.getSrt().getSto());
                entity.sort_by_recommended = (deal.getSrt().getSre());
                entity.sort_by_price = (deal.getSrt().getSpr());
                entity.sort_by_rating = (deal.getSrt().getSra());
                entity.sort_by_distance = (deal.getSrt().getSdi());
                entity.sort_by_group = (deal.getSrt().getGrp());
                entity.sort_by_image = (deal.getSrt().getSim());
            }

            // Missing coordinates become 0.0 for both fields, and below a null strike-through
            // price becomes an empty string, so this method never leaves these fields null.
            if (deal.getLat() != null && deal.getLng() != null) {
                entity.latitude = (deal.getLat());
                entity.longitude = (deal.getLng());
            } else {
                entity.latitude = (0.0);
                entity.longitude = (0.0);
            }
            if (deal.getStp() != null) {
                entity.strike_through_price = (deal.getStp());
            } else {
                entity.strike_through_price = ("");
            }

            if (deal.getSrb() != null && deal.getSrb().size() > 0) {
                Srb responsiveBadge = deal.getSrb().get(0);
                entity.badge_type = (responsiveBadge.getType());
                entity.badge_line1 = (responsiveBadge.getL1());
                entity.badge_line2 = (responsiveBadge.getL2());

                if (responsiveBadge.getType() == 7) {
                    entity.vip_benefits_value_sum = ("Incl. " + responsiveBadge.getL2());
                } else if (responsiveBadge.getType() == 8) {
                    entity.vip_benefits_value_sum = (responsiveBadge.getL1());
                } else {
                    entity.vip_benefits_value_sum = ("");
                }
            }
            entity.isBadgeTop20 = (deal.isBadgeTop20());
            entity.isCollectionPage = (false);

            // Review fields are set only when a review summary is present.
            if (deal.getRev() != null) {
                Rev reviewSummary = deal.getRev();
                entity.feedback_rating = (reviewSummary.getPp());
                entity.review_feedback_count = (reviewSummary.getFc());
                entity.review_has_rating = (reviewSummary.getRc());
            }

            entity.star_rating_decimal = (deal.getStr());
            entity.style = (deal.getStl());
            // A null list leaves member_favorite unset, while an empty list sets it to an empty
            // string.
            if (deal.getFcl() != null) {
                if (deal.getFcl().isEmpty()) {
                    entity.member_favorite = ("");
                } else {
                    // Each entry is prefixed with " | ", and substring(3) removes the first three
                    // characters. For example, entries "a" and "b" build " | a | b", which becomes
                    // "a | b".
                    String memberFavorite = "";
                    for (Fcl responsiveFavorite : deal.getFcl()) {
                        memberFavorite += " | " + responsiveFavorite.getRes();
                    }
                    if (!TextUtils.isEmpty(memberFavorite)) {
                        entity.member_favorite = (memberFavorite.substring(3));
                    } else {
                        entity.member_favorite = ("");
                    }
                }
            }
            if (isAlternativDeals) {
                entity.is_alternative = 1;
            } else {
                entity.is_alternative = 0;
            }

            // A deal is dropped entirely when its URL contains featured-destinations or blog, or
            // its price text contains blog, ignoring case; Pattern.quote makes the words match
            // literally. Dropped deals still have their tracking object added to htrs above.
            boolean hideGuide = false;
            if (!TextUtils.isEmpty(deal.getUrl())) {
                Pattern patternGuide = Pattern.compile(Pattern.quote("featured-destinations"), Pattern.CASE_INSENSITIVE);
                Pattern patternBlog = Pattern.compile(Pattern.quote("blog"), Pattern.CASE_INSENSITIVE);
                if (patternGuide.matcher(deal.getUrl()).find() ||
                        patternBlog.matcher(deal.getUrl()).find()) {
                    hideGuide = true;
                }
            }

            if (!TextUtils.isEmpty(deal.getPrc())) {
                Pattern patternBlog = Pattern.compile(Pattern.quote("blog"), Pattern.CASE_INSENSITIVE);
                if (patternBlog.matcher(deal.getPrc()).find()) {
                    hideGuide = true;
                }
            }

            // An image name becomes a URL under a fixed image host; a null image gives an empty
            // URL, while an image with an empty name leaves image_url unset.
            if (!hideGuide) {
                if (deal.getIma() != null) {
                    String imageName = deal.getIma().getNam();
                    if (!TextUtils.isEmpty(imageName)) {
                        entity.image_url = (String.format("http://images.example/images/%s", imageName));
                    }
                } else {
                    entity.image_url = ("");
                }
                // The list for a locale is created when that locale is first seen, which is what
                // fixes group order in the LinkedHashMap.
                if (!mapDeals.containsKey(deal.getTzl())) {
                    mapDeals.put(deal.getTzl(), new ArrayList<DealsSearchEntity>());
                }
                List<DealsSearchEntity> valuesPerLocale = mapDeals.get(deal.getTzl());
                valuesPerLocale.add(entity);
                mapDeals.put(deal.getTzl(), valuesPerLocale);
                valuesPreResponsiveFinal.add(entity);
            }
        }
    }

    /**
     * Maps collection-page deals to item rows and appends them to valuesResponsiveFinal, with no
     * title row, no locale headers and no URL filtering; a null or empty list appends nothing.
     */
    public static void getCollectionItems(ArrayList<DealsSearchEntity> valuesResponsiveFinal,
                                          List<com.dalnedor.model.collection.Dl> dealsList) {

        LinkedHashMap<Integer, List<DealsSearchEntity>> mapDeals = new LinkedHashMap<Integer, List<DealsSearchEntity>>();
        final ArrayList<DealsSearchEntity> valuesPreResponsiveFinal = new ArrayList<>();

        if (dealsList != null && !dealsList.isEmpty()) {
            for (com.dalnedor.model.collection.Dl deal : dealsList) {
                DealsSearchEntity entity = new DealsSearchEntity();

                String countryCode = CountryUtils.getCountryCode(deal.getTzl());
                if (countryCode.equalsIgnoreCase("GB")) {
                    countryCode = "uk";
                }

                entity.code = (countryCode);
                entity.tz_locale = (deal.getTzl());
                entity.view_type = DealResultsFragment.DEAL_VIEW_TYPE_ITEM;
                // Same id mapping as parseDeals, plus plt 5, which stores the id as ld_deal_id
                // with deal_type 5.
                switch (deal.getPlt()) {
                    case 0:
                        entity.ld_deal_id = (0);
                        entity.td_deal_id = (deal.getId());
                        entity.hotel_id = (0);
                        entity.deal_type = 0;
                        break;
                    case 1:
                        //LD
                        entity.ld_deal_id = (deal.getId());
                        entity.td_deal_id = (0);
                        entity.hotel_id = (0);
                        entity.deal_type = 1;
                        break;
                    case 2:
                        //LD and TD
                        entity.ld_deal_id = (deal.getId());
                        entity.td_deal_id = (deal.getId());
                        entity.hotel_id = (deal.getPid() != 0 ? deal.getPid() : deal.getId());
                        entity.deal_type = 2;
                        break;
                    case 3:
                        entity.ld_deal_id = (0);
                        entity.td_deal_id = (deal.getId());
                        entity.hotel_id = (deal.getPid());
                        entity.deal_type = 3;
                        break;
                    case 5:
                        entity.ld_deal_id = (deal.getId());
                        entity.td_deal_id = (0);
                        entity.hotel_id = (0);
                        entity.deal_type = 5;
                        break;
                }

                Integer tagId = 0;
                // A null or empty tag list is accepted here and gives tag id 0.
                if (deal.getTag() != null && !deal.getTag().isEmpty()) {
                    for (com.dalnedor.model.collection.Tag tag : deal.getTag()) {
                        if (tag.getTyp() == 2) {
                            tagId = tag.getId();
                            break;
                        }
                    }
                }
                entity.deal_tag_id = (tagId);

                entity.category_class = (deal.getDc());
                entity.headline = (deal.getHdl());
                if (deal.getGrp() == 4) {
                    entity.headline = (deal.getHdl());
                    entity.is_mee = (1);
                    entity.deal_type = (4);
                }
                entity.price_text = (deal.getPrc());
                entity.cheapest_rate_converted_formatted = (deal.getPrc());
                entity.url = (deal.getUrl());
                entity.when = (deal.getWhn());

                if (!TextUtils.isEmpty(deal.getSrc())) {
                    entity.provider = (deal.getSrc() + " - " + deal.getWhe());
                } else {
                    entity.provider = (deal.getWhe());
                }
                entity.is_direct_link = (deal.getDl());
                entity.grp = (deal.getGrp());
                // Sort keys are copied whenever present, but the distance key is not among them,
                // and coordinates stay unset when either one is missing.
                if (deal.getSrt() != null) {
                    entity.sort_by_site_edition_locale = (deal.getSrt().getSto());
                    entity.sort_by_recommended = (deal.getSrt().getSre());
                    entity.sort_by_price = (deal.getSrt().getSpr());
                    entity.sort_by_rating = (deal.getSrt().getSra());
                    entity.sort_by_group = (deal.getSrt().getGrp());
                    entity.sort_by_image = (deal.getSrt().getSim());
                }

                if (deal.getLat() != null && deal.getLng() != null) {
                    entity.latitude = (deal.getLat());
                    entity.longitude = (deal.getLng());
                }
                if (deal.getSrb() != null && deal.getSrb().size() > 0) {
                    com.dalnedor.model.collection.Srb responsiveBadge = deal.getSrb().get(0);
                    entity.badge_type = (responsiveBadge.getType());
                    entity.badge_line1 = (responsiveBadge.getL1());
                    entity.badge_line2 = (responsiveBadge.getL2());

                    if (responsiveBadge.getType() == 7) {
                        entity.vip_benefits_value_sum = ("Incl. " + responsiveBadge.getL2());
                    } else if (responsiveBadge.getType() == 8) {
                        entity.vip_benefits_value_sum = (responsiveBadge.getL1());
                    } else {
                        entity.vip_benefits_value_sum = ("");
                    }
                }
                entity.isBadgeTop20 = (deal.isBadgeTop20());
                // isCollectionPage true marks rows from this path; review, favorite, distance,
                // tracking and alternative fields are not filled here.
                entity.isCollectionPage = (true);

                if (deal.getIma() != null) {
                    String imageName = deal.getIma().getNam();
                    if (!TextUtils.isEmpty(imageName)) {
                        entity.image_url = (String.format("http://images.example/images/%s", imageName));
                    }
                } else {
                    entity.image_url = ("");
                }

                if (!mapDeals.containsKey(deal.getTzl())) {
                    mapDeals.put(deal.getTzl(), new ArrayList<DealsSearchEntity>());
                }
                List<DealsSearchEntity> valuesPerLocale = mapDeals.get(deal.getTzl());
                valuesPerLocale.add(entity);
                mapDeals.put(deal.getTzl(), valuesPerLocale);
                valuesPreResponsiveFinal.add(entity);
            }
        }
        // Rows are appended in the order the deals arrived, after any rows already in the caller's
        // list.
        valuesResponsiveFinal.addAll(valuesPreResponsiveFinal);
    }
}
