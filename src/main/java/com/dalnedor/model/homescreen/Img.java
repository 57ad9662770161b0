/*
 * Gson-mapped image record used by Ite_ entries, holding id, nam, cap, cre, a numeric v and an ir
 * flag, each read from the JSON key of the same name.
 */
package com.dalnedor.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Img {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    @SerializedName("cap")
    @Expose
    private String cap;
    @SerializedName("v")
    @Expose
    private Integer v;
    @SerializedName("cre")
    @Expose
    private String cre;
    /**
     * Unboxing getIr() directly in a condition throws NullPointerException when "ir" was missing;
     * comparing against Boolean.TRUE yields false instead.
     */
    @SerializedName("ir")
    @Expose
    private Boolean ir;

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

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public String getCre() {
        return cre;
    }

    public void setCre(String cre) {
        this.cre = cre;
    }

    public Boolean getIr() {
        return ir;
    }

    public void setIr(Boolean ir) {
        this.ir = ir;
    }

}
