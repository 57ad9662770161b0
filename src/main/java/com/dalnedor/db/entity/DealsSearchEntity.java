/*
 * One result row of a deal search: ratings, display text, price strings, coordinates, badge data
 * and a set of sort keys. It has only public fields. Most numbers are boxed, so absent values stay
 * null instead of becoming 0.
 */
package com.dalnedor.db.entity;

public class DealsSearchEntity {
    public int id;
    public Double feedback_rating;
    public Integer review_has_rating;
    public Integer star_rating;
    public Double star_rating_decimal;
    public Integer review_feedback_count;
    public String provider;
    public String headline;
    public String headline_no_price;
    public String when;
    public String price_text;
    public String image_url;
    public String url;
    public String thumb_url;
    public Double distance;
    /**
     * latitude and longitude are Doubles, while points_latitude and points_longitude are Strings.
     */
    public Double latitude;
    public Double longitude;
    public String points_latitude;
    public String points_longitude;
    public String style;
    public String buzzwords;

    /**
     * The price and benefit values here are held as String, not as numbers.
     */
    public String cheapest_rate_converted_formatted;
    public String currency_code;

    public String strike_through_price;
    public String vip_benefits_value_sum;
    public String vip_benefits_converted_currency;

    public Integer cheapest_rate_commission_type;

    public String neighbourhood;
    public String code;
    public Integer category_class;
    public Integer category_id;
    /**
     * Each sort key is its own field. sort_by_recommended alone is a Double and the other sort
     * keys are Integer.
     */
    public Integer sort_by_distance;
    public Double sort_by_recommended;
    public Integer sort_by_rating;
    public Integer sort_by_site_edition_locale;
    public Integer sort_by_group;
    public Integer sort_by_image;
    public Integer sort_by_radius;
    public Integer sort_by_price;

    public Integer grp;
    public Integer ad_type;
    public Integer title_image_resource;
    public Integer deal_type;
    public Integer td_deal_id;
    public Integer ld_deal_id;
    public Integer hotel_id;
    public String hotel_tracking;
    public String badge_line1;
    public String badge_line2;
    public Integer badge_type;
    public String member_favorite;
    public Integer view_type;
    public Integer parent_deal_id;
    public Integer tz_locale;
    /**
     * is_mee, is_alternative and selling_bool are Integer values, unlike Boolean fields such as
     * is_direct_link and isBadgeTop20.
     */
    public Integer is_mee;
    public String deal_alert;
    public Boolean is_direct_link;
    public Integer is_alternative;

    //Search Collection 
    public Boolean isCollectionPage;

    public String hotel_fees_due;
    public Integer show_hotel_fees_separately;

    // Relative to hotel property fees
    public String hotelPropertyFeesMessage;

    public Integer deal_tag_id;
    public Integer selling_bool;
    public Boolean isBadgeTop20;
}
