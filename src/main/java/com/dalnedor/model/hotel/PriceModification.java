/*
 * Wraps a response carrying an Integer code, an Err, a success flag and a Pm under the key pm. The
 * Pm field is named status while its accessors are getPm and setPm; Gson maps by the
 * SerializedName key, so either name can change without affecting parsing.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class PriceModification {

    @SerializedName("cod")
    @Expose
    private Integer code;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("suc")
    @Expose
    private Boolean success;
    @SerializedName("pm")
    @Expose
    private Pm status;

    public Pm getPm() {
        return status;
    }

    public void setPm(Pm status) {
        this.status = status;
    }

    public Boolean getSuc() {
        return success;
    }

    public void setSuc(Boolean success) {
        this.success = success;
    }

    public Integer getCod() {
        return code;
    }

    public void setCod(Integer code) {
        this.code = code;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

}
