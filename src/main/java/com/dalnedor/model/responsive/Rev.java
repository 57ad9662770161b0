/*
 * Gson model for one JSON object with a Double under "pp" and Integers under "fc" and "rc"; the
 * boxed types leave a missing key as null instead of zero.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rev {

@Expose
@SerializedName("pp")
private Double pp;
@Expose
@SerializedName("fc")
private Integer fc;
@Expose
@SerializedName("rc")
private Integer rc;

    public Double getPp() {
        return pp;
    }

    public void setPp(Double pp) {
        this.pp = pp;
    }

    public Integer getFc() {
        return fc;
    }

    public void setFc(Integer fc) {
        this.fc = fc;
    }

    public Integer getRc() {
        return rc;
    }

    public void setRc(Integer rc) {
        this.rc = rc;
    }

}
