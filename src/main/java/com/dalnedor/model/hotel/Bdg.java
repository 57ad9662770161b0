/*
 * Gson-mapped record with an integer type, a string l1 and an integer stl; its one derived check,
 * isBadgeTop20, compares type against two codes.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bdg {

    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("l1")
    @Expose
    private String l1;
    @SerializedName("stl")
    @Expose
    private Integer stl;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * True only for type 9 or 11. A missing "type" key returns false.
     */
    public boolean isBadgeTop20() {
        // The null test must come first: comparing the Integer to an int literal unboxes it, which
        // would throw NullPointerException when the key is missing.
        return type != null && (type == 9 || type == 11);
    }
}
