/*
 * Binds one element of the array under Det's chd key. Each of its eleven JSON keys also appears on
 * Det with the same Java type, so values line up field by field between the two classes. Gson
 * fills the fields through their annotations, and the accessors pass them on with no checks or
 * copies.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chd {

    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    /**
     * A JSON number under pri is still accepted, because Gson's String adapter reads it as its
     * text, but an object or array here makes the parse fail.
     */
    @SerializedName("pri")
    @Expose
    private String pri;
    /**
     * This and the other wrapper Booleans stay null for a missing key, so test them with
     * Boolean.TRUE.equals rather than unboxing them in an if.
     */
    @SerializedName("dl")
    @Expose
    private Boolean dl;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    @SerializedName("lmqty")
    @Expose
    private Boolean lmqty;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pl")
    @Expose
    private Integer pl;
    @SerializedName("ebg")
    @Expose
    private Boolean ebg;
    /**
     * Stays null when the key is absent. getDtgs returns this same list, and setDtgs stores the
     * caller's list without copying it.
     */
    @SerializedName("dtgs")
    @Expose
    private List<Dtg> dtgs = null;
    @SerializedName("url")
    @Expose
    private String url;

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getPri() {
        return pri;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }

    public Boolean getDl() {
        return dl;
    }

    public void setDl(Boolean dl) {
        this.dl = dl;
    }

    public Boolean getXdl() {
        return xdl;
    }

    public void setXdl(Boolean xdl) {
        this.xdl = xdl;
    }

    public Boolean getLmqty() {
        return lmqty;
    }

    public void setLmqty(Boolean lmqty) {
        this.lmqty = lmqty;
    }

    public Boolean getEbg() {
        return ebg;
    }

    public void setEbg(Boolean ebg) {
        this.ebg = ebg;
    }

    public List<Dtg> getDtgs() {
        return dtgs;
    }

    public void setDtgs(List<Dtg> dtgs) {
        this.dtgs = dtgs;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPl() {
        return pl;
    }

    public void setPl(Integer pl) {
        this.pl = pl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
