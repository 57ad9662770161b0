/*
 * Pairs the sdt object with the list of Ite_ entries parsed from the ite key; each stays null when
 * its key is missing.
 */
package com.dalnedor.model.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ite {

    @SerializedName("sdt")
    @Expose
    private Sdt section;
    /**
     * The element type is Ite_, not this class.
     */
    @SerializedName("ite")
    @Expose
    private List<Ite_> items = null;

    public Sdt getSdt() {
        return section;
    }

    public void setSdt(Sdt section) {
        this.section = section;
    }

    public List<Ite_> getIte() {
        return items;
    }

    public void setIte(List<Ite_> items) {
        this.items = items;
    }

}
