/*
 * Top-level Gson target for a response, with the Det record under key det next to cod, suc, err
 * and an untyped ssd.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class GetTravelDealDetails {
    /**
     * Typed as Object, so Gson stores a map, list, String, Boolean or Double depending on the
     * JSON, and callers must check the runtime type.
     */
    @Expose
    @SerializedName("ssd")
    private Object ssd;

    /**
     * Null when det is absent or JSON null, so check it before calling any Det getter.
     */
    @Expose
    @SerializedName("det")
    private Det det;

    @Expose
    @SerializedName("cod")
    private Integer cod;

    @Expose
    @SerializedName("suc")
    private Boolean suc;

    @Expose
    @SerializedName("err")
    private Err err;


    public Det getDet() {
        return det;
    }

    public void setDet(Det det) {
        this.det = det;
    }

    public Object getSsd() {
        return ssd;
    }

    public void setSsd(Object ssd) {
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
