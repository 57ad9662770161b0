/*
 * Gson model for a JSON object with two Strings, "l1" and "l2", and two Integers, "stl" and
 * "type"; every field is boxed, so any missing key is null after parsing.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Srb {

/**
 * Only the annotations bind these fields, because Gson writes the fields directly and never calls
 * the getters or setters.
 */
@Expose
@SerializedName("stl")
private Integer stl;
@Expose
@SerializedName("l1")
private String l1;
@Expose
@SerializedName("l2")
private String l2;
@Expose
@SerializedName("type")
private Integer type;

    public Integer getStl() {
        return stl;
    }

    public void setStl(Integer stl) {
        this.stl = stl;
    }

    public String getL1() {
        return l1;
    }

    public void setL1(String l1) {
        this.l1 = l1;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
