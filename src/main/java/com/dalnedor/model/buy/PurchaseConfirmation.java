/*
 * Holds the server's reply after a purchase, which Gson maps from short JSON keys and which can be
 * sent through Android Parcels to another component. Besides order data such as items, currency,
 * discount and dates, the "suc", "err" and "cod" keys are read into isSuccessful, an Err and
 * statusCode. Serialization runs along two independent paths. Gson uses the annotations, while the
 * Parcel path uses the hand-written constructor and writeToParcel, which must list all twenty
 * fields in the same order.
 */
package com.dalnedor.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.ArrayList;
import java.util.List;

public class PurchaseConfirmation implements Parcelable
{

    @SerializedName("d")
    @Expose
    private D detail;
    @SerializedName("em")
    @Expose
    private String email;
    @SerializedName("hp")
    @Expose
    private Boolean hasPhone;
    @SerializedName("ci")
    @Expose
    private Integer cityId;
    @SerializedName("cu")
    @Expose
    private String currency;
    @SerializedName("cn")
    @Expose
    private String countryName;
    /**
     * Initialized to an empty list so an absent "im" key still yields an empty list from Gson, and
     * so the Parcel constructor can call readList on it.
     */
    @SerializedName("im")
    @Expose
    private List<Im> items = new ArrayList<>();
    @SerializedName("ie")
    @Expose
    private Boolean isEmailed;
    /**
     * Boxed Double, so null means the key was absent, which is distinct from 0.0.
     */
    @SerializedName("da")
    @Expose
    private Double discountAmount;
    @SerializedName("dcn")
    @Expose
    private String discountCouponName;
    @SerializedName("dck")
    @Expose
    private String discountCouponKey;
    @SerializedName("ft")
    @Expose
    private Boolean isFreeTrial;
    @SerializedName("an")
    @Expose
    private String authNumber;
    /**
     * Both dates stay as the raw strings from the JSON; this class does no parsing or format
     * check.
     */
    @SerializedName("dad")
    @Expose
    private String departureDate;
    @SerializedName("pdt")
    @Expose
    private String purchaseDate;
    @SerializedName("pid")
    @Expose
    private Integer pid;
    @SerializedName("hatv")
    @Expose
    private Boolean hatv;
    @SerializedName("suc")
    @Expose
    private Boolean isSuccessful;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer statusCode;


    /**
     * No args constructor for use in serialization
     *
     */
    public PurchaseConfirmation() {
    }

    /**
     * Accessor names mirror the JSON keys, such as getD for "d" and getEm for "em", not the
     * descriptive field names, so a search for a field name will not find its callers.
     */
    public D getD() {
        return detail;
    }

    public void setD(D detail) {
        this.detail = detail;
    }

    public String getEm() {
        return email;
    }

    public void setEm(String email) {
        this.email = email;
    }

    public Boolean getHp() {
        return hasPhone;
    }

    public void setHp(Boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public Integer getCi() {
        return cityId;
    }

    public void setCi(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCu() {
        return currency;
    }

    public void setCu(String currency) {
        this.currency = currency;
    }

    public String getCn() {
        return countryName;
    }

    public void setCn(String countryName) {
        this.countryName = countryName;
    }

    public List<Im> getIm() {
        return items;
    }

    public void setIm(List<Im> items) {
        this.items = items;
    }

    public Boolean getIe() {
        return isEmailed;
    }

    public void setIe(Boolean isEmailed) {
        this.isEmailed = isEmailed;
    }

    public Double getDa() {
        return discountAmount;
    }

    public void setDa(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDcn() {
        return discountCouponName;
    }

    public void setDcn(String discountCouponName) {
        this.discountCouponName = discountCouponName;
    }

    public String getDck() {
        return discountCouponKey;
    }

    public void setDck(String discountCouponKey) {
        this.discountCouponKey = discountCouponKey;
    }

    public Boolean getFt() {
        return isFreeTrial;
    }

    public void setFt(Boolean isFreeTrial) {
        this.isFreeTrial = isFreeTrial;
    }

    public String getAn() {
        return authNumber;
    }

    public void setAn(String authNumber) {
        this.authNumber = authNumber;
    }

    public String getDad() {
        return departureDate;
    }

    public void setDad(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getPdt() {
        return purchaseDate;
    }

    public void setPdt(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Boolean getHatv() {
        return hatv;
    }

    public void setHatv(Boolean hatv) {
        this.hatv = hatv;
    }

    public Boolean getSuc() {
        return isSuccessful;
    }

    public void setSuc(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public Integer getCod() {
        return statusCode;
    }

    public void setCod(Integer statusCode) {
        this.statusCode = statusCode;
    }




    /**
     * Reads each value back in the order writeToParcel wrote it. Parcel.readValue takes the type
     * from a tag stored by writeValue, so a field written as null comes back null. Each cast here
     * must match what writeToParcel stored at that position, or a ClassCastException is thrown.
     */
    protected PurchaseConfirmation(Parcel in) {
        detail = (D) in.readValue(D.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        hasPhone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        countryName = (String) in.readValue(String.class.getClassLoader());
        // items already holds the empty ArrayList from its initializer when this runs, so readList
        // appends the parceled elements into it.
        in.readList(items, Im.class.getClassLoader());
        isEmailed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        discountAmount = (Double) in.readValue(Double.class.getClassLoader());
        discountCouponName = (String) in.readValue(String.class.getClassLoader());
        discountCouponKey = (String) in.readValue(String.class.getClassLoader());
        isFreeTrial = (Boolean) in.readValue(Boolean.class.getClassLoader());
        authNumber = (String) in.readValue(String.class.getClassLoader());
        departureDate = (String) in.readValue(String.class.getClassLoader());
        purchaseDate = (String) in.readValue(String.class.getClassLoader());
        pid = (Integer) in.readValue(Integer.class.getClassLoader());
        hatv = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSuccessful = (Boolean) in.readValue(Boolean.class.getClassLoader());
        err = (Err) in.readValue(Err.class.getClassLoader());
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, which lets null wrappers be written and then
        // read back as null.
        dest.writeValue(detail);
        dest.writeValue(email);
        dest.writeValue(hasPhone);
        dest.writeValue(cityId);
        dest.writeValue(currency);
        dest.writeValue(countryName);
        // writeList writes the size and then each Im through writeValue. A null list is written as
        // size -1, and readList adds nothing for that, so the list comes back empty rather than
        // null.
        dest.writeList(items);
        dest.writeValue(isEmailed);
        dest.writeValue(discountAmount);
        dest.writeValue(discountCouponName);
        dest.writeValue(discountCouponKey);
        dest.writeValue(isFreeTrial);
        dest.writeValue(authNumber);
        dest.writeValue(departureDate);
        dest.writeValue(purchaseDate);
        dest.writeValue(pid);
        dest.writeValue(hatv);
        dest.writeValue(isSuccessful);
        dest.writeValue(err);
        dest.writeValue(statusCode);
    }

    /**
     * Android finds this field by its exact name through reflection when unparceling, so it must
     * stay public, static and named CREATOR even though no code calls it directly.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PurchaseConfirmation> CREATOR = new Parcelable.Creator<PurchaseConfirmation>() {
        @Override
        public PurchaseConfirmation createFromParcel(Parcel in) {
            return new PurchaseConfirmation(in);
        }

        @Override
        public PurchaseConfirmation[] newArray(int size) {
            // newArray only allocates an array of nulls of the given size; Android fills it when
            // it unparcels arrays of this type.
            return new PurchaseConfirmation[size];
        }
    };
}
