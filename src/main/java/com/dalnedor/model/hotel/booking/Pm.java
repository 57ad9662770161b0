package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys and types as book.PaymentMethod, read here at the top level rather than nested. A
 * change in one does not reach the other. A class named Pm also exists in the book package, so the
 * import decides which one is bound.
 */
public class Pm {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("spi")
    @Expose
    private Integer spi;
    /**
     * The blank line is harmless. Both annotations still apply to ppi.
     */
    @SerializedName("ppi")

    @Expose
    private Integer ppi;
    @SerializedName("nam")
    @Expose
    private String nam;
    /**
     * These Boolean wrappers are null when absent, so unboxing them needs a null check first.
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
     * @return The id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

    /**
     * @return The spi
     */
    public Integer getSpi()
    {
        return spi;
    }

    /**
     * @param spi The spi
     */
    public void setSpi(Integer spi)
    {
        this.spi = spi;
    }

    /**
     * @return The ppi
     */
    public Integer getPpi()
    {
        return ppi;
    }

    /**
     * @param ppi The ppi
     */
    public void setPpi(Integer ppi)
    {
        this.ppi = ppi;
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
    public Boolean getPae()
    {
        return pae;
    }

    /**
     * @param pae The pae
     */
    public void setPae(Boolean pae)
    {
        this.pae = pae;
    }

    /**
     * @return The man
     */
    public String getMan()
    {
        return man;
    }

    /**
     * @param man The man
     */
    public void setMan(String man)
    {
        this.man = man;
    }
}
