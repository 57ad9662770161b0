/*
 * Holds four values that Gson binds to the JSON keys type, l1, stl and l1t. The getters and
 * setters pass them through unchanged, and the only logic tests type against two values.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bdg {

    /**
     * Compare this with equals or go through isBadgeTop20, since unboxing a null here, as in
     * getType() == 9, throws NullPointerException.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    @SerializedName("l1")
    @Expose
    private String l1;

    @SerializedName("stl")
    @Expose
    private Integer stl;

    @SerializedName("l1t")
    @Expose
    private String l1t;

    public Bdg() {
    }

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

    public String getL1t() {
        return l1t;
    }

    public void setL1t(String l1t) {
        this.l1t = l1t;
    }

    /**
     * A missing type key leaves it null, and this then returns false.
     */
    public boolean isBadgeTop20() {
        // badge types 9 and 11 both mark a top 20 deal
        return type != null && (type == 9 || type == 11);
    }
}
