/*
 * Gson model with three String fields that can also be sent through Android Parcels: writeToParcel
 * writes pic, nam and t, and the Parcel constructor reads them back in that order.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bl implements Serializable, Parcelable {

@Expose
@SerializedName("pic")
private String pic;
@Expose
@SerializedName("nam")
private String nam;
@Expose
@SerializedName("t")
private String t;
/**
 * Declared explicitly so Java serialization does not compute an identifier from the class
 * structure, which would change whenever a member is added.
 */
private final static long serialVersionUID = -5861414679775998057L;

    protected Bl(Parcel in) {
        pic = (String) in.readValue(String.class.getClassLoader());
        nam = (String) in.readValue(String.class.getClassLoader());
        t = (String) in.readValue(String.class.getClassLoader());
    }

    public Bl() {
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null String comes back from the Parcel as
        // null.
        dest.writeValue(pic);
        dest.writeValue(nam);
        dest.writeValue(t);
    }

    public static final Parcelable.Creator<Bl> CREATOR = new Parcelable.Creator<Bl>() {
        @Override
        public Bl createFromParcel(Parcel in) {
            return new Bl(in);
        }

        // Only allocates an array of the requested size, with every slot null.
        @Override
        public Bl[] newArray(int size) {
            return new Bl[size];
        }
    };
}
