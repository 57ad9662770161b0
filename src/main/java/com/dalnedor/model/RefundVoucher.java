/*
 * Has the same keys and field types as RedeemVoucher (rm, suc, cod, err), filled by Gson from the
 * JSON, with only getters and setters besides.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundVoucher {

    @SerializedName("rm")
    @Expose
    private String rm;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    /**
     * Boxed Integer: null when "cod" is absent, so null-check it before comparing it as an int.
     */
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public String getRm() {
        return rm;
    }

    public void setRm(String rm) {
        this.rm = rm;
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
