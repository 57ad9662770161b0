/*
 * Holds one image record read from or written to JSON by Gson; each field is bound to a short key
 * through @SerializedName, and the getter and setter names repeat those keys rather than the field
 * names.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ima {
    @SerializedName("cap")
    @Expose
    private String caption;
    @SerializedName("cre")
    @Expose
    private String credit;
    /**
     * Boxed Integer, so a missing "id" key leaves null; an "id" with a fractional part makes Gson
     * reject the whole object.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String name;
    @SerializedName("v")
    @Expose
    private Integer version;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNam() {
        return name;
    }

    public void setNam(String name) {
        this.name = name;
    }

    public String getCap() {
        return caption;
    }

    public void setCap(String caption) {
        this.caption = caption;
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
