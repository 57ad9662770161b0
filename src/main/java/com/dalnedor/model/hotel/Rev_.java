/*
 * Maps one element of the "rev" array held by Rev, read by Gson from the short keys in
 * @SerializedName. It has only String and Boolean fields and nests no further objects.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rev_ {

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
     * Uses the same key as Rev's loc, which is a Double there, but each class maps its own fields,
     * so here the value is held as a String.
     */
    @SerializedName("loc")
    @Expose
    private String loc;
    /**
     * Both Boolean fields stay null when their key is absent.
     */
    @SerializedName("de")
    @Expose
    private Boolean de;
    @SerializedName("pos")
    @Expose
    private Boolean pos;

    /**
     * Returns the boxed value, so writing if (getPos()) throws NullPointerException when the key
     * was missing.
     */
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
