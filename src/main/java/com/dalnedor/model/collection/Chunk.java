/*
 * Gson binding for an object that carries two lists, eds of Ed entries and ite of Ite entries,
 * plus the mor flag, the cpd string and the integer i. GetCollectionChunk holds one of these under
 * its "Chunk" key.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chunk {


    /**
     * Both list fields start as null, so a payload without the key leaves them null rather than
     * empty, and callers must check before iterating.
     */
    @SerializedName("eds")
    @Expose
    private List<Ed> eds = null;

    @SerializedName("ite")
    @Expose
    private List<Ite> ite = null;

    @SerializedName("mor")
    @Expose
    private Boolean mor;

    @SerializedName("cpd")
    @Expose
    private String cpd;

    @SerializedName("i")
    @Expose
    private Integer i;

    public Boolean getMor() {
        return mor;
    }

    public void setMor(Boolean mor) {
        this.mor = mor;
    }

    public Integer getI() {
        return i;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public List<Ed> getEds() {
        return eds;
    }

    public void setEds(List<Ed> eds) {
        this.eds = eds;
    }

    public List<Ite> getIte() {
        return ite;
    }

    public void setIte(List<Ite> ite) {
        this.ite = ite;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }
}
