/*
 * Maps the server's error object through the JSON keys cod and msg, and carries it between
 * components as a Parcelable.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "err" object of a server answer: an error code and a message meant for the user.
 */
public class Err implements Parcelable {

    /**
     * Both fields are boxed, so a missing key stays null rather than becoming 0.
     */
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Err() {
    }

    protected Err(Parcel in) {
        // readValue restores a written null, and the order matches writeToParcel: cod first, then
        // msg.
        cod = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Err> CREATOR = new Creator<Err>() {
        @Override
        public Err createFromParcel(Parcel in) {
            return new Err(in);
        }

        @Override
        public Err[] newArray(int size) {
            return new Err[size];
        }
    };

    public Integer getCod() {
        return cod;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null cod or msg round-trips as null.
        dest.writeValue(cod);
        dest.writeValue(msg);
    }
}
