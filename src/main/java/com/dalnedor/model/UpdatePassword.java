/*
 * Gson mapping that nests an UpdatePasswordResult under key "r" next to the shared suc, cod and
 * err keys.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePassword {

    @Expose
    @SerializedName("r")
    private UpdatePasswordResult res;
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("cod")
    private Integer cod;
    @Expose
    @SerializedName("err")
    private Err err;

    /**
     * The accessors are getResult and setResult, while the field is res and the JSON key is "r";
     * all three name the same value.
     */
    public UpdatePasswordResult getResult() {
        return res;
    }

    public void setResult(UpdatePasswordResult r) {
        this.res = r;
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
