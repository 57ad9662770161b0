/*
 * Holder, readable by Gson and passable through a Parcel, of a Pa list under "pa", a V list under
 * "v" and a Ps under "ps". writeToParcel writes the two lists and then the Ps, and the Parcel
 * constructor reads them back in that same order. A change to one side must be mirrored in the
 * other, or values land in the wrong fields.
 */
package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class D implements Parcelable {

    @Expose
    @SerializedName("pa")
    private List<Pa> passengers = new ArrayList<>();

    @Expose
    @SerializedName("v")
    private List<V> vouchers = new ArrayList<>();

    @Expose
    @SerializedName("ps")
    private Ps paymentSummary;


    public List<Pa> getPa() {
        return passengers;
    }

    public void setPa(List<Pa> passengers) {
        this.passengers = passengers;
    }

    public List<V> getV() {
        return vouchers;
    }

    public void setV(List<V> vouchers) {
        this.vouchers = vouchers;
    }

    public Ps getPs() {
        return paymentSummary;
    }

    public void setPs(Ps paymentSummary) {
        this.paymentSummary = paymentSummary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(passengers);
        dest.writeList(vouchers);
        dest.writeValue(paymentSummary);
    }
    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-arg one.
     */
    public D() {
    }
    /**
     * readList appends into the existing list. This works because the field initializers have
     * already set each list to an empty ArrayList before this body runs.
     */
    protected D(final Parcel in) {

        in.readList(this.passengers, Pa.class.getClassLoader());
        in.readList(this.vouchers, V.class.getClassLoader());
        this.paymentSummary = (Ps) in.readValue(Ps.class.getClassLoader());
    }

    public static final Creator<D> CREATOR = new Creator<D>() {
        @Override
        public D createFromParcel(final Parcel in) {
            return new D(in);
        }

        @Override
        public D[] newArray(final int size) {
            return new D[size];
        }
    };
}
