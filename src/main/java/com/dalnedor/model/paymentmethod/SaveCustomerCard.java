/*
 * Gson model for a JSON reply holding one Cspm object, the integers cpoi and gcid, and the same
 * suc, err and cod trio as PromoCodeValidation. It has only the implicit constructor and plain
 * accessors, so any field whose key is missing stays null.
 */
package com.dalnedor.model.paymentmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class SaveCustomerCard {

    /**
     * Gson reads this key as a nested JSON object; a missing key leaves it null.
     */
    @SerializedName("cspm")
    @Expose
    private Cspm cspm;
    @SerializedName("cpoi")
    @Expose
    private Integer cpoi;
    @SerializedName("gcid")
    @Expose
    private Integer gcid;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;

    public Cspm getCspm() {
        return cspm;
    }

    public void setCspm(Cspm cspm) {
        this.cspm = cspm;
    }

    public Integer getCpoi() {
        return cpoi;
    }

    public void setCpoi(Integer cpoi) {
        this.cpoi = cpoi;
    }

    public Integer getGcid() {
        return gcid;
    }

    public void setGcid(Integer gcid) {
        this.gcid = gcid;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

}
