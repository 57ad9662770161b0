/*
 * Gson-mapped record of eleven keys, eight Integer, one Double, one Boolean and one Long, each
 * with a getter and setter; absent keys leave null.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Srt {

    /**
     * Gson reads each Integer field with a range and whole-number check, so a JSON value such as
     * 3000000000 or 2.5 under one of these keys makes parsing of the whole object fail with
     * JsonSyntaxException.
     */
    @SerializedName("six")
    @Expose
    private Integer sortIndex;
    @SerializedName("sto")
    @Expose
    private Integer storeId;
    @SerializedName("sim")
    @Expose
    private Integer sim;
    @SerializedName("grp")
    @Expose
    private Integer group;
    @SerializedName("sid")
    @Expose
    private Integer sessionId;
    @SerializedName("spr")
    @Expose
    private Integer sortPriority;
    @SerializedName("sra")
    @Expose
    private Integer sortRank;
    @SerializedName("srs")
    @Expose
    private Integer resultSize;
    /**
     * Double also accepts whole JSON numbers, so 4 reads back as 4.0.
     */
    @SerializedName("sre")
    @Expose
    private Double rating;
    /**
     * Null when iir is missing, so test it with Boolean.TRUE.equals rather than by unboxing.
     */
    @SerializedName("iir")
    @Expose
    private Boolean inRange;
    /**
     * Long, so values past the Integer limit of 2147483647 parse here without error; the same sdt
     * key is read into the Sdt class inside Ite.
     */
    @SerializedName("sdt")
    @Expose
    private Long startTime;

    public Integer getSpr() {
        return sortPriority;
    }

    public void setSpr(Integer sortPriority) {
        this.sortPriority = sortPriority;
    }

    public Integer getSra() {
        return sortRank;
    }

    public void setSra(Integer sortRank) {
        this.sortRank = sortRank;
    }

    public Integer getSrs() {
        return resultSize;
    }

    public void setSrs(Integer resultSize) {
        this.resultSize = resultSize;
    }

    public Double getSre() {
        return rating;
    }

    public void setSre(Double rating) {
        this.rating = rating;
    }

    public Integer getSim() {
        return sim;
    }

    public void setSim(Integer sim) {
        this.sim = sim;
    }

    public Integer getGrp() {
        return group;
    }

    public void setGrp(Integer group) {
        this.group = group;
    }

    public Integer getSid() {
        return sessionId;
    }

    public void setSid(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getSix() {
        return sortIndex;
    }

    public void setSix(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Integer getSto() {
        return storeId;
    }

    public void setSto(Integer storeId) {
        this.storeId = storeId;
    }

    public Boolean getIir() {
        return inRange;
    }

    public void setIir(Boolean inRange) {
        this.inRange = inRange;
    }

    public Long getSdt() {
        return startTime;
    }

    public void setSdt(Long startTime) {
        this.startTime = startTime;
    }

}
