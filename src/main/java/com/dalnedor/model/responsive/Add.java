/*
 * Holds an address that Gson reads from a deal or hotel answer by lowercase keys; with no setters,
 * each field keeps what parsing left, which is null for any missing key.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address of a deal or hotel: street lines, city, state, postal code, country, phone,
 * website and coordinates. Fields are null when their keys are absent.
 */
public class Add {

    @SerializedName("line1")
    @Expose
    private String line1;
    @SerializedName("line2")
    @Expose
    private String line2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("stateCode")
    @Expose
    private String stateCode;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("tel")
    @Expose
    private String tel;
    /**
     * The website under the key www, kept as text; nothing here checks that it is a valid link.
     */
    @SerializedName("www")
    @Expose
    private String www;
    /**
     * lat and lng are boxed Doubles, so a missing coordinate is null rather than 0.0, which is a
     * real position; check both for null before unboxing them or using them as a position.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCity() {
        return city;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getTel() {
        return tel;
    }

    public String getWww() {
        return www;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
