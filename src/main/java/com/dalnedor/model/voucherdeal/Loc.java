/*
 * Models one entry of Det's "locs" list as Gson reads it: one String, four Integers and ten Object
 * fields. Each field is bound to a short key and reached by a plain getter and setter with no
 * checks. The Object fields accept any JSON shape, so their runtime type is known only after
 * parsing.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Loc {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("dn")
    @Expose
    private String dn;
    /**
     * This and the other Object fields use Gson's default object handling. A JSON object becomes a
     * Map and an array a List. A number becomes a Double even when whole, so 3 arrives as 3.0, and
     * a string or boolean keeps its own type.
     */
    @SerializedName("ddn")
    @Expose
    private Object ddn;
    @SerializedName("t")
    @Expose
    private Object t;
    @SerializedName("c")
    @Expose
    private Object c;
    @SerializedName("cc")
    @Expose
    private Object cc;
    /**
     * A numeric value here arrives as Double. Reading it as an int needs an instanceof Number
     * check and then ((Number) getLt()).intValue().
     */
    @SerializedName("lt")
    @Expose
    private Object lt;
    @SerializedName("lng")
    @Expose
    private Object lng;
    @SerializedName("em")
    @Expose
    private Object em;
    @SerializedName("def")
    @Expose
    private Object def;
    /**
     * This and the other Integer fields differ from the Object ones: a fraction or a value past
     * int range makes Gson throw JsonSyntaxException instead of storing it.
     */
    @SerializedName("ft")
    @Expose
    private Integer ft;
    @SerializedName("hpi")
    @Expose
    private Integer hpi;
    @SerializedName("hqty")
    @Expose
    private Integer hqty;
    @SerializedName("vi")
    @Expose
    private Object vi;
    @SerializedName("en")
    @Expose
    private Object en;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    /**
     * Returns the stored object as parsed. When it is a Map or List from Gson, changes made
     * through it alter this model.
     */
    public Object getDdn() {
        return ddn;
    }

    public void setDdn(Object ddn) {
        this.ddn = ddn;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }

    public Object getC() {
        return c;
    }

    public void setC(Object c) {
        this.c = c;
    }

    public Object getCc() {
        return cc;
    }

    public void setCc(Object cc) {
        this.cc = cc;
    }

    public Object getLt() {
        return lt;
    }

    public void setLt(Object lt) {
        this.lt = lt;
    }

    public Object getLng() {
        return lng;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public Object getEm() {
        return em;
    }

    public void setEm(Object em) {
        this.em = em;
    }

    public Object getDef() {
        return def;
    }

    public void setDef(Object def) {
        this.def = def;
    }

    public Integer getFt() {
        return ft;
    }

    public void setFt(Integer ft) {
        this.ft = ft;
    }

    public Integer getHpi() {
        return hpi;
    }

    public void setHpi(Integer hpi) {
        this.hpi = hpi;
    }

    public Integer getHqty() {
        return hqty;
    }

    public void setHqty(Integer hqty) {
        this.hqty = hqty;
    }

    public Object getVi() {
        return vi;
    }

    public void setVi(Object vi) {
        this.vi = vi;
    }

    public Object getEn() {
        return en;
    }

    public void setEn(Object en) {
        this.en = en;
    }

}
