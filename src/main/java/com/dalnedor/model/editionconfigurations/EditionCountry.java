package com.dalnedor.model.editionconfigurations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one country of an edition's "ed" list: id, short code, name, long name and the
 * sign-up mode. Fields are boxed, so absent keys stay null.
 */
public class EditionCountry {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("cd")
    @Expose
    private String cd;
    @SerializedName("n")
    @Expose
    private String n;
    @SerializedName("nl")
    @Expose
    private String nl;
    @SerializedName("sm")
    @Expose
    private Integer sm;

    public Integer getId() {
        return id;
    }

    public String getCd() {
        return cd;
    }

    public String getN() {
        return n;
    }

    public String getNl() {
        return nl;
    }

    public Integer getSm() {
        return sm;
    }
}
