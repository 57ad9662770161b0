/*
 * VoucherReview is a Gson holder for one entry of Rev's review list, with five String fields and
 * two Boolean flags, each read from its @SerializedName key. date stays a String exactly as sent,
 * so any ordering or formatting needs explicit parsing, and the flags are null rather than false
 * when their keys are absent.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherReview {

    @SerializedName("com")
    @Expose
    private String com;
    @SerializedName("ocom")
    @Expose
    private String ocom;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("nam")
    @Expose
    private String nam;
    /**
     * loc here is a String, while Rev's loc under the same key is a Double, so the key's shape
     * depends on which object it sits in.
     */
    @SerializedName("loc")
    @Expose
    private String loc;
    @SerializedName("de")
    @Expose
    private Boolean de;
    @SerializedName("pos")
    @Expose
    private Boolean pos;

    public Boolean getPos() {
        return pos;
    }

    public void setPos(Boolean pos) {
        this.pos = pos;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getOcom() {
        return ocom;
    }

    public void setOcom(String ocom) {
        this.ocom = ocom;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public Boolean getDe() {
        return de;
    }

    public void setDe(Boolean de) {
        this.de = de;
    }

}
