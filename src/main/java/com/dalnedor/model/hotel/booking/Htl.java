package com.dalnedor.model.hotel.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model read from the "htl" key of BookingConfirmation. Every field is a wrapper type or a
 * list, so each one is null when its key is absent.
 */
public class Htl {

    @SerializedName("dnam")
    @Expose
    private String dnam;
    @SerializedName("ngu")
    @Expose
    private String ngu;
    /**
     * A value outside the int range, such as 3000000000, makes Gson fail the parse instead of
     * wrapping.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("gth")
    @Expose
    private String gth;
    @SerializedName("img")
    @Expose
    private Img img;
    @SerializedName("rrt")
    @Expose
    private Rrt rrt;
    /**
     * Written with its full package name because the type lives in com.dalnedor.model.responsive
     * and is not imported. The getter and setter use the same qualified name.
     */
    @SerializedName("add")
    @Expose
    private com.dalnedor.model.responsive.Add add;
    @SerializedName("adl")
    @Expose
    private String adl;
    @SerializedName("phn")
    @Expose
    private String phn;
    /**
     * Null, not empty, when absent. Elements must be whole numbers that fit an int, or the parse
     * fails.
     */
    @SerializedName("pms")
    @Expose
    private List<Integer> pms = null;
    @SerializedName("wbs")
    @Expose
    private String wbs;
    @SerializedName("loc")
    @Expose
    private String loc;
    /**
     * These Doubles stay null when absent. Zero is a real coordinate value, so 0.0 cannot stand
     * for "missing".
     */
    @SerializedName("llt")
    @Expose
    private Double llt;
    @SerializedName("llg")
    @Expose
    private Double llg;
    @SerializedName("lmz")
    @Expose
    private Integer lmz;
    @SerializedName("nbh")
    @Expose
    private String nbh;
    @SerializedName("tmo")
    @Expose
    private Integer tmo;


    public String getDnam() {
        return dnam;
    }

    public void setDnam(String dnam) {
        this.dnam = dnam;
    }

    public String getNgu() {
        return ngu;
    }

    public void setNgu(String ngu) {
        this.ngu = ngu;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The gth
     */
    public String getGth() {
        return gth;
    }

    /**
     * @param gth The gth
     */
    public void setGth(String gth) {
        this.gth = gth;
    }

    /**
     * @return The img
     */
    public Img getImg() {
        return img;
    }

    /**
     * @param img The img
     */
    public void setImg(Img img) {
        this.img = img;
    }

    /**
     * @return The rrt
     */
    public Rrt getRrt() {
        return rrt;
    }

    /**
     * @param rrt The rrt
     */
    public void setRrt(Rrt rrt) {
        this.rrt = rrt;
    }

    /**
     * @return The add
     */
    public com.dalnedor.model.responsive.Add getAdd() {
        return add;
    }

    /**
     * @param add The add
     */
    public void setAdd(com.dalnedor.model.responsive.Add add) {
        this.add = add;
    }

    /**
     * @return The adl
     */
    public String getAdl() {
        return adl;
    }

    /**
     * @param adl The adl
     */
    public void setAdl(String adl) {
        this.adl = adl;
    }

    /**
     * @return The phn
     */
    public String getPhn() {
        return phn;
    }

    /**
     * @param phn The phn
     */
    public void setPhn(String phn) {
        this.phn = phn;
    }

    /**
     * @return The pms
     */
    public List<Integer> getPms() {
        return pms;
    }

    /**
     * @param pms The pms
     */
    public void setPms(List<Integer> pms) {
        this.pms = pms;
    }

    /**
     * @return The wbs
     */
    public String getWbs() {
        return wbs;
    }

    /**
     * @param wbs The wbs
     */
    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    /**
     * @return The loc
     */
    public String getLoc() {
        return loc;
    }

    /**
     * @param loc The loc
     */
    public void setLoc(String loc) {
        this.loc = loc;
    }

    /**
     * @return The llt
     */
    public Double getLlt() {
        return llt;
    }

    /**
     * @param llt The llt
     */
    public void setLlt(Double llt) {
        this.llt = llt;
    }

    /**
     * @return The llg
     */
    public Double getLlg() {
        return llg;
    }

    /**
     * @param llg The llg
     */
    public void setLlg(Double llg) {
        this.llg = llg;
    }

    /**
     * @return The lmz
     */
    public Integer getLmz() {
        return lmz;
    }

    /**
     * @param lmz The lmz
     */
    public void setLmz(Integer lmz) {
        this.lmz = lmz;
    }

    /**
     * @return The nbh
     */
    public String getNbh() {
        return nbh;
    }

    /**
     * @param nbh The nbh
     */
    public void setNbh(String nbh) {
        this.nbh = nbh;
    }

    /**
     * @return The tmo
     */
    public Integer getTmo() {
        return tmo;
    }

    /**
     * @param tmo The tmo
     */
    public void setTmo(Integer tmo) {
        this.tmo = tmo;
    }

}
