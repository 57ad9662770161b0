/*
 * Holds one response with price strings, Float amounts and further flags, plus a Boolean under
 * "suc", an Integer under "cod" and an Err, the same keys the promo code response uses. Several
 * short keys feed longer field names. getFfrp copies seven of these fields into a new
 * FullyFlexibleRefundProtection, so callers can pass that bundle on without the rest of this
 * object.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class Ps {

    /**
     * d, g, tax, st and t are read as Strings, not numbers, so their text is kept exactly as sent
     * and is never parsed here.
     */
    @SerializedName("d")
    @Expose
    private String d;
    @SerializedName("g")
    @Expose
    private String g;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("st")
    @Expose
    private String st;
    @SerializedName("t")
    @Expose
    private String t;
    @SerializedName("izp")
    @Expose
    private Boolean izp;
    @SerializedName("pcs")
    @Expose
    private Boolean pcs;

    /**
     * The short key "tp" feeds the longer field name, so the Java name can change but the key must
     * stay as the JSON sends it. A Float holds about seven significant digits, so 0.1 from JSON is
     * stored as the nearest float.
     */
    @SerializedName("tp")
    @Expose
    private Float totalPrice;

    @SerializedName("tpwg")
    @Expose
    private Float totalPriceWithoutGift;

    @SerializedName("stp")
    @Expose
    private Float subTotalPrice;

    @SerializedName("ffrpt")
    @Expose
    private Float ffrpThreshold;
    /**
     * Starts null and stays null when "cpp" is absent, while an empty array gives an empty list.
     */
    @SerializedName("cpp")
    @Expose
    private List<Cpp> cpp = null;
    /**
     * Key "iffrp" feeds isFFRP; as a Boolean wrapper it is null when absent, and getFfrp passes
     * that null straight on.
     */
    @SerializedName("iffrp")
    @Expose
    private Boolean isFFRP;

    @SerializedName("ffrpp")
    @Expose
    private String ffrpPrice;

    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public Boolean getIzp() {
        return izp;
    }

    public void setIzp(Boolean izp) {
        this.izp = izp;
    }

    public Boolean getPcs() {
        return pcs;
    }

    public void setPcs(Boolean pcs) {
        this.pcs = pcs;
    }

    public List<Cpp> getCpp() {
        return cpp;
    }

    public void setCpp(List<Cpp> cpp) {
        this.cpp = cpp;
    }

    public Boolean getIsFFRP() {
        return isFFRP;
    }

    public void setIsFFRP(Boolean isFFRP) {
        this.isFFRP = isFFRP;
    }

    public String getFfrpPrice() {
        return ffrpPrice;
    }

    public void setFfrpPrice(String ffrpPrice) {
        this.ffrpPrice = ffrpPrice;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Float getTotalPriceWithoutGift() {
        return totalPriceWithoutGift;
    }

    public void setTotalPriceWithoutGift(Float totalPriceWithoutGift) {
        this.totalPriceWithoutGift = totalPriceWithoutGift;
    }

    public Float getSubTotalPrice() {
        return subTotalPrice;
    }

    public void setSubTotalPrice(Float subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }

    public Float getFfrpThreshold() {
        return ffrpThreshold;
    }

    public void setFfrpThreshold(Float ffrpThreshold) {
        this.ffrpThreshold = ffrpThreshold;
    }

    /**
     * Builds a new object on each call from the current getters, feeding t into the total
     * argument. Example: with tp 25.0, stp 20.0 and t "25.00", the result's getTotalPrice() is
     * 25.0f, getSubTotalPrice() 20.0f and getTotal() "25.00". Because it is a fresh copy, setters
     * called on it leave this Ps unchanged, and a later call reflects any change made here.
     */
    public FullyFlexibleRefundProtection getFfrp() {
        FullyFlexibleRefundProtection myFFRP = new FullyFlexibleRefundProtection(getIsFFRP(),
                getFfrpPrice(),getTotalPrice(),getTotalPriceWithoutGift(),getSubTotalPrice(),
                getFfrpThreshold(),getT());
        return myFFRP;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }
}
