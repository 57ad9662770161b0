/*
 * Gson binding for the object Det holds under its "de" key: the integers id, srid and tzl and the
 * strings fnam, pic and gen. Every field is a reference type, so any absent key reads as null.
 */
package com.dalnedor.model.collection;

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

    /**
     * gen is declared after the accessors but binds like the other fields. De and Dex declare the
     * same six keys with the same types, yet neither class extends the other, so the two types are
     * not interchangeable in Java code.
     */
    @SerializedName("gen")
    @Expose
    private String gen;

    public String getGen() {
        return gen;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }
}
