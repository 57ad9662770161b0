/*
 * Gson-mapped record of an Integer, a Double and a String. Dl keeps a list of these under its fcl
 * key, and every field stays null when its key is missing.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fcl {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("rat")
    @Expose
    private Double rat;
    @SerializedName("res")
    @Expose
    private String res;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getRat() {
        return rat;
    }

    public void setRat(Double rat) {
        this.rat = rat;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

}
