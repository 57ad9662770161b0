package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shipping address of a gift. The app reads none of its keys, so it carries no data.
 */
public class ShippingAddress implements Parcelable {

    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel in) {
            return new ShippingAddress();
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
