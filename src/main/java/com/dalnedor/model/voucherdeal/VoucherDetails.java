/*
 * VoucherDetails is the Gson envelope that wraps one Vd under the key "vd" next to the same cod,
 * err and suc fields as Voucher; vd stays null when the key is missing, so callers must check it
 * before reading any nested field.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class VoucherDetails {
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("vd")
    @Expose
    private Vd vd;

    public Vd getVd() {
        return vd;
    }

    public void setVd(Vd vd) {
        this.vd = vd;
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
