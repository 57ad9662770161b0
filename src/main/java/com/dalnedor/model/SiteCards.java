/*
 * Gson mapping of a response holding a list of CountryOption under key "cs", together with the
 * suc, cod and err keys.
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SiteCards
{
    /**
     * Starts as an empty list, and the class has an implicit no-arg constructor Gson can run, so a
     * response without "cs" leaves it empty rather than null. setCountryOptions can still store
     * null. The getter returns the live list, so edits to it change this object.
     */
    @Expose
    @SerializedName("cs")
    private List<CountryOption> countryOptions = new ArrayList<CountryOption>();
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("cod")
    private Integer cod;

    @Expose
    @SerializedName("err")
    private Err err;



    /**
     * 
     * @return
     *     The countryOptions
     */
    public List<CountryOption> getCountryOptions() {
        return countryOptions;
    }

    /**
     * 
     * @param countryOptions
     *     The countryOptions
     */
    public void setCountryOptions(List<CountryOption> countryOptions) {
        this.countryOptions = countryOptions;
    }

    /**
     * 
     * @return
     *     The suc
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * 
     * @param suc
     *     The suc
     */
    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * 
     * @return
     *     The cod
     */
    public Integer getCod() {
        return cod;
    }

    /**
     * 
     * @param cod
     *     The cod
     */
    public void setCod(Integer cod) {
        this.cod = cod;
    }


    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

}
