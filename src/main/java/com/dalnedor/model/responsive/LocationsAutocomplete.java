/*
 * Response envelope that Gson fills with a list of Loc under loc, plus the suc, cod and err status
 * fields. The loc list starts as an empty ArrayList, so it stays empty rather than null when the
 * key is missing, unless the JSON sends an explicit null or setLoc(null) is called.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.ArrayList;
import java.util.List;

public class LocationsAutocomplete {
    @SerializedName("loc")
    @Expose
    private List<Loc> loc = new ArrayList<Loc>();
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Loc> getLoc() {
        return loc;
    }

    public void setLoc(List<Loc> loc) {
        this.loc = loc;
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
