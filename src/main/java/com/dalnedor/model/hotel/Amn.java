/*
 * Gson-mapped record with strings ctg and nam and a loosely typed dsc value.
 */
package com.dalnedor.model.hotel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amn {

    @SerializedName("ctg")
    @Expose
    private String ctg;
    @SerializedName("nam")
    @Expose
    private String nam;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String for text, a
     * Double for a number, a Boolean, a List or Map for nested data, or null. Callers must test
     * its type before casting.
     */
    @SerializedName("dsc")
    @Expose
    private Object dsc;

    public String getCtg() {
        return ctg;
    }

    public void setCtg(String ctg) {
        this.ctg = ctg;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Object getDsc() {
        return dsc;
    }

    public void setDsc(Object dsc) {
        this.dsc = dsc;
    }
}
