/*
 * Holds three values read by Gson from the keys stat, ts and sguid: an Integer and two Strings,
 * with the timestamp kept as unparsed text. The type is embedded both in Htl and in
 * PriceModification.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pm {
    @SerializedName("stat")
    @Expose
    private Integer stat;
    @SerializedName("ts")
    @Expose
    private String timestamp;
    @SerializedName("sguid")
    @Expose
    private String sguid;

    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public String getTs() {
        return timestamp;
    }

    public void setTs(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }
}
