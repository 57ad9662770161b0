/*
 * Gson data holder for the object found under the "de" key of DealExpertTip and Det: two Integer
 * ids, the fnam and pic strings, and a tzl Integer. Dex declares the same five keys with the same
 * types, so the same JSON object can be parsed into either class.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class De {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("srid")
    @Expose
    private Integer srid;
    @SerializedName("fnam")
    @Expose
    private String fnam;
    @SerializedName("pic")
    @Expose
    private String pic;
    /**
     * Integer wrapper, so a missing "tzl" is null, not 0.
     */
    @SerializedName("tzl")
    @Expose
    private Integer tzl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSrid() {
        return srid;
    }

    public void setSrid(Integer srid) {
        this.srid = srid;
    }

    public String getFnam() {
        return fnam;
    }

    public void setFnam(String fnam) {
        this.fnam = fnam;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

}
