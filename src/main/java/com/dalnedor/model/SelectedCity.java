/*
 * Carries one chosen city (id, name, and latitude and longitude as strings) plus three boolean
 * flags, and lets Android pass it between components as a Parcelable. The overloaded constructors
 * each fix the flags they do not take: isPopularList defaults to true, and isUserEntered and
 * isFromDestinationSearch default to false. writeToParcel and the Parcel constructor agree on one
 * order: the int id, the three strings, then the three flags as single bytes.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedCity implements Parcelable {

    public static final Creator<SelectedCity> CREATOR = new Creator<SelectedCity>() {
        @Override
        public SelectedCity createFromParcel(Parcel in) {
            return new SelectedCity(in);
        }

        @Override
        public SelectedCity[] newArray(int size) {
            return new SelectedCity[size];
        }
    };
    /**
     * These fields are package-private, so other classes in com.dalnedor.model can bypass the
     * setters.
     */
    int cityId;
    String cityName;
    /**
     * Coordinates are kept as strings; nothing in this class parses or checks them, so conversion
     * falls to the caller.
     */
    String cityLatitude;
    String cityLongitude;
    boolean isPopularList;
    boolean isUserEntered;
    boolean isFromDestinationSearch;

    /**
     * Leaves cityId at 0 and the three strings null; only the flags are set.
     */
    public SelectedCity() {

        isPopularList = true;
        isUserEntered = false;
        isFromDestinationSearch = false;
    }

    /**
     * Same result as the seven-argument constructor called with flags true, false, false.
     */
    public SelectedCity(int cityId, String cityName, String cityLatitude, String cityLongitude) {

        isPopularList = true;
        isUserEntered = false;
        isFromDestinationSearch = false;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityLatitude = cityLatitude;
        this.cityLongitude = cityLongitude;
    }

    /**
     * Reads mirror writeToParcel: an int, three strings, then three bytes. A byte of any nonzero
     * value reads back as true.
     */
    protected SelectedCity(Parcel in) {
        isPopularList = true;
        isUserEntered = false;
        isFromDestinationSearch = false;
        cityId = in.readInt();
        cityName = in.readString();
        cityLatitude = in.readString();
        cityLongitude = in.readString();
        isPopularList = in.readByte() != 0;
        isUserEntered = in.readByte() != 0;
        isFromDestinationSearch = in.readByte() != 0;
    }

    /**
     * Example: passing false for isPopularList gives a city whose three flags are all false.
     */
    public SelectedCity(int cityId, String cityName, String cityLatitude, String cityLongitude, boolean isPopularList) {
        isUserEntered = false;
        isFromDestinationSearch = false;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityLatitude = cityLatitude;
        this.cityLongitude = cityLongitude;
        this.isPopularList = isPopularList;
    }

    public SelectedCity(int cityId, String cityName, String cityLatitude, String cityLongitude, boolean isPopularList, boolean isUserEntered) {

        isFromDestinationSearch = false;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityLatitude = cityLatitude;
        this.cityLongitude = cityLongitude;
        this.isPopularList = isPopularList;
        this.isUserEntered = isUserEntered;
    }

    /**
     * The only constructor that sets every field from its arguments; the others reach the same
     * state with defaults.
     */
    public SelectedCity(int cityId, String cityName, String cityLatitude, String cityLongitude, boolean isPopularList, boolean isUserEntered, boolean isFromDestinationSearch) {

        this.cityId = cityId;
        this.cityName = cityName;
        this.cityLatitude = cityLatitude;
        this.cityLongitude = cityLongitude;
        this.isPopularList = isPopularList;
        this.isUserEntered = isUserEntered;
        this.isFromDestinationSearch = isFromDestinationSearch;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityLatitude() {
        return cityLatitude;
    }

    public void setCityLatitude(String cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public String getCityLongitude() {
        return cityLongitude;
    }

    public void setCityLongitude(String cityLongitude) {
        this.cityLongitude = cityLongitude;
    }

    public boolean isPopularList() {
        return isPopularList;
    }

    public void setPopularList(boolean popularList) {
        isPopularList = popularList;
    }

    public boolean isUserEntered() {
        return isUserEntered;
    }

    public void setUserEntered(boolean userEntered) {
        isUserEntered = userEntered;
    }

    public boolean isFromDestinationSearch() {
        return isFromDestinationSearch;
    }

    public void setFromDestinationSearch(boolean fromDestinationSearch) {
        isFromDestinationSearch = fromDestinationSearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(cityLatitude);
        dest.writeString(cityLongitude);
        // Each flag goes out as one byte, 1 for true and 0 for false, in the order the Parcel
        // constructor reads them.
        dest.writeByte((byte) (isPopularList ? 1 : 0));
        dest.writeByte((byte) (isUserEntered ? 1 : 0));
        dest.writeByte((byte) (isFromDestinationSearch ? 1 : 0));
    }
}
