/*
 * Gson model for a response holding a success flag, an Err object, an integer code and a list of
 * Cspm entries, each bound to its short key. The list stays null if "cspm" is absent, and nothing
 * here ties suc to err or cod.
 */
package com.dalnedor.model.paymentmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

@SuppressWarnings("unused")
public class CustomerSavedPaymentMethods {

    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("cspm")
    @Expose
    private List<Cspm> cspm = null;

    public List<Cspm> getCspm() {
        return cspm;
    }

    public void setCspm(List<Cspm> cspm) {
        this.cspm = cspm;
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
