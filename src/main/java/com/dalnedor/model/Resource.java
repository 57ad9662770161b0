/*
 * Holds a parsed response with one string under key "val", exposed as value. It also carries the
 * suc, cod and err fields shared with the other responses here. Gson sets the fields directly.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Resource {

    /**
     * Bound by annotation to "val", so getValue returns null if that key is absent.
     */
    @SerializedName("val")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @SerializedName("suc")
    @Expose
    private Boolean suc;

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    @SerializedName("cod")
    @Expose
    private Integer cod;

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    @SerializedName("err")
    @Expose
    private Err err;

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }
}
