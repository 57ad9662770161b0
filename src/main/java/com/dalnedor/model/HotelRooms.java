/*
 * Carries one room rate option for a hotel as a mutable record. Its public fields can be written
 * directly or through the matching getters and setters. It extends HotelRoomsBase, from which it
 * inherits the viewType field that setGroup keeps in step with the group flag. Prices are held as
 * display strings, and average_nightly_price_float is a separate numeric copy that nothing here
 * keeps equal to the string. Instances can be copied with clone.
 */
package com.dalnedor.model;

public class HotelRooms extends HotelRoomsBase implements Cloneable{

    public String quote_id;
    public String name;
    public String average_nightly_price;
    public String average_nightly_price_excluding_tax;
    /**
     * A primitive boolean, so it defaults to false; its getter uses a get prefix instead of is.
     */
    public boolean show_hotel_fees_separately;
    //费用
    public String avg_hotel_fees_amount;
    public String hotel_tracking;
    public String image_url;
    public String rate_display_required;
    public String rate_commision_type;
    public String whats_included_rate_level;
    public String rate_name;
    public String description;
    public String rate_description;
    /**
     * Numeric form of the nightly price, defaulting to 0.0. Setting average_nightly_price does not
     * update it, so callers must set both.
     */
    public double average_nightly_price_float;
    public String vip_benefits;
    public double vip_benefits_converted_amount;
    public String vip_benefits_value_sum;
    /**
     * Writing this public field directly leaves viewType unchanged; only setGroup updates the two
     * together.
     */
    public boolean isGroup;
    /**
     * UI state with no accessors. Expansion, fee inclusion and line hiding are read and written as
     * public fields, and all start as false.
     */
    public boolean isExpand = false;
    public boolean isHotelPropertyFeesIncluded;
    public boolean hideLine = false;

    /**
     * A public override that returns super.clone(). The Cloneable marker on this class is what
     * stops Object's clone from throwing CloneNotSupportedException. Callers must cast the Object
     * result back to HotelRooms.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAverage_nightly_price() {
        return average_nightly_price;
    }

    public void setAverage_nightly_price(String average_nightly_price) {
        this.average_nightly_price = average_nightly_price;
    }

    public String getAverage_nightly_price_excluding_tax() {
        return average_nightly_price_excluding_tax;
    }

    public void setAverage_nightly_price_excluding_tax(String average_nightly_price_excluding_tax) {
        this.average_nightly_price_excluding_tax = average_nightly_price_excluding_tax;
    }

    public boolean getShow_hotel_fees_separately() {
        return show_hotel_fees_separately;
    }

    public void setShow_hotel_fees_separately(boolean show_hotel_fees_separately) {
        this.show_hotel_fees_separately = show_hotel_fees_separately;
    }

    public String getAvg_hotel_fees_amount() {
        return avg_hotel_fees_amount;
    }

    public void setAvg_hotel_fees_amount(String avg_hotel_fees_amount) {
        this.avg_hotel_fees_amount = avg_hotel_fees_amount;
    }

    public String getHotel_tracking() {
        return hotel_tracking;
    }

    public void setHotel_tracking(String hotel_tracking) {
        this.hotel_tracking = hotel_tracking;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getRate_display_required() {
        return rate_display_required;
    }

    public void setRate_display_required(String rate_display_required) {
        this.rate_display_required = rate_display_required;
    }

    public String getRate_commision_type() {
        return rate_commision_type;
    }

    public void setRate_commision_type(String rate_commision_type) {
        this.rate_commision_type = rate_commision_type;
    }

    public String getWhats_included_rate_level() {
        return whats_included_rate_level;
    }

    public void setWhats_included_rate_level(String whats_included_rate_level) {
        this.whats_included_rate_level = whats_included_rate_level;
    }

    public String getRate_name() {
        return rate_name;
    }

    public void setRate_name(String rate_name) {
        this.rate_name = rate_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRate_description() {
        return rate_description;
    }

    public void setRate_description(String rate_description) {
        this.rate_description = rate_description;
    }

    public double getAverage_nightly_price_float() {
        return average_nightly_price_float;
    }

    public void setAverage_nightly_price_float(double average_nightly_price_float) {
        this.average_nightly_price_float = average_nightly_price_float;
    }

    public String getVip_benefits() {
        return vip_benefits;
    }

    public void setVip_benefits(String vip_benefits) {
        this.vip_benefits = vip_benefits;
    }

    public double getVip_benefits_converted_amount() {
        return vip_benefits_converted_amount;
    }

    public void setVip_benefits_converted_amount(double vip_benefits_converted_amount) {
        this.vip_benefits_converted_amount = vip_benefits_converted_amount;
    }

    public String getVip_benefits_value_sum() {
        return vip_benefits_value_sum;
    }

    public void setVip_benefits_value_sum(String vip_benefits_value_sum) {
        this.vip_benefits_value_sum = vip_benefits_value_sum;
    }

    /**
     * Returns the public flag, which can disagree with viewType if the field was written directly.
     */
    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Sets the flag and picks the inherited viewType from it: true gives 2 and false gives 4. For
     * example, setGroup(false) stores isGroup=false and viewType=4. viewType follows the flag only
     * when the flag is changed through this method.
     */
    public void setGroup(boolean group) {
        isGroup = group;
        if (isGroup) {
            viewType = 2;
        } else {
            viewType = 4;
        }
    }



}
