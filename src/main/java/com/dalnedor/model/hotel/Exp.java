/*
 * Gson-mapped wrapper around a single string exd, which is null when the key is absent.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exp {

    @SerializedName("exd")
    @Expose
    private String exd;

    public String getExd() {
        return exd;
    }

    public void setExd(String exd) {
        this.exd = exd;
    }
}
