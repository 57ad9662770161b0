/*
 * Lst is a Gson data holder for one entry of a voucher-deal payload: each annotated field is
 * filled from the JSON key named in its @SerializedName, and the getters and setters only read and
 * write those fields. Boxed fields (Boolean, Double, Integer) stay null when their key is absent,
 * so callers must null-check before unboxing. The quantity field carries no annotations, so a Gson
 * built with excludeFieldsWithoutExposeAnnotation neither reads nor writes it, and in the shown
 * code it changes only through setQuantity.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Lst {
    @SerializedName("dl")
    @Expose
    private Boolean dl;
    @SerializedName("xdl")
    @Expose
    private Boolean xdl;
    @SerializedName("pri")
    @Expose
    private String pri;
    /**
     * prn is read as a Double, so a JSON integer such as 12 arrives as 12.0, while pri, prc and
     * tax keep the raw JSON text as Strings and need parsing before any arithmetic.
     */
    @SerializedName("prn")
    @Expose
    private Double prn;
    @SerializedName("sot")
    @Expose
    private String sot;
    @SerializedName("tot")
    @Expose
    private String tot;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("prc")
    @Expose
    private String prc;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("lmqty")
    @Expose
    private Boolean lmqty;
    /**
     * Like prn, mxq is boxed: a missing key leaves it null, and unboxing it, for example in a
     * comparison with an int, would then throw NullPointerException.
     */
    @SerializedName("mxq")
    @Expose
    private Double mxq;
    /**
     * sr is typed Object, so Gson picks the Java type from the JSON shape: an object becomes a
     * LinkedTreeMap, an array an ArrayList, a number a Double, text a String and a boolean a
     * Boolean; callers must check the type before casting.
     */
    @SerializedName("sr")
    @Expose
    private Object sr;
    @SerializedName("ebg")
    @Expose
    private Boolean ebg;
    @SerializedName("sav")
    @Expose
    private String sav;
    @SerializedName("stp")
    @Expose
    private String stp;
    /**
     * exp maps to the nested Exp type here, whereas Vd maps its own "exp" key to a String, so the
     * two payloads cannot be read with the same type.
     */
    @SerializedName("exp")
    @Expose
    private Exp exp;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    /**
     * id is an Integer, so Gson rejects a JSON value with a fraction such as 1.5 with a
     * JsonSyntaxException instead of truncating it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("pl")
    @Expose
    private Integer pl;

    /**
     * As a primitive int, quantity starts at 0 in every new instance and can never be null.
     */
    private int quantity;

    @SerializedName("ipmd")
    @Expose
    private Boolean ipmd;
    @SerializedName("ipmo")
    @Expose
    private Boolean ipmo;

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public String getSot() {
        return sot;
    }

    public void setSot(String sot) {
        this.sot = sot;
    }

    public String getPri() {
        return pri;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }

    public Double getPrn() {
        return prn;
    }

    public void setPrn(Double prn) {
        this.prn = prn;
    }

    public String getTot() {
        return tot;
    }

    public void setTot(String tot) {
        this.tot = tot;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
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

    public Object getSr() {
        return sr;
    }

    public void setSr(Object sr) {
        this.sr = sr;
    }

    public Double getMxq() {
        return mxq;
    }

    public void setMxq(Double mxq) {
        this.mxq = mxq;
    }

    public Boolean getEbg() {
        return ebg;
    }

    public void setEbg(Boolean ebg) {
        this.ebg = ebg;
    }

    public String getSav() {
        return sav;
    }

    public void setSav(String sav) {
        this.sav = sav;
    }

    public String getStp() {
        return stp;
    }

    public void setStp(String stp) {
        this.stp = stp;
    }

    public Exp getExp() {
        return exp;
    }

    public void setExp(Exp exp) {
        this.exp = exp;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Boolean getIpmd() {
        return ipmd;
    }

    public void setIpmd(Boolean ipmd) {
        this.ipmd = ipmd;
    }

    public Boolean getIpmo() {
        return ipmo;
    }

    public void setIpmo(Boolean ipmo) {
        this.ipmo = ipmo;
    }
}
