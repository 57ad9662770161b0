package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one element of Htl's "plc" list: a hotel policy's name and description, null
 * when the key is absent.
 */
public class Plc {

    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("dsc")
    @Expose
    private String dsc;

    public String getNam() {
        return nam;
    }

    public String getDsc() {
        return dsc;
    }
}
