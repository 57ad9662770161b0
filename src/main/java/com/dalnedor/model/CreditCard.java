/*
 * Carries the card the member enters or picks through the payment screens. Each field is plain
 * state behind a getter and setter, except mlhPaymentMethodId, which has only a setter and is
 * otherwise read only by writeToParcel. The parcel constructor and writeToParcel form a pair: both
 * walk the nineteen fields in one fixed order. A field added to one must be added to the other at
 * the same position.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment card as the screens handle it: number or last digits, holder, expiry (month as text,
 * year as two digits) and billing address. Travels between screens as a Parcelable.
 */
public class CreditCard implements Parcelable {

    private String cardId;
    private String name;
    private String type;
    private String number;
    private String holder;
    private String holderFirstName;
    private String holderLastName;
    /**
     * month and year use different types: month is text, while year is an int that stays 0 until
     * set, and an int survives the parcel as 0 rather than null.
     */
    private String month;
    private int year;
    private String cvv;
    /**
     * lastDigits is kept apart from number, so a card can be shown by its last digits while number
     * stays null.
     */
    private String lastDigits;
    private String phoneNumber;
    private String address;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String zip;
    /**
     * Set by the screens through its setter and sent on with the parcel; no getter in this class
     * reads it back.
     */
    private int mlhPaymentMethodId;

    /**
     * Leaves every String null and both ints 0; callers fill the card through the setters.
     */
    public CreditCard() {
    }

    /**
     * Reads in writeToParcel's order. A String written as null comes back as null, while year and
     * mlhPaymentMethodId come back as plain ints.
     */
    protected CreditCard(Parcel in) {
        cardId = in.readString();
        name = in.readString();
        type = in.readString();
        number = in.readString();
        holder = in.readString();
        holderFirstName = in.readString();
        holderLastName = in.readString();
        month = in.readString();
        year = in.readInt();
        cvv = in.readString();
        lastDigits = in.readString();
        phoneNumber = in.readString();
        address = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        zip = in.readString();
        mlhPaymentMethodId = in.readInt();
    }

    /**
     * Lets Android rebuild cards, and arrays of them, from a parcel, as any Parcelable passed in
     * intents or bundles needs.
     */
    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getHolderFirstName() {
        return holderFirstName;
    }

    public void setHolderFirstName(String holderFirstName) {
        this.holderFirstName = holderFirstName;
    }

    public String getHolderLastName() {
        return holderLastName;
    }

    public void setHolderLastName(String holderLastName) {
        this.holderLastName = holderLastName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    /**
     * Stores the year as given, with no range check here, so a two-digit value such as 27 stays
     * 27.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setMlhPaymentMethodId(int mlhPaymentMethodId) {
        this.mlhPaymentMethodId = mlhPaymentMethodId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the parcel constructor reads. writeString accepts null, so a
        // card with only lastDigits set still round-trips with its other String fields null.
        dest.writeString(cardId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(number);
        dest.writeString(holder);
        dest.writeString(holderFirstName);
        dest.writeString(holderLastName);
        dest.writeString(month);
        dest.writeInt(year);
        dest.writeString(cvv);
        dest.writeString(lastDigits);
        dest.writeString(phoneNumber);
        dest.writeString(address);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(zip);
        dest.writeInt(mlhPaymentMethodId);
    }
}
