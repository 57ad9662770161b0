/*
 * Gson-mapped response envelope for the carousel request, carrying suc, cod and err beside a list
 * of Dl entries.
 */
package com.dalnedor.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;
import com.dalnedor.model.responsive.Dl;

import java.util.List;

public class HomeScreenCarouselItems {

    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    /**
     * The JSON key is "dls" while the Java field and its accessors say deals. Renaming the field
     * leaves the wire name unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("dls")
    @Expose
    private List<Dl> deals = null;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Dl> getDeals() {
        return deals;
    }

    public void setDeals(List<Dl> deals) {
        this.deals = deals;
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
