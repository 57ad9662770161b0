/*
 * Carries a tariff's price record as Gson reads it: an embedded Adt object under adt, a currency
 * code string, and five numeric values typed as Double. Gson writes each field straight from the
 * JSON key given in its SerializedName, and the getters and setters only pass the stored reference
 * through. An absent key leaves its field null, so callers must null-check before unboxing.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the hotel tariff's price information.
 */
public class Hti {

    @SerializedName("adt")
    @Expose
    private Adt adultInfo;
    /**
     * Typed Double here, so a JSON cid of 7 reads back as 7.0, while the Integer cid on Htl reads
     * it as 7.
     */
    @SerializedName("cid")
    @Expose
    private Double chainId;
    @SerializedName("ctp")
    @Expose
    private Double contractType;
    @SerializedName("ccd")
    @Expose
    private String currencyCode;
    @SerializedName("id")
    @Expose
    private Double id;
    @SerializedName("prc")
    @Expose
    private Double price;
    @SerializedName("typ")
    @Expose
    private Double type;

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public Double getPrc() {
        return price;
    }

    public void setPrc(Double price) {
        this.price = price;
    }

    public Double getCid() {
        return chainId;
    }

    public void setCid(Double chainId) {
        this.chainId = chainId;
    }

    public String getCcd() {
        return currencyCode;
    }

    public void setCcd(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Double getCtp() {
        return contractType;
    }

    public void setCtp(Double contractType) {
        this.contractType = contractType;
    }

    public Adt getAdt() {
        return adultInfo;
    }

    public void setAdt(Adt adultInfo) {
        this.adultInfo = adultInfo;
    }

    public Double getTyp() {
        return type;
    }

    public void setTyp(Double type) {
        this.type = type;
    }
}
