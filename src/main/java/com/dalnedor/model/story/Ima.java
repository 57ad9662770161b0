/*
 * Holds one image record read from or written to JSON by Gson, mapping the short keys id, nam,
 * cap, cre and v onto fields; every field is a boxed type, so a key absent from the JSON leaves
 * its field null.
 */
package com.dalnedor.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ima {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String name;
    @SerializedName("cap")
    @Expose
    private String cap;
    @SerializedName("cre")
    @Expose
    private String credit;
    @SerializedName("v")
    @Expose
    private Integer version;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accessor names follow the JSON keys rather than the field names, so getNam reads name and
     * getCre reads credit.
     */
    public String getNam() {
        return name;
    }

    public void setNam(String name) {
        this.name = name;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getCre() {
        return credit;
    }

    public void setCre(String credit) {
        this.credit = credit;
    }

    public Integer getV() {
        return version;
    }

    public void setV(Integer version) {
        this.version = version;
    }

}
