/*
 * Holds a picked destination as set-only state: each field has a setter and no getter here, with
 * _id and id kept apart as two separate ints.
 */
package com.dalnedor.model;

/**
 * A destination picked from the destination search list, kept among the recent picks.
 */
public class DestinationLocation {

    /**
     * Both ints stay at 0 until their setter runs.
     */
    private int _id;
    private int id;
    private String displayName;
    private String locationType;
    private String flagURL;
    private String locationCode;
    private String countryCode;

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * flagURL is stored as given, with no check that it is a URL.
     */
    public void setFlagURL(String flagURL) {
        this.flagURL = flagURL;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
