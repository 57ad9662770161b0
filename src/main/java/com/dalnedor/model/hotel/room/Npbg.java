/*
 * Npbg adds nine JSON-mapped fields to HotelRoomsBase, and Gson reads and writes the inherited
 * fields together with these whenever it handles an Npbg. Gson rejects the class at runtime if the
 * base class declares a field under any of these same JSON keys.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.HotelRoomsBase;

import java.util.List;

public class Npbg extends HotelRoomsBase {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("rpn")
    @Expose
    private String rpn;
    @SerializedName("rpd")
    @Expose
    private String rpd;
    @SerializedName("prc")
    @Expose
    private String prc;
    /**
     * Each element stays as the text Gson read, and the list is null when the key is absent. The
     * getter returns this same list.
     */
    @SerializedName("dat")
    @Expose
    private List<String> dat = null;
    @SerializedName("gdt")
    @Expose
    private String gdt;
    /**
     * Because this field is declared as Object, Gson picks the runtime type from the JSON. An
     * object becomes a map, an array a list, a number a Double, text a String, true or false a
     * Boolean, and null stays null. The rev field behaves the same way, so callers must check the
     * type before casting.
     */
    @SerializedName("rex")
    @Expose
    private Object rex;
    @SerializedName("rev")
    @Expose
    private Object rev;
    @SerializedName("isd")
    @Expose
    private Boolean isd;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRpn() {
        return rpn;
    }

    public void setRpn(String rpn) {
        this.rpn = rpn;
    }

    public String getRpd() {
        return rpd;
    }

    public void setRpd(String rpd) {
        this.rpd = rpd;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public List<String> getDat() {
        return dat;
    }

    public void setDat(List<String> dat) {
        this.dat = dat;
    }

    public String getGdt() {
        return gdt;
    }

    public void setGdt(String gdt) {
        this.gdt = gdt;
    }

    public Object getRex() {
        return rex;
    }

    public void setRex(Object rex) {
        this.rex = rex;
    }

    public Object getRev() {
        return rev;
    }

    public void setRev(Object rev) {
        this.rev = rev;
    }

    public Boolean getIsd() {
        return isd;
    }

    public void setIsd(Boolean isd) {
        this.isd = isd;
    }

}
