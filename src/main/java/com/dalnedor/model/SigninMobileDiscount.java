/*
 * Gson mapping of the discount object found under key "d" in SignInResponse, with one- and
 * two-letter keys onto named fields.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SigninMobileDiscount {
    /**
     * Value and Percentage are separate nullable Doubles and ValueType is an Integer; nothing here
     * picks between them or computes one from another.
     */
    @Expose
    @SerializedName("v")
    private Double Value;
    @Expose
    @SerializedName("p")
    private Double Percentage;
    @Expose
    @SerializedName("vt")
    private Integer ValueType;
    @Expose
    @SerializedName("c")
    private String Code;
    @Expose
    @SerializedName("cc")
    private String CurrencyCode;


    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String CurrencyCode) {
        this.CurrencyCode = CurrencyCode;
    }

    public Double getValue() {
        return Value;
    }

    public void setValue(Double Value) {
        this.Value = Value;
    }

    public Double getPercentage() {
        return Percentage;
    }

    public void setPercentage(Double Percentage) {
        this.Percentage = Percentage;
    }

    public Integer getValueType() {
        return ValueType;
    }

    public void setValueType(Integer ValueType) {
        this.ValueType = ValueType;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

}
