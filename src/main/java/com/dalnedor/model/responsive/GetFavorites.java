/*
 * Response envelope that Gson fills from JSON: a list of Fav under favs, plus the suc, cod and err
 * status fields. The favs list starts null, unlike the list in LocationsAutocomplete, so a reply
 * without favs yields null from getFavs.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class GetFavorites {
    @SerializedName("favs")
    @Expose
    private List<Fav> favs = null;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Fav> getFavs() {
        return favs;
    }

    public void setFavs(List<Fav> favs) {
        this.favs = favs;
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
