/*
 * Pairs an Integer read from the JSON key tzl with a nested Dex object. Both stay null when their
 * keys are missing, and the accessors add no logic.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ed {

    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("dex")
    @Expose
    private Dex dex;

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Dex getDex() {
        return dex;
    }

    public void setDex(Dex dex) {
        this.dex = dex;
    }

}
