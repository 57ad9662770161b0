/*
 * Wraps a single String under the JSON key ctg. Dl holds one of these, which is null when the key
 * is absent.
 */
package com.dalnedor.model.responsive;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Flt {

    @SerializedName("ctg")
    @Expose
    private String ctg;

    public String getCtg() {
        return ctg;
    }

    public void setCtg(String ctg) {
        this.ctg = ctg;
    }

}
