package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model read from the "img" key of Htl. Every field is a wrapper type, so each is null when
 * its key is absent. That includes the Boolean, which is null rather than false.
 */
public class Img {

    /**
     * A value outside the int range fails the parse rather than wrapping.
     */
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
    @SerializedName("v")
    @Expose
    private Integer v;
    @SerializedName("ir")
    @Expose
    private Boolean ir;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The nam
     */
    public String getNam() {
        return nam;
    }

    /**
     * @param nam The nam
     */
    public void setNam(String nam) {
        this.nam = nam;
    }

    /**
     * @return The cap
     */
    public String getCap() {
        return cap;
    }

    /**
     * @param cap The cap
     */
    public void setCap(String cap) {
        this.cap = cap;
    }

    /**
     * @return The cre
     */
    public String getCre() {
        return cre;
    }

    /**
     * @param cre The cre
     */
    public void setCre(String cre) {
        this.cre = cre;
    }

    /**
     * @return The v
     */
    public Integer getV() {
        return v;
    }

    /**
     * @param v The v
     */
    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * @return The ir
     */
    public Boolean getIr() {
        return ir;
    }

    /**
     * @param ir The ir
     */
    public void setIr(Boolean ir) {
        this.ir = ir;
    }
}
