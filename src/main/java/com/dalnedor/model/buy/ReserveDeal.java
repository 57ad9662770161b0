/*
 * Holds the JSON result of a deal reservation as Gson maps it, with each field tied to its
 * capitalized key by @SerializedName and marked with @Expose. The nested AlipayOrder and
 * PayEaseSDKResponse fields are filled by Gson recursively from JSON objects. The signature,
 * MD5Info, status, transaction and price values are stored exactly as received, and nothing in
 * this class computes or checks them. The accessors only get and set fields, and any field whose
 * key is missing stays null.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReserveDeal {

    /**
     * Gson builds this nested object from the "AlipayOrder" JSON object, and it stays null when
     * the response omits that key.
     */
    @SerializedName("AlipayOrder")
    @Expose
    private AlipayOrder alipayOrder;
    /**
     * Three separate signature strings are kept side by side, each read from its own key, and none
     * is derived from the others here.
     */
    @SerializedName("AlipayRSASignature")
    @Expose
    private String alipayRSASignature;
    @SerializedName("AlipayRSASignatureNew")
    @Expose
    private String alipayRSASignatureNew;
    @SerializedName("AlipayRSASignatureWAP")
    @Expose
    private String alipayRSASignatureWAP;
    /**
     * The field name starts with a lowercase m, so its accessors are getmD5Info and setmD5Info,
     * and renaming the field means updating those callers too.
     */
    @SerializedName("MD5Info")
    @Expose
    private String mD5Info;
    /**
     * Boxed so that an absent status arrives as null, and callers comparing it to an int must
     * guard against unboxing null.
     */
    @SerializedName("OperationStatus")
    @Expose
    private Integer operationStatus;
    @SerializedName("PayEaseSDKResponse")
    @Expose
    private PayEaseSDKResponse payEaseSDKResponse;
    /**
     * Integer, so a missing PaymentTransactionId gives null instead of 0.
     */
    @SerializedName("PaymentTransactionId")
    @Expose
    private Integer paymentTransactionId;
    /**
     * Parsed from a JSON number into a Double, and it is null when "TotalPurchasePrice" is absent.
     */
    @SerializedName("TotalPurchasePrice")
    @Expose
    private Double totalPurchasePrice;

    /**
     * 
     * @return
     *     The paymentTransactionId
     */
    public Integer getPaymentTransactionId() {
        return paymentTransactionId;
    }

    /**
     * 
     * @param paymentTransactionId
     *     The PaymentTransactionId
     */
    public void setPaymentTransactionId(Integer paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    /**
     * 
     * @return
     *     The AlipayOrder
     */
    public AlipayOrder getAlipayOrder() {
        return alipayOrder;
    }

    /**
     * 
     * @param alipayOrder
     *     The AlipayOrder
     */
    public void setAlipayOrder(AlipayOrder alipayOrder) {
        this.alipayOrder = alipayOrder;
    }

    /**
     * 
     * @return
     *     The AlipayRSASignature
     */
    public String getAlipayRSASignature() {
        return alipayRSASignature;
    }

    /**
     * 
     * @param alipayRSASignature
     *     The AlipayRSASignature
     */
    public void setAlipayRSASignature(String alipayRSASignature) {
        this.alipayRSASignature = alipayRSASignature;
    }

    /**
     * 
     * @return
     *     The AlipayRSASignatureNew
     */
    public String getAlipayRSASignatureNew() {
        return alipayRSASignatureNew;
    }

    /**
     * 
     * @param alipayRSASignatureNew
     *     The AlipayRSASignatureNew
     */
    public void setAlipayRSASignatureNew(String alipayRSASignatureNew) {
        this.alipayRSASignatureNew = alipayRSASignatureNew;
    }

    /**
     * 
     * @return
     *     The AlipayRSASignatureWAP
     */
    public String getAlipayRSASignatureWAP() {
        return alipayRSASignatureWAP;
    }

    /**
     * 
     * @param alipayRSASignatureWAP
     *     The AlipayRSASignatureWAP
     */
    public void setAlipayRSASignatureWAP(String alipayRSASignatureWAP) {
        this.alipayRSASignatureWAP = alipayRSASignatureWAP;
    }

    /**
     * 
     * @return
     *     The totalPurchasePrice
     */
    public Double getTotalPurchasePrice() {
        return totalPurchasePrice;
    }

    /**
     * 
     * @param totalPurchasePrice
     *     The TotalPurchasePrice
     */
    public void setTotalPurchasePrice(Double totalPurchasePrice) {
        this.totalPurchasePrice = totalPurchasePrice;
    }

    /**
     *
     * @return
     *     The OperationStatus
     */
    public Integer getOperationStatus() {
        return operationStatus;
    }

    /**
     *
     * @param operationStatus
     *     The OperationStatus
     */
    public void setOperationStatus(Integer operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     *
     * @return
     *     The PayEaseSDKResponse
     */
    public PayEaseSDKResponse getPayEaseSDKResponse() {
        return payEaseSDKResponse;
    }

    /**
     *
     * @param payEaseSDKResponse
     *     The PayEaseSDKResponse
     */
    public void setPayEaseSDKResponse(PayEaseSDKResponse payEaseSDKResponse) {
        this.payEaseSDKResponse = payEaseSDKResponse;
    }

    /**
     *
     * @return
     *     The MD5Info
     */
    public String getmD5Info() {
        return mD5Info;
    }

    /**
     *
     * @param mD5Info
     *     The MD5Info
     */
    public void setmD5Info(String mD5Info) {
        this.mD5Info = mD5Info;
    }
}
