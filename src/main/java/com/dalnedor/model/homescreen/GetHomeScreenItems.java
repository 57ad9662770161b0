/*
 * Gson-mapped response envelope for the home-screen item request. The suc, cod and err fields sit
 * beside a list of Ite sections, and each section carries its own nested Ite_ entries.
 */
package com.dalnedor.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class GetHomeScreenItems {

    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("ite")
    @Expose
    private List<Ite> ite = null;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Ite> getIte() {
        return ite;
    }

    public void setIte(List<Ite> ite) {
        this.ite = ite;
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
