package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one element of Rrt's "vip" list: the description of a VIP benefit.
 */
public class Vip {

    @SerializedName("desc")
    @Expose
    private String desc;

    public String getDesc() {
        return desc;
    }
}
