/*
 * Models a Top20 response parsed by Gson: a status code, an error object, a success flag, cpd
 * text, three strings rdt, rldt and rdtu, and the list of Dl entries under dls. It does not
 * implement StoriesInterface and holds Dl entries rather than stories.
 */
package com.dalnedor.model.top20;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class Top20Items {

    @SerializedName("cod")
    @Expose
    private Integer cod;

    @SerializedName("err")
    @Expose
    private Err err;

    @SerializedName("cpd")
    @Expose
    private String cpd;

    @SerializedName("suc")
    @Expose
    private Boolean suc;

    /**
     * rdt, rldt and rdtu stay as raw strings; nothing in this class parses or compares them.
     */
    @SerializedName("rdt")
    @Expose
    private String rdt;

    @SerializedName("rldt")
    @Expose
    private String rldt;

    @SerializedName("rdtu")
    @Expose
    private String rdtu;

    /**
     * Starts null, so getDls returns null when the response has no dls key; callers that iterate
     * it must check first.
     */
    @SerializedName("dls")
    @Expose
    private List<Dl> dls = null;

    public List<Dl> getDls() {
        return dls;
    }

    public void setDls(List<Dl> dls) {
        this.dls = dls;
    }

    public String getRdt() {
        return rdt;
    }

    public void setRdt(String rdt) {
        this.rdt = rdt;
    }

    public String getRldt() {
        return rldt;
    }

    public void setRldt(String rldt) {
        this.rldt = rldt;
    }

    public String getRdtu() {
        return rdtu;
    }

    public void setRdtu(String rdtu) {
        this.rdtu = rdtu;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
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
}
