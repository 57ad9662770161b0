package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response for the forgot-password call. suc, cod and err form the same envelope as
 * GeneralResponse, with ret added, and each is null when its key is absent.
 */
public class ForgotPassword {

    @SerializedName("ret")
    @Expose
    private Ret ret;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    /**
     * @return The ret
     */
    public Ret getRet() {
        return ret;
    }

    /**
     * @param ret The ret
     */
    public void setRet(Ret ret) {
        this.ret = ret;
    }

    /**
     * @return The suc
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * @param suc The suc
     */
    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * @return The cod
     */
    public Integer getCod() {
        return cod;
    }

    /**
     * @param cod The cod
     */
    public void setCod(Integer cod) {
        this.cod = cod;
    }

    /**
     * @return The err
     */
    public Err getErr() {
        return err;
    }

    /**
     * @param err The err
     */
    public void setErr(Err err) {
        this.err = err;
    }

}
