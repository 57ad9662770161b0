/*
 * Holds the block that Ed carries under "csd", decoded by Gson from JSON keys of the same short
 * names, apart from "spwx", which fills spwxResponse. Fields stay null when their key is absent,
 * and the accessors do no checks, so callers must null-check the wrapper types before unboxing.
 */
package com.dalnedor.model.editionconfigurations;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.data.retrofit.response.SpwxResponse;

public class Csd {

    /* --------------------------- Fields ------------------------------- */

    @SerializedName("tzl")
    @Expose
    private Integer tzl;

    @SerializedName("em")
    @Expose
    private String em;
    @SerializedName("lc")
    @Expose
    private Boolean lc;

    /**
     * Kept as a raw Gson tree rather than a typed model, so readers look up members by key; the
     * getter hands out the same mutable instance, so edits to it change this object.
     */
    @SerializedName("spn")
    @Expose
    private JsonObject spn;

    @SerializedName("mspn")
    @Expose
    private JsonObject mspn;

    @SerializedName("oph")
    @Expose
    private String oph;

    /**
     * The field name differs from the JSON key; renaming the field is harmless, but changing the
     * annotation value stops this block from being filled.
     */
    @SerializedName("spwx")
    @Expose
    private SpwxResponse spwxResponse;

    /* --------------------------- Getters / Setters ------------------------------- */

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public String getEm() {
        return em;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public Boolean getLc() {
        return lc;
    }

    public void setLc(Boolean lc) {
        this.lc = lc;
    }

    public JsonObject getSpn() {
        return spn;
    }

    public void setSpn(JsonObject spn) {
        this.spn = spn;
    }

    public JsonObject getMspn() {
        return mspn;
    }

    public void setMspn(JsonObject mspn) {
        this.mspn = mspn;
    }

    public String getOph() {
        return oph;
    }

    public void setOph(String oph) {
        this.oph = oph;
    }

    public SpwxResponse getSpwxResponse() {
        return spwxResponse;
    }

    public void setSpwxResponse(SpwxResponse spwxResponse) {
        this.spwxResponse = spwxResponse;
    }
}
