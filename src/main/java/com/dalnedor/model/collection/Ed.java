/*
 * Gson binding that wraps one Dex under the "dex" key together with a tzl integer; Chunk holds
 * these objects in its eds list.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ed {



    @SerializedName("dex")
    @Expose
    private Dex dex;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public Dex getDex() {
        return dex;
    }

    public void setDex(Dex dex) {
        this.dex = dex;
    }
}
