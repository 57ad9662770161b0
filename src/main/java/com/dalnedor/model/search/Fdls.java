/*
 * Combines a list of Dl items with one Grp, filled by Gson from the "dls" and "grp" keys and
 * carried through a Parcel.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fdls implements Serializable, Parcelable {

    private final static long serialVersionUID = -9154378379253144646L;
    public static final Parcelable.Creator<Fdls> CREATOR = new Parcelable.Creator<Fdls>() {
        @Override
        public Fdls createFromParcel(Parcel source) {
            return new Fdls(source);
        }

        @Override
        public Fdls[] newArray(int size) {
            return new Fdls[size];
        }
    };
    @Expose
    @SerializedName("dls")
    private List<Dl> dls = null;
    @Expose
    @SerializedName("grp")
    private Grp grp;

    public Fdls() {
    }

    /**
     * Reads grp before dls, matching writeToParcel rather than the order in which the fields are
     * declared; afterwards dls is always a fresh ArrayList, which is empty when a null list was
     * written.
     */
    protected Fdls(Parcel in) {
        this.grp = (Grp) in.readValue(Grp.class.getClassLoader());
        this.dls = new ArrayList<Dl>();
        in.readList(this.dls, Dl.class.getClassLoader());
    }

    public Grp getGrp() {
        return grp;
    }

    public void setGrp(Grp grp) {
        this.grp = grp;
    }

    public List<Dl> getDls() {
        return dls;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here and in
     * what writeToParcel writes.
     */
    public void setDls(List<Dl> dls) {
        this.dls = dls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.grp);
        dest.writeList(this.dls);
    }
}
