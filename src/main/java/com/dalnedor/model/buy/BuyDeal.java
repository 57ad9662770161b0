/*
 * Gson mapping of a response that carries nested Mbr and Por objects, a flag under "pli", several
 * string fields and two integer ids, besides the suc, cod and err keys. Getters and setters only
 * store and return values. Nothing here decides which of the string fields a given response fills.
 */
package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

public class BuyDeal {
    /**
     * cod is a primitive int, unlike the Integer in the other response classes. A missing key
     * leaves 0, and getCod returns int, so a missing code and a code of 0 look the same.
     */
    @Expose
    @SerializedName("cod")
    private int cod;
    @Expose
    @SerializedName("err")
    private Err err;
    @Expose
    @SerializedName("mbr")
    private Mbr mbr;
    @Expose
    @SerializedName("pli")
    private Boolean pli;
    @Expose
    @SerializedName("por")
    private Por por;
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("psurl")
    private String psurl;
    @Expose
    @SerializedName("pad")
    private String pad;
    @Expose
    @SerializedName("pgid")
    private String pgid;

    @Expose
    @SerializedName("pamurl")
    private String pamurl;
    @Expose
    @SerializedName("pahtml")
    private String pahtml;
    @Expose
    @SerializedName("nttpamurl")
    private String nttpamurl;
    @Expose
    @SerializedName("bankhtml")
    private String bankhtml;
    /**
     * ptrxnid and wcptype are boxed, so, unlike cod, they are null when their keys are absent.
     */
    @Expose
    @SerializedName("ptrxnid")
    private Integer ptrxnid;
    @Expose
    @SerializedName("wcptype")
    private Integer wcptype;


    public String getPgid() {
        return pgid;
    }

    public String getPad() {
        return pad;
    }

    public void setPad(String pad) {
        this.pad = pad;
    }

    public void setPgid(String pgid) {
        this.pgid = pgid;
    }

    public String getPsurl() {
        return psurl;
    }

    public void setPsurl(String psurl) {
        this.psurl = psurl;
    }

    public String getPahtml() {
        return pahtml;
    }

    public void setPahtml(String pahtml) {
        this.pahtml = pahtml;
    }

    public String getPamurl() {
        return pamurl;
    }

    public void setPamurl(String pamurl) {
        this.pamurl = pamurl;
    }

    public String getNttpamurl() {
        return nttpamurl;
    }

    public void setNttpamurl(String nttpamurl) {
        this.nttpamurl = nttpamurl;
    }

    public String getBankhtml() {
        return bankhtml;
    }

    public void setBankhtml(String bankhtml) {
        this.bankhtml = bankhtml;
    }

    public Integer getPtrxnid() {
        return ptrxnid;
    }

    public void setPtrxnid(Integer ptrxnid) {
        this.ptrxnid = ptrxnid;
    }

    public Integer getWcptype() {
        return wcptype;
    }

    public void setWcptype(Integer wcptype) {
        this.wcptype = wcptype;
    }

    public Mbr getMbr() {
        return mbr;
    }

    public void setMbr(Mbr mbr) {
        this.mbr = mbr;
    }

    public Boolean getPli() {
        return pli;
    }

    public void setPli(Boolean pli) {
        this.pli = pli;
    }

    public Por getPor() {
        return por;
    }

    public void setPor(Por por) {
        this.por = por;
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

    public int getCod() {
        return cod;
    }

    /**
     * Takes an Integer but stores it into an int, so the value is auto-unboxed and passing null
     * throws NullPointerException.
     */
    public void setCod(Integer cod) {
        this.cod = cod;
    }

}
