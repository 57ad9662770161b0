/*
 * Wraps two lists read from the keys "al" and "dl". Each starts null and stays null when its key
 * is absent, while an empty JSON array gives an empty list, so callers must handle both.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class D {

    @SerializedName("al")
    @Expose
    private List<Al> al = null;
    @SerializedName("dl")
    @Expose
    private List<Dl> dl = null;

    public List<Al> getAl() {
        return al;
    }

    public void setAl(List<Al> al) {
        this.al = al;
    }

    public List<Dl> getDl() {
        return dl;
    }

    public void setDl(List<Dl> dl) {
        this.dl = dl;
    }

}
