/*
 * Gson model for a JSON reply: five String values, two flags, a list of Cpp entries, and the suc,
 * err and cod fields that SaveCustomerCard also carries. It is not Parcelable, so it is built only
 * by Gson or through its setters, using the implicit no-arg constructor.
 */
package com.dalnedor.model.paymentmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.promocode.Cpp;
import com.dalnedor.model.Err;

import java.util.List;

public class PromoCodeValidation {

    @SerializedName("d")
    @Expose
    private String d;
    @SerializedName("g")
    @Expose
    private String g;
    /**
     * tax, like d, g, st and t, is kept as the String Gson read, so this class does no numeric
     * parsing or rounding.
     */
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
     * Starts null and stays null when the key is absent; Gson sets a new list only when cpp is
     * present, and an empty JSON array gives an empty list.
     */
    @SerializedName("cpp")
    @Expose
    private List<Cpp> cpp = null;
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
