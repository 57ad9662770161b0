/*
 * Pairs one Grp with a list of Dl entries parsed from JSON. The list starts null, so getDls
 * returns null rather than an empty list when the key is absent.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fdls {

    @SerializedName("grp")
    @Expose
    private Grp grp;
    @SerializedName("dls")
    @Expose
    private List<Dl> dls = null;

    public Grp getGrp() {
        return grp;
    }

    public void setGrp(Grp grp) {
        this.grp = grp;
    }

    public List<Dl> getDls() {
        return dls;
    }

    public void setDls(List<Dl> dls) {
        this.dls = dls;
    }

}
