/*
 * Wraps a list of Im inbox entries together with the suc and cod values from the same JSON reply,
 * and can be passed through a Parcel. Gson fills it from the keys shown. The Parcel constructor
 * reads the list, then suc, then cod, mirroring the order in writeToParcel.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxMessages implements Parcelable {

    /**
     * Starts as null, so callers must check it before iterating when the JSON has no ims key.
     */
    @Expose
    @SerializedName("ims")
    private List<Im> ims = null;

    @Expose
    @SerializedName("suc")
    private boolean suc;

    @Expose
    @SerializedName("cod")
    private int cod;

    public InboxMessages() {
    }

    /**
     * readArrayList uses Im's class loader to find Im's CREATOR for each element. A list that
     * writeList wrote as null comes back as null.
     */
    protected InboxMessages(Parcel in) {
        ims = in.readArrayList(Im.class.getClassLoader());
        suc = (Boolean) in.readValue(boolean.class.getClassLoader());
        cod = (Integer) in.readValue(int.class.getClassLoader());
    }

    public static final Creator<InboxMessages> CREATOR = new Creator<InboxMessages>() {
        @Override
        public InboxMessages createFromParcel(final Parcel in) {
            return new InboxMessages(in);
        }

        @Override
        public InboxMessages[] newArray(final int size) {
            return new InboxMessages[size];
        }
    };

    public List<Im> getIms() {
        return ims;
    }

    public void setIms(List<Im> ims) {
        this.ims = ims;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(final boolean suc) {
        this.suc = suc;
    }

    public int getCod() {
        return cod;
    }

    public void setCod(final int cod) {
        this.cod = cod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(ims);
        dest.writeValue(suc);
        dest.writeValue(cod);
    }

}
