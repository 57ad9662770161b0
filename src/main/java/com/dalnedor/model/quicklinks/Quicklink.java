/*
 * Gson data holder for a response that carries a list of Btn entries under "btn" plus the suc, cod
 * and err keys, with plain getters and setters.
 */
package com.dalnedor.model.quicklinks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class Quicklink {

    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;
    /**
     * Explicitly null, so getBtn() returns null rather than an empty list when the response has no
     * "btn" key. Callers that iterate it must check first.
     */
    @SerializedName("btn")
    @Expose
    private List<Btn> btn = null;

    public List<Btn> getBtn() {
        return btn;
    }

    public void setBtn(List<Btn> btn) {
        this.btn = btn;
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
