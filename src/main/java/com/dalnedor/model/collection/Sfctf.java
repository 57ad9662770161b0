/*
 * Gson-mapped record of eight keys, each with a getter and setter pair; the aii pair comes last
 * among the methods but maps the field declared fifth. All fields are boxed, so absent keys read
 * back as null.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sfctf {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String name;
    /**
     * Integer, so code that orders entries by getOrd must place nulls explicitly, because
     * Comparator.comparing on a null value throws NullPointerException.
     */
    @SerializedName("ord")
    @Expose
    private Integer order;
    @SerializedName("daw")
    @Expose
    private Boolean displayAsWeb;
    @SerializedName("aii")
    @Expose
    private String altIdentifier;
    @SerializedName("dnmi")
    @Expose
    private Boolean showNameInfo;
    @SerializedName("st")
    @Expose
    private Integer status;
    /**
     * vol, daw and dnmi throw NullPointerException when they are absent and unboxed directly, so
     * compare them with Boolean.TRUE.equals to default to false.
     */
    @SerializedName("vol")
    @Expose
    private Boolean visible;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNam() {
        return name;
    }

    public void setNam(String name) {
        this.name = name;
    }

    public Integer getOrd() {
        return order;
    }

    public void setOrd(Integer order) {
        this.order = order;
    }

    public Boolean getDaw() {
        return displayAsWeb;
    }

    public void setDaw(Boolean displayAsWeb) {
        this.displayAsWeb = displayAsWeb;
    }

    public Boolean getDnmi() {
        return showNameInfo;
    }

    public void setDnmi(Boolean showNameInfo) {
        this.showNameInfo = showNameInfo;
    }

    public Integer getSt() {
        return status;
    }

    public void setSt(Integer status) {
        this.status = status;
    }

    public Boolean getVol() {
        return visible;
    }

    public void setVol(Boolean visible) {
        this.visible = visible;
    }

    public String getAii() {
        return altIdentifier;
    }

    public void setAii(String altIdentifier) {
        this.altIdentifier = altIdentifier;
    }

}
