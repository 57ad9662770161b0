/*
 * Gson data holder for five keys (one Float, two Integers and two Strings) with plain accessors
 * and no validation. Every field is a wrapper, so each one reads null when its key is missing from
 * the JSON.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Adt {

    /**
     * Unboxing getTax() into a float throws NullPointerException when "tax" was absent from the
     * response.
     */
    @SerializedName("tax")
    @Expose
    private Float tax;
    @SerializedName("rrt")
    @Expose
    private Integer rrt;
    @SerializedName("rmr")
    @Expose
    private String rmr;
    @SerializedName("rtr")
    @Expose
    private String rtr;
    @SerializedName("sid")
    @Expose
    private Integer sid;

    public Float getTax() {
        return tax;
    }

    public void setTax(Float tax) {
        this.tax = tax;
    }

    public Integer getRrt() {
        return rrt;
    }

    public void setRrt(Integer rrt) {
        this.rrt = rrt;
    }

    public String getRmr() {
        return rmr;
    }

    public void setRmr(String rmr) {
        this.rmr = rmr;
    }

    public String getRtr() {
        return rtr;
    }

    public void setRtr(String rtr) {
        this.rtr = rtr;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

}
