/*
 * Represents a searchable location in the search list, through the SearchItem getters, and across
 * components, as a Parcelable. The constructors set the id and name, optionally with coordinates.
 * The airport and country codes come only through their setters. All six fields travel in the
 * parcel in one fixed order shared by the parcel constructor and writeToParcel.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnedor.model.search.SearchItem;

/**
 * Search entry for a location, usable as a SearchItem. getTitle returns the location name and
 * getId the location id. Airfare searches also keep the airport and country codes.
 */
public class SearchLocation extends SearchItem implements Parcelable {

    /**
     * Declared before the fields; Android finds it by the name CREATOR when rebuilding a
     * SearchLocation from a parcel.
     */
    public static final Creator<SearchLocation> CREATOR = new Creator<SearchLocation>() {
        @Override
        public SearchLocation createFromParcel(Parcel in) {
            return new SearchLocation(in);
        }

        @Override
        public SearchLocation[] newArray(int size) {
            return new SearchLocation[size];
        }
    };
    private int locationId;
    private String locationName;
    /**
     * Boxed, so a location without coordinates keeps null rather than 0.0; the two-argument
     * constructor leaves both null.
     */
    private Double latitude;
    private Double longitude;
    private String airportCode;
    private String countryCode;

    public SearchLocation() {
    }

    public SearchLocation(int locationId, String locationName) {
        this.locationId = locationId;
        this.locationName = locationName;
    }

    public SearchLocation(int locationId, String locationName, Double latitude, Double longitude) {
        this(locationId, locationName);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected SearchLocation(Parcel in) {
        locationId = in.readInt();
        locationName = in.readString();
        // readValue returns the null that writeValue wrote, so missing coordinates stay missing.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        airportCode = in.readString();
        countryCode = in.readString();
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The list shows the location name and identifies the item by locationId, so getTitle agrees
     * with getLocationName, and getId with getLocationId.
     */
    @Override
    public String getTitle() {
        return locationName;
    }

    @Override
    public int getId() {
        return locationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationId);
        dest.writeString(locationName);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(airportCode);
        dest.writeString(countryCode);
    }
}
