/*
 * Element type of the prcs list in Purchases: Gson sets these fields by their JSON keys. Most of
 * them are also public with accessors, so callers can read them either way. Every field is a
 * reference type, so a key missing from the JSON leaves null. Code that unboxes an Integer or
 * Boolean must check for that first.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.homescreen.Img;

import java.util.List;

public class Prc {

    @SerializedName("typ")
    @Expose
    public Integer typ;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("ttl")
    @Expose
    public String ttl;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("adr")
    @Expose
    public String adr;
    @SerializedName("mloc")
    @Expose
    public Boolean mloc;
    @SerializedName("phn")
    @Expose
    public String phn;
    @SerializedName("st")
    @Expose
    public Integer st;
    @SerializedName("apr")
    @Expose
    public Boolean apr;
    @SerializedName("tzl")
    @Expose
    public Integer tzl;
    @SerializedName("afi")
    @Expose
    public Integer afi;
    @SerializedName("img")
    @Expose
    public Img img;
    @SerializedName("dsc")
    @Expose
    public String dsc;
    /**
     * The explicit null equals the default; with no "act" key the list stays null rather than
     * empty, so check it before iterating.
     */
    @SerializedName("act")
    @Expose
    public List<Integer> act = null;
    @SerializedName("ebgd")
    @Expose
    public Boolean ebgd;
    @SerializedName("did")
    @Expose
    public Integer did;
    @SerializedName("ebgst")
    @Expose
    public Integer ebgst;
    @SerializedName("tos")
    @Expose
    public String tos;
    @SerializedName("gft")
    @Expose
    public String gft;
    /**
     * The only private field, reached only through getEbgt. With element type Object, Gson fills
     * it with its generic types, such as maps for JSON objects and Double for every number, so
     * callers must cast each element.
     */
    @SerializedName("ebgt")
    @Expose
    private List<Object> ebgt = null;
    /**
     * Java names differ from the keys here and on the next field ("ffrpt", "iffrpr"). The
     * annotation alone decides the binding, so renaming the field is harmless, but changing the
     * key string breaks parsing.
     */
    @SerializedName("ffrpt")
    @Expose
    public String ffrpTitle;
    @SerializedName("iffrpr")
    @Expose
    public Boolean isFFRPRefundable;
    /**
     * These four strings (bdt, adt, sdt, edt) have no accessors, so callers read the public fields
     * directly; nothing in this class parses their content.
     */
    @SerializedName("bdt")
    @Expose
    public String bdt;
    @SerializedName("ra")
    @Expose
    public String ra;
    @SerializedName("adt")
    @Expose
    public String adt;
    @SerializedName("sdt")
    @Expose
    public String sdt;
    @SerializedName("edt")
    @Expose
    public String edt;

    /**
     * Returns the boxed value; assigning it to an int throws NullPointerException when the
     * response had no "typ".
     */
    public Integer getTyp() {
        return typ;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public Boolean getMloc() {
        return mloc;
    }

    public void setMloc(Boolean mloc) {
        this.mloc = mloc;
    }

    public String getPhn() {
        return phn;
    }

    public void setPhn(String phn) {
        this.phn = phn;
    }

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public Boolean getApr() {
        return apr;
    }

    public void setApr(Boolean apr) {
        this.apr = apr;
    }

    public Boolean getEbgd() {
        return ebgd;
    }

    public void setEbgd(Boolean ebgd) {
        this.ebgd = ebgd;
    }

    public Integer getEbgst() {
        return ebgst;
    }

    public void setEbgst(Integer ebgst) {
        this.ebgst = ebgst;
    }

    public Integer getDid() {
        return did;
    }

    public void setDid(Integer did) {
        this.did = did;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this object.
     */
    public List<Integer> getAct() {
        return act;
    }

    public void setAct(List<Integer> act) {
        this.act = act;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Integer getAfi() {
        return afi;
    }

    public void setAfi(Integer afi) {
        this.afi = afi;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getGft() {
        return gft;
    }

    public void setGft(String gft) {
        this.gft = gft;
    }

    public String getTos() {
        return tos;
    }

    public void setTos(String tos) {
        this.tos = tos;
    }

    public void setRa(String ra) { this.ra = ra; }

    public String getRa() { return this.ra; }

    public List<Object> getEbgt() {
        return ebgt;
    }

    public void setEbgt(List<Object> ebgt) {
        this.ebgt = ebgt;
    }

    public String getFFRPTitle() {
        return this.ffrpTitle;
    }

    public void setFFRPTitle(String ffrpTitle) {
        this.ffrpTitle = ffrpTitle;
    }

    /**
     * Three states: true, false, or null when "iffrpr" was absent, so Boolean.TRUE.equals tests it
     * without unboxing.
     */
    public Boolean getIsFFRPRefundable() {
        return this.isFFRPRefundable;
    }

    public void setIsFFRPRefundable(Boolean isFFRPRefundable) {
        this.isFFRPRefundable = isFFRPRefundable;
    }
}
