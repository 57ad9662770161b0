/*
 * Groups four alternative payment providers under the JSON keys "paypal", "payease", "alipay" and
 * "wechat", each mapped by Gson into its own declared type. A key absent from the JSON leaves its
 * field null, so a caller can tell which provider data arrived by checking each getter for null.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Por {

    @SerializedName("paypal")
    @Expose
    private Paypal paypal;
    @SerializedName("payease")
    @Expose
    private Payease payease;
    @SerializedName("alipay")
    @Expose
    private Alipay alipay;
    @SerializedName("wechat")
    @Expose
    private Wechat wechat;

    public Paypal getPaypal() {
        return paypal;
    }

    public void setPaypal(Paypal paypal) {
        this.paypal = paypal;
    }

    public Payease getPayease() {
        return payease;
    }

    public void setPayease(Payease payease) {
        this.payease = payease;
    }

    public Alipay getAlipay() {
        return alipay;
    }

    public void setAlipay(Alipay alipay) {
        this.alipay = alipay;
    }

    public Wechat getWechat() {
        return wechat;
    }

    public void setWechat(Wechat wechat) {
        this.wechat = wechat;
    }
}
