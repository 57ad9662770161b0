/*
 * Carries the WeChat Pay parameters that Gson reads from a purchase answer, one String per key, so
 * values such as the timestamp arrive as text. The setters let the same fields be filled by hand
 * as well as by Gson.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay request a purchase answer carries; the screens copy it into a PayReq. Keys are
 * WeChat Pay's own parameter names.
 */
public class Wechat {

    @SerializedName("appid")
    @Expose
    private String appId;
    @SerializedName("partnerid")
    @Expose
    private String partnerId;
    @SerializedName("prepayid")
    @Expose
    private String prepayId;
    /**
     * The JSON key is package, a Java keyword, so the field is named packageValue and its setter
     * is setPackage.
     */
    @SerializedName("package")
    @Expose
    private String packageValue;
    /**
     * The key noncestr maps to randomStr; the value is kept as sent and is never generated here.
     */
    @SerializedName("noncestr")
    @Expose
    private String randomStr;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * The signature is held exactly as received; this class neither computes nor checks it.
     */
    @SerializedName("sign")
    @Expose
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
