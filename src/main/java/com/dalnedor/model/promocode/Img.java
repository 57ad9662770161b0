/*
 * Holds the image object that Dl reads under "img", with two Integer fields, three String fields
 * and one Boolean, each left null when its key is absent.
 */
package com.dalnedor.model.promocode;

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
    @SerializedName("cre")
    @Expose
    private String cre;
    /**
     * A one-letter key maps onto a field of the same name; Gson sets the field by reflection and
     * does not call getV or setV.
     */
    @SerializedName("v")
    @Expose
    private Integer v;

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

    public String getCre() {
        return cre;
    }

    public void setCre(String cre) {
        this.cre = cre;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Boolean getIr() {
        return ir;
    }

    public void setIr(Boolean ir) {
        this.ir = ir;
    }

    /**
     * Declared after the accessors; field order has no effect on Gson, which matches by the "ir"
     * key, nor on Java, which lets methods use fields declared later.
     */
    @SerializedName("ir")
    @Expose
    private Boolean ir;
}
