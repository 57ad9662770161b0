package com.dalnedor.model.promocode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A promo code the server accepted, with the new total price and the discount it gives, both as
 * display texts. Handed back from the discount code screen as a Parcelable.
 */
public class DiscountCode implements Parcelable {

    public static final Creator<DiscountCode> CREATOR = new Creator<DiscountCode>() {
        @Override
        public DiscountCode createFromParcel(Parcel in) {
            return new DiscountCode(in);
        }

        @Override
        public DiscountCode[] newArray(int size) {
            return new DiscountCode[size];
        }
    };
    private final String discountCode;
    private final String totalPrice;
    private final String discount;

    public DiscountCode(String discountCode, String totalPrice, String discount) {
        this.discountCode = discountCode;
        this.totalPrice = totalPrice;
        this.discount = discount;
    }

    protected DiscountCode(Parcel in) {
        discountCode = in.readString();
        totalPrice = in.readString();
        discount = in.readString();
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discountCode);
        dest.writeString(totalPrice);
        dest.writeString(discount);
    }
}
