package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An entry of a story's link list. The app reads none of its keys, so it carries no data.
 */
public class Alnk implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<Alnk> CREATOR = new Creator<Alnk>() {
        @Override
        public Alnk createFromParcel(Parcel in) {
            return new Alnk();
        }

        @Override
        public Alnk[] newArray(int size) {
            return new Alnk[size];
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
