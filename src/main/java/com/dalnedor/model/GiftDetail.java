/*
 * Holds one gift's details as a Gson-mapped model that can also move between Android components as
 * a Parcelable. Gson fills the fields from the JSON keys named in @SerializedName, while
 * writeToParcel and the Parcel constructor move the same seven fields through a Parcel. The two
 * Parcel methods share a fixed field order that starts with type and does not follow the
 * declaration order. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftDetail implements Parcelable {

    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("RecipientEmailAddress")
    private String recipientEmailAddress;
    @Expose
    @SerializedName("ShippingAddress")
    private ShippingAddress shippingAddress;
    @Expose
    @SerializedName("ShippingAddressValidated")
    private Boolean shippingAddressValidated;
    @Expose
    @SerializedName("RecipientFirstName")
    private String recipientFirstName;
    @Expose
    @SerializedName("Type")
    private Integer type;
    @Expose
    @SerializedName("RecipientLastName")
    private String recipientLastName;

    /**
     * Android looks up this static CREATOR by name when unparcelling; createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<GiftDetail> CREATOR = new Creator<GiftDetail>() {
        @Override
        public GiftDetail createFromParcel(final Parcel in) {
            return new GiftDetail(in);
        }

        @Override
        public GiftDetail[] newArray(final int size) {
            return new GiftDetail[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering only one side
     * would shift every later value into the wrong field and make the casts fail. Each readValue
     * returns null for a field that was null when written, and the boxed field types can hold that
     * null.
     */
    protected GiftDetail(final Parcel parcel) {
        type = (Integer) parcel.readValue(Integer.class.getClassLoader());
        message = (String) parcel.readValue(String.class.getClassLoader());
        recipientEmailAddress = (String) parcel.readValue(String.class.getClassLoader());
        shippingAddress = (ShippingAddress) parcel.readValue(ShippingAddress.class.getClassLoader());
        shippingAddressValidated = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        recipientFirstName = (String) parcel.readValue(String.class.getClassLoader());
        recipientLastName = (String) parcel.readValue(String.class.getClassLoader());
    }

    /**
     * Left empty so Gson and callers can build an instance whose fields all start as null.
     */
    public GiftDetail() {

    }

    public Integer getType() {
        return type;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public String getRecipientEmailAddress() {
        return recipientEmailAddress;
    }

    public void setRecipientEmailAddress(final String recipientEmailAddress) {
        this.recipientEmailAddress = recipientEmailAddress;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(final ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Boolean getShippingAddressValidated() {
        return shippingAddressValidated;
    }

    public void setShippingAddressValidated(final Boolean shippingAddressValidated) {
        this.shippingAddressValidated = shippingAddressValidated;
    }

    public String getRecipientFirstName() {
        return recipientFirstName;
    }

    public void setRecipientFirstName(final String recipientFirstName) {
        this.recipientFirstName = recipientFirstName;
    }

    public String getRecipientLastName() {
        return recipientLastName;
    }

    public void setRecipientLastName(final String recipientLastName) {
        this.recipientLastName = recipientLastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null and non-null values both survive the round
     * trip. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeValue(type);
        parcel.writeValue(message);
        parcel.writeValue(recipientEmailAddress);
        parcel.writeValue(shippingAddress);
        parcel.writeValue(shippingAddressValidated);
        parcel.writeValue(recipientFirstName);
        parcel.writeValue(recipientLastName);
    }

}
