/*
 * Gson model with four fields, one per JSON key: a String, a Boolean, an Integer and a String. The
 * getters return boxed values, so any of them is null when its key was absent, and unboxing that
 * null throws.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Trk {

    @SerializedName("pc")
    @Expose
    private String pc;
    @SerializedName("ft")
    @Expose
    private Boolean ft;
    @SerializedName("cp")
    @Expose
    private Integer cp;
    @SerializedName("an")
    @Expose
    private String an;

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public Boolean getFt() {
        return ft;
    }

    public void setFt(Boolean ft) {
        this.ft = ft;
    }

    public Integer getCp() {
        return cp;
    }

    public void setCp(Integer cp) {
        this.cp = cp;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

}
