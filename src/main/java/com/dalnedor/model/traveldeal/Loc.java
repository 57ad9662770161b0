/*
 * Maps a location JSON object onto a Java bean through Gson, keyed by the short names in
 * @SerializedName. Each accessor reads or replaces one field, is named after its JSON key, and
 * does no checks or conversion. Fields declared as Object take whatever JSON value arrives, while
 * the typed fields fix the expected shape.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Loc {

    /**
     * Object-typed like ddn, def, em, en, t and vi: Gson builds the Java value from the JSON
     * itself, for example a String for "x", a Boolean for true, a Map for an object or a List for
     * an array, so callers must check the type before casting.
     */
    @SerializedName("c")
    @Expose
    private Object category;
    @SerializedName("cc")
    @Expose
    private String countryCode;
    @SerializedName("ddn")
    @Expose
    private Object detailName;
    @SerializedName("def")
    @Expose
    private Object defaultValue;
    @SerializedName("dn")
    @Expose
    private String displayName;
    @SerializedName("em")
    @Expose
    private Object emphasis;
    @SerializedName("en")
    @Expose
    private Object enabled;
    @SerializedName("ft")
    @Expose
    private Integer freeTrial;
    /**
     * Integer fields such as ft, hpi, hqty and id fail parsing if the JSON holds a fraction or a
     * value beyond int range, unlike the Double coordinates below.
     */
    @SerializedName("hpi")
    @Expose
    private Integer hotelPriceIndex;
    @SerializedName("hqty")
    @Expose
    private Integer quantity;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Both coordinates are boxed, so a location sent without "lt" or "lng" keeps null, and
     * unboxing that null into a double throws NullPointerException.
     */
    @SerializedName("lng")
    @Expose
    private Double longitude;
    @SerializedName("lt")
    @Expose
    private Double latitude;
    @SerializedName("t")
    @Expose
    private Object title;
    @SerializedName("vi")
    @Expose
    private Object visible;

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

    public Object getDdn() {
        return detailName;
    }

    public void setDdn(Object detailName) {
        this.detailName = detailName;
    }

    public Object getT() {
        return title;
    }

    public void setT(Object title) {
        this.title = title;
    }

    public Object getC() {
        return category;
    }

    public void setC(Object category) {
        this.category = category;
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
        return longitude;
    }

    public void setLng(Double longitude) {
        this.longitude = longitude;
    }

    public Object getEm() {
        return emphasis;
    }

    public void setEm(Object emphasis) {
        this.emphasis = emphasis;
    }

    public Object getDef() {
        return defaultValue;
    }

    public void setDef(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Integer getFt() {
        return freeTrial;
    }

    public void setFt(Integer freeTrial) {
        this.freeTrial = freeTrial;
    }

    public Integer getHpi() {
        return hotelPriceIndex;
    }

    public void setHpi(Integer hotelPriceIndex) {
        this.hotelPriceIndex = hotelPriceIndex;
    }

    public Integer getHqty() {
        return quantity;
    }

    public void setHqty(Integer quantity) {
        this.quantity = quantity;
    }

    public Object getVi() {
        return visible;
    }

    public void setVi(Object visible) {
        this.visible = visible;
    }

    public Object getEn() {
        return enabled;
    }

    public void setEn(Object enabled) {
        this.enabled = enabled;
    }

}
