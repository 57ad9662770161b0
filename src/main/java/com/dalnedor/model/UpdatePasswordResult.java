/*
 * Gson mapping of the object under key "r" in UpdatePassword; getStatus and getToken expose fields
 * s and t, read from keys "s" and "t".
 */
package com.dalnedor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordResult {

    @Expose
    @SerializedName("s")
    private Integer s;
    @Expose
    @SerializedName("t")
    private String t;

    public Integer getStatus() {
        return s;
    }

    public void setStatus(Integer status) {
        this.s = status;
    }

    public String getToken() {
        return t;
    }

    public void setToken(String token) {
        this.t = token;
    }
}
