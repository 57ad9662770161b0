/*
 * Wraps the response that carries the edition list together with a success flag, a code and an
 * error object, all decoded by Gson from the keys "eds", "suc", "cod" and "err".
 */
package com.dalnedor.model.editionconfigurations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;
import com.dalnedor.presentation.flow.error.HasApiError;

import java.util.List;

public class GetEditionConfigurations implements HasApiError {

    /* --------------------------- Fields ------------------------------- */
    @SerializedName("eds")
    @Expose
    private List<Ed> eds = null;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    /* --------------------------- Getters / Setters ------------------------------- */

    public List<Ed> getEds() {
        return eds;
    }

    public void setEds(List<Ed> eds) {
        this.eds = eds;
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

    /**
     * Satisfies HasApiError by returning the same err as getErr, so code typed against that
     * interface reads the error without knowing this response type; null when the key is absent.
     */
    @Override
    public Err error() {
        return err;
    }
}
