/*
 * Gson binding for an object that pairs the typ integer with a nested De, the sdt flag and the dtp
 * string.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Det {


    @SerializedName("typ")
    @Expose
    private Integer typ;
    @SerializedName("de")
    @Expose
    private De de;
    /**
     * sdt is a Boolean here, while Dat binds the same key as a String, so values cannot be copied
     * between the two classes without conversion.
     */
    @SerializedName("sdt")
    @Expose
    private Boolean sdt;
    @SerializedName("dtp")
    @Expose
    private String dtp;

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

    public De getDe() {
        return de;
    }

    public void setDe(De de) {
        this.de = de;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

}
