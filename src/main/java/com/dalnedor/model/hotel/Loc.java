/*
 * Maps one location entry from JSON through Gson, with each field's key fixed by its
 * SerializedName and accessors that only read or replace the stored value. Coordinates are Doubles
 * and counts and indexes are Integers. Four fields are typed Object, so their Java type depends on
 * what the JSON holds.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Also silences the IDE spell checker, which would flag short accessor names such as getHqty.
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class Loc {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("dn")
    @Expose
    private String displayName;
    @SerializedName("t")
    @Expose
    private String title;
    @SerializedName("c")
    @Expose
    private String country;
    @SerializedName("cc")
    @Expose
    private String countryCode;
    // Latitude and lng are both Double; a missing coordinate is null, so unboxing one to compute a
    // distance throws NullPointerException.
    @SerializedName("lt")
    @Expose
    private Double latitude;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("em")
    @Expose
    private Object emailInfo;
    // Although named isDefault, this is an Object: a JSON true arrives as Boolean.TRUE, but a 1
    // arrives as the Double 1.0, so an equality test against true misses it.
    @SerializedName("def")
    @Expose
    private Object isDefault;
    @SerializedName("ft")
    @Expose
    private Integer featureType;
    @SerializedName("hpi")
    @Expose
    private Integer hotelPageIndex;
    // An Integer count; a value above 2147483647 or one with a fraction fails the parse.
    @SerializedName("hqty")
    @Expose
    private Integer hotelQuantity;
    @SerializedName("vi")
    @Expose
    private Object viewInfo;
    // Typed Object like em, def and vi, so getEn needs a type check before being used as text.
    @SerializedName("en")
    @Expose
    private Object englishName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDn() {
        return displayName;
    }

    public void setDn(String displayName) {
        this.displayName = displayName;
    }

    public String getT() {
        return title;
    }

    public void setT(String title) {
        this.title = title;
    }

    public String getC() {
        return country;
    }

    public void setC(String country) {
        this.country = country;
    }

    public String getCc() {
        return countryCode;
    }

    public void setCc(String countryCode) {
        this.countryCode = countryCode;
    }

    public Double getLt() {
        return latitude;
    }

    public void setLt(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Object getEm() {
        return emailInfo;
    }

    public void setEm(Object emailInfo) {
        this.emailInfo = emailInfo;
    }

    public Object getDef() {
        return isDefault;
    }

    public void setDef(Object isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getFt() {
        return featureType;
    }

    public void setFt(Integer featureType) {
        this.featureType = featureType;
    }

    public Integer getHpi() {
        return hotelPageIndex;
    }

    public void setHpi(Integer hotelPageIndex) {
        this.hotelPageIndex = hotelPageIndex;
    }

    public Integer getHqty() {
        return hotelQuantity;
    }

    public void setHqty(Integer hotelQuantity) {
        this.hotelQuantity = hotelQuantity;
    }

    public Object getVi() {
        return viewInfo;
    }

    public void setVi(Object viewInfo) {
        this.viewInfo = viewInfo;
    }

    public Object getEn() {
        return englishName;
    }

    public void setEn(Object englishName) {
        this.englishName = englishName;
    }
}
