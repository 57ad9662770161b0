/*
 * RoomAvailability models one JSON reply that Gson fills in a single pass. It holds the Htl object
 * of this package with its own nested values, a run of strings and counts, a Trk object, and the
 * outcome fields suc, err and cod. Nothing here ties those outcome fields to the rest, so a caller
 * must check them itself. Every accessor just reads or replaces a field.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class RoomAvailability {

    /**
     * This field holds the Htl class of this package, so one parse also fills Htl's nested
     * objects. It is null if the key is missing.
     */
    @SerializedName("htl")
    @Expose
    private Htl htl;
    @SerializedName("gds")
    @Expose
    private String gds;
    @SerializedName("htr")
    @Expose
    private String htr;
    @SerializedName("cin")
    @Expose
    private String cin;
    /**
     * The std and adult fields are Integers, so a missing key gives null, and unboxing either into
     * an int throws NullPointerException.
     */
    @SerializedName("std")
    @Expose
    private Integer std;
    @SerializedName("adult")
    @Expose
    private Integer adult;
    @SerializedName("cem")
    @Expose
    private String cem;
    @SerializedName("cnm")
    @Expose
    private String cnm;
    @SerializedName("hp")
    @Expose
    private Boolean hp;
    @SerializedName("fpc")
    @Expose
    private String fpc;
    @SerializedName("ttp")
    @Expose
    private String ttp;
    @SerializedName("tph")
    @Expose
    private String tph;
    @SerializedName("hlt")
    @Expose
    private String hlt;
    @SerializedName("trk")
    @Expose
    private Trk trk;
    @SerializedName("rurl")
    @Expose
    private String rurl;
    /**
     * This is a boxed Boolean, so a reply without the key yields null, and
     * Boolean.TRUE.equals(getSuc()) tests it without the risk of unboxing.
     */
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    /**
     * Err is imported from the model package, and this field stays null when the JSON has no err
     * key or an explicit null.
     */
    @SerializedName("err")
    @Expose
    private Err err;
    /**
     * Because this field is an Integer, a JSON 3.0 reads as 3, while 3.5 makes Gson throw for the
     * whole reply.
     */
    @SerializedName("cod")
    @Expose
    private Integer cod;

    public Htl getHtl() {
        return htl;
    }

    public void setHtl(Htl htl) {
        this.htl = htl;
    }

    public String getGds() {
        return gds;
    }

    public void setGds(String gds) {
        this.gds = gds;
    }

    public String getHtr() {
        return htr;
    }

    public void setHtr(String htr) {
        this.htr = htr;
    }

    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public Integer getStd() {
        return std;
    }

    public void setStd(Integer std) {
        this.std = std;
    }

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public String getCem() {
        return cem;
    }

    public void setCem(String cem) {
        this.cem = cem;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public Boolean getHp() {
        return hp;
    }

    public void setHp(Boolean hp) {
        this.hp = hp;
    }

    public String getFpc() {
        return fpc;
    }

    public void setFpc(String fpc) {
        this.fpc = fpc;
    }

    public String getTtp() {
        return ttp;
    }

    public void setTtp(String ttp) {
        this.ttp = ttp;
    }

    public String getTph() {
        return tph;
    }

    public void setTph(String tph) {
        this.tph = tph;
    }

    public String getHlt() {
        return hlt;
    }

    public void setHlt(String hlt) {
        this.hlt = hlt;
    }

    public Trk getTrk() {
        return trk;
    }

    public void setTrk(Trk trk) {
        this.trk = trk;
    }

    public String getRurl() {
        return rurl;
    }

    public void setRurl(String rurl) {
        this.rurl = rurl;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

}
