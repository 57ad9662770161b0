package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.hotel.Htax;

import java.util.List;

/**
 * Gson model that mixes Double fields (tpexta and tpinta) with String fields. The String fields
 * keep the text exactly as sent, and nothing here derives one kind from the other.
 */
public class Pinf {

    /**
     * A Double drops trailing zeros: 12.50 is held as 12.5 and prints back as "12.5". Use the
     * String fields when the exact text matters.
     */
    @SerializedName("tpexta")
    @Expose
    private Double tpexta;
    @SerializedName("tpext")
    @Expose
    private String tpext;
    @SerializedName("tpint")
    @Expose
    private String tpint;
    @SerializedName("tpintc")
    @Expose
    private String tpintc;
    @SerializedName("tpinta")
    @Expose
    private Double tpinta;
    @SerializedName("tpinthc")
    @Expose
    private String tpinthc;
    @SerializedName("tpinthcc")
    @Expose
    private String tpinthcc;
    @SerializedName("tpexf")
    @Expose
    private String tpexf;
    /**
     * Null, not empty, when absent. Each element is read as the Htax class from
     * com.dalnedor.model.hotel.
     */
    @SerializedName("htax")
    @Expose
    private List<Htax> htax = null;
    @SerializedName("anp")
    @Expose
    private String anp;
    @SerializedName("anpext")
    @Expose
    private String anpext;
    /**
     * Must be a whole number that fits an int. A value such as 1.5 or 3000000000 fails the parse.
     */
    @SerializedName("oppnet")
    @Expose
    private Integer oppnet;
    @SerializedName("anpint")
    @Expose
    private String anpint;
    @SerializedName("anpef")
    @Expose
    private String anpef;
    @SerializedName("tta")
    @Expose
    private String tta;
    /**
     * The only primitive field in these models. A missing key leaves it false, and so does JSON
     * null, so false cannot be told apart from absent. Its getter is getIsupfir(), not
     * isIsupfir().
     */
    @SerializedName("isupfir")
    @Expose
    private boolean isupfir;

    /**
     * @return The tpexta
     */
    public Double getTpexta() {
        return tpexta;
    }

    /**
     * @param tpexta The tpexta
     */
    public void setTpexta(Double tpexta) {
        this.tpexta = tpexta;
    }

    /**
     * @return The tpext
     */
    public String getTpext() {
        return tpext;
    }

    /**
     * @param tpext The tpext
     */
    public void setTpext(String tpext) {
        this.tpext = tpext;
    }

    /**
     * @return The tpint
     */
    public String getTpint() {
        return tpint;
    }

    /**
     * @param tpint The tpint
     */
    public void setTpint(String tpint) {
        this.tpint = tpint;
    }

    /**
     * @return The tpintc
     */
    public String getTpintc() {
        return tpintc;
    }

    /**
     * @param tpintc The tpintc
     */
    public void setTpintc(String tpintc) {
        this.tpintc = tpintc;
    }

    /**
     * @return The tpinta
     */
    public Double getTpinta() {
        return tpinta;
    }

    /**
     * @param tpinta The tpinta
     */
    public void setTpinta(Double tpinta) {
        this.tpinta = tpinta;
    }

    /**
     * @return The tpexf
     */
    public String getTpexf() {
        return tpexf;
    }

    /**
     * @param tpexf The tpexf
     */
    public void setTpexf(String tpexf) {
        this.tpexf = tpexf;
    }

    /**
     * @return The htax
     */
    public List<Htax> getHtax() {
        return htax;
    }

    /**
     * @param htax The htax
     */
    public void setHtax(List<Htax> htax) {
        this.htax = htax;
    }

    /**
     * @return The anp
     */
    public String getAnp() {
        return anp;
    }

    /**
     * @param anp The anp
     */
    public void setAnp(String anp) {
        this.anp = anp;
    }

    /**
     * @return The anpext
     */
    public String getAnpext() {
        return anpext;
    }

    /**
     * @param anpext The anpext
     */
    public void setAnpext(String anpext) {
        this.anpext = anpext;
    }

    /**
     * @return The oppnet
     */
    public Integer getOppnet() {
        return oppnet;
    }

    /**
     * @param oppnet The oppnet
     */
    public void setOppnet(Integer oppnet) {
        this.oppnet = oppnet;
    }

    /**
     * @return The anpint
     */
    public String getAnpint() {
        return anpint;
    }

    /**
     * @param anpint The anpint
     */
    public void setAnpint(String anpint) {
        this.anpint = anpint;
    }

    /**
     * @return The anpef
     */
    public String getAnpef() {
        return anpef;
    }

    /**
     * @param anpef The anpef
     */
    public void setAnpef(String anpef) {
        this.anpef = anpef;
    }

    /**
     * @return The tta
     */
    public String getTta() {
        return tta;
    }

    /**
     * @param tta The tta
     */
    public void setTta(String tta) {
        this.tta = tta;
    }

    /**
     * @return The tpinthc
     */
    public String getTpinthc() {
        return tpinthc;
    }

    /**
     * @param tpinthc The tpinthc
     */
    public void setTpinthc(String tpinthc) {
        this.tpinthc = tpinthc;
    }

    /**
     * @return The tpinthcc
     */
    public String getTpinthcc() {
        return tpinthcc;
    }

    /**
     * @param tpinthcc The tpinthcc
     */
    public void setTpinthcc(String tpinthcc) {
        this.tpinthcc = tpinthcc;
    }

    /**
     * @return The isupfir
     */
    public boolean getIsupfir() {
        return isupfir;
    }

    /**
     * @param isupfir The isupfir
     */
    public void setIsupfir(boolean isupfir) {
        this.isupfir = isupfir;
    }
}
