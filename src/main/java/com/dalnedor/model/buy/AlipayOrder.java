/*
 * Holds the Alipay order that Gson fills from a reserve-deal answer by the capitalised keys; with
 * no setters, the object is only read through its getters after parsing.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Alipay order of a reserve-deal answer: what AlipayUtil.getOrderInfo turns into the order
 * string. Fields stay null when their keys are absent.
 */
public class AlipayOrder {

    @SerializedName("PartnerId")
    @Expose
    private String partnerId;
    @SerializedName("TradeNumber")
    @Expose
    private String tradeNumber;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("Body")
    @Expose
    private String body;
    /**
     * Boxed Float, so a missing OrderAmount stays null instead of reading as 0; unboxing it
     * without a null check would throw.
     */
    @SerializedName("OrderAmount")
    @Expose
    private Float orderAmount;
    @SerializedName("NotifyUrl")
    @Expose
    private String notifyUrl;
    /**
     * Kept as the text sent in the answer; nothing here parses it into a number or a time.
     */
    @SerializedName("RequestTimeOut")
    @Expose
    private String requestTimeOut;

    public String getPartnerId() {
        return partnerId;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public Float getOrderAmount() {
        return orderAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getRequestTimeOut() {
        return requestTimeOut;
    }
}
