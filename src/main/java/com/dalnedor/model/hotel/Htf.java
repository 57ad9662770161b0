/*
 * Holds two string values read by Gson from the JSON keys amo and fla. Gson sets the fields
 * directly by reflection, so the accessor names play no part in the mapping.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents an amount flag.
 */
public class Htf {

    @SerializedName("amo")
    @Expose
    private String amount;
    @SerializedName("fla")
    @Expose
    private String flag;

    public String getAmount() {
        return amount;
    }

    public void setAmo(String amount) {
        this.amount = amount;
    }

    public String getFla() {
        return flag;
    }

    public void setFla(String flag) {
        this.flag = flag;
    }

}
