/*
 * Carries a badge parsed from voucher-deal JSON by Gson, with fields bound to short keys and
 * accessors named after those keys; isBadgeTop20 derives a flag from the numeric type.
 */
package com.dalnedor.model.voucherdeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bdg {

    @SerializedName("stl")
    @Expose
    private Integer styleId;
    @SerializedName("l1")
    @Expose
    private String line1Text;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("l1t")
    @Expose
    private String line1Title;

    public Integer getStl() {
        return styleId;
    }

    public void setStl(Integer styleId) {
        this.styleId = styleId;
    }

    public String getL1() {
        return line1Text;
    }

    public void setL1(String line1Text) {
        this.line1Text = line1Text;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getL1t() {
        return line1Title;
    }

    public void setL1t(String line1Title) {
        this.line1Title = line1Title;
    }

    /**
     * True only for type 9 or 11. A badge parsed without a "type" key
     * returns false.
     */
    public boolean isBadgeTop20() {
        // The null test must come first, because comparing a null Integer with an int unboxes it
        // and throws NullPointerException; for type 11 the first comparison fails and the second
        // returns true.
        return type != null && (type == 9 || type == 11);
    }
}
