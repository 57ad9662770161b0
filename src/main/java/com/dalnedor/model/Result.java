/*
 * Holds one entry of a JSON response as Gson maps it: each field is bound by @SerializedName to a
 * capitalised JSON key, and these objects sit in the Results list of
 * SearchDealsByLocationInternational. The getters and setters only read and write the fields, with
 * no checks or conversion.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("Code")
    @Expose
    private String Code;
    /**
     * Starts as an empty list, because Gson builds the object with its no-arg constructor before
     * it fills the fields. When the Deals key is missing, getDeals() then returns an empty list
     * rather than null.
     */
    @SerializedName("Deals")
    @Expose
    private List<Deal> Deals = new ArrayList<Deal>();
    @SerializedName("Disclaimer")
    @Expose
    private String Disclaimer;
    /**
     * NumDeals is stored on its own and is never checked against the size of Deals. It is boxed,
     * so it is null when the key is absent.
     */
    @SerializedName("NumDeals")
    @Expose
    private Integer NumDeals;
    @SerializedName("Tzlocale")
    @Expose
    private Integer Tzlocale;

    /**
     * 
     * @return
     *     The Code
     */
    public String getCode() {
        return Code;
    }

    /**
     * 
     * @param Code
     *     The Code
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * 
     * @return
     *     The Deals
     */
    public List<Deal> getDeals() {
        // Returns the stored list itself, so a caller that adds or removes deals changes this
        // Result.
        return Deals;
    }

    /**
     * 
     * @param Deals
     *     The Deals
     */
    public void setDeals(List<Deal> Deals) {
        this.Deals = Deals;
    }

    /**
     * 
     * @return
     *     The Disclaimer
     */
    public String getDisclaimer() {
        return Disclaimer;
    }

    /**
     * 
     * @param Disclaimer
     *     The Disclaimer
     */
    public void setDisclaimer(String Disclaimer) {
        this.Disclaimer = Disclaimer;
    }

    /**
     * 
     * @return
     *     The NumDeals
     */
    public Integer getNumDeals() {
        return NumDeals;
    }

    /**
     * 
     * @param NumDeals
     *     The NumDeals
     */
    public void setNumDeals(Integer NumDeals) {
        this.NumDeals = NumDeals;
    }

    /**
     * 
     * @return
     *     The Tzlocale
     */
    public Integer getTzlocale() {
        return Tzlocale;
    }

    /**
     * 
     * @param Tzlocale
     *     The Tzlocale
     */
    public void setTzlocale(Integer Tzlocale) {
        this.Tzlocale = Tzlocale;
    }

}
