/*
 * Holds one deal purchase as the checkout flow fills it in, and turns it into request shapes.
 * Quantity is kept as a String and parsed with Integer.parseInt on demand by the total-price,
 * recipient-JSON and both convert methods, so it must hold a decimal integer before any of them is
 * called. Recipients come either as a ready JSON string or as one first and last name repeated per
 * unit. The object crosses Android component boundaries as a Parcelable, whose constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package com.dalnedor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class Order implements Parcelable {

    private String mDealId;

    private String mDealTitle;

    private String mDealOriginalTitle;

    private String mDealUrl;

    private String mDealImage;

    /**
     * Total price as a display string, set separately; getTotalPriceDouble computes its own figure
     * and neither reads nor updates this one.
     */
    private String mTotalPrice;

    /**
     * Quantity stays a String; parsing happens at each use, so a null or non-numeric value
     * surfaces as a NumberFormatException there, not when it is set.
     */
    private String mQuantity;

    /**
     * Boxed so it can be null when no limit has been set; convertToOrderV2 passes it only to the
     * first voucher.
     */
    private Double mMaxQuantity;

    private double mDealPrice;

    private String mDealPriceCurrency;

    /**
     * Ready-made recipients JSON; when non-empty it takes precedence over the separate first and
     * last name fields.
     */
    private String mDealRecipients;

    private String mDealRecipientFirstName;

    private String mDealRecipientLastName;

    private String mCardId;

    private boolean mSubscribeNewsletter;

    private boolean mIsAlipay;

    private String mCategory;

    private String mMerchantName;

    private long mDealExpDate;

    /**
     * Minimal order with only deal and quantity; recipients, card and flags keep Java defaults
     * (null, false, 0).
     */
    public Order(String dealId, String quantity) {
        this.mDealId = dealId;
        this.mQuantity = quantity;
    }

    /**
     * Same as the six-argument form with isAlipay fixed to false.
     */
    public Order(String dealId, String quantity, String dealRecipients, String cardId, boolean subscribeNewsletter) {
        this.mDealId = dealId;
        this.mQuantity = quantity;
        this.mDealRecipients = dealRecipients;
        this.mCardId = cardId;
        this.mSubscribeNewsletter = subscribeNewsletter;
        this.mIsAlipay = false;
    }

    public Order(String dealId, String quantity, String dealRecipients, String cardId, boolean subscribeNewsletter, boolean isAlipay) {
        this.mDealId = dealId;
        this.mQuantity = quantity;
        this.mDealRecipients = dealRecipients;
        this.mCardId = cardId;
        this.mSubscribeNewsletter = subscribeNewsletter;
        this.mIsAlipay = isAlipay;
    }

    public String getDealId() {
        return mDealId;
    }

    public void setDealId(String dealId) {
        this.mDealId = dealId;
    }

    public String getQuantity() {
        return mQuantity;
    }

    /**
     * Throws NumberFormatException when the quantity is null or not a decimal integer.
     */
    public int getQuantityInt() {
        return Integer.parseInt(mQuantity);
    }

    public void setQuantity(String quantity) {
        this.mQuantity = quantity;
    }

    public Double getmMaxQuantity() {
        return mMaxQuantity;
    }

    public void setmMaxQuantity(Double mMaxQuantity) {
        this.mMaxQuantity = mMaxQuantity;
    }

    // returns the set recipients, null, or a String like
    // [{"FirstName":"first1","LastName":"last1"},{"FirstName":"first2","LastName":"last2"}]
    public String getDealRecipients() {
        // Precedence: an explicit recipients string wins; otherwise both name fields must be
        // non-empty to synthesize the list, and if either is empty the result is null.
        if (!TextUtils.isEmpty(mDealRecipients)) {
            return mDealRecipients;
        } else if (!TextUtils.isEmpty(mDealRecipientFirstName) && !TextUtils.isEmpty(mDealRecipientLastName)) {
            return getDealRecipientsJson();
        }
        return null;
    }

    /**
     * Builds a JSON array with one identical name object per unit of quantity; for quantity 2 and
     * names A and B it yields two {"FirstName":"A","LastName":"B"} objects joined by a comma, and
     * for quantity 0 it yields [].
     */
    public String getDealRecipientsJson() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int quantity = Integer.parseInt(getQuantity());
        for (int i = 0; i < quantity; i++) {
            builder.append("{\"FirstName\":\"");
            builder.append(mDealRecipientFirstName);
            builder.append("\",\"LastName\":\"");
            builder.append(mDealRecipientLastName);
            builder.append("\"");
            builder.append("}");
            // Comma only between elements, so the last object is not followed by one.
            if (i != (quantity - 1)) {
                builder.append(",");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public void setDealRecipients(String dealRecipients) {
        this.mDealRecipients = dealRecipients;
    }

    public String getCardId() {
        return mCardId;
    }

    public void setCardId(String cardId) {
        this.mCardId = cardId;
    }

    public boolean isSubscribeNewsletter() {
        return mSubscribeNewsletter;
    }

    public void setSubscribeNewsletter(boolean subscribeNewsletter) {
        this.mSubscribeNewsletter = subscribeNewsletter;
    }

    public String getDealTitle() {
        return mDealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.mDealTitle = dealTitle;
    }


    public void setOriginalDealTitle(String dealOriginalTitle) {
        this.mDealOriginalTitle = dealOriginalTitle;
    }

    public String getDealImage() {
        return mDealImage;
    }

    public void setDealImage(String dealImage) {
        this.mDealImage = dealImage;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public double getTotalPriceDouble() {
        // Computed from unit price times parsed quantity rather than from mTotalPrice; a price of
        // 12.5 and quantity "3" give 37.5.
        int quantity = Integer.parseInt(mQuantity);
        return mDealPrice * quantity;
    }

    public void setTotalPrice(String totalPrice) {
        this.mTotalPrice = totalPrice;
    }

    public String getDealPriceCurrency() {
        return mDealPriceCurrency;
    }

    public void setDealPriceCurrency(String dealPriceCurrency) {
        this.mDealPriceCurrency = dealPriceCurrency;
    }

    public double getDealPrice() {
        return mDealPrice;
    }

    public String getDealOriginalTitle() {
        return mDealOriginalTitle;
    }

    public void setDealPrice(double dealPrice) {
        this.mDealPrice = dealPrice;
    }

    public String getDealUrl() {
        return mDealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.mDealUrl = dealUrl;
    }

    public boolean getIsAlipay() {
        return mIsAlipay;
    }

    public void setIsAlipay(boolean isAlipay) {
        this.mIsAlipay = isAlipay;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getmMerchantName() {
        return mMerchantName;
    }

    public void setmMerchantName(String mMerchantName) {
        this.mMerchantName = mMerchantName;
    }

    public String getmDealRecipientFirstName() {
        return mDealRecipientFirstName;
    }

    public void setmDealRecipientFirstName(String mDealRecipientFirstName) {
        this.mDealRecipientFirstName = mDealRecipientFirstName;
    }

    public String getmDealRecipientLastName() {
        return mDealRecipientLastName;
    }

    public void setmDealRecipientLastName(String mDealRecipientLastName) {
        this.mDealRecipientLastName = mDealRecipientLastName;
    }

    public long getmDealExpDate() {
        return mDealExpDate;
    }

    public void setmDealExpDate(long mDealExpDate) {
        this.mDealExpDate = mDealExpDate;
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; inserting, removing or
     * reordering a field in one method without the other shifts every later read onto the wrong
     * value.
     */
    protected Order(Parcel in) {
        mDealId = in.readString();
        mDealTitle = in.readString();
        mDealOriginalTitle = in.readString();
        mDealUrl = in.readString();
        mDealImage = in.readString();
        mTotalPrice = in.readString();
        mQuantity = in.readString();
        // readValue keeps a max quantity that was never set as null.
        mMaxQuantity = (Double) in.readValue(Double.class.getClassLoader());
        mDealPrice = in.readDouble();
        mDealPriceCurrency = in.readString();
        mDealRecipients = in.readString();
        mDealRecipientFirstName = in.readString();
        mDealRecipientLastName = in.readString();
        mCardId = in.readString();
        // Booleans travel as single bytes, where any non-zero byte reads back as true.
        mSubscribeNewsletter = in.readByte() != 0;
        mIsAlipay = in.readByte() != 0;
        mCategory = in.readString();
        mMerchantName = in.readString();
        mDealExpDate = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDealId);
        dest.writeString(mDealTitle);
        dest.writeString(mDealOriginalTitle);
        dest.writeString(mDealUrl);
        dest.writeString(mDealImage);
        dest.writeString(mTotalPrice);
        dest.writeString(mQuantity);
        // writeValue tags the value with its type and handles null, matching the readValue call on
        // the way back in.
        dest.writeValue(mMaxQuantity);
        dest.writeDouble(mDealPrice);
        dest.writeString(mDealPriceCurrency);
        dest.writeString(mDealRecipients);
        dest.writeString(mDealRecipientFirstName);
        dest.writeString(mDealRecipientLastName);
        dest.writeString(mCardId);
        dest.writeByte((byte) (mSubscribeNewsletter ? 1 : 0));
        dest.writeByte((byte) (mIsAlipay ? 1 : 0));
        dest.writeString(mCategory);
        dest.writeString(mMerchantName);
        dest.writeLong(mDealExpDate);
    }


    /**
     * Android uses this static CREATOR to rebuild Orders from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Convert Order to OrderV2
     *
     * @return a list of OrderV2 object
     */
    public ArrayList<OrderV2> convertToOrderV2() {
        // Splits the order into one OrderV2 per unit, all sharing deal, price, currency, title,
        // expiry and recipient names.
        ArrayList<OrderV2> orderList = new ArrayList<>();

        int orderId = 1;
        int orderQuantity = Integer.parseInt(mQuantity);

        // Only the first entry, voucher 1, carries the full quantity and the max quantity; with
        // quantity "3" the list holds voucher 1 with quantity 3, then vouchers 2 and 3 with
        // quantity 0 and max 0.0. A quantity of 0 or 1 still yields this single entry.
        OrderV2 orderV2 = new OrderV2(mDealId, mDealPrice, mDealRecipientFirstName, mDealRecipientLastName, mDealTitle, mDealExpDate, orderQuantity, mMaxQuantity, orderId, mDealPriceCurrency);
        orderList.add(orderV2);

        // one more voucher per remaining unit, numbered 2..quantity
        int i = orderId;
        while (i < orderQuantity) {
            ++i;
            orderV2 = new OrderV2(mDealId, mDealPrice, mDealRecipientFirstName, mDealRecipientLastName, mDealTitle, mDealExpDate, 0, 0d, i, mDealPriceCurrency);
            orderList.add(orderV2);
        }
        return orderList;
    }

    /**
     * Convert Order to OrderDetail
     *
     * @return a list of OrderDetail object
     */
    public ArrayList<Detail> convertToOrderDetails(boolean isAuthUser) {
        // Quantity 0 returns an empty list; the deal id must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        ArrayList<Detail> detailList = new ArrayList<>();
        int orderQuantity = Integer.parseInt(mQuantity);
        Detail orderDetail1 = new Detail();

        // Add non-gift
        orderDetail1.setDealId(Integer.valueOf(mDealId));
        orderDetail1.setIsGift(false);
        // Add Gift
        for (int i = 1; i <= orderQuantity; i++) {
            GiftDetail giftDetail = new GiftDetail();

            if (isAuthUser) {
                giftDetail.setType(1);
            } else {
                giftDetail.setType(3);
            }

            giftDetail.setRecipientFirstName(mDealRecipientFirstName);
            giftDetail.setRecipientLastName(mDealRecipientLastName);

            orderDetail1.setGiftDetail(giftDetail);
            detailList.add(orderDetail1);
        }
        return detailList;
    }

}
