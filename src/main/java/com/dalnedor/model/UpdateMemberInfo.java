/*
 * Gson mapping of a response with a member id under "mid" plus the shared suc, cod and err keys.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMemberInfo {
    /**
     * Key "code" feeds a field separate from "cod"; both are Integers and neither is filled from
     * the other, so reading the wrong getter can see null.
     */
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("mid")
    private Integer mid;
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("cod")
    private Integer cod;
    @Expose
    @SerializedName("err")
    private Err err;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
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
