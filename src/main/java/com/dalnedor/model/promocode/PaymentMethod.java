/*
 * Describes the object that Pm reads under its "PaymentMethod" key, which uses lowercase short
 * keys unlike Pm's capitalised ones. It holds three Integer fields, two String fields and three
 * Boolean fields, all wrappers, so any absent key reads as null.
 */
package com.dalnedor.model.promocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
    /**
     * scm and scms are separate keys and fields; Gson matches keys exactly, so a value under one
     * never fills the other.
     */
    @SerializedName("scm")
    @Expose
    private Boolean scm;
    @SerializedName("scms")
    @Expose
    private Boolean scms;
    @SerializedName("pae")
    @Expose
    private Boolean pae;
    @SerializedName("man")
    @Expose
    private String man;
    /**
     * spi and ppi are Integer wrappers, so comparing two of them with == tests identity, which
     * matches only inside the small cached range such as 5 == 5; equals compares the values.
     */
    @SerializedName("spi")
    @Expose
    private Integer spi;
    @SerializedName("ppi")
    @Expose
    private Integer ppi;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Boolean getScm() {
        return scm;
    }

    public void setScm(Boolean scm) {
        this.scm = scm;
    }

    public Boolean getScms() {
        return scms;
    }

    public void setScms(Boolean scms) {
        this.scms = scms;
    }

    public Boolean getPae() {
        return pae;
    }

    public void setPae(Boolean pae) {
        this.pae = pae;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public Integer getSpi() {
        return spi;
    }

    public void setSpi(Integer spi) {
        this.spi = spi;
    }

    public Integer getPpi() {
        return ppi;
    }

    public void setPpi(Integer ppi) {
        this.ppi = ppi;
    }

}
