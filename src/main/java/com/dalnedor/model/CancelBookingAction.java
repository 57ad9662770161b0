/*
 * Carries the JSON reply to a booking cancellation: a success flag under "suc", an Err under "err"
 * and an integer under "cod". All three are boxed, so a missing key leaves null. error() hands the
 * same Err to shared HasApiError handling.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.presentation.flow.error.HasApiError;

public class CancelBookingAction implements HasApiError {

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
     * Success or not
     */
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

    @Override
    public Err error() {
        return err;
    }

}
