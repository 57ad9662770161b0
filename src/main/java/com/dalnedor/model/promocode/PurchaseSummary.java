/*
 * Gson data holder for a summary response whose amounts arrive in two forms: the d, g, tax, st, t
 * and ffrpp keys are kept as Strings, while tp, tpwg, stp and ffrpt are kept as nullable Floats.
 * Plain accessors expose each field. getFfrp() is the one derived view: it bundles the iffrp flag,
 * the ffrpp string, the three Float totals, the ffrpt threshold and the t string into a
 * FullyFlexibleRefundProtection. Gson maps fields, not methods, so getFfrp() adds nothing to
 * serialized JSON.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class PurchaseSummary {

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
     * Stays null, not empty, when the response has no "cpp" key.
     */
    @SerializedName("cpp")
    @Expose
    private List<Cpp> cpp = null;
    @SerializedName("iffrp")
    @Expose
    private Boolean isFFRP;
    @SerializedName("ffrpp")
    @Expose
    private String ffrpPrice;
    /**
     * These Float wrappers stay null when their key is absent, so unboxing any of the four without
     * a check throws NullPointerException.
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
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;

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
     * Builds a new object on every call from the current field values, so a setter called in
     * between shows up on the next call and two calls never return the same instance. Arguments
     * are passed by position, so this order must match the constructor's parameters. The four
     * adjacent Float values would still compile if swapped.
     */
    public FullyFlexibleRefundProtection getFfrp() {
        return new FullyFlexibleRefundProtection(getIsFFRP(),
                getFfrpPrice(),
                getTotalPrice(),
                getTotalPriceWithoutGift(),
                getSubTotalPrice(),
                getFfrpThreshold(),
                getT());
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
