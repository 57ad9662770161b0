/*
 * Holds address-like strings, a nested Edt under "edt" and two lists of Integer ids, all mapped by
 * Gson from short JSON keys. It does not implement Parcelable, and its accessors simply store and
 * return the field values unchanged.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sb {

    @SerializedName("edt")
    @Expose
    private Edt extendedDetails;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("cty")
    @Expose
    private String city;
    /**
     * Unlike the lists in Ps and PurchaseConfirmation, both lists here start as null. A missing
     * "nws" or "alt" key therefore leaves null, and callers must check before iterating.
     */
    @SerializedName("nws")
    @Expose
    private List<Integer> newsSubscriptionIds = null;
    @SerializedName("pus")
    @Expose
    private Boolean isPrimaryAddress;
    @SerializedName("puu")
    @Expose
    private String addressLine2;
    @SerializedName("cdy")
    @Expose
    private String countryCode;
    @SerializedName("alt")
    @Expose
    private List<Integer> alternateIds = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Sb() {
    }

    public Edt getEdt() {
        return extendedDetails;
    }

    public void setEdt(Edt extendedDetails) {
        this.extendedDetails = extendedDetails;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCty() {
        return city;
    }

    public void setCty(String city) {
        this.city = city;
    }

    public List<Integer> getNws() {
        return newsSubscriptionIds;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getNws.
     */
    public void setNws(List<Integer> newsSubscriptionIds) {
        this.newsSubscriptionIds = newsSubscriptionIds;
    }

    public Boolean getPus() {
        return isPrimaryAddress;
    }

    public void setPus(Boolean isPrimaryAddress) {
        this.isPrimaryAddress = isPrimaryAddress;
    }

    public String getPuu() {
        return addressLine2;
    }

    public void setPuu(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCdy() {
        return countryCode;
    }

    public void setCdy(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns the list itself rather than a copy, so edits made by a caller change this object.
     */
    public List<Integer> getAlt() {
        return alternateIds;
    }

    public void setAlt(List<Integer> alternateIds) {
        this.alternateIds = alternateIds;
    }
}
