package com.dalnedor.model.paymentmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

/**
 * This carries only suc, err and cod, with no payload. All three are boxed and null when missing,
 * so "if (getSuc())" throws on a response without "suc".
 */
@SuppressWarnings("unused")
public class DeletePaymentMethod {

    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;

    /**
     * @return the suc
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * @param suc the suc to set
     */
    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * @return the err
     */
    public Err getErr() {
        return err;
    }

    /**
     * @param err the err to set
     */
    public void setErr(Err err) {
        this.err = err;
    }

    /**
     * @return the cod
     */
    public Integer getCod() {
        return cod;
    }

    /**
     * @param cod the cod to set
     */
    public void setCod(Integer cod) {
        this.cod = cod;
    }

}
