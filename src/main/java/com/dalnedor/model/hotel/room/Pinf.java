/*
 * Pinf maps a flat JSON object for Gson whose values are mostly strings. It also has two Float
 * fields, an Integer under tpinta, one primitive boolean under isupfir and a list of the Htax type
 * imported from the parent hotel package. The class does no arithmetic, so values that arrive as
 * strings stay text until a caller converts them. Each accessor pair only reads or replaces one
 * field.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.hotel.Htax;

import java.util.List;

public class Pinf {

    /**
     * A Float holds only about seven significant digits, so a JSON number such as 1234567.89 is
     * stored as 1234567.875 and prints as 1234567.9. The oppnet field has the same limit.
     */
    @SerializedName("tpexta")
    @Expose
    private Float tpexta;
    @SerializedName("tpext")
    @Expose
    private String tpext;
    @SerializedName("tpint")
    @Expose
    private String tpint;
    @SerializedName("tpintc")
    @Expose
    private String tpintc;
    /**
     * This field is an Integer while the neighbouring tp fields are strings, so a fractional JSON
     * value such as 10.5 makes Gson throw and abandon the whole object. A whole-valued 10.0 reads
     * as 10.
     */
    @SerializedName("tpinta")
    @Expose
    private Integer tpinta;
    @SerializedName("tpexf")
    @Expose
    private String tpexf;
    @SerializedName("anp")
    @Expose
    private String anp;
    @SerializedName("anpext")
    @Expose
    private String anpext;
    @SerializedName("oppnet")
    @Expose
    private Float oppnet;
    @SerializedName("anpint")
    @Expose
    private String anpint;
    @SerializedName("anpef")
    @Expose
    private String anpef;
    @SerializedName("tta")
    @Expose
    private String tta;
    @SerializedName("tpinthc")
    @Expose
    private String tpinthc;
    @SerializedName("tpinthcc")
    @Expose
    private String tpinthcc;
    @SerializedName("tpfa")
    @Expose
    private String tpfa;
    /**
     * This is a primitive boolean, unlike the boxed fields elsewhere. A missing key or a JSON null
     * leaves it false, so absence and false cannot be told apart, and getIsupfir never returns
     * null.
     */
    @SerializedName("isupfir")
    @Expose
    private boolean isupfir;

    /**
     * This list is null when the htax key is missing, and the getter returns the list itself.
     */
    @SerializedName("htax")
    @Expose
    private List<Htax> htax = null;

    public Float getTpexta() {
        return tpexta;
    }

    public void setTpexta(Float tpexta) {
        this.tpexta = tpexta;
    }

    public String getTpext() {
        return tpext;
    }

    public void setTpext(String tpext) {
        this.tpext = tpext;
    }

    public String getTpint() {
        return tpint;
    }

    public void setTpint(String tpint) {
        this.tpint = tpint;
    }

    public String getTpintc() {
        return tpintc;
    }

    public void setTpintc(String tpintc) {
        this.tpintc = tpintc;
    }

    public Integer getTpinta() {
        return tpinta;
    }

    public void setTpinta(Integer tpinta) {
        this.tpinta = tpinta;
    }

    public String getTpexf() {
        return tpexf;
    }

    public void setTpexf(String tpexf) {
        this.tpexf = tpexf;
    }

    public List<Htax> getHtax() {
        return htax;
    }

    public void setHtax(List<Htax> htax) {
        this.htax = htax;
    }

    public String getAnp() {
        return anp;
    }

    public void setAnp(String anp) {
        this.anp = anp;
    }

    public String getAnpext() {
        return anpext;
    }

    public void setAnpext(String anpext) {
        this.anpext = anpext;
    }

    public Float getOppnet() {
        return oppnet;
    }

    public void setOppnet(Float oppnet) {
        this.oppnet = oppnet;
    }

    public String getAnpint() {
        return anpint;
    }

    public void setAnpint(String anpint) {
        this.anpint = anpint;
    }

    public String getAnpef() {
        return anpef;
    }

    public void setAnpef(String anpef) {
        this.anpef = anpef;
    }

    public String getTta() {
        return tta;
    }

    public void setTta(String tta) {
        this.tta = tta;
    }

    public String getTpinthc() {
        return tpinthc;
    }

    public void setTpinthc(String tpinthc) {
        this.tpinthc = tpinthc;
    }

    public String getTpinthcc() {
        return tpinthcc;
    }

    public void setTpinthcc(String tpinthcc) {
        this.tpinthcc = tpinthcc;
    }

    public String getTpfa() {
        return tpfa;
    }

    public void setTpfa(String tpfa) {
        this.tpfa = tpfa;
    }

    public boolean getIsupfir() {
        return isupfir;
    }

    public void setIsupfir(boolean isupfir) {
        this.isupfir = isupfir;
    }
}
