/*
 * Gson-mapped record that Dl holds under its htr key. Its boxed fields read null when their key is
 * absent, while its three primitive int fields read 0. Accessors pass values through without
 * checks.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Htr {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("prc")
    @Expose
    private Double prc;
    @SerializedName("cid")
    @Expose
    private Integer cid;
    @SerializedName("ccd")
    @Expose
    private String ccd;
    @SerializedName("ctp")
    @Expose
    private Integer ctp;
    /**
     * A primitive int, but getEvp and setEvp use Integer. The getter autoboxes and never returns
     * null, while setEvp(null) throws NullPointerException on unboxing. A missing key or a JSON
     * null leaves the field at 0.
     */
    @SerializedName("evp")
    @Expose
    private int evp;
    /**
     * Same int-behind-Integer pattern as evp.
     */
    @SerializedName("evc")
    @Expose
    private int evc;
    @SerializedName("adt")
    @Expose
    private Adt adt;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    /**
     * Unlike evp and evc, pos is exposed as int by both accessors, so no boxing happens here.
     */
    @SerializedName("pos")
    @Expose
    private int pos;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getPrc() {
        return prc;
    }

    public void setPrc(Double prc) {
        this.prc = prc;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getCcd() {
        return ccd;
    }

    public void setCcd(String ccd) {
        this.ccd = ccd;
    }

    public Integer getCtp() {
        return ctp;
    }

    public void setCtp(Integer ctp) {
        this.ctp = ctp;
    }

    public Integer getEvp() {
        return evp;
    }

    public void setEvp(Integer evp) {
        this.evp = evp;
    }

    public Integer getEvc() {
        return evc;
    }

    public void setEvc(Integer evc) {
        this.evc = evc;
    }

    public Adt getAdt() {
        return adt;
    }

    public void setAdt(Adt adt) {
        this.adt = adt;
    }

    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
