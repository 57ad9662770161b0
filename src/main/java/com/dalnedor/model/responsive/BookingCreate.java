/*
 * Gson data holder for a response that, alongside the suc, cod and err keys, carries a ref string,
 * an Mbr object, the pli flag, six more keys from pgid to wcptype, and a Por object. The accessors
 * read and write fields directly, so a missing key simply leaves the matching field null and
 * nothing checks that the fields agree with one another.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;
import com.dalnedor.model.buy.Por;

public class BookingCreate {

    @SerializedName("ref")
    @Expose
    private String ref;
    /**
     * Mbr has no import, so it resolves to a class in this same package.
     */
    @SerializedName("mbr")
    @Expose
    private Mbr mbr;
    @SerializedName("pli")
    @Expose
    private Boolean pli;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    @SerializedName("pgid")
    @Expose
    private String pgid;
    @SerializedName("psurl")
    @Expose
    private String psurl;
    /**
     * pahtml and bankhtml are stored as raw strings; nothing in this class parses or escapes their
     * content.
     */
    @SerializedName("pahtml")
    @Expose
    private String pahtml;
    @SerializedName("bankhtml")
    @Expose
    private String bankhtml;
    /**
     * Integer, not int, so an absent "ptrxnid" is null rather than 0. A number beyond the int
     * range makes the Gson parse fail.
     */
    @SerializedName("ptrxnid")
    @Expose
    private Integer ptrxnid;
    @SerializedName("wcptype")
    @Expose
    private Integer wcptype;
    /**
     * Por comes from com.dalnedor.model.buy, not this package. The explicit import wins over any
     * same-named class added to this package.
     */
    @SerializedName("por")
    @Expose
    private Por por;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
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

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }


    public String getPgid() {
        return pgid;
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

    public Por getPor() {
        return por;
    }

    public void setPor(Por por) {
        this.por = por;
    }
}
