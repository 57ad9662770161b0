/*
 * Holds four values from one JSON object: the stl and type integers and the l1 and l2 strings,
 * each null when its key is absent.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Srb {

    @SerializedName("stl")
    @Expose
    private Integer style;
    /**
     * This key is a full word, unlike the ones beside it, and its getter is getType rather than a
     * name built from the key.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("l1")
    @Expose
    private String line1;
    @SerializedName("l2")
    @Expose
    private String line2;

    public Integer getStl() {
        return style;
    }

    public void setStl(Integer style) {
        this.style = style;
    }

    public String getL1() {
        return line1;
    }

    public void setL1(String line1) {
        this.line1 = line1;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getL2() {
        return line2;
    }

    public void setL2(String line2) {
        this.line2 = line2;
    }

}
