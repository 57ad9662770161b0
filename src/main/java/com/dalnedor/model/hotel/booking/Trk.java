/*
 * Trk carries four JSON values for Gson: a string under pc, a Boolean under ft, a Double under cp
 * and a string under an, each with a plain accessor pair.
 */
package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trk {

    @SerializedName("pc")
    @Expose
    private String pc;
    @SerializedName("ft")
    @Expose
    private Boolean ft;
    /**
     * A Double keeps a JSON number such as 0.15 at double precision, while a missing key leaves
     * null.
     */
    @SerializedName("cp")
    @Expose
    private Double cp;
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

    public Double getCp() {
        return cp;
    }

    public void setCp(Double cp) {
        this.cp = cp;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

}
