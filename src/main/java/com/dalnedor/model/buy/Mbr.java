package com.dalnedor.model.buy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member of a buy-deal answer; the app reads only the encrypted member id.
 */
public class Mbr {

    @SerializedName("ide")
    @Expose
    private String ide;

    public String getIde() {
        return ide;
    }
}
