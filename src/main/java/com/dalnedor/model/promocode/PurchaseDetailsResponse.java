/*
 * Gson data holder for a JSON response. Each field takes the value of the key named in its
 * @SerializedName, and the getters and setters read and write the fields with no checks. Keys
 * missing from the JSON leave the wrapper fields null, so callers must null-check every Boolean
 * and Integer before unboxing. Besides its own payload keys, it carries the suc, cod and err keys
 * that the other response classes in these packages also carry.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class PurchaseDetailsResponse {


    @SerializedName("pm")
    @Expose
    private List<Pm> pm = null;
    @SerializedName("d")
    @Expose
    private List<D> d = null;
    @SerializedName("ps")
    @Expose
    private Ps ps;
    @SerializedName("mn")
    @Expose
    private String mn;
    @SerializedName("mi")
    @Expose
    private Integer mi;
    @SerializedName("hdl")
    @Expose
    private String hdl;
    @SerializedName("padr")
    @Expose
    private Boolean padr;
    @SerializedName("iebg")
    @Expose
    private Boolean iebg;
    /**
     * The JSON key is "iffrp" while the field and accessors use isFFRP. Renaming the Java field
     * leaves the wire format unchanged because the annotation fixes the key.
     */
    @SerializedName("iffrp")
    @Expose
    private Boolean isFFRP;
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    @SerializedName("err")
    @Expose
    private Err err;
    @SerializedName("cod")
    @Expose
    private Integer cod;

    public List<Pm> getPm() {
        return pm;
    }

    public void setPm(List<Pm> pm) {
        this.pm = pm;
    }

    public List<D> getD() {
        return d;
    }

    public void setD(List<D> d) {
        this.d = d;
    }

    public Ps getPs() {
        return ps;
    }

    public void setPs(Ps ps) {
        this.ps = ps;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public Integer getMi() {
        return mi;
    }

    public void setMi(Integer mi) {
        this.mi = mi;
    }

    public String getHdl() {
        return hdl;
    }

    public void setHdl(String hdl) {
        this.hdl = hdl;
    }

    public Boolean getPadr() {
        return padr;
    }

    public void setPadr(Boolean padr) {
        this.padr = padr;
    }

    public Boolean getIebg() {
        return iebg;
    }

    public void setIebg(Boolean iebg) {
        this.iebg = iebg;
    }

    public Boolean getIsFFRP() {
        return isFFRP;
    }

    public void setIsFFRP(Boolean isFFRP) {
        this.isFFRP = isFFRP;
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
