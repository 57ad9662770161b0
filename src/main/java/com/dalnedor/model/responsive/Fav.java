/*
 * Holds one element of the list that GetFavorites exposes under its favs key, filled by Gson from
 * JSON. Most fields are typed, but five are declared as Object, so their runtime type follows
 * whatever JSON value arrives, and callers must check it with instanceof before use. Accessors
 * only pass values through, with no checks or derived state.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fav {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("di")
    @Expose
    private Integer di;
    @SerializedName("iul")
    @Expose
    private String iul;
    @SerializedName("lul")
    @Expose
    private String lul;
    @SerializedName("exd")
    @Expose
    private String exd;
    @SerializedName("hea")
    @Expose
    private String hea;
    @SerializedName("com")
    @Expose
    private String com;
    /**
     * Boolean wrappers here stay null when the key is absent, and unboxing a null one throws
     * NullPointerException, so compare with Boolean.TRUE.equals.
     */
    @SerializedName("iar")
    @Expose
    private Boolean iar;
    @SerializedName("iso")
    @Expose
    private Boolean iso;
    @SerializedName("it2")
    @Expose
    private Boolean it2;
    @SerializedName("pl")
    @Expose
    private Integer pl;
    @SerializedName("tz")
    @Expose
    private Integer tz;
    /**
     * With Gson's default handling of Object fields, a JSON string arrives as String, a number as
     * Double, a boolean as Boolean, an object as a LinkedTreeMap and an array as an ArrayList. For
     * example, a value of 5 reads back as 5.0.
     */
    @SerializedName("tzc")
    @Expose
    private Object tzc;
    /**
     * Same runtime-typed behaviour as tzc. Dl declares its src as String, so a value cannot be
     * moved between the two without a conversion.
     */
    @SerializedName("src")
    @Expose
    private Object src;
    @SerializedName("cul")
    @Expose
    private Object cul;
    /**
     * Object like tzc; setIuf accepts any value, and Gson serializes it according to its runtime
     * class.
     */
    @SerializedName("iuf")
    @Expose
    private Object iuf;
    @SerializedName("iv")
    @Expose
    private Integer iv;
    @SerializedName("mi")
    @Expose
    private Integer mi;
    @SerializedName("em")
    @Expose
    private Object em;
    @SerializedName("hid")
    @Expose
    private Integer hid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDi() {
        return di;
    }

    public void setDi(Integer di) {
        this.di = di;
    }

    public String getIul() {
        return iul;
    }

    public void setIul(String iul) {
        this.iul = iul;
    }

    public String getLul() {
        return lul;
    }

    public void setLul(String lul) {
        this.lul = lul;
    }

    public String getExd() {
        return exd;
    }

    public void setExd(String exd) {
        this.exd = exd;
    }

    public String getHea() {
        return hea;
    }

    public void setHea(String hea) {
        this.hea = hea;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public Boolean getIar() {
        return iar;
    }

    public void setIar(Boolean iar) {
        this.iar = iar;
    }

    public Boolean getIso() {
        return iso;
    }

    public void setIso(Boolean iso) {
        this.iso = iso;
    }

    public Boolean getIt2() {
        return it2;
    }

    public void setIt2(Boolean it2) {
        this.it2 = it2;
    }

    public Integer getPl() {
        return pl;
    }

    public void setPl(Integer pl) {
        this.pl = pl;
    }

    public Integer getTz() {
        return tz;
    }

    public void setTz(Integer tz) {
        this.tz = tz;
    }

    public Object getTzc() {
        return tzc;
    }

    public void setTzc(Object tzc) {
        this.tzc = tzc;
    }

    public Object getSrc() {
        return src;
    }

    public void setSrc(Object src) {
        this.src = src;
    }

    public Object getCul() {
        return cul;
    }

    public void setCul(Object cul) {
        this.cul = cul;
    }

    public Object getIuf() {
        return iuf;
    }

    public void setIuf(Object iuf) {
        this.iuf = iuf;
    }

    public Integer getIv() {
        return iv;
    }

    public void setIv(Integer iv) {
        this.iv = iv;
    }

    public Integer getMi() {
        return mi;
    }

    public void setMi(Integer mi) {
        this.mi = mi;
    }

    public Object getEm() {
        return em;
    }

    public void setEm(Object em) {
        this.em = em;
    }

    public Integer getHid() {
        return hid;
    }

    public void setHid(Integer hid) {
        this.hid = hid;
    }

}
