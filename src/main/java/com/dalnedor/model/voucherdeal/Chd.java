/*
 * Represents one purchasable option of a voucher deal as deserialized by Gson, with each field
 * tied to a short JSON key and exposed through getters and setters that repeat that key. Prices
 * arrive twice, as strings (pri, tot, tax, sav) and as the number prn, and the independent setters
 * do nothing to keep the two in agreement. Flags are boxed Booleans, so absent keys stay null
 * rather than false.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chd {

    @SerializedName("hdl")
    @Expose
    private String headline;
    /**
     * Held as a String, so a text comparison of two values puts "10" before "9"; numeric ordering
     * needs parsing first.
     */
    @SerializedName("sot")
    @Expose
    private String sortOrder;
    @SerializedName("pri")
    @Expose
    private String price;
    /**
     * The only numeric price; a missing "prn" leaves null, so arithmetic on it must check for null
     * before unboxing.
     */
    @SerializedName("prn")
    @Expose
    private Double priceNumeric;
    @SerializedName("tot")
    @Expose
    private String total;
    @SerializedName("tax")
    @Expose
    private String tax;
    /**
     * Testing these Boolean flags with if (getDl()) throws NullPointerException when the key was
     * absent, whereas Boolean.TRUE.equals(...) treats absent as false.
     */
    @SerializedName("dl")
    @Expose
    private Boolean deal;
    @SerializedName("xdl")
    @Expose
    private Boolean extendedDeal;
    @SerializedName("lmqty")
    @Expose
    private Boolean limitedQuantity;
    /**
     * Untyped: Gson chooses the Java type from the JSON value, so a string, number, object or
     * array can land here.
     */
    @SerializedName("sr")
    @Expose
    private Object series;
    /**
     * Double, so JSON values such as 5 and 5.0 both parse; a count taken from it has to be rounded
     * or cast explicitly.
     */
    @SerializedName("mxq")
    @Expose
    private Double maxQuantity;
    @SerializedName("ebg")
    @Expose
    private Boolean earlyBirdGuarantee;
    @SerializedName("sav")
    @Expose
    private String saving;
    @SerializedName("stp")
    @Expose
    private String step;
    /**
     * Integer, so a fractional or out-of-int-range JSON number for "tzl", "id" or "pl" makes Gson
     * reject the whole object.
     */
    @SerializedName("tzl")
    @Expose
    private Integer dalnedorLevel;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pl")
    @Expose
    private Integer plan;
    /**
     * The two pay-monthly flags are independent, and neither setter touches the other, so any rule
     * linking them is left to callers.
     */
    @SerializedName("ipmd")
    @Expose
    private Boolean payMonthlyDefault;
    @SerializedName("ipmo")
    @Expose
    private Boolean payMonthlyOption;

    public String getHdl() {
        return headline;
    }

    public void setHdl(String headline) {
        this.headline = headline;
    }

    public String getSot() {
        return sortOrder;
    }

    public void setSot(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getPri() {
        return price;
    }

    public void setPri(String price) {
        this.price = price;
    }

    public Double getPrn() {
        return priceNumeric;
    }

    public void setPrn(Double priceNumeric) {
        this.priceNumeric = priceNumeric;
    }

    public String getTot() {
        return total;
    }

    public void setTot(String total) {
        this.total = total;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public Boolean getDl() {
        return deal;
    }

    public void setDl(Boolean deal) {
        this.deal = deal;
    }

    public Boolean getXdl() {
        return extendedDeal;
    }

    public void setXdl(Boolean extendedDeal) {
        this.extendedDeal = extendedDeal;
    }

    public Boolean getLmqty() {
        return limitedQuantity;
    }

    public void setLmqty(Boolean limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public Object getSr() {
        return series;
    }

    public void setSr(Object series) {
        this.series = series;
    }

    public Double getMxq() {
        return maxQuantity;
    }

    public void setMxq(Double maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public Boolean getEbg() {
        return earlyBirdGuarantee;
    }

    public void setEbg(Boolean earlyBirdGuarantee) {
        this.earlyBirdGuarantee = earlyBirdGuarantee;
    }

    public String getSav() {
        return saving;
    }

    public void setSav(String saving) {
        this.saving = saving;
    }

    public String getStp() {
        return step;
    }

    public void setStp(String step) {
        this.step = step;
    }

    public Integer getTzl() {
        return dalnedorLevel;
    }

    public void setTzl(Integer dalnedorLevel) {
        this.dalnedorLevel = dalnedorLevel;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPl() {
        return plan;
    }

    public void setPl(Integer plan) {
        this.plan = plan;
    }

    public Boolean getIpmd() {
        return payMonthlyDefault;
    }

    public void setIpmd(Boolean payMonthlyDefault) {
        this.payMonthlyDefault = payMonthlyDefault;
    }

    public Boolean getIpmo() {
        return payMonthlyOption;
    }

    public void setIpmo(Boolean payMonthlyOption) {
        this.payMonthlyOption = payMonthlyOption;
    }

}
