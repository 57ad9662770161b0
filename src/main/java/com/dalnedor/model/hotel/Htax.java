/*
 * Gson-mapped pair of strings desc and tot, read from keys of the same name.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Htax {

    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * tot is kept as text, so a JSON number under this key is stored in its string form, and
     * arithmetic requires parsing.
     */
    @SerializedName("tot")
    @Expose
    private String tot;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTot() {
        return tot;
    }

    public void setTot(String tot) {
        this.tot = tot;
    }
}
