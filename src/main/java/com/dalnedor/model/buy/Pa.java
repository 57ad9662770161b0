package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger of a purchase. The app reads none of its keys, so it carries no data.
 */
public class Pa implements Parcelable {

    public static final Creator<Pa> CREATOR = new Creator<Pa>() {
        @Override
        public Pa createFromParcel(Parcel in) {
            return new Pa();
        }

        @Override
        public Pa[] newArray(int size) {
            return new Pa[size];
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
