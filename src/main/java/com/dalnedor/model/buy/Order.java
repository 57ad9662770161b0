package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model read from the "order" key inside Alipay.
 */
public class Order {
    /**
     * oamt is a Float, which holds about 7 significant digits. For example, 16777217 reads back as
     * 16777216.0, and decimal fractions are stored only approximately.
     */
    @Expose
    @SerializedName("oamt")
    private Float oamt;
    /**
     * The remaining fields are Strings kept exactly as received; none is trimmed, parsed or
     * encoded here.
     */
    @Expose
    @SerializedName("pid")
    private String pid;
    @Expose
    @SerializedName("tnr")
    private String tnr;
    @Expose
    @SerializedName("sub")
    private String sub;
    @Expose
    @SerializedName("bdy")
    private String bdy;
    @Expose
    @SerializedName("nurl")
    private String nurl;

    @Expose
    @SerializedName("reqt")
    private String reqt;


    /**
     * 
     * @return
     *     The oamt
     */
    public Float getOamt() {
        return oamt;
    }

    /**
     * 
     * @param oamt
     *     The oamt
     */
    public void setOamt(Float oamt) {
        this.oamt = oamt;
    }

    /**
     * 
     * @return
     *     The pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * 
     * @param pid
     *     The pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 
     * @return
     *     The tnr
     */
    public String getTnr() {
        return tnr;
    }

    /**
     * 
     * @param tnr
     *     The tnr
     */
    public void setTnr(String tnr) {
        this.tnr = tnr;
    }

    /**
     * 
     * @return
     *     The sub
     */
    public String getSub() {
        return sub;
    }

    /**
     * 
     * @param sub
     *     The sub
     */
    public void setSub(String sub) {
        this.sub = sub;
    }

    /**
     * 
     * @return
     *     The bdy
     */
    public String getBdy() {
        return bdy;
    }

    /**
     * 
     * @param bdy
     *     The bdy
     */
    public void setBdy(String bdy) {
        this.bdy = bdy;
    }

    /**
     * 
     * @return
     *     The nurl
     */
    public String getNurl() {
        return nurl;
    }

    /**
     * 
     * @param nurl
     *     The nurl
     */
    public void setNurl(String nurl) {
        this.nurl = nurl;
    }

    /**
     *
     * @return
     *     The reqt
     */
    public String getReqt() {
        return reqt;
    }

    /**
     *
     * @param reqt
     *     The reqt
     */
    public void setReqt(String reqt) {
        this.reqt = reqt;
    }
}
