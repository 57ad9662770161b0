package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;
import com.dalnedor.presentation.flow.error.HasApiError;

import java.util.List;

/**
 * Gson model for a booking response. It implements HasApiError by returning its "err" value, so it
 * can be passed wherever a HasApiError is taken.
 */
public class BookingConfirmation implements HasApiError {

    /**
     * Read as a nested Htl. It is null when the key is missing.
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
     * Integer counts stay null when the key is absent. Compare with equals, or unbox only after a
     * null check.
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
     * A wrapper Boolean, so an absent key gives null, not false. Unboxing it straight into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    /**
     * Null, not empty, when absent. Elements must be whole numbers within the int range. A value
     * such as 1.5 makes Gson reject the whole response.
     */
    @SerializedName("act")
    @Expose
    private List<Integer> act = null;

    /**
     * @return The htl
     */
    public Htl getHtl() {
        return htl;
    }

    /**
     * @param htl The htl
     */
    public void setHtl(Htl htl) {
        this.htl = htl;
    }

    /**
     * @return The gds
     */
    public String getGds() {
        return gds;
    }

    /**
     * @param gds The gds
     */
    public void setGds(String gds) {
        this.gds = gds;
    }

    /**
     * @return The htr
     */
    public String getHtr() {
        return htr;
    }

    /**
     * @param htr The htr
     */
    public void setHtr(String htr) {
        this.htr = htr;
    }

    /**
     * @return The cin
     */
    public String getCin() {
        return cin;
    }

    /**
     * @param cin The cin
     */
    public void setCin(String cin) {
        this.cin = cin;
    }

    /**
     * @return The std
     */
    public Integer getStd() {
        return std;
    }

    /**
     * @param std The std
     */
    public void setStd(Integer std) {
        this.std = std;
    }

    /**
     * @return The adult
     */
    public Integer getAdult() {
        return adult;
    }

    /**
     * @param adult The adult
     */
    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    /**
     * @return The cem
     */
    public String getCem() {
        return cem;
    }

    /**
     * @param cem The cem
     */
    public void setCem(String cem) {
        this.cem = cem;
    }

    /**
     * @return The cnm
     */
    public String getCnm() {
        return cnm;
    }

    /**
     * @param cnm The cnm
     */
    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    /**
     * @return The hp
     */
    public Boolean getHp() {
        return hp;
    }

    /**
     * @param hp The hp
     */
    public void setHp(Boolean hp) {
        this.hp = hp;
    }

    /**
     * @return The fpc
     */
    public String getFpc() {
        return fpc;
    }

    /**
     * @param fpc The fpc
     */
    public void setFpc(String fpc) {
        this.fpc = fpc;
    }

    /**
     * @return The ttp
     */
    public String getTtp() {
        return ttp;
    }

    /**
     * @param ttp The ttp
     */
    public void setTtp(String ttp) {
        this.ttp = ttp;
    }

    /**
     * @return The tph
     */
    public String getTph() {
        return tph;
    }

    /**
     * @param tph The tph
     */
    public void setTph(String tph) {
        this.tph = tph;
    }

    /**
     * @return The hlt
     */
    public String getHlt() {
        return hlt;
    }

    /**
     * @param hlt The hlt
     */
    public void setHlt(String hlt) {
        this.hlt = hlt;
    }

    /**
     * @return The trk
     */
    public Trk getTrk() {
        return trk;
    }

    /**
     * @param trk The trk
     */
    public void setTrk(Trk trk) {
        this.trk = trk;
    }

    /**
     * @return The rurl
     */
    public String getRurl() {
        return rurl;
    }

    /**
     * @param rurl The rurl
     */
    public void setRurl(String rurl) {
        this.rurl = rurl;
    }

    /**
     * @return The suc
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * @param suc The suc
     */
    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * @return The err
     */
    public Err getErr() {
        return err;
    }

    /**
     * @param err The err
     */
    public void setErr(Err err) {
        this.err = err;
    }

    /**
     * @return The cod
     */
    public Integer getCod() {
        return cod;
    }

    /**
     * @param cod The cod
     */
    public void setCod(Integer cod) {
        this.cod = cod;
    }

    /**
     * @return The act
     */
    public List<Integer> getAct() {
        return act;
    }

    /**
     * @param act The act
     */
    public void setAct(List<Integer> act) {
        this.act = act;
    }

    /**
     * Returns the same field as getErr(), so setErr() changes what this reports. It is null when
     * the payload has no "err" key.
     */
    @Override
    public Err error() {
        return err;
    }
}
