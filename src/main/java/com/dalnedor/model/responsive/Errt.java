/*
 * Gson-mapped record of one Boolean, one String and one Integer, read and written through
 * pass-through accessors. All three are wrapper or reference types, so absent keys read as null
 * rather than false or 0.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Errt {

    @SerializedName("sdt")
    @Expose
    private Boolean sdt;
    @SerializedName("dtp")
    @Expose
    private String dtp;
    @SerializedName("typ")
    @Expose
    private Integer typ;

    public Boolean getSdt() {
        return sdt;
    }

    public void setSdt(Boolean sdt) {
        this.sdt = sdt;
    }

    public String getDtp() {
        return dtp;
    }

    public void setDtp(String dtp) {
        this.dtp = dtp;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

}
