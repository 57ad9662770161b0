/*
 * Gson-mapped pair of an integer rtid and a string mn, both read from keys of the same name and
 * null when absent.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Art {

    @SerializedName("rtid")
    @Expose
    private Integer rtid;
    @SerializedName("mn")
    @Expose
    private String mn;

    public Integer getRtid() {
        return rtid;
    }

    public void setRtid(Integer rtid) {
        this.rtid = rtid;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }
}
