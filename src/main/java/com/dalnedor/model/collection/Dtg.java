/*
 * Gson binding for a small object with id, nam, typ, cnt and icn. Each field is a boxed Integer or
 * a String that reads as null when its key is absent, and the class has no logic beyond its
 * accessors.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dtg {


    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    /**
     * cnt is an Integer, so arithmetic on it unboxes and throws NullPointerException when the key
     * was missing.
     */
    @SerializedName("cnt")
    @Expose
    private Integer cnt;
    @SerializedName("icn")
    @Expose
    private String icn;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public String getIcn() {
        return icn;
    }

    public void setIcn(String icn) {
        this.icn = icn;
    }

}
