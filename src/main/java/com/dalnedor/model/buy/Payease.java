package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payease {
    @Expose
    @SerializedName("oid")
    private String oid;
    /**
     * mid is a String here, unlike the Integer mid in UpdateMemberInfo, so numeric-looking values
     * keep leading zeros and their formatting.
     */
    @Expose
    @SerializedName("mid")
    private String mid;
    @Expose
    @SerializedName("md5")
    private String md5;
    /**
     * ptid is the only numeric field. A missing key leaves null, so unboxing it without a null
     * check throws.
     */
    @Expose
    @SerializedName("ptid")
    private Integer ptid;

    /**
     * 
     * @return
     *     The oid
     */
    public String getOid() {
        return oid;
    }

    /**
     * 
     * @param oid
     *     The oid
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * 
     * @return
     *     The mid
     */
    public String getMid() {
        return mid;
    }

    /**
     * 
     * @param mid
     *     The mid
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * 
     * @return
     *     The md5
     */
    public String getMd5() {
        return md5;
    }

    /**
     * 
     * @param md5
     *     The md5
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 
     * @return
     *     The ptid
     */
    public Integer getPtid() {
        return ptid;
    }

    /**
     * 
     * @param ptid
     *     The ptid
     */
    public void setPtid(Integer ptid) {
        this.ptid = ptid;
    }

}
