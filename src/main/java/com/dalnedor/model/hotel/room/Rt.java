/*
 * Three-string Gson model bound to the keys "nam", "desc" and "btyp". It has no nested types or
 * logic, and each getter returns null until Gson or a setter fills it.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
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
