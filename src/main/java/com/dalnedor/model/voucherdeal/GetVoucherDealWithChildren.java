/*
 * Models a response envelope whose payload is a list of Lst entries under "lst". It declares its
 * own copy of the suc, cod and err keys, without a shared base class.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class GetVoucherDealWithChildren {

    /**
     * Left null, not empty, when "lst" is missing or JSON null, so iterating getLst() needs a null
     * check first.
     */
    @SerializedName("lst")
    @Expose
    private List<Lst> lst = null;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Lst> getLst() {
        return lst;
    }

    public void setLst(List<Lst> lst) {
        this.lst = lst;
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
