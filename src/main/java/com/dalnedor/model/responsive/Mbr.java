/*
 * Gson-mapped record of wrapper and String fields with pass-through accessors and no derived
 * values. Every field reads null when its key is missing from the JSON, including the three
 * Boolean flags, so a null there is distinct from false.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mbr {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("fn")
    @Expose
    private String fn;
    @SerializedName("ln")
    @Expose
    private String ln;
    @SerializedName("eml")
    @Expose
    private String eml;
    @SerializedName("hpm")
    @Expose
    private Boolean hpm;
    @SerializedName("cf")
    @Expose
    private Boolean cf;
    @SerializedName("hp")
    @Expose
    private Boolean hp;
    /**
     * Integer, so an absent key gives null rather than 0, and callers that unbox it must check for
     * null first.
     */
    @SerializedName("vl")
    @Expose
    private Integer vl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getEml() {
        return eml;
    }

    public void setEml(String eml) {
        this.eml = eml;
    }

    public Boolean getHpm() {
        return hpm;
    }

    public void setHpm(Boolean hpm) {
        this.hpm = hpm;
    }

    public Boolean getCf() {
        return cf;
    }

    public void setCf(Boolean cf) {
        this.cf = cf;
    }

    public Boolean getHp() {
        return hp;
    }

    public void setHp(Boolean hp) {
        this.hp = hp;
    }

    public Integer getVl() {
        return vl;
    }

    public void setVl(Integer vl) {
        this.vl = vl;
    }

}
