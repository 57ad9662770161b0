/*
 * Gson binding for the top-level collection response: the dat body, the suc flag, the cod code, an
 * Err from the shared model package, and an Ssd. The flag and the code are boxed, so a missing key
 * reads as null, and unboxing either one then throws NullPointerException.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class GetCollection {



    @SerializedName("dat")
    @Expose
    private Dat dat;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    @SerializedName("ssd")
    @Expose
    private Ssd ssd;

    public Dat getDat() {
        return dat;
    }

    public void setDat(Dat dat) {
        this.dat = dat;
    }

    public Ssd getSsd() {
        return ssd;
    }

    public void setSsd(Ssd ssd) {
        this.ssd = ssd;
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

}
