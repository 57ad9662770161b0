package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one element of LocationsAutocomplete's "loc" list: a location's id and name,
 * its coordinates, and for airports the airport code (c) and country code (cc).
 */
public class Loc {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nam")
    @Expose
    private String name;
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("c")
    @Expose
    private String c;
    @SerializedName("cc")
    @Expose
    private String cc;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getC() {
        return c;
    }

    public String getCc() {
        return cc;
    }
}
