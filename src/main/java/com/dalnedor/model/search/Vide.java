package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A story's video object. The app reads none of its keys, so it carries no data.
 */
public class Vide implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<Vide> CREATOR = new Creator<Vide>() {
        @Override
        public Vide createFromParcel(Parcel in) {
            return new Vide();
        }

        @Override
        public Vide[] newArray(int size) {
            return new Vide[size];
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
