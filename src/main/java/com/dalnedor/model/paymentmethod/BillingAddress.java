/*
 * Holds a billing address that Gson maps to and from the payment JSON by capitalised keys such as
 * FirstName and PostalCode. An instance comes either from parsing, through the empty constructor,
 * or from the constructor that takes all ten values. First name, last name and phone number have
 * setters, and the other fields stay as they were set.
 */
package com.dalnedor.model.paymentmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The billing address of a saved card or payment: holder name, phone, email and postal address.
 * Read from and written to the payment JSON under these keys.
 */
public class BillingAddress {

    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Line1")
    @Expose
    private String line1;
    @SerializedName("Line2")
    @Expose
    private String line2;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Country is kept as whatever text the JSON or the caller gives; no code format is checked
     * here.
     */
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;

    /**
     * Leaves every field null; Gson uses a no-argument constructor when one exists and then sets
     * only the keys present.
     */
    public BillingAddress() {
    }

    /**
     * All ten arguments are Strings taken in field order, from first name to postal code, so
     * swapping two still compiles but stores the values under the wrong keys.
     */
    public BillingAddress(String firstName, String lastName, String phoneNumber, String email, String line1,
                          String line2, String city, String state, String country, String postalCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.state = state;
        this.country = country;
        this.postalCode = postalCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLine1() {
        return line1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
