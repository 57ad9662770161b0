/*
 * Holds an airport's code, country code, display name and numeric ID. Gson maps the three
 * annotated fields from JSON keys of the same names, while airportID carries no Gson annotation.
 * All four values travel through Parcel, and the Parcel constructor must read them in the exact
 * order writeToParcel writes them: ID, code, country, display name.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirportInfo implements Parcelable {

    @Expose
    @SerializedName("AirportCode")
    private String AirportCode;

    @Expose
    @SerializedName("CountryCode")
    private String CountryCode;

    @Expose
    @SerializedName("DisplayName")
    private String DisplayName;

    private int airportID;

    /**
     * Used when only the JSON-side values are known, so airportID becomes 0.
     */
    public AirportInfo(String airportCode, String countryCode, String displayName) {
        this(0, airportCode, countryCode, displayName);
    }

    public AirportInfo(int airportID, String airportCode, String countryCode, String displayName) {
        this.airportID = airportID;
        this.AirportCode = airportCode;
        this.CountryCode = countryCode;
        this.DisplayName = displayName;
    }

    public String getAirportCode() {
        return AirportCode;
    }

    public void setAirportCode(String AirportCode) {
        this.AirportCode = AirportCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public int getAirportID() {
        return airportID;
    }

    public void setAirportID(int airportID) {
        this.airportID = airportID;
    }

    /**
     * Reads must mirror writeToParcel's order; reordering either side would put values into the
     * wrong fields after a round trip.
     */
    protected AirportInfo(Parcel in) {
        airportID = in.readInt();
                AirportCode = in.readString();
                CountryCode = in.readString();
                DisplayName = in.readString();
    }

    public static final Creator<AirportInfo> CREATOR = new Creator<AirportInfo>() {
        @Override
        public AirportInfo createFromParcel(Parcel in) {
            return new AirportInfo(in);
        }

        @Override
        public AirportInfo[] newArray(int size) {
            return new AirportInfo[size];
        }
    };

    /**
     * Returns the text before the first comma of DisplayName, e.g. "Paris, France" gives "Paris".
     * A name without a comma is returned whole, and a null or empty name gives null.
     */
    public String getCity() {
        if (!TextUtils.isEmpty(DisplayName)) {
            return DisplayName.split(",")[0];
        }
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(airportID);
        dest.writeString(AirportCode);
        dest.writeString(CountryCode);
        dest.writeString(DisplayName);
    }
}
