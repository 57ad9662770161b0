package com.dalnedor.model.hotel.book;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model read from the "PaymentMethod" key of book.Pm. The Pm class in the booking package
 * carries the same eight keys with the same types. Nothing ties the two classes together, so a
 * change to one does not reach the other.
 */
public class PaymentMethod {

    /**
     * With a Gson built to skip unannotated fields, removing an Expose drops that field from both
     * reading and writing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String nam;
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
    @SerializedName("spi")
    @Expose
    private Integer spi;
    @SerializedName("ppi")
    @Expose
    private Integer ppi;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The nam
     */
    public String getNam() {
        return nam;
    }

    /**
     * @param nam The nam
     */
    public void setNam(String nam) {
        this.nam = nam;
    }

    /**
     * @return The scm
     */
    public Boolean getScm() {
        return scm;
    }

    /**
     * @param scm The scm
     */
    public void setScm(Boolean scm) {
        this.scm = scm;
    }

    /**
     * @return The scms
     */
    public Boolean getScms() {
        return scms;
    }

    /**
     * @param scms The scms
     */
    public void setScms(Boolean scms) {
        this.scms = scms;
    }

    /**
     * @return The pae
     */
    public Boolean getPae() {
        return pae;
    }

    /**
     * @param pae The pae
     */
    public void setPae(Boolean pae) {
        this.pae = pae;
    }

    /**
     * @return The man
     */
    public String getMan() {
        return man;
    }

    /**
     * @param man The man
     */
    public void setMan(String man) {
        this.man = man;
    }

    /**
     * @return The spi
     */
    public Integer getSpi() {
        return spi;
    }

    /**
     * @param spi The spi
     */
    public void setSpi(Integer spi) {
        this.spi = spi;
    }

    /**
     * @return The ppi
     */
    public Integer getPpi() {
        return ppi;
    }

    /**
     * @param ppi The ppi
     */
    public void setPpi(Integer ppi) {
        this.ppi = ppi;
    }
}
