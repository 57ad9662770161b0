/*
 * Rt holds three strings that Gson reads from and writes to the JSON keys nam, desc and btyp, with
 * plain accessors and no validation; Rrt in this package nests one Rt under its rt key.
 */
package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rt {

    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("btyp")
    @Expose
    private String btyp;

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBtyp() {
        return btyp;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

}
