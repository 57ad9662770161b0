/*
 * Gson data holder with the same five keys and types as De (id, srid, fnam, pic, tzl) and plain
 * accessors. The two classes are not related by type, so a De cannot be passed where a Dex is
 * expected.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dex {

    /**
     * All five fields are wrappers and read null when their key is missing.
     */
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
