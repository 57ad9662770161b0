/*
 * Htl maps one JSON object whose values Gson spreads over strings, Integers, a list of Integers
 * and three nested objects. Two of those objects are the Rrt and Img types resolved in this
 * package, and the third is Add, named by its full path in the responsive model package.
 * RoomAvailability in this package holds one Htl under its htl key, and the accessors are plain
 * reads and writes with no required order.
 */
package com.dalnedor.model.hotel.room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Htl {

    @SerializedName("rrt")
    @Expose
    private Rrt rrt;
    /**
     * The full package name pins this field to the responsive model's Add whatever other Add types
     * exist, so switching to a short name would need a matching import.
     */
    @SerializedName("add")
    @Expose
    private com.dalnedor.model.responsive.Add add;
    @SerializedName("adl")
    @Expose
    private String adl;
    @SerializedName("dnam")
    @Expose
    private String dnam;
    @SerializedName("ngu")
    @Expose
    private String ngu;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("gth")
    @Expose
    private String gth;
    @SerializedName("img")
    @Expose
    private Img img;
    @SerializedName("phn")
    @Expose
    private String phn;
    /**
     * Gson converts each array entry to an Integer, so a single entry of 3.5 fails the parse, and
     * an absent key leaves the list null.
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
     * Because this field is an Integer, a JSON value with a fractional part such as 41.25 cannot
     * be stored, and Gson throws instead of truncating. A whole-valued 41.0 is accepted as 41, and
     * llg and lmz follow the same rule.
     */
    @SerializedName("llt")
    @Expose
    private Integer llt;
    @SerializedName("llg")
    @Expose
    private Integer llg;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGth() {
        return gth;
    }

    public void setGth(String gth) {
        this.gth = gth;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public Rrt getRrt() {
        return rrt;
    }

    public void setRrt(Rrt rrt) {
        this.rrt = rrt;
    }

    public com.dalnedor.model.responsive.Add getAdd() {
        return add;
    }

    public void setAdd(com.dalnedor.model.responsive.Add add) {
        this.add = add;
    }

    public String getAdl() {
        return adl;
    }

    public void setAdl(String adl) {
        this.adl = adl;
    }

    public String getPhn() {
        return phn;
    }

    public void setPhn(String phn) {
        this.phn = phn;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object.
     */
    public List<Integer> getPms() {
        return pms;
    }

    public void setPms(List<Integer> pms) {
        this.pms = pms;
    }

    public String getWbs() {
        return wbs;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public Integer getLlt() {
        return llt;
    }

    public void setLlt(Integer llt) {
        this.llt = llt;
    }

    public Integer getLlg() {
        return llg;
    }

    public void setLlg(Integer llg) {
        this.llg = llg;
    }

    public Integer getLmz() {
        return lmz;
    }

    public void setLmz(Integer lmz) {
        this.lmz = lmz;
    }

    public String getNbh() {
        return nbh;
    }

    public void setNbh(String nbh) {
        this.nbh = nbh;
    }

    public Integer getTmo() {
        return tmo;
    }

    public void setTmo(Integer tmo) {
        this.tmo = tmo;
    }

}
