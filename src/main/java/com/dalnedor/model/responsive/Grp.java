/*
 * Gson-mapped record holding a String, a nested Dex and an Integer, which Fdls carries alongside
 * its list of Dl. The Integer here is keyed grp, the same key Fdls uses for the field holding this
 * object, so that key name appears at two nesting levels.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Grp {

    @SerializedName("tip")
    @Expose
    private String tip;
    @SerializedName("dex")
    @Expose
    private Dex dex;
    @SerializedName("grp")
    @Expose
    private Integer grp;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Dex getDex() {
        return dex;
    }

    public void setDex(Dex dex) {
        this.dex = dex;
    }

    public Integer getGrp() {
        return grp;
    }

    public void setGrp(Integer grp) {
        this.grp = grp;
    }

}
