/*
 * Holds a list of nested Dloc objects, filled by Gson from the "dlocs" JSON key and carried
 * between Android components as a Parcelable; each element is itself a Dloc, so the structure can
 * nest to any depth.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Dloc implements Serializable, Parcelable {

    private final static long serialVersionUID = 720976011694689216L;
    public static final Parcelable.Creator<Dloc> CREATOR = new Parcelable.Creator<Dloc>() {
        @Override
        public Dloc createFromParcel(Parcel source) {
            return new Dloc(source);
        }

        @Override
        public Dloc[] newArray(int size) {
            return new Dloc[size];
        }
    };
    @Expose
    @SerializedName("dlocs")
    private List<Dloc> dlocs = null;

    public Dloc() {
    }

    /**
     * Reads back the list that writeToParcel wrote, rebuilding each element through Dloc's class
     * loader; a null list written by writeList comes back as an empty ArrayList, so after a round
     * trip dlocs is never null.
     */
    protected Dloc(Parcel in) {
        this.dlocs = new ArrayList<Dloc>();
        in.readList(this.dlocs, Dloc.class.getClassLoader());
    }

    public List<Dloc> getDlocs() {
        return dlocs;
    }

    public void setDlocs(List<Dloc> dlocs) {
        this.dlocs = dlocs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.dlocs);
    }
}
