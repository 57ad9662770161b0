/*
 * Holds one record of a JSON payload, mapped field by field by Gson through the @SerializedName
 * keys, and lets the same object be passed between Android components as a Parcelable or written
 * by Java serialization. Every field is a boxed type, String, object or list, so each can be null
 * when its key is absent from the JSON. writeToParcel and the protected Parcel constructor form a
 * pair: the first writes the 36 fields in a fixed sequence, the second reads them back in that
 * same sequence, and CREATOR is the entry point Android uses to reach that constructor. Nested
 * objects travel through writeValue/readValue, lists through writeList/readList.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sty implements Serializable, Parcelable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("vid")
    @Expose
    private Integer vid;
    @SerializedName("tzl")
    @Expose
    private Integer tzl;
    @SerializedName("t")
    @Expose
    private String t;
    @SerializedName("pt")
    @Expose
    private String pt;
    @SerializedName("byr")
    @Expose
    private String byr;
    @SerializedName("by")
    @Expose
    private String by;
    @SerializedName("sby")
    @Expose
    private String sby;
    @SerializedName("urlf")
    @Expose
    private String urlf;
    @SerializedName("sdt")
    @Expose
    private String sdt;
    @SerializedName("mi")
    @Expose
    private Mi mi;
    @SerializedName("ath")
    @Expose
    private String ath;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Starts as null and stays null when Gson finds no such key, while a list that came through
     * the Parcel constructor is never null, so callers can see either state depending on where the
     * object came from.
     */
    @SerializedName("locs")
    @Expose
    private List<Loc> locs = null;
    @SerializedName("tgs")
    @Expose
    private List<Tg> tgs = null;
    @SerializedName("vwn")
    @Expose
    private String vwn;
    @SerializedName("pvt")
    @Expose
    private Boolean pvt;
    @SerializedName("mbo")
    @Expose
    private Boolean mbo;
    @SerializedName("cen")
    @Expose
    private Boolean cen;
    @SerializedName("thi")
    @Expose
    private Thi thi;
    @SerializedName("pvk")
    @Expose
    private String pvk;
    @SerializedName("mds")
    @Expose
    private String mds;
    @SerializedName("sds")
    @Expose
    private String sds;
    @SerializedName("shds")
    @Expose
    private String shds;
    @SerializedName("cpd")
    @Expose
    private String cpd;
    @SerializedName("rce")
    @Expose
    private Boolean rce;
    @SerializedName("udt")
    @Expose
    private String udt;
    @SerializedName("alnk")
    @Expose
    private List<Alnk> alnk = null;
    @SerializedName("rdh")
    @Expose
    private String rdh;
    @SerializedName("rda")
    @Expose
    private Integer rda;
    @SerializedName("cli")
    @Expose
    private Integer cli;
    @SerializedName("wpid")
    @Expose
    private Integer wpid;
    @SerializedName("bl")
    @Expose
    private Bl bl;
    @SerializedName("px")
    @Expose
    private String px;
    @SerializedName("vide")
    @Expose
    private Vide vide;

    @SerializedName("srt")
    @Expose
    private Srt srt;


    /**
     * Fixed version number for Java serialization; keeping it unchanged lets earlier serialized
     * Sty objects still be read after compatible edits, while a different value makes reading them
     * fail with InvalidClassException.
     */
    private  static final long serialVersionUID = -5738509473622418746L ;



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVid() {
        return vid;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public Integer getTzl() {
        return tzl;
    }

    public void setTzl(Integer tzl) {
        this.tzl = tzl;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getByr() {
        return byr;
    }

    public void setByr(String byr) {
        this.byr = byr;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getSby() {
        return sby;
    }

    public void setSby(String sby) {
        this.sby = sby;
    }

    public String getUrlf() {
        return urlf;
    }

    public void setUrlf(String urlf) {
        this.urlf = urlf;
    }

    public String getSdt() {
        return sdt;
    }

    public void setSdt(String sdt) {
        this.sdt = sdt;
    }

    public Mi getMi() {
        return mi;
    }

    public void setMi(Mi mi) {
        this.mi = mi;
    }

    public String getAth() {
        return ath;
    }

    public void setAth(String ath) {
        this.ath = ath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it by the caller show up
     * in this object.
     */
    public List<Loc> getLocs() {
        return locs;
    }

    /**
     * Stores the caller's reference as is; null is accepted and is later written to a parcel as a
     * null list.
     */
    public void setLocs(List<Loc> locs) {
        this.locs = locs;
    }

    public List<Tg> getTgs() {
        return tgs;
    }

    public void setTgs(List<Tg> tgs) {
        this.tgs = tgs;
    }

    public String getVwn() {
        return vwn;
    }

    public void setVwn(String vwn) {
        this.vwn = vwn;
    }

    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing it straight into a
     * boolean then throws NullPointerException.
     */
    public Boolean getPvt() {
        return pvt;
    }

    public void setPvt(Boolean pvt) {
        this.pvt = pvt;
    }

    public Boolean getMbo() {
        return mbo;
    }

    public void setMbo(Boolean mbo) {
        this.mbo = mbo;
    }

    public Boolean getCen() {
        return cen;
    }

    public void setCen(Boolean cen) {
        this.cen = cen;
    }

    public Thi getThi() {
        return thi;
    }

    public void setThi(Thi thi) {
        this.thi = thi;
    }

    public String getPvk() {
        return pvk;
    }

    public void setPvk(String pvk) {
        this.pvk = pvk;
    }

    public String getMds() {
        return mds;
    }

    public void setMds(String mds) {
        this.mds = mds;
    }

    public String getSds() {
        return sds;
    }

    public void setSds(String sds) {
        this.sds = sds;
    }

    public String getShds() {
        return shds;
    }

    public void setShds(String shds) {
        this.shds = shds;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }

    public Boolean getRce() {
        return rce;
    }

    public void setRce(Boolean rce) {
        this.rce = rce;
    }

    public String getUdt() {
        return udt;
    }

    public void setUdt(String udt) {
        this.udt = udt;
    }


    public List<Alnk> getAlnk() {
        return alnk;
    }

    public void setAlnk(List<Alnk> alnk) {
        this.alnk = alnk;
    }

    public String getRdh() {
        return rdh;
    }

    public void setRdh(String rdh) {
        this.rdh = rdh;
    }

    public Integer getRda() {
        return rda;
    }

    public void setRda(Integer rda) {
        this.rda = rda;
    }

    public Integer getCli() {
        return cli;
    }

    public void setCli(Integer cli) {
        this.cli = cli;
    }

    public Integer getWpid() {
        return wpid;
    }

    public void setWpid(Integer wpid) {
        this.wpid = wpid;
    }

    public Bl getBl() {
        return bl;
    }

    public void setBl(Bl bl) {
        this.bl = bl;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public Vide getVide() {
        return vide;
    }

    public void setVide(Vide vide) {
        this.vide = vide;
    }

    public Srt getSrt() {
        return srt;
    }

    public void setSrt(Srt srt) {
        this.srt = srt;
    }

    /**
     *
     * The Creator class that generates instances of Parcelable Sty
     */
    public static final Creator<Sty> CREATOR = new Creator<Sty>() {


        // Called by the Parcel framework whenever a Sty is unparcelled; it only delegates to the
        // protected constructor, which does all the reading.
        @Override
        public Sty createFromParcel(Parcel in) {
            return new Sty(in);
        }


        // Lets the framework build a correctly typed Sty array, for example when a parcel holds an
        // array of these objects; every slot starts null.
        @Override
        public Sty[] newArray(int size) {
            return new Sty[size];
        }

    };


    /**
     * This constructor is used for the Creator class to instantiate the
     * Sty, it is the deserialization (unmarshalling) part of the
     * Parcelable.
     *
     * @param in
     *            The Parcel to read this object from
     */
    protected Sty(Parcel in) {
        // Each readValue consumes a type tag and then the value written by the matching writeValue
        // in writeToParcel, so these lines must stay in exactly the order of the writes there;
        // reading out of order assigns data to the wrong field or throws ClassCastException at the
        // cast. A null written by writeValue comes back as null here.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tzl = (Integer) in.readValue(Integer.class.getClassLoader());
        this.t = (String) in.readValue(String.class.getClassLoader());
        this.pt = (String) in.readValue(String.class.getClassLoader());
        this.byr = (String) in.readValue(String.class.getClassLoader());
        this.by = (String) in.readValue(String.class.getClassLoader());
        this.sby = (String) in.readValue(String.class.getClassLoader());
        this.urlf = (String) in.readValue(String.class.getClassLoader());
        this.sdt = (String) in.readValue(String.class.getClassLoader());
        // The Mi class loader is passed so readValue can resolve the class recorded in the parcel
        // for this nested object.
        this.mi = (Mi) in.readValue(Mi.class.getClassLoader());
        this.ath = (String) in.readValue(String.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
        // readList adds into the given list, so it must not be null
        this.locs = new ArrayList<>();
        // writeList stored a length and then each element; a null list was stored as a length of
        // -1, which readList treats as no elements, so a locs that was null before parcelling
        // comes back as an empty list.
        in.readList(this.locs, Loc.class.getClassLoader());
        this.tgs = new ArrayList<>();
        in.readList(this.tgs, Tg.class.getClassLoader());
        this.vwn = (String) in.readValue(String.class.getClassLoader());
        this.pvt = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mbo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Thi implements Parcelable, so writeValue stored it with its class name and readValue
        // rebuilds it through Thi.CREATOR, running the Thi Parcel constructor.
        this.thi = (Thi) in.readValue(Thi.class.getClassLoader());
        this.pvk = (String) in.readValue(String.class.getClassLoader());
        this.mds = (String) in.readValue(String.class.getClassLoader());
        this.sds = (String) in.readValue(String.class.getClassLoader());
        this.shds = (String) in.readValue(String.class.getClassLoader());
        this.cpd = (String) in.readValue(String.class.getClassLoader());
        this.rce = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.udt = (String) in.readValue(String.class.getClassLoader());
        this.alnk = new ArrayList<>();
        // Same pattern as locs and tgs: the fresh list receives the elements, each read with the
        // Alnk class loader.
        in.readList(this.alnk, Alnk.class.getClassLoader());
        this.rdh = (String) in.readValue(String.class.getClassLoader());
        this.rda = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cli = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wpid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bl = (Bl) in.readValue(Bl.class.getClassLoader());
        this.px = (String) in.readValue(String.class.getClassLoader());
        this.vide = (Vide) in.readValue(Vide.class.getClassLoader());
        // This last read must match the last write; a field added to the class needs a read
        // appended here and a write at the same position in writeToParcel, or every later value
        // shifts.
        this.srt = (Srt) in.readValue(Srt.class.getClassLoader());
    }

    /**
     * No-argument constructor for direct construction and for Gson, which uses it when present;
     * every field keeps its default of null, so the lists stay null until set.
     */
    public Sty() {
    }




    /**
     * Writes all fields in the one sequence the Parcel constructor reads; flags is not consulted,
     * so nested values are written the same way whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(vid);
        dest.writeValue(tzl);
        dest.writeValue(t);
        dest.writeValue(pt);
        dest.writeValue(byr);
        dest.writeValue(by);
        dest.writeValue(sby);
        dest.writeValue(urlf);
        dest.writeValue(sdt);
        // writeValue records a type tag before the value and takes the Parcelable path for types
        // that implement Parcelable; a value of a type Parcel cannot write makes the call throw a
        // RuntimeException.
        dest.writeValue(mi);
        dest.writeValue(ath);
        dest.writeValue(url);
        // writeList writes the size and then each element through writeValue, so every element
        // must itself be writable by Parcel; a null list is written as a size of -1.
        dest.writeList(locs);
        dest.writeList(tgs);
        dest.writeValue(vwn);
        dest.writeValue(pvt);
        dest.writeValue(mbo);
        dest.writeValue(cen);
        dest.writeValue(thi);
        dest.writeValue(pvk);
        dest.writeValue(mds);
        dest.writeValue(sds);
        dest.writeValue(shds);
        dest.writeValue(cpd);
        dest.writeValue(rce);
        dest.writeValue(udt);
        dest.writeList(alnk);
        dest.writeValue(rdh);
        dest.writeValue(rda);
        dest.writeValue(cli);
        dest.writeValue(wpid);
        dest.writeValue(bl);
        dest.writeValue(px);
        dest.writeValue(vide);
        dest.writeValue(srt);
    }

    /**
     * Returning 0 sets no CONTENTS_FILE_DESCRIPTOR bit, declaring no file descriptors among the
     * written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
