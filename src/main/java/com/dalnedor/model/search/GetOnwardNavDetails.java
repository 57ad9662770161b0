/*
 * Response model that Gson fills from a JSON object with thirty-one exposed keys, ranging from
 * integer, string and boolean values to nested objects such as Fdls, Dloc, Errt, Endt and Err and
 * seven lists of Dl, Stg, Dtg, Det, Grp, Ed and Sty. It is also a Parcelable, so the whole tree
 * can be handed to another Android component: writeToParcel walks the fields in one fixed order
 * and the protected constructor reads them back in that same order. The fields suc, err and cod
 * come last in both sequences.
 */
package com.dalnedor.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.Err;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOnwardNavDetails implements Serializable, Parcelable {

    private final static long serialVersionUID = -5568608550107767088L;
    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<GetOnwardNavDetails> CREATOR = new Parcelable.Creator<GetOnwardNavDetails>() {
        @Override
        public GetOnwardNavDetails createFromParcel(Parcel source) {
            return new GetOnwardNavDetails(source);
        }

        @Override
        public GetOnwardNavDetails[] newArray(int size) {
            return new GetOnwardNavDetails[size];
        }
    };
    /**
     * Lists start as null, so a JSON response without the key leaves them null after Gson parsing,
     * while a Parcel round trip turns any null list into an empty one.
     */
    @Expose
    @SerializedName("dls")
    private List<Dl> dls = null;
    @Expose
    @SerializedName("fdls")
    private Fdls fdls;
    @Expose
    @SerializedName("trc")
    private Integer trc;
    /**
     * Declared as Integer, so Gson accepts only whole-number JSON values for these fields; a value
     * with a fractional part makes parsing fail instead of being rounded.
     */
    @Expose
    @SerializedName("loclat")
    private Integer loclat;
    @Expose
    @SerializedName("loclng")
    private Integer loclng;
    @Expose
    @SerializedName("locfti")
    private Integer locfti;
    @Expose
    @SerializedName("usrlat")
    private Integer usrlat;
    @Expose
    @SerializedName("usrlng")
    private Integer usrlng;
    @Expose
    @SerializedName("uli")
    private Integer uli;
    @Expose
    @SerializedName("nam")
    private String nam;
    @Expose
    @SerializedName("ctf")
    private Ctf ctf;
    @Expose
    @SerializedName("stg")
    private List<Stg> stg = null;
    /**
     * Each element is a Dtg, rebuilt through Dtg's own CREATOR when the list is read back from a
     * Parcel.
     */
    @Expose
    @SerializedName("dtg")
    private List<Dtg> dtg = null;
    /**
     * A single Dloc, whose own dlocs list may nest further Dloc objects.
     */
    @Expose
    @SerializedName("dloc")
    private Dloc dloc;
    @Expose
    @SerializedName("mor")
    private Boolean mor;
    @Expose
    @SerializedName("onlt")
    private String onlt;
    @Expose
    @SerializedName("dets")
    private List<Det> dets = null;
    /**
     * errt and endt hold different types that have the same fields, mapped from different JSON
     * keys.
     */
    @Expose
    @SerializedName("errt")
    private Errt errt;
    @Expose
    @SerializedName("endt")
    private Endt endt;
    @Expose
    @SerializedName("ssrt")
    private Boolean ssrt;
    /**
     * A list here, while Fdls keeps grp as a single Grp under the same key name.
     */
    @Expose
    @SerializedName("grp")
    private List<Grp> grp = null;
    @Expose
    @SerializedName("rcn")
    private Integer rcn;
    @Expose
    @SerializedName("cpd")
    private String cpd;
    @Expose
    @SerializedName("eds")
    private List<Ed> eds = null;
    @Expose
    @SerializedName("rco")
    private Integer rco;
    @Expose
    @SerializedName("parsl")
    private Parsl parsl;
    @Expose
    @SerializedName("owc")
    private Owc owc;
    @Expose
    @SerializedName("sty")
    private List<Sty> sty = null;
    @Expose
    @SerializedName("suc")
    private Boolean suc;
    @Expose
    @SerializedName("err")
    private Err err;
    @Expose
    @SerializedName("cod")
    private Integer cod;

    public GetOnwardNavDetails() {
    }

    /**
     * Reads the 31 values in exactly the order writeToParcel writes them: each list is created
     * empty and then filled by readList, and every other field comes from one readValue cast to
     * its type. If the two sequences ever differ by one slot, every later field gets the wrong
     * value and the casts throw ClassCastException.
     */
    protected GetOnwardNavDetails(Parcel in) {
        this.dls = new ArrayList<Dl>();
        // readList uses the element class loader to rebuild Dl items; if a null list was written,
        // it adds nothing and dls stays empty.
        in.readList(this.dls, Dl.class.getClassLoader());
        this.fdls = (Fdls) in.readValue(Fdls.class.getClassLoader());
        this.trc = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loclat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loclng = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locfti = (Integer) in.readValue(Integer.class.getClassLoader());
        this.usrlat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.usrlng = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uli = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nam = (String) in.readValue(String.class.getClassLoader());
        this.ctf = (Ctf) in.readValue(Ctf.class.getClassLoader());
        this.stg = new ArrayList<Stg>();
        in.readList(this.stg, Stg.class.getClassLoader());
        this.dtg = new ArrayList<Dtg>();
        in.readList(this.dtg, Dtg.class.getClassLoader());
        this.dloc = (Dloc) in.readValue(Dloc.class.getClassLoader());
        this.mor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.onlt = (String) in.readValue(String.class.getClassLoader());
        this.dets = new ArrayList<Det>();
        in.readList(this.dets, Det.class.getClassLoader());
        this.errt = (Errt) in.readValue(Errt.class.getClassLoader());
        this.endt = (Endt) in.readValue(Endt.class.getClassLoader());
        this.ssrt = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Grp elements are rebuilt with Grp's class loader, which readList passes on to each
        // element read.
        this.grp = new ArrayList<Grp>();
        in.readList(this.grp, Grp.class.getClassLoader());
        this.rcn = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cpd = (String) in.readValue(String.class.getClassLoader());
        this.eds = new ArrayList<Ed>();
        in.readList(this.eds, Ed.class.getClassLoader());
        this.rco = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parsl = (Parsl) in.readValue(Parsl.class.getClassLoader());
        this.owc = (Owc) in.readValue(Owc.class.getClassLoader());
        this.sty = new ArrayList<Sty>();
        in.readList(this.sty, Sty.class.getClassLoader());
        // suc is read after sty and before err, matching the tail of writeToParcel.
        this.suc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Err lives in com.dalnedor.model, not this package; its class loader is passed so
        // readValue can resolve it.
        this.err = (Err) in.readValue(Err.class.getClassLoader());
        this.cod = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Getters hand out the stored references, so a caller that changes a returned list changes
     * this object directly.
     */
    public List<Dl> getDls() {
        return dls;
    }

    /**
     * Setters keep the reference passed in; null is accepted and is written as a null list, which
     * reads back as empty.
     */
    public void setDls(List<Dl> dls) {
        this.dls = dls;
    }

    public Fdls getFdls() {
        return fdls;
    }

    public void setFdls(Fdls fdls) {
        this.fdls = fdls;
    }

    public Integer getTrc() {
        return trc;
    }

    public void setTrc(Integer trc) {
        this.trc = trc;
    }

    public Integer getLoclat() {
        return loclat;
    }

    public void setLoclat(Integer loclat) {
        this.loclat = loclat;
    }

    public Integer getLoclng() {
        return loclng;
    }

    public void setLoclng(Integer loclng) {
        this.loclng = loclng;
    }

    public Integer getLocfti() {
        return locfti;
    }

    public void setLocfti(Integer locfti) {
        this.locfti = locfti;
    }

    public Integer getUsrlat() {
        return usrlat;
    }

    public void setUsrlat(Integer usrlat) {
        this.usrlat = usrlat;
    }

    public Integer getUsrlng() {
        return usrlng;
    }

    public void setUsrlng(Integer usrlng) {
        this.usrlng = usrlng;
    }

    public Integer getUli() {
        return uli;
    }

    public void setUli(Integer uli) {
        this.uli = uli;
    }

    public String getNam() {
        return nam;
    }

    public void setNam(String nam) {
        this.nam = nam;
    }

    public Ctf getCtf() {
        return ctf;
    }

    public void setCtf(Ctf ctf) {
        this.ctf = ctf;
    }

    public List<Stg> getStg() {
        return stg;
    }

    public void setStg(List<Stg> stg) {
        this.stg = stg;
    }

    public List<Dtg> getDtg() {
        return dtg;
    }

    public void setDtg(List<Dtg> dtg) {
        this.dtg = dtg;
    }

    public Dloc getDloc() {
        return dloc;
    }

    public void setDloc(Dloc dloc) {
        this.dloc = dloc;
    }

    public Boolean getMor() {
        return mor;
    }

    public void setMor(Boolean mor) {
        this.mor = mor;
    }

    public String getOnlt() {
        return onlt;
    }

    public void setOnlt(String onlt) {
        this.onlt = onlt;
    }

    public List<Det> getDets() {
        return dets;
    }

    public void setDets(List<Det> dets) {
        this.dets = dets;
    }

    public Errt getErrt() {
        return errt;
    }

    public void setErrt(Errt errt) {
        this.errt = errt;
    }

    public Endt getEndt() {
        return endt;
    }

    public void setEndt(Endt endt) {
        this.endt = endt;
    }

    public Boolean getSsrt() {
        return ssrt;
    }

    public void setSsrt(Boolean ssrt) {
        this.ssrt = ssrt;
    }

    public List<Grp> getGrp() {
        return grp;
    }

    public void setGrp(List<Grp> grp) {
        this.grp = grp;
    }

    public Integer getRcn() {
        return rcn;
    }

    public void setRcn(Integer rcn) {
        this.rcn = rcn;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }

    public List<Ed> getEds() {
        return eds;
    }

    public void setEds(List<Ed> eds) {
        this.eds = eds;
    }

    public Integer getRco() {
        return rco;
    }

    public void setRco(Integer rco) {
        this.rco = rco;
    }

    public Parsl getParsl() {
        return parsl;
    }

    public void setParsl(Parsl parsl) {
        this.parsl = parsl;
    }

    public Owc getOwc() {
        return owc;
    }

    public void setOwc(Owc owc) {
        this.owc = owc;
    }

    public List<Sty> getSty() {
        return sty;
    }

    public void setSty(List<Sty> sty) {
        this.sty = sty;
    }

    public Boolean getSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Err getErr() {
        return err;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    public Integer getCod() {
        return cod;
    }

    public void setCod(Integer cod) {
        this.cod = cod;
    }

    @Override
    public int describeContents() {
        // Returns 0 to report no special contents, such as file descriptors, for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in the Parcel constructor.
        dest.writeList(this.dls);
        dest.writeValue(this.fdls);
        dest.writeValue(this.trc);
        dest.writeValue(this.loclat);
        dest.writeValue(this.loclng);
        dest.writeValue(this.locfti);
        dest.writeValue(this.usrlat);
        dest.writeValue(this.usrlng);
        dest.writeValue(this.uli);
        dest.writeValue(this.nam);
        dest.writeValue(this.ctf);
        dest.writeList(this.stg);
        dest.writeList(this.dtg);
        dest.writeValue(this.dloc);
        dest.writeValue(this.mor);
        dest.writeValue(this.onlt);
        dest.writeList(this.dets);
        dest.writeValue(this.errt);
        dest.writeValue(this.endt);
        dest.writeValue(this.ssrt);
        dest.writeList(this.grp);
        dest.writeValue(this.rcn);
        dest.writeValue(this.cpd);
        dest.writeList(this.eds);
        dest.writeValue(this.rco);
        dest.writeValue(this.parsl);
        dest.writeValue(this.owc);
        dest.writeList(this.sty);
        dest.writeValue(this.suc);
        dest.writeValue(this.err);
        dest.writeValue(this.cod);
    }
}
