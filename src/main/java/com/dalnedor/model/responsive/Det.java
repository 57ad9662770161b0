/*
 * Gson data holder for the "sdt", "dtp" and "de" keys that DealExpertTip also reads, plus an
 * Integer "typ".
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Det {

    /**
     * Boolean rather than boolean, so unlike in DealExpertTip a missing "sdt" stays null here and
     * must be checked before unboxing.
     */
    @SerializedName("sdt")
    @Expose
    private Boolean sdt;
    @SerializedName("dtp")
    @Expose
    private String dtp;
    @SerializedName("de")
    @Expose
    private De de;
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
