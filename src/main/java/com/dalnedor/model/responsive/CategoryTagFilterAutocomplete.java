/*
 * Gson data holder that wraps a list of Ctf entries under "ctfs" together with the suc, cod and
 * err keys.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.ArrayList;
import java.util.List;

public class CategoryTagFilterAutocomplete {

    /**
     * Unlike the null-initialized lists elsewhere, this starts as an empty ArrayList. Gson builds
     * the object through the no-argument constructor, so a missing "ctfs" leaves the list empty.
     * An explicit JSON null or setCtfs(null) still makes it null.
     */
    @SerializedName("ctfs")
    @Expose
    private List<Ctf> ctfs = new ArrayList<Ctf>();
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Ctf> getCtfs() {
        return ctfs;
    }

    public void setCtfs(List<Ctf> ctfs) {
        this.ctfs = ctfs;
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
