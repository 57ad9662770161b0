/*
 * Gson-mapped record holding integers rpt, rrt and sid, strings rtr and rmr, and a floating-point
 * tax, each read from the JSON key of the same name. It has no logic beyond accessors.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Adt {

    /**
     * Integer fields stay null when missing, so unboxing getRpt(), getRrt() or getSid() into an
     * int needs a null check first.
     */
    @SerializedName("rpt")
    @Expose
    private Integer rpt;
    @SerializedName("rrt")
    @Expose
    private Integer rrt;
    @SerializedName("rtr")
    @Expose
    private String rtr;
    @SerializedName("rmr")
    @Expose
    private String rmr;
    @SerializedName("sid")
    @Expose
    private Integer sid;
    /**
     * Being a Double, tax keeps fractional JSON numbers intact; like every field here, it is null
     * when its key is absent.
     */
    @SerializedName("tax")
    @Expose
    private Double tax;

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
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

    public Integer getRpt() {
        return rpt;
    }

    public void setRpt(Integer rpt) {
        this.rpt = rpt;
    }
}
