/*
 * Records a deal search so it can be passed between screens as a Parcelable. The two ids are ints
 * that default to 0, and the dates are kept as text. guests is boxed, so the no-dates case can
 * carry null. The parcel constructor and writeToParcel handle the five fields in the same order.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The search a deal was opened from: category tag filter and location, and for hotel searches the
 * dates (MM/dd/yyyy) and the number of guests. Guests stays null when no dates were picked.
 */
public class SearchObject implements Parcelable {

    public static final Creator<SearchObject> CREATOR = new Creator<SearchObject>() {
        @Override
        public SearchObject createFromParcel(Parcel in) {
            return new SearchObject(in);
        }

        @Override
        public SearchObject[] newArray(int size) {
            return new SearchObject[size];
        }
    };
    private int categoryTagFilterId;
    private int locationId;
    private String startDate;
    private String endDate;
    /**
     * null and 0 are distinct values here, and both survive the parcel.
     */
    private Integer guests;

    public SearchObject() {
    }

    /**
     * Reads in writeToParcel's order; a guests count written as null comes back as null.
     */
    protected SearchObject(Parcel in) {
        categoryTagFilterId = in.readInt();
        locationId = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        guests = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getCategoryTagFilterId() {
        return categoryTagFilterId;
    }

    public void setCategoryTagFilterId(int categoryTagFilterId) {
        this.categoryTagFilterId = categoryTagFilterId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getGuests() {
        return guests;
    }

    public void setGuests(Integer guests) {
        this.guests = guests;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryTagFilterId);
        dest.writeInt(locationId);
        // writeString takes a null date, so a search without dates still parcels.
        dest.writeString(startDate);
        dest.writeString(endDate);
        // writeValue, unlike writeInt, can write null, which is why guests uses it.
        dest.writeValue(guests);
    }
}
