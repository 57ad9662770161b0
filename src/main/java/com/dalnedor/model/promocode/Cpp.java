package com.dalnedor.model.promocode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A personalised promo code offered at checkout (code and description), passed to the discount
 * code screen as a Parcelable. Only code and description travel in the parcel.
 */
public class Cpp extends CustomerPersonalisedPromoCode implements Parcelable {

    public static final Creator<Cpp> CREATOR = new Creator<Cpp>() {
        @Override
        public Cpp createFromParcel(Parcel in) {
            return new Cpp(in);
        }

        @Override
        public Cpp[] newArray(int size) {
            return new Cpp[size];
        }
    };

    public Cpp() {
    }

    protected Cpp(Parcel in) {
        setCod(in.readString());
        setDesc(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCod());
        dest.writeString(getDesc());
    }
}
