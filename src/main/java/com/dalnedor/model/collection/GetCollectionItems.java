/*
 * Maps one JSON response object onto fields through Gson: each @SerializedName gives the short
 * JSON key, and Gson fills the fields by reflection rather than through the setters. The getters
 * and setters therefore only serve code that reads or builds the object after parsing. A key
 * absent from the JSON leaves its field null, and that includes the four lists. The suc, cod and
 * err keys appear with the same types in TrendingDealsCollection.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.util.List;

public class GetCollectionItems {

    /**
     * The getter returns this list itself, not a copy, so a change a caller makes to it is seen by
     * every later reader of this object.
     */
    @SerializedName("dls")
    @Expose
    private List<Dl> deals = null;
    /**
     * Boxed Integer, so a missing trc key stays null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    @SerializedName("trc")
    @Expose
    private Integer totalCount;
    @SerializedName("dtg")
    @Expose
    private List<Dtg> dealTags = null;
    @SerializedName("dets")
    @Expose
    private List<Det> details = null;
    @SerializedName("rcn")
    @Expose
    private Integer recordCount;
    @SerializedName("eds")
    @Expose
    private List<Ed> editions = null;
    @SerializedName("cpd")
    @Expose
    private String caption;
    @SerializedName("suc")
    @Expose
    private Boolean success;
    @SerializedName("cod")
    @Expose
    private Integer code;
    @SerializedName("err")
    @Expose
    private Err err;

    public List<Dl> getDls() {
        return deals;
    }

    public void setDls(List<Dl> deals) {
        this.deals = deals;
    }

    public Integer getTrc() {
        return totalCount;
    }

    public void setTrc(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<Dtg> getDtg() {
        return dealTags;
    }

    public void setDtg(List<Dtg> dealTags) {
        this.dealTags = dealTags;
    }

    public List<Det> getDets() {
        return details;
    }

    public void setDets(List<Det> details) {
        this.details = details;
    }

    public Integer getRcn() {
        return recordCount;
    }

    public void setRcn(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public String getCpd() {
        return caption;
    }

    public void setCpd(String caption) {
        this.caption = caption;
    }

    public List<Ed> getEds() {
        return editions;
    }

    public void setEds(List<Ed> editions) {
        this.editions = editions;
    }

    public Boolean getSuc() {
        return success;
    }

    public void setSuc(Boolean success) {
        this.success = success;
    }

    public Integer getCod() {
        return code;
    }

    public void setCod(Integer code) {
        this.code = code;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }
}
