package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPostcodeDropdownOptions {

    /**
     * The wire key is the short "pc", so a search by JSON key must use "pc", not the Java name.
     * The empty list survives an absent key, but an explicit null replaces it.
     */
    @SerializedName("pc")
    @Expose
    private List<PostcodeOption> postcodeOptions = new ArrayList<PostcodeOption>();
    @SerializedName("suc")
    @Expose
    private Boolean suc;
    /**
     * Boxed, so a missing code reads as null, unlike GetRefundReasons where cod defaults to 0.
     */
    @SerializedName("cod")
    @Expose
    private Integer cod;
    @SerializedName("err")
    @Expose
    private Err err;

    /**
     * @return The postcodeOptions
     */
    public List<PostcodeOption> getPostcodeOptions() {
        return postcodeOptions;
    }

    /**
     * @param postcodeOptions The pc
     */
    public void setPostcodeOptions(List<PostcodeOption> postcodeOptions) {
        this.postcodeOptions = postcodeOptions;
    }

    /**
     * @return The suc
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * @param suc The suc
     */
    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * @return The cod
     */
    public Integer getCod() {
        return cod;
    }

    /**
     * @param cod The cod
     */
    public void setCod(Integer cod) {
        this.cod = cod;
    }

    /**
     * @return The err
     */
    public Err getErr() {
        return err;
    }

    /**
     * @param err The err
     */
    public void setErr(Err err) {
        this.err = err;
    }

}
