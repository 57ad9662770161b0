/*
 * Gson model for a JSON reply that holds two Boolean flags, an error object, an Integer code and
 * one more Boolean, each bound to its own JSON key.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class SetFavoriteStatus {
    @Expose
    @SerializedName("stat")
    private Boolean stat;
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    /**
     * This Err is the one from com.dalnedor.model, not a class from this package.
     */
    @Expose
    @SerializedName("err")
    private Err err;
    /**
     * In ResponsiveSearch the key "cod" is read as a String into hotelsTrackingData, but here the
     * same key is read as an Integer.
     */
    @Expose
    @SerializedName("cod")
    private Integer cod;
    @Expose
    @SerializedName("iec")
    private Boolean iec;

    public Boolean getStat() {
        return stat;
    }

    public void setStat(Boolean stat) {
        this.stat = stat;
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

    public Boolean getIec() {
        return iec;
    }

    public void setIec(Boolean iec) {
        this.iec = iec;
    }

}
