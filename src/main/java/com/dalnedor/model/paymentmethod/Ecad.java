/*
 * Holds one string that Gson binds from "cc" and that an Android Parcel can carry through CREATOR.
 * writeToParcel and the Parcel constructor must handle fields in the same order, so adding a field
 * means changing both.
 */
package com.dalnedor.model.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Ecad implements Parcelable {

    public final static Parcelable.Creator<Ecad> CREATOR = new Creator<Ecad>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Ecad createFromParcel(Parcel in) {
            return new Ecad(in);
        }

        public Ecad[] newArray(int size) {
            return (new Ecad[size]);
        }

    };
    @SerializedName("cc")
    @Expose
    private String cc;

    protected Ecad(Parcel in) {
        // readValue gives back null when writeValue recorded a null cc.
        this.cc = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Ecad() {
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cc);
    }

    public int describeContents() {
        return 0;
    }

}
