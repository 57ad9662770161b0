package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-only counterpart of Im, with identical keys and types but no Parcelable support, so it
 * cannot be written to a Parcel.
 */
public class Img {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("nam")
    private String nam;
    @Expose
    @SerializedName("cap")
    private String cap;
    @Expose
    @SerializedName("cre")
    private String cre;
    /**
     * v is an Integer and ir is a Boolean. Both stay null when the key is absent, so do not unbox
     * them without a null check.
     */
    @Expose
    @SerializedName("v")
    private Integer v;
    @Expose
    @SerializedName("ir")
    private Boolean ir;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The nam
     */
    public String getNam() {
        return nam;
    }

    /**
     * 
     * @param nam
     *     The nam
     */
    public void setNam(String nam) {
        this.nam = nam;
    }

    /**
     * 
     * @return
     *     The cap
     */
    public String getCap() {
        return cap;
    }

    /**
     * 
     * @param cap
     *     The cap
     */
    public void setCap(String cap) {
        this.cap = cap;
    }

    /**
     * 
     * @return
     *     The cre
     */
    public String getCre() {
        return cre;
    }

    /**
     * 
     * @param cre
     *     The cre
     */
    public void setCre(String cre) {
        this.cre = cre;
    }

    /**
     * 
     * @return
     *     The v
     */
    public Integer getV() {
        return v;
    }

    /**
     * 
     * @param v
     *     The v
     */
    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * 
     * @return
     *     The ir
     */
    public Boolean getIr() {
        return ir;
    }

    /**
     * 
     * @param ir
     *     The ir
     */
    public void setIr(Boolean ir) {
        this.ir = ir;
    }

}
