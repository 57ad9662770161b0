package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope around the member record. Any of the four fields is null when its key is missing.
 * getSuc returns the raw Boolean, so unboxing an absent "suc" throws.
 */
public class MemberInfo {

    @Expose
    @SerializedName("err")
    private Err err;
    @Expose
    @SerializedName("mbr")
    private Mbr mbr;
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("cod")
    private Integer cod;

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
     * @return The mbr
     */
    public Mbr getMbr() {
        return mbr;
    }

    /**
     * @param mbr The mbr
     */
    public void setMbr(Mbr mbr) {
        this.mbr = mbr;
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
