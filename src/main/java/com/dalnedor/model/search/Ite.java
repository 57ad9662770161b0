/*
 * Pairs one nested Sdt value with a list of Ite_ objects decoded by Gson, and copies both through
 * a Parcel or Java serialization.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ite implements Serializable,Parcelable {

    private static final long serialVersionUID = 7882106359282090929L;
    @SerializedName("sdt")
    @Expose
    private Sdt sdt;
    /**
     * Stays null when the JSON has no ite key, so callers must check before iterating.
     */
    @SerializedName("ite")
    @Expose
    private List<Ite_> ite = null;

    /**
     * 
     * @return
     *     The sdt
     */
    public Sdt getSdt() {
        return sdt;
    }

    /**
     * 
     * @param sdt
     *     The sdt
     */
    public void setSdt(Sdt sdt) {
        this.sdt = sdt;
    }

    /**
     * 
     * @return
     *     The ite
     */
    public List<Ite_> getIte() {
        return ite;
    }

    /**
     * 
     * @param ite
     *     The ite
     */
    public void setIte(List<Ite_> ite) {
        this.ite = ite;
    }


    public Ite()
    {
        
    }
    /**
     * writeList stores the list size followed by each element as a tagged value, so every element
     * must be a type Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.sdt);
        dest.writeList(this.ite);
    }

    protected Ite(Parcel in) {
        this.sdt = (Sdt) in.readValue(Sdt.class.getClassLoader());
        // readList fills an existing list, so one must be there first
        this.ite = new ArrayList<Ite_>();
        // A null list is written with size -1, which makes readList add nothing, so it arrives as
        // an empty list rather than null.
        in.readList(this.ite, Ite_.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Ite> CREATOR = new Creator<Ite>() {
        @Override
        public Ite createFromParcel(Parcel source) {
            return new Ite(source);
        }

        @Override
        public Ite[] newArray(int size) {
            return new Ite[size];
        }
    };
}
