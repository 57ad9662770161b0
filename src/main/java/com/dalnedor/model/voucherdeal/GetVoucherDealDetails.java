/*
 * Models a whole response envelope as Gson parses it: the Det record under "det", an untyped "ssd"
 * value, and the suc, cod and err keys, each with a plain getter and setter. Nothing ties these
 * fields together, so each may be null independently and callers check each one.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class GetVoucherDealDetails {
    @SerializedName("det")
    @Expose
    private Det det;
    /**
     * Declared as Object, so its runtime type follows the JSON shape: a Map, List, Double, String,
     * Boolean or null.
     */
    @SerializedName("ssd")
    @Expose
    private Object ssd;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public Det getDet() {
        return det;
    }

    public void setDet(Det det) {
        this.det = det;
    }

    public Object getSsd() {
        return ssd;
    }

    public void setSsd(Object ssd) {
        this.ssd = ssd;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }
}
