/*
 * Holds a deal's expiry details from JSON: an exp flag and the exd expiration date kept as an
 * unparsed string, both null when their keys are absent.
 */
package com.dalnedor.model.top20;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exp {

    @SerializedName("exp")
    @Expose
    private Boolean exp;
    @SerializedName("exd")
    @Expose
    private String expirationDate;

    public Boolean getExp() {
        return exp;
    }

    public void setExp(Boolean exp) {
        this.exp = exp;
    }

    public String getExd() {
        return expirationDate;
    }

    public void setExd(String exd) {
        this.expirationDate = exd;
    }

}
