/*
 * Carries four String fields that Gson binds to the JSON keys "dealid", "localdealid", "hotelid"
 * and "tzlocale". Instances can move between Android components as a Parcel or as a Serializable.
 * writeToParcel and the Parcel constructor handle the four values in the same order, and absent
 * keys stay null on every path.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Metadata implements Serializable,Parcelable {

    private final static long serialVersionUID = -6656706887873648118L;
    @SerializedName("dealid")
    @Expose
    private String dealid;
    @SerializedName("localdealid")
    @Expose
    private String localdealid;
    @SerializedName("hotelid")
    @Expose
    private String hotelid;
    @SerializedName("tzlocale")
    @Expose
    private String tzlocale;

    public final static Parcelable.Creator<Metadata> CREATOR = new Creator<Metadata>() {


        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return (new Metadata[size]);
        }

    };

    /**
     * Reads the four Strings in writeToParcel's order. Because all four are Strings, swapping two
     * reads would not throw; the hotelid value would simply land in localdealid.
     */
    protected Metadata(Parcel in) {
        this.dealid = ((String) in.readValue((String.class.getClassLoader())));
        this.localdealid = ((String) in.readValue((String.class.getClassLoader())));
        this.hotelid = ((String) in.readValue((String.class.getClassLoader())));
        this.tzlocale = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Metadata() {
    }

    /**
     * Accessors return stored values directly, so a key missing from the JSON gives null here, not
     * an empty string.
     */
    public String getDealid() {
        return dealid;
    }

    public void setDealid(String dealid) {
        this.dealid = dealid;
    }

    public String getLocaldealid() {
        return localdealid;
    }

    public void setLocaldealid(String localdealid) {
        this.localdealid = localdealid;
    }

    public String getHotelid() {
        return hotelid;
    }

    public void setHotelid(String hotelid) {
        this.hotelid = hotelid;
    }

    public String getTzlocale() {
        return tzlocale;
    }

    public void setTzlocale(String tzlocale) {
        this.tzlocale = tzlocale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dealid);
        dest.writeValue(localdealid);
        dest.writeValue(hotelid);
        dest.writeValue(tzlocale);
    }
}
