package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model whose keys map by their SerializedName strings. Every field is boxed, so an absent
 * key leaves null.
 */
public class Dl {
    @Expose
    @SerializedName("did")
    private Integer did;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("dt")
    private String dt;
    /**
     * img uses the Img model, which has the same keys as the Parcelable Im.
     */
    @Expose
    @SerializedName("img")
    private Img img;
    /**
     * prc is an Integer. A JSON value of 12 parses, but 12.5 makes Gson throw and fails the whole
     * parse.
     */
    @Expose
    @SerializedName("prc")
    private Integer prc;
    @Expose
    @SerializedName("gac")
    private String gac;
    /**
     * cbg, gpe and had are Boolean objects. Unboxing a missing value into a boolean throws
     * NullPointerException, so check for null first.
     */
    @Expose
    @SerializedName("cbg")
    private Boolean cbg;
    @Expose
    @SerializedName("gpe")
    private Boolean gpe;
    @Expose
    @SerializedName("had")
    private Boolean had;

    /**
     * 
     * @return
     *     The did
     */
    public Integer getDid() {
        return did;
    }

    /**
     * 
     * @param did
     *     The did
     */
    public void setDid(Integer did) {
        this.did = did;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 
     * @return
     *     The dt
     */
    public String getDt() {
        return dt;
    }

    /**
     * 
     * @param dt
     *     The dt
     */
    public void setDt(String dt) {
        this.dt = dt;
    }

    /**
     * 
     * @return
     *     The img
     */
    public Img getImg() {
        return img;
    }

    /**
     * 
     * @param img
     *     The img
     */
    public void setImg(Img img) {
        this.img = img;
    }

    /**
     * 
     * @return
     *     The prc
     */
    public Integer getPrc() {
        return prc;
    }

    /**
     * 
     * @param prc
     *     The prc
     */
    public void setPrc(Integer prc) {
        this.prc = prc;
    }

    /**
     * 
     * @return
     *     The gac
     */
    public String getGac() {
        return gac;
    }

    /**
     * 
     * @param gac
     *     The gac
     */
    public void setGac(String gac) {
        this.gac = gac;
    }

    /**
     * 
     * @return
     *     The cbg
     */
    public Boolean getCbg() {
        return cbg;
    }

    /**
     * 
     * @param cbg
     *     The cbg
     */
    public void setCbg(Boolean cbg) {
        this.cbg = cbg;
    }

    /**
     * 
     * @return
     *     The gpe
     */
    public Boolean getGpe() {
        return gpe;
    }

    /**
     * 
     * @param gpe
     *     The gpe
     */
    public void setGpe(Boolean gpe) {
        this.gpe = gpe;
    }

    /**
     * 
     * @return
     *     The had
     */
    public Boolean getHad() {
        return had;
    }

    /**
     * 
     * @param had
     *     The had
     */
    public void setHad(Boolean had) {
        this.had = had;
    }

}
