/*
 * Holds twelve values that Gson decodes from short JSON keys: ten Integers, a Boolean and a
 * Double. Both Java serialization and Parcel can carry it. For Parcel, writeToParcel writes the
 * fields from spr through sdt, and the protected constructor reads them back in that exact order
 * before CREATOR returns the new instance.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Srt implements Serializable, Parcelable {

    /**
     * Every numeric field is boxed, so a missing or JSON-null value stays null, and a caller that
     * unboxes it would throw NullPointerException.
     */
    @SerializedName("spr")
    @Expose
    private Integer spr;
    @SerializedName("sra")
    @Expose
    private Integer sra;
    @SerializedName("srs")
    @Expose
    private Integer srs;
    @SerializedName("sre")
    @Expose
    private Integer sre;
    @SerializedName("sdi")
    @Expose
    private Integer sdi;
    @SerializedName("sim")
    @Expose
    private Integer sim;
    @SerializedName("grp")
    @Expose
    private Integer grp;
    @SerializedName("sid")
    @Expose
    private Integer sid;
    @SerializedName("six")
    @Expose
    private Integer six;
    @SerializedName("sto")
    @Expose
    private Integer sto;
    @SerializedName("iir")
    @Expose
    private Boolean iir;
    /**
     * The only floating-point field; Gson parses a JSON number such as 12.5 into a Double, and an
     * integer value such as 3 becomes 3.0.
     */
    @SerializedName("sdt")
    @Expose
    private Double sdt;
    /**
     * Static, so neither Gson nor the Parcel code touches it; it only versions the Java-serialized
     * form.
     */
    private final static long serialVersionUID = -5933514657873575049L;

    /**
     * Order matters most here because ten slots share the Integer type. Swapping the reads of sid
     * and six would not throw but would exchange their values. Swapping iir and sdt would cast a
     * Double to Boolean and throw ClassCastException.
     */
    protected Srt(Parcel in) {
        spr = ((Integer) in.readValue((Integer.class.getClassLoader())));
        sra = ((Integer) in.readValue((Integer.class.getClassLoader())));
        srs = ((Integer) in.readValue((Integer.class.getClassLoader())));
        sre = ((Integer) in.readValue((Integer.class.getClassLoader())));
        sdi = ((Integer) in.readValue((Integer.class.getClassLoader())));
        sim = ((Integer) in.readValue((Integer.class.getClassLoader())));
        grp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        sid = ((Integer) in.readValue((Integer.class.getClassLoader())));
        six = ((Integer) in.readValue((Integer.class.getClassLoader())));
        sto = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // A Boolean slot; a null written for iir reads back as null, not false.
        iir = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        sdt = ((Double) in.readValue((Double.class.getClassLoader())));
    }

    public Srt() {
    }

    public Integer getSpr() {
        return spr;
    }

    public void setSpr(Integer spr) {
        this.spr = spr;
    }

    public Integer getSra() {
        return sra;
    }

    public void setSra(Integer sra) {
        this.sra = sra;
    }

    public Integer getSrs() {
        return srs;
    }

    public void setSrs(Integer srs) {
        this.srs = srs;
    }

    public Integer getSre() {
        return sre;
    }

    public void setSre(Integer sre) {
        this.sre = sre;
    }

    public Integer getSdi() {
        return sdi;
    }

    public void setSdi(Integer sdi) {
        this.sdi = sdi;
    }

    public Integer getSim() {
        return sim;
    }

    public void setSim(Integer sim) {
        this.sim = sim;
    }

    public Integer getGrp() {
        return grp;
    }

    public void setGrp(Integer grp) {
        this.grp = grp;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSix() {
        return six;
    }

    public void setSix(Integer six) {
        this.six = six;
    }

    public Integer getSto() {
        return sto;
    }

    public void setSto(Integer sto) {
        this.sto = sto;
    }

    public Boolean getIir() {
        return iir;
    }

    public void setIir(Boolean iir) {
        this.iir = iir;
    }

    public Double getSdt() {
        return sdt;
    }

    public void setSdt(Double sdt) {
        this.sdt = sdt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the Parcel layout that the constructor reads; both lists must stay
        // identical when a field is added or removed.
        dest.writeValue(spr);
        dest.writeValue(sra);
        dest.writeValue(srs);
        dest.writeValue(sre);
        dest.writeValue(sdi);
        dest.writeValue(sim);
        dest.writeValue(grp);
        dest.writeValue(sid);
        dest.writeValue(six);
        dest.writeValue(sto);
        dest.writeValue(iir);
        dest.writeValue(sdt);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Srt> CREATOR = new Creator<Srt>() {
        @Override
        public Srt createFromParcel(Parcel in) {
            return new Srt(in);
        }

        @Override
        public Srt[] newArray(int size) {
            return new Srt[size];
        }
    };
}
