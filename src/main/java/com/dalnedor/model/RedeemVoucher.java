/*
 * Holds a parsed JSON response: a string under key "rm" and the suc, cod and err fields. Gson
 * fills each from the key of the same name.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemVoucher {

    @SerializedName("rm")
    @Expose
    private String rm;
    /**
     * Boxed Boolean: null when "suc" is missing, so test it with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public String getRm() {
        return rm;
    }

    public void setRm(String value) {
        this.rm = value;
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
