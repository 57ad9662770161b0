/*
 * Saved favourite with optional local deal, travel deal or hotel ids; expiration_date is a Long
 * that stays null when absent.
 */
package com.dalnedor.db.entity;

public class FavoriteEntity {
    public int id;
    public Integer local_deal_id;
    public Integer travel_deal_id;
    public Integer hotel_id;
    public String headline;
    public Long expiration_date;
    public String category_url;
    public String image_url;
    public String ad_url;
    public String source;
    public Integer platform;
    public Integer favorite_id;
}
