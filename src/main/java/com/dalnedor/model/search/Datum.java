package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An entry of Parsl's data list. The app reads none of its keys, so it carries no data.
 */
public class Datum implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum();
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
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
