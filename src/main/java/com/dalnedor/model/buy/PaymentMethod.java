/*
 * Holds one payment option that Gson maps from JSON with short keys, for example "nam" into
 * displayName. Each getter and setter pair reads or replaces one field, with no checks or
 * conversion. All fields are wrapper types, so a key missing from the JSON leaves its field null,
 * and callers must handle null before unboxing.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String displayName;
    @SerializedName("scm")
    @Expose
    private Boolean securityCodeRequired;
    @SerializedName("scms")
    @Expose
    private Boolean securityCodeSkippable;
    @SerializedName("pae")
    @Expose
    private Boolean payAtEnd;
    @SerializedName("man")
    @Expose
    private String maskedAccount;
    @SerializedName("spi")
    @Expose
    private Integer savedPaymentId;
    @SerializedName("ppi")
    @Expose
    private Integer paymentPlanId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accessor names follow the JSON keys rather than the field names, so getNam returns
     * displayName and a search for the field name will not find callers.
     */
    public String getNam() {
        return displayName;
    }

    public void setNam(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getScm() {
        return securityCodeRequired;
    }

    public void setScm(Boolean securityCodeRequired) {
        this.securityCodeRequired = securityCodeRequired;
    }

    public Boolean getScms() {
        return securityCodeSkippable;
    }

    public void setScms(Boolean securityCodeSkippable) {
        this.securityCodeSkippable = securityCodeSkippable;
    }

    public Boolean getPae() {
        return payAtEnd;
    }

    public void setPae(Boolean payAtEnd) {
        this.payAtEnd = payAtEnd;
    }

    public String getMan() {
        return maskedAccount;
    }

    public void setMan(String maskedAccount) {
        this.maskedAccount = maskedAccount;
    }

    public Integer getSpi() {
        return savedPaymentId;
    }

    public void setSpi(Integer savedPaymentId) {
        this.savedPaymentId = savedPaymentId;
    }

    public Integer getPpi() {
        return paymentPlanId;
    }

    public void setPpi(Integer paymentPlanId) {
        this.paymentPlanId = paymentPlanId;
    }
}
