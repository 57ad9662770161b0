/*
 * Holds one entry of the "dl" list in D, with an Img object nested under "img". Gson fills the
 * private fields by reflection from the short keys, and each accessor reads or replaces one field
 * without checks.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dl {
    @SerializedName("did")
    @Expose
    private Integer did;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("dt")
    @Expose
    private String dt;
    /**
     * Read as a whole Img object, so an absent key leaves null here rather than an empty Img.
     */
    @SerializedName("img")
    @Expose
    private Img img;
    /**
     * prc is an Integer, so Gson rejects a JSON value with a fractional part such as 9.5 instead
     * of rounding it.
     */
    @SerializedName("prc")
    @Expose
    private Integer prc;
    @SerializedName("gac")
    @Expose
    private String gac;
    /**
     * cbg, gpe and had are Boolean wrappers: an absent key gives null, and testing one directly in
     * an if would then throw a NullPointerException on unboxing.
     */
    @SerializedName("cbg")
    @Expose
    private Boolean cbg;
    @SerializedName("gpe")
    @Expose
    private Boolean gpe;
    @SerializedName("had")
    @Expose
    private Boolean had;

    public Integer getDid() {
        return did;
    }

    public void setDid(Integer did) {
        this.did = did;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public Integer getPrc() {
        return prc;
    }

    public void setPrc(Integer prc) {
        this.prc = prc;
    }

    public String getGac() {
        return gac;
    }

    public void setGac(String gac) {
        this.gac = gac;
    }

    public Boolean getCbg() {
        return cbg;
    }

    public void setCbg(Boolean cbg) {
        this.cbg = cbg;
    }

    public Boolean getGpe() {
        return gpe;
    }

    public void setGpe(Boolean gpe) {
        this.gpe = gpe;
    }

    public Boolean getHad() {
        return had;
    }

    public void setHad(Boolean had) {
        this.had = had;
    }
}
