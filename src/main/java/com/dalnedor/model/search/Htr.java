/*
 * Stores one JSON object of thirteen nullable values, two of them Double and one a nested Adt, and
 * moves it between Android components through a Parcel or Java serialization. Gson fills each
 * field from the key in its @SerializedName, and nothing in the class derives, validates or
 * relates fields to one another. writeToParcel and Htr(Parcel) encode the fields in one shared
 * order, and the platform reaches the Parcel constructor only through CREATOR.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Htr implements Serializable,Parcelable
{
    /**
     * Must stay unchanged for Java-serialized Htr data to keep loading; a different value makes
     * ObjectInputStream reject older streams.
     */
    private static final long serialVersionUID = 6853879456480188046L;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * prc and prco are Double, so a JSON number with a fraction keeps it, and an absent key gives
     * null rather than 0.0; callers unboxing them must check for null first.
     */
    @SerializedName("prc")
    @Expose
    private Double prc;
    @SerializedName("prco")
    @Expose
    private Double prco;
    @SerializedName("cid")
    @Expose
    private Integer cid;
    @SerializedName("ccd")
    @Expose
    private String ccd;
    @SerializedName("ctp")
    @Expose
    private Integer ctp;
    @SerializedName("evp")
    @Expose
    private Integer evp;
    @SerializedName("evc")
    @Expose
    private Integer evc;
    /**
     * adt is a nested object that Gson decodes from its own JSON object. For Java serialization
     * and the Parcel it must be Serializable or otherwise writable, or the write fails.
     */
    @SerializedName("adt")
    @Expose
    private Adt adt;
    @SerializedName("pos")
    @Expose
    private Integer pos;
    @SerializedName("sgt")
    @Expose
    private Integer sgt;
    @SerializedName("typ")
    @Expose
    private Integer typ;
    @SerializedName("svp")
    @Expose
    private Integer svp;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        // Returns the stored reference as is; it is null when the JSON lacked the key or
        // setId(null) was called.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The prc
     */
    public Double getPrc() {
        return prc;
    }

    /**
     * 
     * @param prc
     *     The prc
     */
    public void setPrc(Double prc) {
        this.prc = prc;
    }

    /**
     * 
     * @return
     *     The prco
     */
    public Double getPrco() {
        return prco;
    }

    /**
     * 
     * @param prco
     *     The prco
     */
    public void setPrco(Double prco) {
        this.prco = prco;
    }

    /**
     * 
     * @return
     *     The cid
     */
    public Integer getCid() {
        return cid;
    }

    /**
     * 
     * @param cid
     *     The cid
     */
    public void setCid(Integer cid) {
        this.cid = cid;
    }

    /**
     * 
     * @return
     *     The ccd
     */
    public String getCcd() {
        return ccd;
    }

    /**
     * 
     * @param ccd
     *     The ccd
     */
    public void setCcd(String ccd) {
        this.ccd = ccd;
    }

    /**
     * 
     * @return
     *     The ctp
     */
    public Integer getCtp() {
        return ctp;
    }

    /**
     * 
     * @param ctp
     *     The ctp
     */
    public void setCtp(Integer ctp) {
        this.ctp = ctp;
    }

    /**
     * 
     * @return
     *     The evp
     */
    public Integer getEvp() {
        return evp;
    }

    /**
     * 
     * @param evp
     *     The evp
     */
    public void setEvp(Integer evp) {
        this.evp = evp;
    }

    /**
     * 
     * @return
     *     The evc
     */
    public Integer getEvc() {
        return evc;
    }

    /**
     * 
     * @param evc
     *     The evc
     */
    public void setEvc(Integer evc) {
        this.evc = evc;
    }

    /**
     * 
     * @return
     *     The adt
     */
    public Adt getAdt() {
        return adt;
    }

    /**
     * 
     * @param adt
     *     The adt
     */
    public void setAdt(Adt adt) {
        this.adt = adt;
    }

    /**
     * 
     * @return
     *     The pos
     */
    public Integer getPos() {
        return pos;
    }

    /**
     * 
     * @param pos
     *     The pos
     */
    public void setPos(Integer pos) {
        this.pos = pos;
    }

    /**
     * 
     * @return
     *     The sgt
     */
    public Integer getSgt() {
        return sgt;
    }

    /**
     * 
     * @param sgt
     *     The sgt
     */
    public void setSgt(Integer sgt) {
        this.sgt = sgt;
    }

    /**
     * 
     * @return
     *     The typ
     */
    public Integer getTyp() {
        return typ;
    }

    /**
     * 
     * @param typ
     *     The typ
     */
    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    /**
     * 
     * @return
     *     The svp
     */
    public Integer getSvp() {
        return svp;
    }

    /**
     * 
     * @param svp
     *     The svp
     */
    public void setSvp(Integer svp) {
        this.svp = svp;
    }

    /**
     * Gson and callers use this no-argument constructor; every field starts null and stays so
     * until set.
     */
    public Htr()
    {
        
    }
    
    /**
     * Writes thirteen tagged values in declaration order. Htr(Parcel) must read them back in that
     * same order and count, so any new field needs a matching line in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.prc);
        dest.writeValue(this.prco);
        dest.writeValue(this.cid);
        dest.writeValue(this.ccd);
        dest.writeValue(this.ctp);
        dest.writeValue(this.evp);
        dest.writeValue(this.evc);
        dest.writeValue(this.adt);
        dest.writeValue(this.pos);
        dest.writeValue(this.sgt);
        dest.writeValue(this.typ);
        dest.writeValue(this.svp);
    }

    protected Htr(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        // A Double is read back as a Double object, so a null written for prc is restored as null
        // rather than 0.0.
        this.prc = (Double) in.readValue(Double.class.getClassLoader());
        this.prco = (Double) in.readValue(Double.class.getClassLoader());
        this.cid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ccd = (String) in.readValue(String.class.getClassLoader());
        this.ctp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.evp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.evc = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader passed here is used to resolve the class of a nested object written for
        // adt.
        this.adt = (Adt) in.readValue(Adt.class.getClassLoader());
        this.pos = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sgt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typ = (Integer) in.readValue(Integer.class.getClassLoader());
        this.svp = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by its exact name CREATOR through reflection, so it must stay
     * public, static and final; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Htr> CREATOR = new Creator<Htr>() {
        @Override
        public Htr createFromParcel(Parcel source) {
            return new Htr(source);
        }

        @Override
        public Htr[] newArray(int size) {
            return new Htr[size];
        }
    };
}
